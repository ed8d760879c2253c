/*
 * Removal counterpart of the add callbacks: here the position is an int and the inventory id
 * arrives alone.
 */
package com.app.callable;

/**
 * 底部减钻石的回调
 */
public interface OnSumCutListener {
    abstract void cutSum(double SumAmount);

    abstract void cutNum(int TotalDiamondCount);

    abstract void cutDiamondPosition(int diamondPosition);

    abstract void cutInventoryId(String inventoryId);
}

/*
 * Declares the callbacks that pass an added amount, a count, a position string, and an inventory
 * id with an int to the implementer.
 */
package com.app.callable;

/**
 * 底部总数和加减钻石的回调
 */
public interface OnSumAddListener {
    abstract void addSum(double SumAmount);

    abstract void addNum(int TotalDiamondCount);

    abstract void addDiamondPosition(String diamondPosition);

    abstract void addInventoryId(String inventoryId, int typePosotion);
}

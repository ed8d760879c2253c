/*
 * Holds a purchaser's real name and user ID as public fields.
 */
package main.model;

/**
 * 采购 (Team/GetPurchaseList)
 */
public class PurchaseBean {
    public String RealName;
    public int UserID;
}

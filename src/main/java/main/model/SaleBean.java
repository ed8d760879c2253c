/*
 * Holds a salesperson's real name and user ID as public fields.
 */
package main.model;

/**
 * 销售 (Team/GetSaleList)
 */
public class SaleBean {
    public String RealName;
    public int UserID;
}

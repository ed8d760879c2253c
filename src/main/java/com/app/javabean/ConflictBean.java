/*
 * Holds one cart entry as public fields with matching getters and setters. It has the same seven
 * fields as the inner entry type of AddOrdersBean, but moving data between the two means copying
 * field by field.
 */
package com.app.javabean;

import java.io.Serializable;

public class ConflictBean implements Serializable {
    /**
     * Pins the serialized form; changing it makes earlier streams unreadable.
     */
    private static final long serialVersionUID = 1L;

    public int CartID;
    public int CartType;
    /**
     * The time is kept as an unparsed string.
     */
    public String CreateTime;
    public int CustomerID;
    public int InventoryID;
    public String SN;
    public int UserID;

    public int getCartID() {
        return CartID;
    }

    public void setCartID(int CartID) {
        this.CartID = CartID;
    }

    public int getCartType() {
        return CartType;
    }

    public void setCartType(int CartType) {
        this.CartType = CartType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int CustomerID) {
        this.CustomerID = CustomerID;
    }

    /**
     * Ids are ints, so an unset one reads 0.
     */
    public int getInventoryID() {
        return InventoryID;
    }

    public void setInventoryID(int InventoryID) {
        this.InventoryID = InventoryID;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}

/*
 * Carries a result made of an int code, a message string and a list of conflicting cart entries.
 * Every field is public and also has a getter and setter, so both routes read and write the same
 * state. Nothing is checked or converted, so unset values stay 0 or null.
 */
package com.app.javabean;

import java.io.Serializable;
import java.util.List;

public class AddOrdersBean implements Serializable {
    /**
     * Fixed stream version; changing it makes earlier serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public int msgcode;
    public String msginfo;
    /**
     * Null until set, so callers that iterate it must check first.
     */
    public List<cartOrderBean> ConflictData;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public String getMsginfo() {
        return msginfo;
    }

    public void setMsginfo(String msginfo) {
        this.msginfo = msginfo;
    }

    public List<cartOrderBean> getConflictData() {
        return ConflictData;
    }

    public void setConflictData(List<cartOrderBean> ConflictData) {
        this.ConflictData = ConflictData;
    }

    /**
     * Non-static inner class, so each entry is tied to an enclosing AddOrdersBean and direct
     * construction needs outer.new cartOrderBean(). It holds the same seven fields as
     * ConflictBean, but the two types are not interchangeable.
     */
    public class cartOrderBean {
        public int CartID;
        public int CartType;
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
}

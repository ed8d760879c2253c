/*
 * Holds a msgcode flag and a list of entries, each pairing an order status with a count and two
 * price totals.
 */
package main.model;

import java.util.List;

public class OrderNumberBean {


    public boolean msgcode;
    public List<MsginfoEntity> msginfo;


    public void setMsgcode(boolean msgcode) {
        this.msgcode = msgcode;
    }

    public void setMsginfo(List<MsginfoEntity> msginfo) {
        this.msginfo = msginfo;
    }

    public boolean isMsgcode() {
        return msgcode;
    }

    public List<MsginfoEntity> getMsginfo() {
        return msginfo;
    }

    /**
     * Setters take lowercase parameter names, so a plain assignment reaches the capitalised field;
     * renaming a parameter to match the field exactly would then require this.
     */
    public static class MsginfoEntity {

        public int OrderStatus;
        public int Number;
        public double TotalPriceUSD;
        public double TotalConfirmPrice;
        /**
         * Unlike the other fields, this has no accessor, and it starts as false.
         */
        public boolean isChecked;

        public void setTotalConfirmPrice(double totalConfirmPrice) {
            TotalConfirmPrice = totalConfirmPrice;
        }

        public void setTotalPriceUSD(double totalPriceUSD) {
            TotalPriceUSD = totalPriceUSD;
        }

        public void setNumber(int number) {
            Number = number;
        }

        public void setOrderStatus(int orderStatus) {
            OrderStatus = orderStatus;
        }

        public double getTotalConfirmPrice() {
            return TotalConfirmPrice;
        }

        public double getTotalPriceUSD() {
            return TotalPriceUSD;
        }

        public int getNumber() {
            return Number;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }
    }
}

/*
 * Holds a msgcode flag and a list of settings entries. Each entry carries an update time, two ids,
 * an exchange rate, a purchase exchange rate, two global discount-return values, a notice and
 * three group strings.
 */
package main.model;

import java.util.List;

public class RateBean {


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
     * Every field has a plain getter and setter; numeric fields default to 0 and strings to null
     * when not set.
     */
    public static class MsginfoEntity {

        /**
         * Kept as a String; this class does not parse it into a time type.
         */
        public String UpdateTime;
        public int CurrentSet;
        public int SysSettingID;
        /**
         * Rates and discount returns are doubles, so any arithmetic on them carries binary
         * floating-point rounding.
         */
        public double Rate;
        public double PurchaseExchangerate;
        public double GlobalDiscountReturn;
        public double GlobalFancyDiscountReturn;
        public String Notice;
        /**
         * The group values are opaque strings here, and nothing in this class parses them.
         */
        public String Group4C;
        public String GroupFancy4C;
        public String GroupAmount;


        /**
         * Parameters differ from the fields only in letter case, so the assignment needs no this;
         * a parameter given the field's exact name would assign to itself.
         */
        public void setSysSettingID(int sysSettingID) {
            SysSettingID = sysSettingID;
        }

        public void setCurrentSet(int currentSet) {
            CurrentSet = currentSet;
        }

        public void setRate(double rate) {
            Rate = rate;
        }

        public void setPurchaseExchangerate(double purchaseExchangerate) {
            PurchaseExchangerate = purchaseExchangerate;
        }

        public void setGlobalDiscountReturn(double globalDiscountReturn) {
            GlobalDiscountReturn = globalDiscountReturn;
        }

        public void setGlobalFancyDiscountReturn(double globalFancyDiscountReturn) {
            GlobalFancyDiscountReturn = globalFancyDiscountReturn;
        }

        public void setNotice(String notice) {
            Notice = notice;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public void setGroup4C(String group4C) {
            Group4C = group4C;
        }

        public void setGroupFancy4C(String groupFancy4C) {
            GroupFancy4C = groupFancy4C;
        }

        public void setGroupAmount(String groupAmount) {
            GroupAmount = groupAmount;
        }

        public int getSysSettingID() {
            return SysSettingID;
        }

        public int getCurrentSet() {
            return CurrentSet;
        }

        public double getRate() {
            return Rate;
        }

        public double getPurchaseExchangerate() {
            return PurchaseExchangerate;
        }

        public double getGlobalDiscountReturn() {
            return GlobalDiscountReturn;
        }

        public double getGlobalFancyDiscountReturn() {
            return GlobalFancyDiscountReturn;
        }

        public String getNotice() {
            return Notice;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getGroup4C() {
            return Group4C;
        }

        public String getGroupFancy4C() {
            return GroupFancy4C;
        }

        public String getGroupAmount() {
            return GroupAmount;
        }
    }
}

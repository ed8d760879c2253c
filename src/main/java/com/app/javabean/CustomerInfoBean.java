/*
 * Wraps an int result code and a nested customer record. Both levels keep private fields behind
 * getters and setters with no checks. Times and dates are plain strings, money-like values are
 * doubles, and ids and counts are ints. Unlike in AddOrdersBean, the message slot holds this
 * record, not a string.
 */
package com.app.javabean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape and any change to a
 * member alters it.
 */
public class CustomerInfoBean implements Serializable {
    private int msgcode;
    /**
     * Null until set; getMsginfo returns the held reference, so edits made through it change this
     * wrapper's record.
     */
    private MsgInfoBean msginfo;

    public int getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    public MsgInfoBean getMsginfo() {
        return msginfo;
    }

    public void setMsginfo(MsgInfoBean msginfo) {
        this.msginfo = msginfo;
    }

    /**
     * Non-static inner class: each record keeps a hidden reference to its enclosing
     * CustomerInfoBean, which Java serialization writes along with it. Direct construction needs
     * outer.new MsgInfoBean().
     */
    public class MsgInfoBean implements Serializable {
        private String Area;
        /**
         * Balance, FancyRebate, PendingtheAmount and Rebate are doubles, so sums carry binary
         * rounding: 0.1 + 0.2 yields 0.30000000000000004, which matters if amounts are compared
         * with ==.
         */
        private double Balance;
        private String Comments;
        private String CompanyName;
        private String CreateTime;
        private String CustomerGroup;
        /**
         * Ids are ints; an unset one reads 0, which callers cannot tell apart from a real zero.
         */
        private int CustomerID;
        private String CustomerKey;
        /**
         * Stored as an int, not a boolean; the class attaches no meaning to its values.
         */
        private int Directpurchase;
        private String DomainName;
        private String Email;
        private String EndUpdateTime;
        private double FancyRebate;
        private String Introducer;
        private String LastActiveTime;
        /**
         * Copied as given; nothing here increments it.
         */
        private int LoginCount;
        private String Mobile;
        private String NickName;
        private double PendingtheAmount;
        private int PurchaseUserID;
        private String QQ;
        private String RealName;
        private double Rebate;
        private int SalesUserID;
        private int Sex;
        /**
         * Sex and SysStatus are raw ints with no mapping in this class.
         */
        private int SysStatus;
        private int UserID;
        private String UserName;
        private String UserPassword;
        /**
         * Kept as an unparsed string, like every other time field.
         */
        private String ValidDate;

        public String getArea() {
            return Area;
        }

        /**
         * Parameter names equal the field names, so this. is required; without it the parameter
         * would be assigned to itself and the field would stay unchanged.
         */
        public void setArea(String Area) {
            this.Area = Area;
        }

        public double getBalance() {
            return Balance;
        }

        /**
         * Takes the value as given, so negative or fractional amounts are accepted.
         */
        public void setBalance(double Balance) {
            this.Balance = Balance;
        }

        public String getComments() {
            return Comments;
        }

        public void setComments(String Comments) {
            this.Comments = Comments;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCustomerGroup() {
            return CustomerGroup;
        }

        public void setCustomerGroup(String CustomerGroup) {
            this.CustomerGroup = CustomerGroup;
        }

        public int getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(int CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getCustomerKey() {
            return CustomerKey;
        }

        public void setCustomerKey(String CustomerKey) {
            this.CustomerKey = CustomerKey;
        }

        public int getDirectpurchase() {
            return Directpurchase;
        }

        public void setDirectpurchase(int Directpurchase) {
            this.Directpurchase = Directpurchase;
        }

        public String getDomainName() {
            return DomainName;
        }

        public void setDomainName(String DomainName) {
            this.DomainName = DomainName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getEndUpdateTime() {
            return EndUpdateTime;
        }

        public void setEndUpdateTime(String EndUpdateTime) {
            this.EndUpdateTime = EndUpdateTime;
        }

        public double getFancyRebate() {
            return FancyRebate;
        }

        public void setFancyRebate(double FancyRebate) {
            this.FancyRebate = FancyRebate;
        }

        public String getIntroducer() {
            return Introducer;
        }

        public void setIntroducer(String Introducer) {
            this.Introducer = Introducer;
        }

        public String getLastActiveTime() {
            return LastActiveTime;
        }

        public void setLastActiveTime(String LastActiveTime) {
            this.LastActiveTime = LastActiveTime;
        }

        public int getLoginCount() {
            return LoginCount;
        }

        public void setLoginCount(int LoginCount) {
            this.LoginCount = LoginCount;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public double getPendingtheAmount() {
            return PendingtheAmount;
        }

        public void setPendingtheAmount(double PendingtheAmount) {
            this.PendingtheAmount = PendingtheAmount;
        }

        /**
         * PurchaseUserID and SalesUserID are plain ints separate from UserID, and nothing links
         * them here.
         */
        public int getPurchaseUserID() {
            return PurchaseUserID;
        }

        public void setPurchaseUserID(int PurchaseUserID) {
            this.PurchaseUserID = PurchaseUserID;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        /**
         * Rebate and FancyRebate are separate values; neither getter derives from the other.
         */
        public double getRebate() {
            return Rebate;
        }

        public void setRebate(double Rebate) {
            this.Rebate = Rebate;
        }

        public int getSalesUserID() {
            return SalesUserID;
        }

        public void setSalesUserID(int SalesUserID) {
            this.SalesUserID = SalesUserID;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public int getSysStatus() {
            return SysStatus;
        }

        public void setSysStatus(int SysStatus) {
            this.SysStatus = SysStatus;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserPassword() {
            return UserPassword;
        }

        public void setUserPassword(String UserPassword) {
            this.UserPassword = UserPassword;
        }

        public String getValidDate() {
            return ValidDate;
        }

        /**
         * Last accessor pair: each of the record's thirty fields has exactly one getter and one
         * setter.
         */
        public void setValidDate(String ValidDate) {
            this.ValidDate = ValidDate;
        }
    }
}

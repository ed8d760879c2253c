/*
 * Holds one page of customer rows: four paging ints and a list of DataEntity records. Both classes
 * keep private fields behind setters and getters that do nothing else, so no paging value is
 * derived or checked against the list. Unlike CustomerInfoBean's record, the row type is static
 * and its rebates are floats.
 */
package com.app.javabean;

import java.io.Serializable;
import java.util.List;

public class GetCustomerListBean implements Serializable{
    /**
     * Fixed serialized version; changing it makes earlier streams unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored as given: for TotalCount 45 and PageSize 20 a ceiling division would give 3, but
     * nothing here computes or checks that.
     */
    private int PageCount;
    private int PageIndex;
    private int PageSize;
    private int TotalCount;
    /**
     * Null until set; the getter returns the held list, so changes made through it alter this
     * page.
     */
    private List<DataEntity> Data;

    /**
     * In both classes all setters come before all getters, and each setter pairs with its getter
     * by name only.
     */
    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    /**
     * Static nested class, so rows can be created and serialized without an enclosing
     * GetCustomerListBean, unlike the inner record types elsewhere in this package.
     */
    public static class DataEntity implements Serializable{
        /**
         * Its own version pin, independent of the outer class's.
         */
        private static final long serialVersionUID = 1L;
        private String ActiveArea;
        private String ActiveAreaPrev;
        /**
         * Kept as an unparsed string.
         */
        private String ActiveIP;
        private String Area;
        /**
         * Balance, PendingtheAmount and SumAmountOfMoney are doubles, so only the two rebate
         * fields are held as floats.
         */
        private double Balance;
        private String CompanyName;
        private String CreateTime;
        private String CustomerGroup;
        private int CustomerID;
        /**
         * FancyRebate and Rebate are floats, with about seven significant digits: 0.1f widened to
         * double reads 0.10000000149011612. Copying them from CustomerInfoBean's double fields
         * needs a cast that may round.
         */
        private float FancyRebate;
        private String Introducer;
        private String LastActiveTime;
        private int LoginCount;
        private String Mobile;
        private String NickName;
        private double PendingtheAmount;
        /**
         * PurchaseRealName, SalesRealName and UserRealName are separate strings beside RealName;
         * no getter derives one from another.
         */
        private String PurchaseRealName;
        private String QQ;
        private String RealName;
        private float Rebate;
        private String SalesRealName;
        private int Sex;
        private double SumAmountOfMoney;
        private int SysStatus;
        private int UserID;
        private String UserName;
        private String UserRealName;

        /**
         * Parameter names match the fields, so this. is needed; dropping it would make each setter
         * a self-assignment.
         */
        public void setActiveArea(String ActiveArea) {
            this.ActiveArea = ActiveArea;
        }

        public void setActiveAreaPrev(String ActiveAreaPrev) {
            this.ActiveAreaPrev = ActiveAreaPrev;
        }

        public void setActiveIP(String ActiveIP) {
            this.ActiveIP = ActiveIP;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public void setBalance(double Balance) {
            this.Balance = Balance;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCustomerGroup(String CustomerGroup) {
            this.CustomerGroup = CustomerGroup;
        }

        public void setCustomerID(int CustomerID) {
            this.CustomerID = CustomerID;
        }

        /**
         * Takes a float, so passing a double argument needs an explicit cast.
         */
        public void setFancyRebate(float FancyRebate) {
            this.FancyRebate = FancyRebate;
        }

        public void setIntroducer(String Introducer) {
            this.Introducer = Introducer;
        }

        public void setLastActiveTime(String LastActiveTime) {
            this.LastActiveTime = LastActiveTime;
        }

        public void setLoginCount(int LoginCount) {
            this.LoginCount = LoginCount;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setPendingtheAmount(double PendingtheAmount) {
            this.PendingtheAmount = PendingtheAmount;
        }

        public void setPurchaseRealName(String PurchaseRealName) {
            this.PurchaseRealName = PurchaseRealName;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public void setRebate(float Rebate) {
            this.Rebate = Rebate;
        }

        public void setSalesRealName(String SalesRealName) {
            this.SalesRealName = SalesRealName;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public void setSumAmountOfMoney(double SumAmountOfMoney) {
            this.SumAmountOfMoney = SumAmountOfMoney;
        }

        public void setSysStatus(int SysStatus) {
            this.SysStatus = SysStatus;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setUserRealName(String UserRealName) {
            this.UserRealName = UserRealName;
        }

        /**
         * Getters return the fields unchanged: an unset string reads null and an unset number
         * reads 0.
         */
        public String getActiveArea() {
            return ActiveArea;
        }

        public String getActiveAreaPrev() {
            return ActiveAreaPrev;
        }

        public String getActiveIP() {
            return ActiveIP;
        }

        public String getArea() {
            return Area;
        }

        public double getBalance() {
            return Balance;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCustomerGroup() {
            return CustomerGroup;
        }

        public int getCustomerID() {
            return CustomerID;
        }

        public float getFancyRebate() {
            return FancyRebate;
        }

        public String getIntroducer() {
            return Introducer;
        }

        public String getLastActiveTime() {
            return LastActiveTime;
        }

        public int getLoginCount() {
            return LoginCount;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getNickName() {
            return NickName;
        }

        public double getPendingtheAmount() {
            return PendingtheAmount;
        }

        public String getPurchaseRealName() {
            return PurchaseRealName;
        }

        public String getQQ() {
            return QQ;
        }

        public String getRealName() {
            return RealName;
        }

        /**
         * Returns a float; storing it in a double needs no cast.
         */
        public float getRebate() {
            return Rebate;
        }

        public String getSalesRealName() {
            return SalesRealName;
        }

        public int getSex() {
            return Sex;
        }

        public double getSumAmountOfMoney() {
            return SumAmountOfMoney;
        }

        public int getSysStatus() {
            return SysStatus;
        }

        public int getUserID() {
            return UserID;
        }

        public String getUserName() {
            return UserName;
        }

        /**
         * Last accessor: each of the row's twenty-seven fields has exactly one setter and one
         * getter.
         */
        public String getUserRealName() {
            return UserRealName;
        }
    }
}

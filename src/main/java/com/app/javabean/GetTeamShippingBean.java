/*
 * Holds a team page whose paging numbers are doubles, so a count of 3 reads 3.0 and needs a cast
 * before it can serve as an int index. Both lists and all paging values have getters and setters,
 * while the footer record keeps only OrdersNumber as an int.
 */
package com.app.javabean;

import java.util.List;

public class GetTeamShippingBean{
    public List<TeamFooterBean> FooterData;
    public double PageCount;
    public double PageIndex;
    public double PageSize;
    public double TotalCount;
    public List<TeamDataBean> Data;

    public List<TeamFooterBean> getFooterData() {
        return FooterData;
    }

    public void setFooterData(List<TeamFooterBean> footerData) {
        FooterData = footerData;
    }

    public List<TeamDataBean> getData() {
        return Data;
    }

    public void setData(List<TeamDataBean> data) {
        Data = data;
    }

    public double getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(double totalCount) {
        TotalCount = totalCount;
    }

    public double getPageSize() {
        return PageSize;
    }

    public void setPageSize(double pageSize) {
        PageSize = pageSize;
    }

    public double getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(double pageIndex) {
        PageIndex = pageIndex;
    }

    public double getPageCount() {
        return PageCount;
    }

    public void setPageCount(double pageCount) {
        PageCount = pageCount;
    }

    /**
     * Non-static inner class with public fields and no accessors. Unlike FooterDataBean it is
     * mostly double-typed and adds PendingtheNumber, and constructing one needs an enclosing
     * instance.
     */
    public class TeamFooterBean{
        public double Amount;
        public double Payment;
        public double Tpayment;
        public int OrdersNumber;
        public double payMentNUmber;
        public double TpayMentNumber;
        public double bollofsalesNumber;
        public double PendingtheNumber;
        public double CBalance;
    }
}

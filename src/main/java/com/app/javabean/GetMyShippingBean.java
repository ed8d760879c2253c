/*
 * Holds a page of shipping rows plus footer totals. Only Data has accessors, so the paging ints
 * and FooterData are read as public fields.
 */
package com.app.javabean;

import java.util.List;

public class GetMyShippingBean{
    public List<FooterDataBean> FooterData;
    public int PageCount;
    public int PageIndex;
    public int PageSize;
    public int TotalCount;
    public List<MyShippingBean> Data;

    public List<MyShippingBean> getData() {
        return Data;
    }

    public void setData(List<MyShippingBean> data) {
        Data = data;
    }
}

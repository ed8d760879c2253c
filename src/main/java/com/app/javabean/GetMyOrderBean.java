/*
 * Holds a paged order-list response: page count, total count and the orders of the current page.
 */
package com.app.javabean;

import java.util.List;

/**
 * 订单列表的返回：分页信息和订单
 */
public class GetMyOrderBean {
	private int PageCount;
	private int TotalCount;
	private List<MyOrderBean> Data;

	public int getPageCount() {
		return PageCount;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public List<MyOrderBean> getData() {
		return Data;
	}
}

/*
 * Holds a stock search result: a public total count plus the returned items.
 */
package com.app.javabean;

import java.util.List;

/**
 * 库存查询的返回：总数和本次的钻石
 */
public class SearchResultBean {
	public int TotalCount;
	private List<SearchData> Data;

	public List<SearchData> getData() {
		return Data;
	}
}

/*
 * Holds one buyer's user ID and real name, readable through getters.
 */
package com.app.javabean;

/**
 * 采购员
 */
public class PurchasesListBean {
	private int UserID;
	private String RealName;

	public int getUserID() {
		return UserID;
	}

	public String getRealName() {
		return RealName;
	}
}

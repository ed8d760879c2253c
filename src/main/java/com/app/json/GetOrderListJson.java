/*
 * Carries the filter, paging and sorting fields of an order-list query as plain strings, each with
 * a getter and setter that store and return the value unchanged. Nothing is validated or
 * converted, so numeric values such as page index, page size and payment status are kept as text,
 * and a null or empty value passes through as given. The class holds no logic of its own; whatever
 * fills it decides the format of each field.
 */
package com.app.json;

public class GetOrderListJson {
	private String Billofstatus;
	private String CustomerID;
	private String CustomerNickName;
	private String CustomerRealName;
	private String EndTime;
	private String Morderstaus;
	private String OrderSN;						//单号
	private String OrderStatus;
	/**
	 * Page index and size are strings, so code that computes paging must format the numbers
	 * itself; nothing here checks that they are numeric or positive.
	 */
	private String PageIndex;
	private String PageSize;
	private String PaymentStatus;				//0是未付款，1、已付款、2、已付全款
	private String PurchaseUserID;
	private String SN;
	private String SalesUserID;
	private String Salespromission;
	/**
	 * Sort column and direction are free text; no setter limits them to known column names or
	 * directions.
	 */
	private String SortColumn;
	private String SortDirect;
	/**
	 * Start and end time are separate strings, and nothing checks that the start comes before the
	 * end.
	 */
	private String StartTime;
	private String UserID;
	public void setBillofstatus(String billofstatus) {
		Billofstatus = billofstatus;
	}
	public String getBillofstatus() {
		return Billofstatus;
	}
	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}
	public String getCustomerID() {
		return CustomerID;
	}
	public void setCustomerNickName(String customerNickName) {
		CustomerNickName = customerNickName;
	}
	public String getCustomerNickName() {
		return CustomerNickName;
	}
	public void setCustomerRealName(String customerRealName) {
		CustomerRealName = customerRealName;
	}
	public String getCustomerRealName() {
		return CustomerRealName;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setMorderstaus(String morderstaus) {
		Morderstaus = morderstaus;
	}
	public String getMorderstaus() {
		return Morderstaus;
	}
	public void setOrderSN(String orderSN) {
		OrderSN = orderSN;
	}
	public String getOrderSN() {
		return OrderSN;
	}
	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}
	public String getOrderStatus() {
		return OrderStatus;
	}
	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}
	public String getPageIndex() {
		return PageIndex;
	}
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}
	public String getPageSize() {
		return PageSize;
	}
	public void setPaymentStatus(String paymentStatus) {
		PaymentStatus = paymentStatus;
	}
	public String getPaymentStatus() {
		return PaymentStatus;
	}
	public void setPurchaseUserID(String purchaseUserID) {
		PurchaseUserID = purchaseUserID;
	}
	public String getPurchaseUserID() {
		return PurchaseUserID;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public String getSN() {
		return SN;
	}
	public void setSalesUserID(String salesUserID) {
		SalesUserID = salesUserID;
	}
	public String getSalesUserID() {
		return SalesUserID;
	}
	public void setSalespromission(String salespromission) {
		Salespromission = salespromission;
	}
	public String getSalespromission() {
		return Salespromission;
	}
	public void setSortColumn(String sortColumn) {
		SortColumn = sortColumn;
	}
	public String getSortColumn() {
		return SortColumn;
	}
	public void setSortDirect(String sortDirect) {
		SortDirect = sortDirect;
	}
	public String getSortDirect() {
		return SortDirect;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getUserID() {
		return UserID;
	}
	
	
	
}

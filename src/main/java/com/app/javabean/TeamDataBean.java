/*
 * Carries one row of team sales data: salesperson, customer, bill number, dollar and RMB amounts,
 * balance and several statuses. Every field is public and has pass-through accessors. Identifiers
 * and the status field are stored as double, so an id of 42 becomes 42.0 when turned into text,
 * and matching should compare numbers, not strings. The class is Serializable with a fixed
 * serialVersionUID.
 */
package com.app.javabean;

import java.io.Serializable;

public class TeamDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
    /**
     * SalesID and SalesUserID are separate fields, and nothing here ties one to the other.
     */
    public double SalesID;//维护人ID
    public String SalesName;//维护人名称
    public String NickName;
    public String RealName;//真实姓名
    public String BillSN;//单号
    public String CustomerName;//用户姓名
    /**
     * Amount holds the dollar figure and AmountOfMoney the RMB one. No exchange rate is applied
     * here, so the caller fills each one separately.
     */
    public double Amount;//美金
    public double Balance;//账户余额
    public double AmountOfMoney;//人民币
    public double CustomerID;
    public double AddressID;
    public double SalesUserID;
    /**
     * status and orderid are doubles, while paystatus, BollofsalesStatsus and Logisticsstatus are
     * ints, so the setters for these codes take different types.
     */
    public double status;
    public double orderid;
    public int Logisticsstatus;
    
	
	public double getBalance() {
		return Balance;
	}

	public void setBalance(double balance) {
		Balance = balance;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	/**
	 * PendingtheAmount reads 0.0 until set, so an unset pending amount looks the same as nothing
	 * pending.
	 */
	public double getPendingtheAmount() {
		return PendingtheAmount;
	}

	public void setPendingtheAmount(double pendingtheAmount) {
		PendingtheAmount = pendingtheAmount;
	}

	public double  PendingtheAmount;
    
    
	public double getOrderid() {
		return orderid;
	}

	public void setOrderid(double orderid) {
		this.orderid = orderid;
	}

	public double getAddressID() {
		return AddressID;
	}

	public void setAddressID(double addressID) {
		AddressID = addressID;
	}

	public double getSalesUserID() {
		return SalesUserID;
	}

	public void setSalesUserID(double salesUserID) {
		SalesUserID = salesUserID;
	}

	public double getAmountOfMoney() {
		return AmountOfMoney;
	}

	public void setAmountOfMoney(double amountOfMoney) {
		AmountOfMoney = amountOfMoney;
	}

	public int id; //id

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBillSN() {
		return BillSN;
	}

	public void setBillSN(String billSN) {
		BillSN = billSN;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public int paystatus;

    public int getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
	}

	/**
	 * Number is declared after its accessors and reads 0 until setNumber runs.
	 */
	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		Number = number;
	}

	public int Number;

    public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String createDate;

    public double getSalesID() {
		return SalesID;
	}

	public void setSalesID(double salesID) {
		SalesID = salesID;
	}

	public String getSalesName() {
		return SalesName;
	}

	public void setSalesName(String salesName) {
		SalesName = salesName;
	}

	public double getStatus() {
		return status;
	}

	public void setStatus(double status) {
		this.status = status;
	}

	/**
	 * Payment is a separate field from Amount and AmountOfMoney, and none of the three is computed
	 * from the others.
	 */
	public double getPayment() {
		return Payment;
	}

	public void setPayment(double payment) {
		Payment = payment;
	}

	public double Payment;

    public double getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(double customerID) {
		CustomerID = customerID;
	}

	public int BollofsalesStatsus;
	/**
	 * BollofsalesStatsus is an int code with no meaning assigned in this class. It reads 0 until
	 * set.
	 */
	public int getBollofsalesStatsus() {
		return BollofsalesStatsus;
	}

	public void setBollofsalesStatsus(int bollofsalesStatsus) {
		BollofsalesStatsus = bollofsalesStatsus;
	}

	
	public int getLogisticsstatus() {
		return Logisticsstatus;
	}

	public void setLogisticsstatus(int logisticsstatus) {
		Logisticsstatus = logisticsstatus;
	}
}

/*
 * Holds one shipping bill as a serializable bean with public fields plus getter and setter pairs
 * over the same storage. Every amount is an int, so no fractional money can be stored, and nothing
 * here calculates balances or ties the status codes together.
 */
package com.app.javabean;

import java.io.Serializable;

/***
 * 发货单实体类
 */
public class MyShippingBean implements Serializable {
	/**
	 * AmountOfMoney is an int, so assigning a currency value needs a cast that truncates toward
	 * zero: (int) 1999.99 stores 1999.
	 */
	public int paystatus,orderid,AmountOfMoney,BollofsalesStatsus;
	
	/**
	 * Balance, Amount and Payment are set independently and nothing checks that they add up;
	 * Payment is an int here, while MyOrderBean.Payment is a double.
	 */
	public int id,Balance, Number, Amount, Payment,CustomerID;

	public int status,AddressID;
	/**
	 * Dates are kept as text, and DeliveryDate isn't checked against createDate.
	 */
	public String createDate, DeliveryDate, CustomerName,BillSN;
	
	/**
	 * SalesID and SalesUserID are separate fields with separate accessors; setting one leaves the
	 * other at its prior value, which is 0 on a fresh bean.
	 */
	public int SalesID,SalesUserID;
	
	public int Logisticsstatus,PendingtheAmount;
	/**
	 * RealName and NickName are only stored; CustomerName above is a separate field that neither
	 * one updates.
	 */
	public String SalesName,RealName,NickName;
	public int getBalance() {
		return Balance;
	}
	
	
	public void setBalance(int balance) {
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


	public int getPendingtheAmount() {
		return PendingtheAmount;
	}


	public void setPendingtheAmount(int pendingtheAmount) {
		PendingtheAmount = pendingtheAmount;
	}


	public int getOrderid() {
		return orderid;
	}


	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}


	public int getAddressID() {
		return AddressID;
	}


	public void setAddressID(int addressID) {
		AddressID = addressID;
	}


	public int getSalesUserID() {
		return SalesUserID;
	}


	public void setSalesUserID(int salesUserID) {
		SalesUserID = salesUserID;
	}


	public int getAmountOfMoney() {
		return AmountOfMoney;
	}


	public void setAmountOfMoney(int amountOfMoney) {
		AmountOfMoney = amountOfMoney;
	}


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

	public int getAmount() {
		return Amount;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}

	public int getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
	}

	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		Number = number;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDeliveryDate() {
		return DeliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		DeliveryDate = deliveryDate;
	}

	public int getSalesID() {
		return SalesID;
	}

	public void setSalesID(int salesID) {
		SalesID = salesID;
	}

	public String getSalesName() {
		return SalesName;
	}

	public void setSalesName(String salesName) {
		SalesName = salesName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPayment() {
		return Payment;
	}

	public void setPayment(int payment) {
		Payment = payment;
	}

	public int getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(int customerID) {
		CustomerID = customerID;
	}

	public int getBollofsalesStatsus() {
		return BollofsalesStatsus;
	}

	public void setBollofsalesStatsus(int bollofsalesStatsus) {
		BollofsalesStatsus = bollofsalesStatsus;
	}

	public int getLogisticsstatus() {
		return Logisticsstatus;
	}

	/**
	 * Any int is accepted; no set of valid logistics codes is defined in this class.
	 */
	public void setLogisticsstatus(int logisticsstatus) {
		Logisticsstatus = logisticsstatus;
	}


}

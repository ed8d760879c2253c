/*
 * Carries one order as a serializable bean whose fields are all public, so callers can read and
 * write them directly as well as through the getter and setter pairs, and both routes touch the
 * same storage. Several facts appear twice under different spellings, such as Arrival and
 * _arrival, Discountamount and _discountamount, Orderabnormal and _orderabnormal, SN and _sn,
 * Weight and _weight, Billofstatus and _billofstatus, Shenback and _shenback, and InquiryStatus
 * and _inquirystatus; each field of such a pair is stored separately. toString builds a one-line
 * dump of the fields, and nothing else computes, validates or links values.
 */
package com.app.javabean;

import java.io.Serializable;

/***
 * 订单实体类
 */
public class MyOrderBean implements Serializable {

	public int Arrival;  //订单到货状态
	
	/**
	 * Unlike Arrival, this field has no getter or setter in this class, so it is reachable only as
	 * a public field; toString still prints it.
	 */
	public String Arrivaldate;  //到货状态时间

	public int _arrival;
    
	/**
	 * Kept apart from Discountamount; toString prints both, so one dump can show two different
	 * discount amounts for the same order.
	 */
	public double _discountamount;   

	public int _orderabnormal;

	/**
	 * Independent of SN and OrderSN; setting any one of these three strings leaves the other two
	 * unchanged.
	 */
	public String _sn;   //订单号

	/**
	 * No accessor pair exists for this field, so it is read and set only by direct access;
	 * JavaBeans introspection, which finds properties through getters and setters, won't list it.
	 */
	public String RealName;  //真实名
    
	public double _weight;  //重量

	public int _billofstatus;  //账单状态

	public int _shenback;  //信用申请状态

	/**
	 * Distinct from OrderStatus; the two are read and written through different accessors,
	 * get_orderstate and getOrderStatus.
	 */
	public int _orderstate;   //订单状态
	
	public int _inquirystatus;  //订单的寻货状态
	
	// 订单编号
	public String OrderID;
	// 订单单号
	public String OrderSN;
	// 订单状态
	public int OrderStatus;
	// 订单类型
	public int OrderType;
	// 产品信息（产品ID，求购量，求购价格，报价量，报价，编号，产品基本信息对象）
	public String InventoryInfo;
	
	public int AddressID; //收货地址ID
	
	//订单变化信息 
	public String NewsInventoryInfo,purchasedate;
	
	
	public int PurchaseUserID;  //采购人员ID
	
	public int SalesUserID; //业务人员ID
	// 是否可以替换
	public int Replacement;
	// 美金总价
	public double PriceUSD;
	// 人民币总价
	public double PriceRMB;
	// 付款金额
	public double Payment;
	// 付款状态
	public int PaymentStatus;
	// 客户真实姓名
	public String CustomerRealName;
	
	public String CustomerUserName;
	// 客户NickName
	public String CustomerNickName;
	// 客户订单是否已拉
	public int CustomerPickUp;
	// 客户ID
	public int CustomerID;
	// 用户ID
	public int UserID;
	// 创建时间
	public String CreateTime;
	//申请日期（时间）
	public String ECreateTime,SCreateTime,SN,CerNo;
	/**
	 * Separate from _weight; both default to 0.0 and are set through different setters.
	 */
	public double Weight;
	/**
	 * The Supplier text and Supplierid are set independently and never checked against each other.
	 */
	public String Supplier;
	//供应商ID
	public int Supplierid;
	
	public int PayType;
	
	/**
	 * Six doubles declared together, all starting at 0.0. Nothing in this class multiplies
	 * PriceUSD by an exchange rate or fills PriceRMB from one, and Discountamount here stays
	 * separate from _discountamount.
	 */
	public double SalesExchangerate,PurchaseExchangerate,ApplyFordiscount,Confirmdiscount,DiscountReturn,Discountamount;
	
	/**
	 * Both default to 0; Orderabnormal is a separate field from _orderabnormal and has its own
	 * accessors.
	 */
	public int Bankaccount_id,Orderabnormal;
	
	/**
	 * Four int status codes that all default to 0; no constants are defined here, so what each
	 * value means comes from the code that sets it.
	 */
	public int Billofstatus,Shenback,Buystate,InquiryStatus;
	
	public String Consignee;//收货人
	/**
	 * These two names have no accessors and are reached only as public fields; nothing here fills
	 * them from SalesUserID or PurchaseUserID.
	 */
	public String SalesUserName,PurchaseUserName;  //业务人员,采购人员姓名
	/**
	 * No getters or setters either; toString prints ApplyForPrice but not ConfirmPrice, so a
	 * dumped order shows no confirmed price.
	 */
	public double ApplyForPrice,ConfirmPrice;  //申请价,确认价

	@Override
	public String toString() {
		// Concatenates field values in a fixed order. Null strings print as "null" and doubles go
		// through Double.toString, so a weight of 1.5 prints as 1.5 and an unset price as 0.0. A
		// field added to the class appears here only if it is also appended to this expression.
		return "MyOrderBean [Arrivaldate=" + Arrivaldate + ", _arrival="
				+ _arrival + ", _discountamount=" + _discountamount
				+ ", _orderabnormal=" + _orderabnormal + ", _sn=" + _sn
				+ ", RealName=" + RealName + ", _weight=" + _weight
				+ ", _billofstatus=" + _billofstatus + ", _shenback="
				+ _shenback + ", _orderstate=" + _orderstate
				+ ", _inquirystatus=" + _inquirystatus + ", OrderID=" + OrderID
				+ ", OrderSN=" + OrderSN + ", OrderStatus=" + OrderStatus
				+ ", OrderType=" + OrderType + ", InventoryInfo="
				+ InventoryInfo + ", Replacement=" + Replacement
				+ ", PriceUSD=" + PriceUSD + ", PriceRMB=" + PriceRMB
				+ ", Payment=" + Payment + ", PaymentStatus=" + PaymentStatus
				+ ", CustomerRealName=" + CustomerRealName
				+ ", CustomerNickName=" + CustomerNickName
				+ ", CustomerUserName=" + CustomerUserName + ", CustomerID="
				+ CustomerID + ", CustomerPickUp=" + CustomerPickUp
				+ ", UserID=" + UserID + ", SalesUserID=" + SalesUserID
				+ ", PurchaseUserID=" + PurchaseUserID + ", CreateTime="
				+ CreateTime + ", purchasedate=" + purchasedate
				+ ", Supplierid=" + Supplierid + ", Supplier=" + Supplier
				+ ", PayType=" + PayType + ", SalesExchangerate="
				+ SalesExchangerate + ", PurchaseExchangerate="
				+ PurchaseExchangerate + ", Bankaccount_id=" + Bankaccount_id
				+ ", Arrival=" + Arrival + ", Discountamount=" + Discountamount
				+ ", Orderabnormal=" + Orderabnormal + ", AddressID="
				+ AddressID + ", ApplyFordiscount=" + ApplyFordiscount
				+ ", Confirmdiscount=" + Confirmdiscount + ", Consignee="
				+ Consignee + ", DiscountReturn=" + DiscountReturn
				+ ", ECreateTime=" + ECreateTime + ", SCreateTime="
				+ SCreateTime + ", SN=" + SN + ", Weight=" + Weight
				+ ", CerNo=" + CerNo + ", Billofstatus=" + Billofstatus
				+ ", Shenback=" + Shenback + ", Buystate=" + Buystate
				+ ", InquiryStatus=" + InquiryStatus + ", SalesUserName="
				+ SalesUserName + ", PurchaseUserName=" + PurchaseUserName
				+ ", ApplyForPrice=" + ApplyForPrice + ", NewsInventoryInfo="
				+ NewsInventoryInfo + "]";
	}

	/**
	 * Reads _arrival, not Arrival: for an order where only setArrival(1) was called, this still
	 * returns 0.
	 */
	public int get_arrival() {
		return _arrival;
	}

	public void set_arrival(int _arrival) {
		this._arrival = _arrival;
	}

	public double get_discountamount() {
		return _discountamount;
	}

	public void set_discountamount(double _discountamount) {
		this._discountamount = _discountamount;
	}

	public int get_orderabnormal() {
		return _orderabnormal;
	}

	public void set_orderabnormal(int _orderabnormal) {
		this._orderabnormal = _orderabnormal;
	}

	public String get_sn() {
		return _sn;
	}

	public void set_sn(String _sn) {
		this._sn = _sn;
	}

	public double get_weight() {
		return _weight;
	}

	public void set_weight(double _weight) {
		this._weight = _weight;
	}

	public int get_billofstatus() {
		return _billofstatus;
	}

	public void set_billofstatus(int _billofstatus) {
		this._billofstatus = _billofstatus;
	}

	public int get_shenback() {
		return _shenback;
	}

	public void set_shenback(int _shenback) {
		this._shenback = _shenback;
	}

	public int get_orderstate() {
		return _orderstate;
	}

	public void set_orderstate(int _orderstate) {
		this._orderstate = _orderstate;
	}


	public int get_inquirystatus() {
		return _inquirystatus;
	}

	public void set_inquirystatus(int _inquirystatus) {
		this._inquirystatus = _inquirystatus;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public String getOrderSN() {
		return OrderSN;
	}

	public void setOrderSN(String orderSN) {
		OrderSN = orderSN;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}

	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	/**
	 * Returns the product details as a single string, not as an InventoryInfo object. The field's
	 * type is String even though a class of that name exists in the same package, and inside this
	 * class the simple name InventoryInfo in an expression resolves to the field rather than the
	 * class.
	 */
	public String getInventoryInfo() {
		return InventoryInfo;
	}

	public void setInventoryInfo(String inventoryInfo) {
		InventoryInfo = inventoryInfo;
	}

	public int getReplacement() {
		return Replacement;
	}

	public void setReplacement(int replacement) {
		Replacement = replacement;
	}

	public double getPriceUSD() {
		return PriceUSD;
	}

	public void setPriceUSD(double priceUSD) {
		PriceUSD = priceUSD;
	}

	public double getPriceRMB() {
		return PriceRMB;
	}

	public void setPriceRMB(double priceRMB) {
		PriceRMB = priceRMB;
	}

	public double getPayment() {
		return Payment;
	}

	public void setPayment(double payment) {
		Payment = payment;
	}

	public int getPaymentStatus() {
		return PaymentStatus;
	}

	public void setPaymentStatus(int paymentStatus) {
		PaymentStatus = paymentStatus;
	}

	public String getCustomerRealName() {
		return CustomerRealName;
	}

	public void setCustomerRealName(String customerRealName) {
		CustomerRealName = customerRealName;
	}

	public String getCustomerNickName() {
		return CustomerNickName;
	}

	public void setCustomerNickName(String customerNickName) {
		CustomerNickName = customerNickName;
	}

	public String getCustomerUserName() {
		return CustomerUserName;
	}

	public void setCustomerUserName(String customerUserName) {
		CustomerUserName = customerUserName;
	}

	public int getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(int customerID) {
		CustomerID = customerID;
	}

	public int getCustomerPickUp() {
		return CustomerPickUp;
	}

	public void setCustomerPickUp(int customerPickUp) {
		CustomerPickUp = customerPickUp;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public int getSalesUserID() {
		return SalesUserID;
	}

	public void setSalesUserID(int salesUserID) {
		SalesUserID = salesUserID;
	}

	public int getPurchaseUserID() {
		return PurchaseUserID;
	}

	public void setPurchaseUserID(int purchaseUserID) {
		PurchaseUserID = purchaseUserID;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public int getSupplierid() {
		return Supplierid;
	}

	public void setSupplierid(int supplierid) {
		Supplierid = supplierid;
	}

	public String getSupplier() {
		return Supplier;
	}

	public void setSupplier(String supplier) {
		Supplier = supplier;
	}

	public int getPayType() {
		return PayType;
	}

	public void setPayType(int payType) {
		PayType = payType;
	}

	public double getSalesExchangerate() {
		return SalesExchangerate;
	}

	public void setSalesExchangerate(double salesExchangerate) {
		SalesExchangerate = salesExchangerate;
	}

	public double getPurchaseExchangerate() {
		return PurchaseExchangerate;
	}

	public void setPurchaseExchangerate(double purchaseExchangerate) {
		PurchaseExchangerate = purchaseExchangerate;
	}

	public int getBankaccount_id() {
		return Bankaccount_id;
	}

	public void setBankaccount_id(int bankaccount_id) {
		Bankaccount_id = bankaccount_id;
	}

	public int getArrival() {
		return Arrival;
	}

	public void setArrival(int arrival) {
		Arrival = arrival;
	}

	public double getDiscountamount() {
		return Discountamount;
	}

	public void setDiscountamount(double discountamount) {
		Discountamount = discountamount;
	}

	public int getOrderabnormal() {
		return Orderabnormal;
	}

	public void setOrderabnormal(int orderabnormal) {
		Orderabnormal = orderabnormal;
	}

	public int getAddressID() {
		return AddressID;
	}

	public void setAddressID(int addressID) {
		AddressID = addressID;
	}

	public double getApplyFordiscount() {
		return ApplyFordiscount;
	}

	public void setApplyFordiscount(double applyFordiscount) {
		ApplyFordiscount = applyFordiscount;
	}

	public double getConfirmdiscount() {
		return Confirmdiscount;
	}

	public void setConfirmdiscount(double confirmdiscount) {
		Confirmdiscount = confirmdiscount;
	}

	public String getConsignee() {
		return Consignee;
	}

	public void setConsignee(String consignee) {
		Consignee = consignee;
	}

	public double getDiscountReturn() {
		return DiscountReturn;
	}

	public void setDiscountReturn(double discountReturn) {
		DiscountReturn = discountReturn;
	}

	/**
	 * ECreateTime and SCreateTime are plain strings; nothing here checks their format or their
	 * order relative to each other.
	 */
	public String getECreateTime() {
		return ECreateTime;
	}

	public void setECreateTime(String eCreateTime) {
		ECreateTime = eCreateTime;
	}

	public String getSCreateTime() {
		return SCreateTime;
	}

	public void setSCreateTime(String sCreateTime) {
		SCreateTime = sCreateTime;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String sN) {
		SN = sN;
	}

	public double getWeight() {
		return Weight;
	}

	public void setWeight(double weight) {
		Weight = weight;
	}

	public String getCerNo() {
		return CerNo;
	}

	public void setCerNo(String cerNo) {
		CerNo = cerNo;
	}

	public int getBillofstatus() {
		return Billofstatus;
	}

	public void setBillofstatus(int billofstatus) {
		Billofstatus = billofstatus;
	}

	public int getShenback() {
		return Shenback;
	}

	public void setShenback(int shenback) {
		Shenback = shenback;
	}

	public int getBuystate() {
		return Buystate;
	}

	public void setBuystate(int buystate) {
		Buystate = buystate;
	}

	public int getInquiryStatus() {
		return InquiryStatus;
	}

	/**
	 * Updates InquiryStatus only; the _inquirystatus field read by get_inquirystatus keeps its old
	 * value.
	 */
	public void setInquiryStatus(int inquiryStatus) {
		InquiryStatus = inquiryStatus;
	}


}

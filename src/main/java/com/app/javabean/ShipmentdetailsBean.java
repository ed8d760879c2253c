/*
 * Describes one shipment line joined with its order, customer and payment data: stone attributes,
 * prices, exchange rates, bill and order numbers, and several status codes. Every field is public,
 * and most have get/set pairs that only read or write it, so no value is computed or checked here.
 * It is Serializable with a fixed serialVersionUID, so serialized data stays readable across
 * builds only while that id is unchanged and the fields stay compatible.
 */
package com.app.javabean;

import java.io.Serializable;

public class ShipmentdetailsBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	public int id;//id
	public int inventoryId;//系统编号id
	public String color;//颜色
	public int Shape;//形状
	/**
	 * There are two weight fields. Lowercase weight is reached through getweight/setweight, and
	 * capitalised Weight through getWeight/setWeight. Writing one leaves the other unchanged, so
	 * readers must use whichever field their data source filled.
	 */
	public float weight;//重量
	/**
	 * Two float exchange rates are kept, SalesExangerate and ordersalesexchangerate. Neither is
	 * derived from the other here.
	 */
	public float SalesExangerate;//销售汇率
	/**
	 * PriceRMB and Payment hold RMB amounts and Price holds a dollar total. None is recomputed
	 * from Amount or an exchange rate in this class, so changing a quantity does not update the
	 * totals.
	 */
	public double PriceRMB;//人民币价
	/**
	 * Rapnet is a double here but an int in the inventory beans. Values copied in gain no
	 * fraction, and values copied back need a cast.
	 */
	public double Rapnet;//返点
	public  String  Clarity;//净度
	public  String  Cut;//切工
	public  String  Polish;//抛光
	public  String  Symmetry;//对称
	public  String  Fluorescence;//荧光
	public String CertType;//证书
	public String CertNo;//证书号
	/**
	 * DiscountReturn and Confirmdiscount are floats. Storing a double discount needs a cast, and a
	 * float keeps only about seven significant digits.
	 */
	public float DiscountReturn;//折扣
	public String billoSN;//发货单号
	public int Amount;//数量
	public int CustomerID;//用户编号
	public float ordersalesexchangerate;//销售汇率
	public String CreateTime;//创建时间
	public String CustomerRealName;//姓名
	public String InventoryInfo;//商品信息
	public String NewsInventoryInfo;//商品信息
	public String OrderSN;//订单号
	public int OrderStatus;//订单状态
	public int PaymentStatus;//支付状态
	public double Payment;//人民币总额
	public double Price;//美金总额
	/**
	 * orderid, paystatus, billofstatus, status, Pay and Bid are integer codes with no meaning
	 * assigned here. Each reads 0 until set, so a zero cannot be told apart from an unset code.
	 */
	public int  orderid;
	public int paystatus;
	public int billofstatus;
	public int status;
	public int Pay;
	public float Confirmdiscount;
	public int Bid;
	
	
	
	public int getAmount() {
		return Amount;
	}
	public void setAmount(int amount) {
		Amount = amount;
	}
	public String getCustomerRealName() {
		return CustomerRealName;
	}
	public void setCustomerRealName(String customerRealName) {
		CustomerRealName = customerRealName;
	}
	/**
	 * createDate and CreateTime are separate strings with separate accessors, and nothing here
	 * keeps them in step.
	 */
	public String createDate;//订单创建时间
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public double getPayment() {
		return Payment;
	}
	public void setPayment(double payment) {
		Payment = payment;
	}
	
	public int getPay() {
		return Pay;
	}
	public void setPay(int pay) {
		Pay = pay;
	}
	public int getBid() {
		return Bid;
	}
	public void setBid(int bid) {
		Bid = bid;
	}
	public float getConfirmdiscount() {
		return Confirmdiscount;
	}
	public void setConfirmdiscount(float confirmdiscount) {
		Confirmdiscount = confirmdiscount;
	}
	public String getInventoryInfo() {
		return InventoryInfo;
	}
	public void setInventoryInfo(String inventoryInfo) {
		InventoryInfo = inventoryInfo;
	}
	public String getNewsInventoryInfo() {
		return NewsInventoryInfo;
	}
	public void setNewsInventoryInfo(String newsInventoryInfo) {
		NewsInventoryInfo = newsInventoryInfo;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public float getOrdersalesexchangerate() {
		return ordersalesexchangerate;
	}
	public void setOrdersalesexchangerate(float ordersalesexchangerate) {
		this.ordersalesexchangerate = ordersalesexchangerate;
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
	public int getPaymentStatus() {
		return PaymentStatus;
	}
	public void setPaymentStatus(int paymentStatus) {
		PaymentStatus = paymentStatus;
	}
	
	public int getCustomerID() {
		return CustomerID;
	}
	public void setCustomerID(int customerID) {
		CustomerID = customerID;
	}
	/**
	 * getWeight/setWeight use the capitalised Weight field declared just below, not lowercase
	 * weight.
	 */
	public  float getWeight() {
		return Weight;
	}
	public  void setWeight(float weight) {
		Weight = weight;
	}
	public  float Weight;//重量
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getInventoryId() {
		return inventoryId;
	}
	public void setInventoryId(int inventoryId) {
		this.inventoryId = inventoryId;
	}
	public int getShape() {
		return Shape;
	}
	public void setShape(int shape) {
		Shape = shape;
	}
	public double getRapnet() {
		return Rapnet;
	}
	
	public void setRapnet(double rapnet) {
		Rapnet = rapnet;
	}
	public float getweight() {
		return weight;
	}
	public void setweight(float weight) {
		this.weight = weight;
	}
	public float getSalesExangerate() {
		return SalesExangerate;
	}
	public void setSalesExangerate(float salesExangerate) {
		SalesExangerate = salesExangerate;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getClarity() {
		return Clarity;
	}
	public void setClarity(String clarity) {
		Clarity = clarity;
	}
	public String getCut() {
		return Cut;
	}
	public void setCut(String cut) {
		Cut = cut;
	}
	public String getPolish() {
		return Polish;
	}
	public void setPolish(String polish) {
		Polish = polish;
	}
	public String getSymmetry() {
		return Symmetry;
	}
	public void setSymmetry(String symmetry) {
		Symmetry = symmetry;
	}
	public String getFluorescence() {
		return Fluorescence;
	}
	public void setFluorescence(String fluorescence) {
		Fluorescence = fluorescence;
	}
	public String getCertType() {
		return CertType;
	}
	public void setCertType(String certType) {
		CertType = certType;
	}
	public String getCertNo() {
		return CertNo;
	}
	public void setCertNo(String certNo) {
		CertNo = certNo;
	}
	public float getDiscountReturn() {
		return DiscountReturn;
	}
	public void setDiscountReturn(float discountReturn) {
		DiscountReturn = discountReturn;
	}
	public double getPriceRMB() {
		return PriceRMB;
	}
	public void setPriceRMB(double priceRMB) {
		PriceRMB = priceRMB;
	}
	
	public String getBilloSN() {
		return billoSN;
	}
	public void setBilloSN(String billoSN) {
		this.billoSN = billoSN;
	}
	public int getOrderid() {
		return orderid;
	}
	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}
	public int getPaystatus() {
		return paystatus;
	}
	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
	}
	public int getBillofstatus() {
		return billofstatus;
	}
	public void setBillofstatus(int billofstatus) {
		this.billofstatus = billofstatus;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}

/*
 * Holds one inventory item placed in a shopping cart, with the same kind of identification,
 * grading and price data as the search bean, each behind a private field and plain accessors. The
 * price fields and the original discount are int here, while DiscountReturn and Weight are double.
 * Values copied from double sources must therefore be cast and lose any fraction. Some fields are
 * declared after the accessors that use them, which Java resolves regardless of order.
 */
package com.app.javabean;

import java.io.Serializable;

public class ShopCartBean implements Serializable {
    private int InventoryID;
    private String Supplier;//原供应商
    private String Place;//地区
    private String SN;//编号
    private int Stock;//Stock
    private int Shape;//形状(包括"圆形"、"花式"
 
    private int IsFancy;//形状(包括Fancy )
    private String Color;//颜色(菲彩FANCY 颜色需带颜色种类，例如FANCY BROWN)

    private String Clarity;//净度
    private String Cut;//切工
    private String Polish;//抛光
    private String Symmetry;//对称
    private String Fluorescence;//荧光
    private String CertType;//证书类型
    private String CertNo;//证书号
    private String Milky;//云雾
    /**
     * These three prices hold whole numbers only. Casting a double such as 1234.9 stores 1234,
     * because the cast truncates toward zero.
     */
    private int SourceDolarPerGrain;//原供货价格
    private int RMBPerGrain;//人民币每粒价格
    private int RMBPerCarat;//人民币每克拉价格
    /**
     * _arrivaldate and Arrivaldate are independent fields. get_arrivaldate and getArrivaldate each
     * read only their own field.
     */
    private String _arrivaldate;//到货日期
    private int Rapnet;
    private String Measurement;//尺寸
    /**
     * SourceDiscountReturn is an int while DiscountReturn is a double, so the original and current
     * discounts differ in precision. For example, -35.5 cast to int becomes -35.
     */
    private int SourceDiscountReturn;//原报折扣
    private String Arrivaldate;
    public String get_arrivaldate() {
		return _arrivaldate;
	}
	public void set_arrivaldate(String _arrivaldate) {
		this._arrivaldate = _arrivaldate;
	}
	public int getInventoryID() {
		return InventoryID;
	}
	public void setInventoryID(int inventoryID) {
		InventoryID = inventoryID;
	}
	public String getSupplier() {
		return Supplier;
	}
	public void setSupplier(String supplier) {
		Supplier = supplier;
	}
	public String getPlace() {
		return Place;
	}
	public void setPlace(String place) {
		Place = place;
	}
	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public int getShape() {
		return Shape;
	}
	public void setShape(int shape) {
		Shape = shape;
	}
	/**
	 * getWeight returns Weight, a double declared further down, which reads 0.0 until setWeight
	 * runs.
	 */
	public double getWeight() {
		return Weight;
	}
	public void setWeight(double weight) {
		Weight = weight;
	}
	public String getColor() {
		return Color;
	}
	public void setColor(String color) {
		Color = color;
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
	public String getMilky() {
		return Milky;
	}
	public void setMilky(String milky) {
		Milky = milky;
	}
	public int getStock() {
		return Stock;
	}
	public void setStock(int stock) {
		Stock = stock;
	}
	public int getIsFancy() {
		return IsFancy;
	}
	public void setIsFancy(int isFancy) {
		IsFancy = isFancy;
	}
	public int getSourceDiscountReturn() {
		return SourceDiscountReturn;
	}
	public void setSourceDiscountReturn(int sourceDiscountReturn) {
		SourceDiscountReturn = sourceDiscountReturn;
	}
	public double getDiscountReturn() {
		return DiscountReturn;
	}
	public void setDiscountReturn(double discountReturn) {
		DiscountReturn = discountReturn;
	}
	public int getSourceDolarPerGrain() {
		return SourceDolarPerGrain;
	}
	public void setSourceDolarPerGrain(int sourceDolarPerGrain) {
		SourceDolarPerGrain = sourceDolarPerGrain;
	}
	public int getRMBPerGrain() {
		return RMBPerGrain;
	}
	public void setRMBPerGrain(int rMBPerGrain) {
		RMBPerGrain = rMBPerGrain;
	}
	public int getRMBPerCarat() {
		return RMBPerCarat;
	}
	public void setRMBPerCarat(int rMBPerCarat) {
		RMBPerCarat = rMBPerCarat;
	}
	/**
	 * SysStatus, CreateTime and UpdateTime are declared further down but are private fields like
	 * the rest. The two times are plain strings with no format enforced.
	 */
	public int getSysStatus() {
		return SysStatus;
	}
	public void setSysStatus(int sysStatus) {
		SysStatus = sysStatus;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public String getMeasurement() {
		return Measurement;
	}
	public void setMeasurement(String measurement) {
		Measurement = measurement;
	}
	public int getRapnet() {
		return Rapnet;
	}
	public void setRapnet(int rapnet) {
		Rapnet = rapnet;
	}
	private double DiscountReturn;//现报折扣
    private double Weight;//重量
    private int SysStatus;//系统状态
    private String CreateTime;//创建时间
    private String UpdateTime;//更新时间

    
    
	public String getArrivaldate() {
		return Arrivaldate;
	}
	public void setArrivaldate(String arrivaldate) {
		Arrivaldate = arrivaldate;
	}
}

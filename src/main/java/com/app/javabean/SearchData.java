/*
 * Carries one inventory record for search results: identification, grading attributes, price
 * figures and import status. Each value sits in its own field, and the accessors only read or
 * write it, with no logic. Primitive fields read 0 or 0.0 until set and String fields read null,
 * so a caller cannot tell an unset number from a real zero. Some values are held twice under
 * similar names with independent accessors, and a few fields are public, so the object can change
 * without any setter being called.
 */
package com.app.javabean;

import java.io.Serializable;

/**
 * 访问的字段类
 *
 */
public class SearchData implements Serializable{
	
	private String CertType;//证书
	public String getCertType() {
		return CertType;
	}

	public void setCertType(String certType) {
		this.CertType = certType;
	}

	/**
	 * Numeric key of the record. It reads 0 when never assigned.
	 */
	private int InventoryID;

	private String Supplier;// 原供应商

	private String Place;// 地区

	private String SN;// 编号

	private int Stock;// 仓库

	private String OriginSN;// 原编号

	/**
	 * Shape is an int code, while Color, Clarity and the other grades are free text. No code or
	 * grade is interpreted or checked in this class.
	 */
	private int Shape;// 形状(包括"圆形"、"花式"
	/**
	 * HA is public and also has getHA/setHA, so a direct assignment and the setter write the same
	 * field.
	 */
	public String HA;

	/**
	 * IsFancy is an int kept apart from Shape, and the two are never checked against each other
	 * here.
	 */
	private int IsFancy;// 形状(包括Fancy )

	private String Color;// 颜色(菲彩FANCY 颜色需带颜色种类，例如FANCY
							// BROWN)

	private String Hue;// 色调

	private String Clarity;// 净度

	private String Cut;// 切工

	private String Polish;// 抛光

	private String Symmetry;// 对称

	private String Fluorescence;// 荧光

	private String CertNo;// 证书号

	private String Comments;// 备注

	private String Milky;// 云雾

	/**
	 * Rapnet is an int in this bean, so any fractional value cannot be stored.
	 */
	private int Rapnet;

	// 库存价格信息

	private double SourceDiscountReturn;// 原报折扣

	/**
	 * The original and current discounts are both kept so callers can compare them. Neither is
	 * derived from the other here.
	 */
	private double DiscountReturn;// 现报折扣

	private double SourceDolarPerGrain;// 原供货价格

	/**
	 * RMBPerGrain and RMBPerCarat are stored independently. No method recomputes one from the
	 * other or from Weight, so changing one leaves the other as it was.
	 */
	private double RMBPerGrain;// 人民币每粒价格

	private double RMBPerCarat;// 人民币每克拉价格

	/**
	 * No method here assigns UpdateTime, so a bean filled only through its setters returns null
	 * from getUpdateTime.
	 */
	private String UpdateTime;

	private int UserID;

	private String ImportTransNo;// 单号

	private int SysStatus;// 状态

	/**
	 * OtherDefect and BlackDefect are public with no accessors, so property copying that relies on
	 * getters and setters passes them by.
	 */
	public String OtherDefect;

	public String BlackDefect;

	private double Weight;// 重量

	private String Measurement;

	/**
	 * The customer price fields are public and have no accessors. CustomerDiscountReturn is a
	 * float while the other discounts are doubles, so assigning a double to it needs a cast that
	 * narrows precision.
	 */
	public double CustomerRMBPerCarat;

	public double CustomerRMBPerGrain;

	public float CustomerDiscountReturn;

	private String MeasurementMin;

	private String MeasurementMax;

	/**
	 * The measurement bounds are text, so any range comparison needs the caller to parse them
	 * first.
	 */
	private String MeasurementHeightl;
	private double PurchasePrice;

	/**
	 * Arrivaldate and _arrivaldate are separate fields with their own accessors, so setting one
	 * never changes the other.
	 */
	private String Arrivaldate;
	private String _arrivaldate;
	/**
	 * Likewise SuppliersBuyRMB and _suppliersBuyRMB are independent, and get_suppliersBuyRMB reads
	 * only the underscored one.
	 */
	private double SuppliersBuyRMB;
	private double _suppliersBuyRMB;
	public double getSuppliersBuyRMB() {
		return SuppliersBuyRMB;
	}

	public void setSuppliersBuyRMB(double suppliersBuyRMB) {
		SuppliersBuyRMB = suppliersBuyRMB;
	}

	public String getArrivaldate() {
		return Arrivaldate;
	}

	public void setArrivaldate(String arrivaldate) {
		Arrivaldate = arrivaldate;
	}

	public double getPurchasePrice() {
		return PurchasePrice;
	}

	public void setPurchasePrice(double purchasePrice) {
		PurchasePrice = purchasePrice;
	}

	public String getHue() {
		return Hue;
	}

	public void setHue(String hue) {
		Hue = hue;
	}

	public String getHA() {
		return HA;
	}

	public void setHA(String hA) {
		HA = hA;
	}

	public int getRapnet() {
		return Rapnet;
	}

	public void setRapnet(int rapnet) {
		Rapnet = rapnet;
	}

	public String getMeasurement() {
		return Measurement;
	}

	public void setMeasurement(String measurement) {
		Measurement = measurement;
	}

	public double getWeight() {
		return Weight;
	}

	public void setWeight(double weight) {
		Weight = weight;
	}

	public String getMeasurementMin() {
		return MeasurementMin;
	}

	public void setMeasurementMin(String measurementMin) {
		MeasurementMin = measurementMin;
	}

	/**
	 * The underscore-named accessors expose bean properties named _arrivaldate and
	 * _suppliersBuyRMB, which are distinct from Arrivaldate and SuppliersBuyRMB.
	 */
	public void set_arrivaldate(String _arrivaldate) {
		this._arrivaldate = _arrivaldate;
	}

	public void set_suppliersBuyRMB(double _suppliersBuyRMB) {
		this._suppliersBuyRMB = _suppliersBuyRMB;
	}

	public String getMeasurementMax() {
		return MeasurementMax;
	}

	public void setMeasurementMax(String measurementMax) {
		MeasurementMax = measurementMax;
	}

	public String getMeasurementHeightl() {
		return MeasurementHeightl;
	}

	public void setMeasurementHeightl(String measurementHeightl) {
		MeasurementHeightl = measurementHeightl;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getImportTransNo() {
		return ImportTransNo;
	}

	public void setImportTransNo(String importTransNo) {
		ImportTransNo = importTransNo;
	}

	public int getSysStatus() {
		return SysStatus;
	}

	public void setSysStatus(int sysStatus) {
		SysStatus = sysStatus;
	}

	public String getUpdateTime() {
		return UpdateTime;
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

	public String get_arrivaldate() {
		return _arrivaldate;
	}

	public double get_suppliersBuyRMB() {
		return _suppliersBuyRMB;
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

	public String getOriginSN() {
		return OriginSN;
	}

	public void setOriginSN(String originSN) {
		OriginSN = originSN;
	}

	public int getShape() {
		return Shape;
	}

	public void setShape(int shape) {
		Shape = shape;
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

	public String getCertNo() {
		return CertNo;
	}

	public void setCertNo(String certNo) {
		CertNo = certNo;
	}

	public String getComments() {
		return Comments;
	}

	public void setComments(String comments) {
		Comments = comments;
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

	/**
	 * @return the sourceDiscountReturn
	 */
	public double getSourceDiscountReturn() {
		return SourceDiscountReturn;
	}

	/**
	 * @param sourceDiscountReturn
	 *            the sourceDiscountReturn to set
	 */
	public void setSourceDiscountReturn(double sourceDiscountReturn) {
		SourceDiscountReturn = sourceDiscountReturn;
	}

	/**
	 * @return the discountReturn
	 */
	public double getDiscountReturn() {
		return DiscountReturn;
	}

	/**
	 * @param discountReturn
	 *            the discountReturn to set
	 */
	public void setDiscountReturn(double discountReturn) {
		DiscountReturn = discountReturn;
	}

	public double getSourceDolarPerGrain() {
		return SourceDolarPerGrain;
	}

	public void setSourceDolarPerGrain(double sourceDolarPerGrain) {
		SourceDolarPerGrain = sourceDolarPerGrain;
	}

	/**
	 * @return the rMBPerGrain
	 */
	public double getRMBPerGrain() {
		return RMBPerGrain;
	}

	/**
	 * @param rMBPerGrain
	 *            the rMBPerGrain to set
	 */
	public void setRMBPerGrain(double rMBPerGrain) {
		RMBPerGrain = rMBPerGrain;
	}

	/**
	 * @return the rMBPerCarat
	 */
	public double getRMBPerCarat() {
		return RMBPerCarat;
	}

	/**
	 * @param rMBPerCarat
	 *            the rMBPerCarat to set
	 */
	public void setRMBPerCarat(double rMBPerCarat) {
		RMBPerCarat = rMBPerCarat;
	}
}

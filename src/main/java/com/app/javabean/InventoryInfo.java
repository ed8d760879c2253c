/*
 * Holds one diamond inventory record as a serializable bean: private fields for identity, grading,
 * certificate, measurements, media links, pricing in several currencies and bookkeeping, each
 * reached through a matching getter and setter pair. Nothing here computes or validates. Every
 * setter stores its argument as given and every getter returns the stored value, so ranges,
 * formats and consistency between related fields (such as per-grain and per-carat prices) are left
 * to whatever code fills the bean. Two pairs of fields hold similar data under underscore and
 * non-underscore names, and each field in a pair is read and written on its own.
 */
package com.app.javabean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class's shape; adding, removing or retyping a member changes it, and instances written before
 * such a change won't deserialize after it.
 */
public class InventoryInfo implements Serializable {

	/**
	 * Separate from Arrivaldate: set_arrivaldate and setArrivaldate write different fields, so a
	 * value stored through one is not returned by the other getter.
	 */
	private String _arrivaldate;

	/**
	 * Separate from SuppliersBuyRMB in the same way; get_suppliersBuyRMB returns 0.0 until
	 * set_suppliersBuyRMB is called, whatever setSuppliersBuyRMB stored.
	 */
	private double _suppliersBuyRMB;

	/**
	 * 商品ID
	 */
	private int InventoryID;
	/**
	 * 供货商
	 */
	private String Supplier;
	/**
	 * 产地
	 */
	private String Place;
	/**
	 * 钻石编号
	 */
	private String SN;
	/**
	 * 钻石原编号
	 */
	private String OriginSN;
	/**
	 * 钻石形状
	 */
	private int Shape;
	/**
	 * 重量
	 */
	private double Weight;
	/**
	 * 颜色
	 */
	private String Color;
	/**
	 * 净度
	 */
	private String Clarity;
	/**
	 * 切工
	 */
	private String Cut;
	/**
	 * 抛光
	 */
	private String Polish;
	/**
	 * 对称性
	 */
	private String Symmetry;
	/**
	 * 荧光
	 */
	private String Fluorescence;
	/**
	 * 证书类别
	 */
	private String CertType;
	/**
	 * 证书号
	 */
	private String CertNo;
	/**
	 * 奶色
	 */
	private String Milky;
	/**
	 * 库存
	 */
	private int Stock;
	/**
	 * 是否彩钻1:3C彩钻,2:4C彩钻
	 */
	private int IsFancy;
	/**
	 * 香港还价-零售
	 */
	private double SourceDiscountReturn;
	/**
	 * 美元还价-零售
	 */
	private double DiscountReturn;
	/**
	 * 香港每粒-零售
	 */
	private double SourceDolarPerGrain;
	/**
	 * 香港每克拉-零售
	 */
	private double SourceDolarPerCarat;
	/**
	 * 人民币每粒-零售
	 */
	private double RMBPerGrain;
	/**
	 * 人民币每克拉-零售
	 */
	private double RMBPerCarat;
	/**
	 * 用户ID
	 */
	private int UserID;
	/**
	 * 供货商系统单号
	 */
	private String ImportTransNo;
	/**
	 * 1正式0删除
	 */
	private int SysStatus;
	/**
	 * 创建日期
	 */
	private String CreateTime;
	/**
	 * 更新时间
	 */
	private String UpdateTime;

	/**
	 * 测量范围短
	 */
	private String MeasurementMin;
	/**
	 * 测量范围长
	 */
	private String MeasurementMax;
	/**
	 * 测量范围高
	 */
	private String MeasurementHeight;
	/**
	 * Rapnet
	 */
	private int Rapnet;
	/**
	 * 八心八箭
	 */
	private String HA;
	/**
	 * 色调
	 */
	private String Hue;
	/**
	 * 黑点瑕疵
	 */
	private String BlackDefect;
	/**
	 * 其他瑕疵
	 */
	private String OtherDefect;
	/**
	 * 高清图
	 */
	private String HDImageUrl;
	/**
	 * 视频
	 */
	private String H3DImageUrl;

	/**
	 * 供货商采购人民币
	 */
	private double SuppliersBuyRMB;

	/**
	 * 采购价（成本价）
	 */
	private double PurchasePrice;
	/**
	 * 到货时间
	 */
	private String Arrivaldate;

	public String get_arrivaldate() {
		return _arrivaldate;
	}

	public void set_arrivaldate(String _arrivaldate) {
		this._arrivaldate = _arrivaldate;
	}

	public double get_suppliersBuyRMB() {
		return _suppliersBuyRMB;
	}

	public void set_suppliersBuyRMB(double _suppliersBuyRMB) {
		this._suppliersBuyRMB = _suppliersBuyRMB;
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

	public String getOriginSN() {
		return OriginSN;
	}

	public void setOriginSN(String originSN) {
		OriginSN = originSN;
	}

	public int getShape() {
		return Shape;
	}

	/**
	 * Shape is a plain int code with no check, so any value is accepted, including the 0 a fresh
	 * instance holds; the mapping from code to shape isn't defined in this class.
	 */
	public void setShape(int shape) {
		Shape = shape;
	}

	public double getWeight() {
		return Weight;
	}

	/**
	 * Stored as a binary double, so decimal weights may not be exact: 0.1 + 0.2 evaluates to
	 * 0.30000000000000004, which matters when weights are summed or compared with ==.
	 */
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

	/**
	 * No lower bound is enforced; a negative count is stored as given, and a fresh bean reports 0.
	 */
	public void setStock(int stock) {
		Stock = stock;
	}

	public int getIsFancy() {
		return IsFancy;
	}

	/**
	 * Any int is accepted; a bean never set holds 0, which is neither of the two values the
	 * field's comment lists.
	 */
	public void setIsFancy(int isFancy) {
		IsFancy = isFancy;
	}

	public double getSourceDiscountReturn() {
		return SourceDiscountReturn;
	}

	public void setSourceDiscountReturn(double sourceDiscountReturn) {
		SourceDiscountReturn = sourceDiscountReturn;
	}

	public double getDiscountReturn() {
		return DiscountReturn;
	}

	public void setDiscountReturn(double discountReturn) {
		DiscountReturn = discountReturn;
	}

	public double getSourceDolarPerGrain() {
		return SourceDolarPerGrain;
	}

	public void setSourceDolarPerGrain(double sourceDolarPerGrain) {
		SourceDolarPerGrain = sourceDolarPerGrain;
	}

	public double getSourceDolarPerCarat() {
		return SourceDolarPerCarat;
	}

	public void setSourceDolarPerCarat(double sourceDolarPerCarat) {
		SourceDolarPerCarat = sourceDolarPerCarat;
	}

	public double getRMBPerGrain() {
		return RMBPerGrain;
	}

	/**
	 * Retail prices are independent doubles; setting a per-grain price does not update the
	 * matching per-carat price or the Hong Kong figures, so any consistency among them depends on
	 * the code filling the bean.
	 */
	public void setRMBPerGrain(double rMBPerGrain) {
		RMBPerGrain = rMBPerGrain;
	}

	public double getRMBPerCarat() {
		return RMBPerCarat;
	}

	public void setRMBPerCarat(double rMBPerCarat) {
		RMBPerCarat = rMBPerCarat;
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

	/**
	 * A bean whose status is never set reads 0, which the field's comment gives as the deleted
	 * state, not the active one.
	 */
	public void setSysStatus(int sysStatus) {
		SysStatus = sysStatus;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	/**
	 * Timestamps are kept as text with no parsing or format check, so ordering and comparison
	 * depend on whatever format the writer used.
	 */
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getMeasurementMin() {
		return MeasurementMin;
	}

	/**
	 * Measurements are strings, so a value like "5.10" is stored verbatim and nothing checks that
	 * the text is numeric or that min is below max.
	 */
	public void setMeasurementMin(String measurementMin) {
		MeasurementMin = measurementMin;
	}

	public String getMeasurementMax() {
		return MeasurementMax;
	}

	public void setMeasurementMax(String measurementMax) {
		MeasurementMax = measurementMax;
	}

	public String getMeasurementHeight() {
		return MeasurementHeight;
	}

	public void setMeasurementHeight(String measurementHeight) {
		MeasurementHeight = measurementHeight;
	}

	public int getRapnet() {
		return Rapnet;
	}

	public void setRapnet(int rapnet) {
		Rapnet = rapnet;
	}

	public String getHA() {
		return HA;
	}

	public void setHA(String hA) {
		HA = hA;
	}

	public String getHue() {
		return Hue;
	}

	public void setHue(String hue) {
		Hue = hue;
	}

	public String getBlackDefect() {
		return BlackDefect;
	}

	public void setBlackDefect(String blackDefect) {
		BlackDefect = blackDefect;
	}

	public String getOtherDefect() {
		return OtherDefect;
	}

	public void setOtherDefect(String otherDefect) {
		OtherDefect = otherDefect;
	}

	public String getHDImageUrl() {
		return HDImageUrl;
	}

	/**
	 * Image and video links are stored exactly as given, with no format check or encoding.
	 */
	public void setHDImageUrl(String hDImageUrl) {
		HDImageUrl = hDImageUrl;
	}

	public String getH3DImageUrl() {
		return H3DImageUrl;
	}

	public void setH3DImageUrl(String h3dImageUrl) {
		H3DImageUrl = h3dImageUrl;
	}

	public double getPurchasePrice() {
		return PurchasePrice;
	}

	/**
	 * Cost price sits beside the retail prices with no link between them; nothing here derives a
	 * margin or rejects a cost above a retail price.
	 */
	public void setPurchasePrice(double purchasePrice) {
		PurchasePrice = purchasePrice;
	}

	public String getArrivaldate() {
		return Arrivaldate;
	}

	public void setArrivaldate(String arrivaldate) {
		Arrivaldate = arrivaldate;
	}

	public double getSuppliersBuyRMB() {
		return SuppliersBuyRMB;
	}

	public void setSuppliersBuyRMB(double suppliersBuyRMB) {
		SuppliersBuyRMB = suppliersBuyRMB;
	}

}

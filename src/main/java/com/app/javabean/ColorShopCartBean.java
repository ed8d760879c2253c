/*
 * Holds one stone's listing data as private fields, each read and written only through its getter
 * and setter pair, with no validation, conversion or derived values. Text values, including all
 * times and dates, stay as strings, while counts, flags and per-grain and per-carat amounts are
 * ints. Two separate arrival-date fields exist, and nothing keeps them in step.
 */
package com.app.javabean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a member changes it and stops instances serialized before the change from being
 * read.
 */
public class ColorShopCartBean implements Serializable {
    private int InventoryID;
    private String Supplier;
    private String Place;
    private String SN;
    /**
     * Stored as a raw int; the class maps it to nothing.
     */
    private int Shape;
    /**
     * Weight and DiscountReturn are the only double fields; every other number is an int and
     * cannot hold a fraction.
     */
    private double Weight;
    private String Color;
    private String Clarity;
    private String Cut;
    private String Polish;
    private String Symmetry;
    private String Fluorescence;
    private String CertType;
    private String CertNo;
    private String Milky;
    private int Stock;
    private int IsFancy;
    private int SourceDiscountReturn;
    private double DiscountReturn;
    private int SourceDolarPerGrain;
    /**
     * Whole numbers only; assigning a computed double here needs an explicit cast, which drops the
     * fraction, so (int) 1234.9 stores 1234.
     */
    private int RMBPerGrain;
    private int RMBPerCarat;
    private int SysStatus;
    /**
     * Kept as received with no parsing, so comparing two times compares strings.
     */
    private String CreateTime;
    private String UpdateTime;
    private String Measurement;
    private String Arrivaldate;
    /**
     * Independent of Arrivaldate: setting one leaves the other unchanged, so code that reads an
     * arrival date must pick the field its source fills.
     */
    private String _arrivaldate;

    /**
     * Accessor names follow the field names exactly, including the leading underscore here and the
     * capitals in getRMBPerGrain.
     */
    public String get_arrivaldate() {
        return _arrivaldate;
    }

    public void set_arrivaldate(String _arrivaldate) {
        this._arrivaldate = _arrivaldate;
    }

    public int getInventoryID() {
        return InventoryID;
    }

    /**
     * The parameter is lowercase while the field is capitalized, so the bare assignment targets
     * the field. Renaming the parameter to InventoryID would turn it into a self-assignment and
     * leave the field unchanged.
     */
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

    public void setSN(String SN) {
        this.SN = SN;
    }

    public int getShape() {
        return Shape;
    }

    public void setShape(int shape) {
        Shape = shape;
    }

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

    public void setRMBPerGrain(int RMBPerGrain) {
        this.RMBPerGrain = RMBPerGrain;
    }

    public int getRMBPerCarat() {
        return RMBPerCarat;
    }

    public void setRMBPerCarat(int RMBPerCarat) {
        this.RMBPerCarat = RMBPerCarat;
    }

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

    public String getArrivaldate() {
        return Arrivaldate;
    }

    public void setArrivaldate(String arrivaldate) {
        Arrivaldate = arrivaldate;
    }
}

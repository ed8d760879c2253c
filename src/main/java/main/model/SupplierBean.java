/*
 * A serializable record of one supplier: ids, codes and names, login and contact strings, seven
 * rebate values as doubles, status and sort integers, and three fields typed as Object. Every
 * field is public and also has a plain getter and setter, so both access styles reach the same
 * value. No field is transient, so all of them go into the serialized form.
 */
package main.model;

import java.io.Serializable;

public class SupplierBean implements Serializable {

    /**
     * Integer ids default to 0 when unset, so a stored 0 cannot be told apart from a missing
     * value.
     */
    public int SupplierID;
    public int UserID;
    public int Spotdata;
    public String SupplierCode;
    public String SupplierShortName;
    public String SupplierName;
    public String RapnetID;
    public String UserName;
    public String Password;
    public String Skype;
    /**
     * Country, CreateTime and ShipTime are typed Object. Serializing the bean works only if their
     * runtime values are Serializable or null, and readers must cast them.
     */
    public Object Country;
    /**
     * Seven double rebates, one for each named goods group: base, fancy, parcel, ring, gem,
     * emerald and prime gold.
     */
    public double Rebate;
    public double FancyRebate;
    public double ParcelRebate;
    public double RingRebate;
    public double GemRebate;
    public double EmeraldRebate;
    public double PrimeGoldRebate;
    public String DeliveryAddress;
    public String Url;
    public String Introduction;
    /**
     * SysStatus, Sort, Datastate and SupplierType are plain ints whose range this class does not
     * check.
     */
    public int SysStatus;
    public int Sort;
    public String Email;
    public Object CreateTime;
    /**
     * A String, while CreateTime is an Object, so the two timestamps are read differently.
     */
    public String UpdateTime;
    public int Datastate;
    public int SupplierType;
    public Object ShipTime;
    public int SupplierRoleID;

    /**
     * Each setter's parameter shares the field's name, so the this prefix is what makes the
     * assignment reach the field; without it, the parameter would be assigned to itself.
     */
    public void setSupplierID(int SupplierID) {
        this.SupplierID = SupplierID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public void setSpotdata(int Spotdata) {
        this.Spotdata = Spotdata;
    }

    public void setSupplierCode(String SupplierCode) {
        this.SupplierCode = SupplierCode;
    }

    public void setSupplierShortName(String SupplierShortName) {
        this.SupplierShortName = SupplierShortName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    public void setRapnetID(String RapnetID) {
        this.RapnetID = RapnetID;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setSkype(String Skype) {
        this.Skype = Skype;
    }

    /**
     * Accepts any object, including null, with no type check.
     */
    public void setCountry(Object Country) {
        this.Country = Country;
    }

    public void setRebate(double Rebate) {
        this.Rebate = Rebate;
    }

    public void setFancyRebate(double FancyRebate) {
        this.FancyRebate = FancyRebate;
    }

    public void setParcelRebate(double ParcelRebate) {
        this.ParcelRebate = ParcelRebate;
    }

    public void setRingRebate(double RingRebate) {
        this.RingRebate = RingRebate;
    }

    public void setGemRebate(double GemRebate) {
        this.GemRebate = GemRebate;
    }

    public void setEmeraldRebate(double EmeraldRebate) {
        this.EmeraldRebate = EmeraldRebate;
    }

    public void setPrimeGoldRebate(double PrimeGoldRebate) {
        this.PrimeGoldRebate = PrimeGoldRebate;
    }

    public void setDeliveryAddress(String DeliveryAddress) {
        this.DeliveryAddress = DeliveryAddress;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public void setSysStatus(int SysStatus) {
        this.SysStatus = SysStatus;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setCreateTime(Object CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setDatastate(int Datastate) {
        this.Datastate = Datastate;
    }

    public void setSupplierType(int SupplierType) {
        this.SupplierType = SupplierType;
    }

    public void setShipTime(Object ShipTime) {
        this.ShipTime = ShipTime;
    }

    public void setSupplierRoleID(int SupplierRoleID) {
        this.SupplierRoleID = SupplierRoleID;
    }

    /**
     * Getters return the field directly; the Object-typed ones hand back the same reference that
     * was set.
     */
    public int getSupplierID() {
        return SupplierID;
    }

    public int getUserID() {
        return UserID;
    }

    public int getSpotdata() {
        return Spotdata;
    }

    public String getSupplierCode() {
        return SupplierCode;
    }

    public String getSupplierShortName() {
        return SupplierShortName;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getRapnetID() {
        return RapnetID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getSkype() {
        return Skype;
    }

    /**
     * Returns Object, so callers must cast to the type they expect, and a wrong cast throws
     * ClassCastException.
     */
    public Object getCountry() {
        return Country;
    }

    public double getRebate() {
        return Rebate;
    }

    public double getFancyRebate() {
        return FancyRebate;
    }

    public double getParcelRebate() {
        return ParcelRebate;
    }

    public double getRingRebate() {
        return RingRebate;
    }

    public double getGemRebate() {
        return GemRebate;
    }

    public double getEmeraldRebate() {
        return EmeraldRebate;
    }

    public double getPrimeGoldRebate() {
        return PrimeGoldRebate;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public String getUrl() {
        return Url;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public int getSysStatus() {
        return SysStatus;
    }

    public int getSort() {
        return Sort;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * Same untyped return as getCountry; it is null unless something was set.
     */
    public Object getCreateTime() {
        return CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getDatastate() {
        return Datastate;
    }

    public int getSupplierType() {
        return SupplierType;
    }

    public Object getShipTime() {
        return ShipTime;
    }

    public int getSupplierRoleID() {
        return SupplierRoleID;
    }
}

/*
 * Holds one order record as a flat data carrier: every value is a public field, and each getter or
 * setter reads or writes exactly one field, with no checks, conversion or derived values. Eight
 * fields whose names start with an underscore sit beside a capitalized field of nearly the same
 * name (for example _arrival and Arrival). Each such pair is fully independent, so writing one
 * never changes the other, and a caller must read the same field it filled. Times are kept as
 * plain strings, and the class keeps no state beyond its fields.
 */
package com.app.javabean;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a primitive or a String, so default Java
 * serialization writes all of them. No serialVersionUID is declared, so the runtime computes one
 * from the class shape, and adding, removing or retyping a field changes that id.
 */
public class TeamMyOrderBean implements Serializable
{

    /**
     * Fields are public, so callers may write them directly and skip the setters; since the
     * setters only assign, both routes give the same result. Unset ints read 0, doubles 0.0 and
     * Strings null, so 0 cannot be told apart from a value that was never filled in.
     */
    public int AddressID;
    public double ApplyFordiscount;
    public int Arrival;
    public int Bankaccount_id;
    public int Billofstatus;
    public int Buystate;
    public String CerNo;
    public double Confirmdiscount;
    public String Consignee;
    /**
     * CreateTime, ECreateTime and SCreateTime are raw strings; nothing here parses or checks their
     * format, so any ordering or range comparison needs the caller to parse them first.
     */
    public String CreateTime;
    public int CustomerID;
    public String CustomerNickName;
    public int CustomerPickUp;
    public String CustomerRealName;
    public String CustomerUserName;
    /**
     * ApplyFordiscount, Confirmdiscount, DiscountReturn and Discountamount are four separate
     * doubles; nothing in this class relates or totals them, so changing one leaves the others as
     * they were.
     */
    public double DiscountReturn;
    public double Discountamount;
    public String ECreateTime;
    public int InquiryStatus;
    public String OrderID;
    public String OrderSN;
    public int OrderStatus;
    public int OrderType;
    public int Orderabnormal;
    public int PayType;
    public double Payment;
    public int PaymentStatus;
    /**
     * PriceRMB and PriceUSD are stored independently; neither exchange rate field is applied here,
     * so setting one price does not update the other.
     */
    public double PriceRMB;
    public double PriceUSD;

    public double PurchaseExchangerate;
    public int PurchaseUserID;
    public int Replacement;
    public String SCreateTime;
    public String SN;
    /**
     * SalesExchangerate and PurchaseExchangerate are held only as values; no method multiplies or
     * divides by them.
     */
    public double SalesExchangerate;
    public int SalesUserID;
    public int Shenback;
    public String Supplier;
    public int Supplierid;
    public int UserID;
    public double Weight;
    /**
     * Underscore fields start here. Each is its own slot, distinct from the capitalized field with
     * the matching name (_arrival versus Arrival, _sn versus SN), so a value set through
     * set_arrival is not seen through getArrival.
     */
    public int _arrival;
    public int _billofstatus;
    public double _discountamount;
    public int _inquirystatus;
    public int _orderabnormal;
    /**
     * _orderstate has no capitalized twin and is not linked to OrderStatus; the two can hold
     * different values at the same time.
     */
    public int _orderstate;
    public int _shenback;
    public String _sn;
    public double _weight;


    /**
     * Accessors for the underscore fields keep the underscore in their names (get_arrival,
     * set_arrival), which is what separates them from getArrival and setArrival that reach
     * Arrival.
     */
    public int get_arrival()
    {
        return _arrival;
    }

    public void set_arrival(int _arrival)
    {
        this._arrival = _arrival;
    }

    public double get_discountamount()
    {
        return _discountamount;
    }

    public void set_discountamount(double _discountamount)
    {
        this._discountamount = _discountamount;
    }

    public int get_orderabnormal()
    {
        return _orderabnormal;
    }

    public void set_orderabnormal(int _orderabnormal)
    {
        this._orderabnormal = _orderabnormal;
    }

    public String get_sn()
    {
        return _sn;
    }

    public void set_sn(String _sn)
    {
        this._sn = _sn;
    }

    public double get_weight()
    {
        return _weight;
    }

    public void set_weight(double _weight)
    {
        this._weight = _weight;
    }

    public int get_billofstatus()
    {
        return _billofstatus;
    }

    public void set_billofstatus(int _billofstatus)
    {
        this._billofstatus = _billofstatus;
    }

    public int get_shenback()
    {
        return _shenback;
    }

    public void set_shenback(int _shenback)
    {
        this._shenback = _shenback;
    }

    public int get_orderstate()
    {
        return _orderstate;
    }

    public void set_orderstate(int _orderstate)
    {
        this._orderstate = _orderstate;
    }

    public int get_inquirystatus()
    {
        return _inquirystatus;
    }

    public void set_inquirystatus(int _inquirystatus)
    {
        this._inquirystatus = _inquirystatus;
    }

    /**
     * Accessors from here on reach the capitalized fields. Each setter stores its argument as
     * given, so a null String, an empty string or a negative number is kept without complaint.
     */
    public String getOrderID()
    {
        return OrderID;
    }

    public void setOrderID(String orderID)
    {
        OrderID = orderID;
    }

    public String getOrderSN()
    {
        return OrderSN;
    }

    public void setOrderSN(String orderSN)
    {
        OrderSN = orderSN;
    }

    public int getOrderStatus()
    {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus)
    {
        OrderStatus = orderStatus;
    }

    public int getOrderType()
    {
        return OrderType;
    }

    public void setOrderType(int orderType)
    {
        OrderType = orderType;
    }

    public int getReplacement()
    {
        return Replacement;
    }

    public void setReplacement(int replacement)
    {
        Replacement = replacement;
    }

    public double getPriceUSD()
    {
        return PriceUSD;
    }

    public void setPriceUSD(double priceUSD)
    {
        PriceUSD = priceUSD;
    }

    public double getPriceRMB()
    {
        return PriceRMB;
    }

    public void setPriceRMB(double priceRMB)
    {
        PriceRMB = priceRMB;
    }

    public double getPayment()
    {
        return Payment;
    }

    public void setPayment(double payment)
    {
        Payment = payment;
    }

    public int getPaymentStatus()
    {
        return PaymentStatus;
    }

    public void setPaymentStatus(int paymentStatus)
    {
        PaymentStatus = paymentStatus;
    }

    public String getCustomerRealName()
    {
        return CustomerRealName;
    }

    public void setCustomerRealName(String customerRealName)
    {
        CustomerRealName = customerRealName;
    }

    public String getCustomerNickName()
    {
        return CustomerNickName;
    }

    public void setCustomerNickName(String customerNickName)
    {
        CustomerNickName = customerNickName;
    }

    public String getCustomerUserName()
    {
        return CustomerUserName;
    }

    public void setCustomerUserName(String customerUserName)
    {
        CustomerUserName = customerUserName;
    }

    public int getCustomerID()
    {
        return CustomerID;
    }

    public void setCustomerID(int customerID)
    {
        CustomerID = customerID;
    }

    public int getCustomerPickUp()
    {
        return CustomerPickUp;
    }

    public void setCustomerPickUp(int customerPickUp)
    {
        CustomerPickUp = customerPickUp;
    }

    public int getUserID()
    {
        return UserID;
    }

    public void setUserID(int userID)
    {
        UserID = userID;
    }

    public int getSalesUserID()
    {
        return SalesUserID;
    }

    public void setSalesUserID(int salesUserID)
    {
        SalesUserID = salesUserID;
    }

    public int getPurchaseUserID()
    {
        return PurchaseUserID;
    }

    public void setPurchaseUserID(int purchaseUserID)
    {
        PurchaseUserID = purchaseUserID;
    }

    public String getCreateTime()
    {
        return CreateTime;
    }

    public void setCreateTime(String createTime)
    {
        CreateTime = createTime;
    }

    public int getSupplierid()
    {
        return Supplierid;
    }

    public void setSupplierid(int supplierid)
    {
        Supplierid = supplierid;
    }

    public String getSupplier()
    {
        return Supplier;
    }

    public void setSupplier(String supplier)
    {
        Supplier = supplier;
    }

    public int getPayType()
    {
        return PayType;
    }

    public void setPayType(int payType)
    {
        PayType = payType;
    }

    public double getSalesExchangerate()
    {
        return SalesExchangerate;
    }

    public void setSalesExchangerate(double salesExchangerate)
    {
        SalesExchangerate = salesExchangerate;
    }

    public double getPurchaseExchangerate()
    {
        return PurchaseExchangerate;
    }

    public void setPurchaseExchangerate(double purchaseExchangerate)
    {
        PurchaseExchangerate = purchaseExchangerate;
    }

    public int getBankaccount_id()
    {
        return Bankaccount_id;
    }

    public void setBankaccount_id(int bankaccount_id)
    {
        Bankaccount_id = bankaccount_id;
    }

    /**
     * Reads Arrival, not _arrival; a value filled only through set_arrival leaves this at 0.
     */
    public int getArrival()
    {
        return Arrival;
    }

    public void setArrival(int arrival)
    {
        Arrival = arrival;
    }

    /**
     * Reads Discountamount, not _discountamount; the two doubles are filled separately and may
     * differ.
     */
    public double getDiscountamount()
    {
        return Discountamount;
    }

    public void setDiscountamount(double discountamount)
    {
        Discountamount = discountamount;
    }

    /**
     * Orderabnormal and _orderabnormal are separate ints; this pair of accessors touches only
     * Orderabnormal.
     */
    public int getOrderabnormal()
    {
        return Orderabnormal;
    }

    public void setOrderabnormal(int orderabnormal)
    {
        Orderabnormal = orderabnormal;
    }

    public int getAddressID()
    {
        return AddressID;
    }

    public void setAddressID(int addressID)
    {
        AddressID = addressID;
    }

    public double getApplyFordiscount()
    {
        return ApplyFordiscount;
    }

    public void setApplyFordiscount(double applyFordiscount)
    {
        ApplyFordiscount = applyFordiscount;
    }

    public double getConfirmdiscount()
    {
        return Confirmdiscount;
    }

    public void setConfirmdiscount(double confirmdiscount)
    {
        Confirmdiscount = confirmdiscount;
    }

    public String getConsignee()
    {
        return Consignee;
    }

    public void setConsignee(String consignee)
    {
        Consignee = consignee;
    }

    public double getDiscountReturn()
    {
        return DiscountReturn;
    }

    public void setDiscountReturn(double discountReturn)
    {
        DiscountReturn = discountReturn;
    }

    public String getECreateTime()
    {
        return ECreateTime;
    }

    public void setECreateTime(String eCreateTime)
    {
        ECreateTime = eCreateTime;
    }

    public String getSCreateTime()
    {
        return SCreateTime;
    }

    public void setSCreateTime(String sCreateTime)
    {
        SCreateTime = sCreateTime;
    }

    /**
     * SN, OrderSN and _sn are three independent strings; getSN and setSN reach only SN.
     */
    public String getSN()
    {
        return SN;
    }

    public void setSN(String sN)
    {
        SN = sN;
    }

    /**
     * Weight and _weight are separate doubles; this pair reaches only Weight.
     */
    public double getWeight()
    {
        return Weight;
    }

    public void setWeight(double weight)
    {
        Weight = weight;
    }

    public String getCerNo()
    {
        return CerNo;
    }

    public void setCerNo(String cerNo)
    {
        CerNo = cerNo;
    }

    /**
     * Billofstatus and _billofstatus are separate ints; this pair reaches only Billofstatus.
     */
    public int getBillofstatus()
    {
        return Billofstatus;
    }

    public void setBillofstatus(int billofstatus)
    {
        Billofstatus = billofstatus;
    }

    /**
     * Shenback and _shenback are separate ints; this pair reaches only Shenback.
     */
    public int getShenback()
    {
        return Shenback;
    }

    public void setShenback(int shenback)
    {
        Shenback = shenback;
    }

    public int getBuystate()
    {
        return Buystate;
    }

    public void setBuystate(int buystate)
    {
        Buystate = buystate;
    }

    /**
     * InquiryStatus and _inquirystatus are separate ints; this pair reaches only InquiryStatus,
     * the one with the capital S.
     */
    public int getInquiryStatus()
    {
        return InquiryStatus;
    }

    public void setInquiryStatus(int inquiryStatus)
    {
        InquiryStatus = inquiryStatus;
    }


}

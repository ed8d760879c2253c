/*
 * Holds footer totals as public int fields, each also exposed by a getter and setter, with no
 * derived values. Every field is an int, so fractional amounts cannot be stored, whereas
 * TeamFooterBean keeps most of the same-named values as doubles.
 */
package com.app.javabean;

public class FooterDataBean {
    public int Amount;

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    /**
     * Reads a field declared further down, which Java allows because members may appear in any
     * order.
     */
    public int getPayment() {
        return Payment;
    }

    public void setPayment(int payment) {
        Payment = payment;
    }

    public int getTpayment() {
        return Tpayment;
    }

    public void setTpayment(int tpayment) {
        Tpayment = tpayment;
    }

    public int getOrdersNumber() {
        return OrdersNumber;
    }

    public void setOrdersNumber(int ordersNumber) {
        OrdersNumber = ordersNumber;
    }

    public int getPayMentNUmber() {
        return payMentNUmber;
    }

    public void setPayMentNUmber(int payMentNUmber) {
        this.payMentNUmber = payMentNUmber;
    }

    public int getTpayMentNumber() {
        return TpayMentNumber;
    }

    public void setTpayMentNumber(int tpayMentNumber) {
        TpayMentNumber = tpayMentNumber;
    }

    public int getBollofsalesNumber() {
        return bollofsalesNumber;
    }

    public void setBollofsalesNumber(int bollofsalesNumber) {
        this.bollofsalesNumber = bollofsalesNumber;
    }

    /**
     * The getter keeps the field's leading capitals: getCBalance.
     */
    public int getCBalance() {
        return CBalance;
    }

    public void setCBalance(int CBalance) {
        this.CBalance = CBalance;
    }

    /**
     * Declared after the accessors, and moving them changes nothing. The fields are public, so
     * code may bypass the setters.
     */
    public int Payment;
    public int Tpayment;
    public int OrdersNumber;
    public int payMentNUmber;
    public int TpayMentNumber;
    public int bollofsalesNumber;
    public int CBalance;

}

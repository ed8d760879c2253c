/*
 * Holds a customer's real name and nickname as public fields.
 */
package main.model;

/**
 * 客户 (Team/GetCustomerList)
 */
public class CustomerBean {
    public String RealName;
    public String NickName;
}

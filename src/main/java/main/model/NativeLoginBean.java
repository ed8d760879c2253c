/*
 * Login response: a boolean msgcode plus a data object whose fields cover both customer and team
 * logins; fields unused by a given login stay at their defaults.
 */
package main.model;

/**
 * 登录返回：客户登录取 CustomerID、Discounts、Rights，团队登录取 UserID、UserRoles、RoleID、SupplierKey
 */
public class NativeLoginBean {
    public boolean msgcode;
    public DataEntity data;

    public static class DataEntity {
        public int UserID;
        public String UserRoles;
        public String RoleID;
        public String SupplierKey;
        public int CustomerID;
        public double Discounts;
        public String Rights;
    }
}

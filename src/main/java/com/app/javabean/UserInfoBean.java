/*
 * Wraps a numeric code and an optional user record: the outer object holds msgcode and a reference
 * to one InfoBean, and InfoBean holds profile values in private fields behind plain getters and
 * setters. InfoBean is a non-static inner class, so each instance belongs to an enclosing
 * UserInfoBean and is created as outer.new InfoBean(). Serializing an InfoBean alone also writes
 * that enclosing object. Neither class validates or converts what it stores.
 */
package com.app.javabean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
	/**
	 * The fixed id keeps streams written by this class readable across compatible field changes;
	 * InfoBean declares none, so its id is computed from its own shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Reads 0 until set; no meaning for particular codes is defined in this class.
	 */
	private int msgcode ;
	/**
	 * InfoBean implements Serializable, so msginfo is serialized together with this object.
	 */
	private InfoBean msginfo;

	/**
	 * Starts null until setMsginfo is called, so callers must check for null before using the
	 * returned InfoBean.
	 */
	public int getMsgcode() {
		return msgcode;
	}

	public void setMsgcode(int msgcode) {
		this.msgcode = msgcode;
	}

	public InfoBean getMsginfo() {
		return msginfo;
	}

	/**
	 * Stores the given reference, not a copy, so later changes made through the caller's InfoBean
	 * show up here; null is accepted and empties msginfo.
	 */
	public void setMsginfo(InfoBean Msginfo) {
		this.msginfo = Msginfo;
	}

	/**
	 * Being non-static, each instance holds an implicit reference to its outer UserInfoBean, which
	 * keeps that object reachable for as long as the InfoBean is.
	 */
	public class InfoBean implements Serializable {

		private String Comments;
		/**
		 * CreateTim and LastActiveTime are raw strings; nothing here parses or orders them.
		 */
		private String CreateTim;
		private String Department;
		/**
		 * Discount is a String, not a number, so any arithmetic on it needs the caller to parse it
		 * first.
		 */
		private String Discount;
		private String Email;
		private String LastActiveTime;
		private int LoginCount;
		private String Mobile;
		private int PurchaseNumber;
		private String Qq;
		private String RapnetAccount;
		private String RealName;
		/**
		 * RoleID is a String while UserID is an int, so role values are compared as text.
		 */
		private String RoleID;
		private int Sex;
		private String Skype;
		private int SysStatus;
		private String Tel;
		private int UserID;
		private String UserName;
		private String UserPassword;
		public String getComments() {
			return Comments;
		}
		public void setComments(String comments) {
			Comments = comments;
		}
		public String getCreateTim() {
			return CreateTim;
		}
		public void setCreateTim(String createTim) {
			CreateTim = createTim;
		}
		public String getDepartment() {
			return Department;
		}
		public void setDepartment(String department) {
			Department = department;
		}
		public String getDiscount() {
			return Discount;
		}
		public void setDiscount(String discount) {
			Discount = discount;
		}
		public String getEmail() {
			return Email;
		}
		public void setEmail(String email) {
			Email = email;
		}
		public String getLastActiveTime() {
			return LastActiveTime;
		}
		public void setLastActiveTime(String lastActiveTime) {
			LastActiveTime = lastActiveTime;
		}
		public int getLoginCount() {
			return LoginCount;
		}
		public void setLoginCount(int loginCount) {
			LoginCount = loginCount;
		}
		public String getMobile() {
			return Mobile;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public int getPurchaseNumber() {
			return PurchaseNumber;
		}
		public void setPurchaseNumber(int purchaseNumber) {
			PurchaseNumber = purchaseNumber;
		}
		public String getQq() {
			return Qq;
		}
		public void setQq(String qq) {
			Qq = qq;
		}
		public String getRapnetAccount() {
			return RapnetAccount;
		}
		public void setRapnetAccount(String rapnetAccount) {
			RapnetAccount = rapnetAccount;
		}
		public String getRealName() {
			return RealName;
		}
		public void setRealName(String realName) {
			RealName = realName;
		}
		public String getRoleID() {
			return RoleID;
		}
		public void setRoleID(String roleID) {
			RoleID = roleID;
		}
		public int getSex() {
			return Sex;
		}
		public void setSex(int sex) {
			Sex = sex;
		}
		public String getSkype() {
			return Skype;
		}
		public void setSkype(String skype) {
			Skype = skype;
		}
		public int getSysStatus() {
			return SysStatus;
		}
		public void setSysStatus(int sysStatus) {
			SysStatus = sysStatus;
		}
		public String getTel() {
			return Tel;
		}
		public void setTel(String tel) {
			Tel = tel;
		}
		public int getUserID() {
			return UserID;
		}
		public void setUserID(int userID) {
			UserID = userID;
		}
		public String getUserName() {
			return UserName;
		}
		public void setUserName(String userName) {
			UserName = userName;
		}
		public String getUserPassword() {
			return UserPassword;
		}
		public void setUserPassword(String userPassword) {
			UserPassword = userPassword;
		}


	}

}

/*
 * Carries one user account's login-related values as public fields, each with a getter and setter
 * that store and return it unchanged. It has no constructor logic or validation and does not
 * implement Serializable; unset ints read 0 and Strings null.
 */
package com.app.javabean;

public class UserInfoDataAC {
	public int UserID;
	public String UserName;
	public String UserPassword;
	public String RoleID;
	public int SysStatus;
	public String CreateTime;
	public String RealName;
	/**
	 * LastActiveTimel is the exact field name and its accessors keep the trailing l, so any code
	 * that maps by name must use that spelling.
	 */
	public String LastActiveTimel;
	public int LoginCount;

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

	public String getRoleID() {
		return RoleID;
	}

	public void setRoleID(String roleID) {
		RoleID = roleID;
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

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getLastActiveTimel() {
		return LastActiveTimel;
	}

	public void setLastActiveTimel(String lastActiveTimel) {
		LastActiveTimel = lastActiveTimel;
	}

	public int getLoginCount() {
		return LoginCount;
	}

	public void setLoginCount(int loginCount) {
		LoginCount = loginCount;
	}

}

/*
 * Holds one row of a user listing (id, role, creation time, name, last activity and login count)
 * as a mutable bean. Every field is public, so callers can skip the accessors. Nothing here checks
 * or converts any value.
 */
package com.app.javabean;

public class SalesListBean {
	public int UserID;//Id
	public String  RoleID;//角色
	public String  CreatTime;//创建时间
	public String  RealName;//姓名
	public String  LastActiveTime;//最后登录时间
	/**
	 * Login count is kept as text, so counts must be parsed before they are sorted or added. An
	 * unset count is null, not zero.
	 */
	public String  LoginCount;//登陆次数
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public String getRoleID() {
		return RoleID;
	}
	public void setRoleID(String roleID) {
		RoleID = roleID;
	}
	public String getCreatTime() {
		return CreatTime;
	}
	public void setCreatTime(String creatTime) {
		CreatTime = creatTime;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public String getLastActiveTime() {
		return LastActiveTime;
	}
	public void setLastActiveTime(String lastActiveTime) {
		LastActiveTime = lastActiveTime;
	}
	public String getLoginCount() {
		return LoginCount;
	}
	public void setLoginCount(String loginCount) {
		LoginCount = loginCount;
	}

}

/*
 * Holds one user's account record as strings, covering password, role, registration status,
 * timestamps and login count, with plain getters and setters that check nothing.
 */
package com.app.json;

import java.io.Serializable;

public class MainJson implements Serializable{
	
	/**
	 * Fixed serial version, so serialized instances stay readable as long as the field set stays
	 * compatible; removing or retyping fields without revising it can make older serialized data
	 * fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String UserID;			//用户ID
	private String UserName;		//用户名字
	private String UserPassword;	//用户密码
	private String RoleID;			//角色ID
	private String SysStatus;		//用户注册状态
	private String CreateTime;		//用户注册时间
	private String RealName;		//用户真实姓名
	private String LastActiveTime;	//用户最后登陆时间
	/**
	 * Login count is kept as text, so the caller must parse it before it can be incremented.
	 */
	private String LoginCount;		//用户登陆次数
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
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
	public String getSysStatus() {
		return SysStatus;
	}
	public void setSysStatus(String sysStatus) {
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

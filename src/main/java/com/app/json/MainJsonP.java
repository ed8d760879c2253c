/*
 * Holds the staff-login response: an integer status code, message text, a user-info list and role
 * info kept as an untyped Object for callers to interpret.
 */
package com.app.json;

import java.util.List;

/**
 * 员工登录返回：msgcode 为 100 时成功，UserInfoData 为用户信息，RoleInfo 为功能权限（逗号分隔）
 */
public class MainJsonP {
	private int msgcode;
	private String msginfo;
	private List<MainJson> UserInfoData;
	private Object RoleInfo;

	public int getMsgcode() {
		return msgcode;
	}

	public String getMsginfo() {
		return msginfo;
	}

	public List<MainJson> getUserInfoData() {
		return UserInfoData;
	}

	public Object getRoleInfo() {
		return RoleInfo;
	}
}

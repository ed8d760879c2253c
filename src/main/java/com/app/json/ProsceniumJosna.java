/*
 * Holds the customer-login response: an integer status code, message text and a list of
 * GetCustomerListBean.DataEntity customer entries, each readable through getters.
 */
package com.app.json;

import com.app.javabean.GetCustomerListBean;

import java.util.List;

/**
 * 客户登录返回：msgcode 为 100 时成功，UserInfoData 为客户信息
 */
public class ProsceniumJosna {
	private int msgcode;
	private String msginfo;
	private List<GetCustomerListBean.DataEntity> UserInfoData;

	public int getMsgcode() {
		return msgcode;
	}

	public String getMsginfo() {
		return msginfo;
	}

	public List<GetCustomerListBean.DataEntity> getUserInfoData() {
		return UserInfoData;
	}
}

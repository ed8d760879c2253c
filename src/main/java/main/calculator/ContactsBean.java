/*
 * Holds one contact's QQ, real name, WeChat and mobile strings, parsed from JSON.
 */
package main.calculator;

import main.utils.utilslibary.util.LogUtils;

public class ContactsBean {
	public String Qq;
	public String RealName;
	public String WeChat;
	public String Mobile;

	public void info() {

		LogUtils.w("info", Qq + "-" + WeChat + "-" + Mobile);
	}
}

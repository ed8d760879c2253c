/*
 * Pairs Successful and Failed string lists, both null until assigned, with Result.
 */
package com.app.javabean;

import java.util.List;

public class OrdersReturnBean{

	public List<String> Successful;
	public List<String> Failed;
	public boolean Result;
}

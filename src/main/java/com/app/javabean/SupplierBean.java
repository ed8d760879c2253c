package com.app.javabean;

/****
 * 
 * 供应商排名的点击项目，详情内容
 *
 */
public class SupplierBean {
	
	 /**
	  * Public fields only, with no accessors. Numbers default to 0 and Strings to null until
	  * assigned.
	  */
	 public String SupplierCode;        //供应商编码
     public String SupplierName;        //供应商名称
     public double Rebate;              //返点
     public double Total;               //总数
     public int Datastate;        //数据状态
     public int Sort;             //排名
     public int Pushcount;        //推送数量
     public int Days;         //第几天
     public int Times;         //次数
     public int SupplierID;         //供应商id
     public String Pushdate;         //推送日期
}

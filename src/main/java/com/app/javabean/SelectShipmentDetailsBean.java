/*
 * Wraps a list of shipment-detail rows. The list is stored as given and stays null until it is
 * set.
 */
package com.app.javabean;

import java.util.List;

public class SelectShipmentDetailsBean {
	
	public  List<ShipmentdetailsBean> shimentList;

	public List<ShipmentdetailsBean> getShimentList() {
		return shimentList;
	}

	public void setShimentList(List<ShipmentdetailsBean> shimentList) {
		this.shimentList = shimentList;
	}
	

}

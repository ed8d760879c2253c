/*
 * Converts a shopping-cart JSON text, which must be an array of objects, into a list of
 * ShopCartBean, one bean per array element. Each element is read key by key with the org.json
 * getters and copied into a fresh bean through its setters. The method keeps no state between
 * calls. It reads the same keys as ColorTools.AnalysesSCJson plus "Rapnet", so input lacking that
 * key fails here but not there.
 */
package com.app.Analyses;

import com.app.javabean.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析购物车SCJson的工具类
 */
public class Tools {
	/**
	 * Parsing is all-or-nothing: "[]" yields an empty list, while malformed text, a non-object
	 * element or any missing key throws JSONException and discards the beans built so far.
	 */
	public static List<ShopCartBean> AnalysesSCJson(String SCJson) throws JSONException{
		JSONArray jsonarr = new JSONArray(SCJson);
		List<ShopCartBean> scbList = new ArrayList<ShopCartBean>();
		for(int i=0;i<jsonarr.length();i++){
			JSONObject jsonobj = jsonarr.getJSONObject(i);
			ShopCartBean scbean = new ShopCartBean();
			//_arrivaldate
			String arrivaldate = jsonobj.getString("_arrivaldate");
			scbean.set_arrivaldate(arrivaldate);
			//InventoryID
			int InventoryID = jsonobj.getInt("InventoryID");
			scbean.setInventoryID(InventoryID);
			//Supplier
			String Supplier = jsonobj.getString("Supplier");
			scbean.setSupplier(Supplier);
			//Place
			String Place = jsonobj.getString("Place");
			scbean.setPlace(Place);
			//SN
			String SN = jsonobj.getString("SN");
			scbean.setSN(SN);
			//Shape
			int Shape = jsonobj.getInt("Shape");
			scbean.setShape(Shape);
			//Weight
			double Weight = jsonobj.getDouble("Weight");
			scbean.setWeight(Weight);
			//Color
			String Color = jsonobj.getString("Color");
			scbean.setColor(Color);
			//Clarity
			String Clarity = jsonobj.getString("Clarity");
			scbean.setClarity(Clarity);
			//Cut
			String Cut = jsonobj.getString("Cut");
			scbean.setCut(Cut);
			//Polish
			String Polish = jsonobj.getString("Polish");
			scbean.setPolish(Polish);
			//Symmetry
			String Symmetry = jsonobj.getString("Symmetry");
			scbean.setSymmetry(Symmetry);
			//Fluorescence
			String Fluorescence = jsonobj.getString("Fluorescence");
			scbean.setFluorescence(Fluorescence);
			//CertType
			String CertType = jsonobj.getString("CertType");
			scbean.setCertType(CertType);
			//CertNo
			String CertNo = jsonobj.getString("CertNo");
			scbean.setCertNo(CertNo);
			//Milky
			String Milky = jsonobj.getString("Milky");
			scbean.setMilky(Milky);
			//Stock
			int Stock = jsonobj.getInt("Stock");
			scbean.setStock(Stock);
			//IsFancy
			int IsFancy = jsonobj.getInt("IsFancy");
			scbean.setIsFancy(IsFancy);
			//SourceDiscountReturn
			int SourceDiscountReturn = jsonobj.getInt("SourceDiscountReturn");
			scbean.setSourceDiscountReturn(SourceDiscountReturn);
			//DiscountReturn
			double DiscountReturn = jsonobj.getDouble("DiscountReturn");
			scbean.setDiscountReturn(DiscountReturn);
			//SourceDolarPerGrain
			int SourceDolarPerGrain = jsonobj.getInt("SourceDolarPerGrain");
			scbean.setSourceDolarPerGrain(SourceDolarPerGrain);
			//RMBPerGrain
			int RMBPerGrain = jsonobj.getInt("RMBPerGrain");
			scbean.setRMBPerGrain(RMBPerGrain);
			//RMBPerCarat
			int RMBPerCarat = jsonobj.getInt("RMBPerCarat");
			scbean.setRMBPerCarat(RMBPerCarat);
			//SysStatus
			int SysStatus = jsonobj.getInt("SysStatus");
			scbean.setSysStatus(SysStatus);
			//CreateTime
			String CreateTime = jsonobj.getString("CreateTime");
			scbean.setCreateTime(CreateTime);
			//UpdateTime
			String UpdateTime = jsonobj.getString("UpdateTime");
			scbean.setUpdateTime(UpdateTime);
			//Measurement
			String Measurement = jsonobj.getString("Measurement");
			scbean.setMeasurement(Measurement);
			//Rapnet
			int Rapnet = jsonobj.getInt("Rapnet");
			scbean.setRapnet(Rapnet);
			//Arrivaldate
			String Arrivaldate = jsonobj.getString("Arrivaldate");
			scbean.setArrivaldate(Arrivaldate);
			
			// Beans are added in array order, so list index i corresponds to element i of the JSON
			// array.
			scbList.add(scbean);
		}
		
		return scbList;
	}
	
}

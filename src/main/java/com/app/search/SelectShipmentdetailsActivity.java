/*
 * Shows the lines of one shipment bill. The bill number comes from the launching Intent and is
 * sent, with status 1, as a JSON string to the SelectShipmentdetails SOAP operation on a
 * background thread. The reply is posted to MyHandler, which is created on the main thread before
 * the request starts. The handler parses the reply as a JSON array of ShipmentdetailsBean and
 * fills the list, or shows a failure toast when no reply text arrived.
 */
package com.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.app.javabean.ShipmentdetailsBean;
import com.app.order.fragment.ShippingDetailsAdapter;
import main.utils.SysApplication;
import com.app.view.BaseActivity;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SelectShipmentdetailsActivity extends BaseActivity {
	private ListView lv_shipmentdetails;
	private String billoSN;
	public MyHandler myHandler;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.selectshipmentdetails);
		SysApplication.getInstance().addActivity(this);
		initView();
		Intent intent = getIntent();
		Bundle bundleshipdetails = intent.getBundleExtra("bundleshipdetails");
		// The Intent must carry a bundle under "bundleshipdetails"; without it the bundle is null
		// and this line throws.
		billoSN = bundleshipdetails.getString("billoSN");
		
		// Created before the request starts so the worker thread has a handler to post to.
		myHandler = new MyHandler();
	getShipmentDetails();

	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void getShipmentDetails() {
		JsonObject detailParam = new JsonObject();
		detailParam.addProperty("billoSN", billoSN);
		detailParam.addProperty("status", "1");
		// The whole request travels as one JSON text parameter, for example
		// {"billoSN":"B1","status":"1"}.
		String shipmentdetails = detailParam.toString();
		Log.d("查看我的出货单明细接口", shipmentdetails);
		final String nameSpace = "http://tempuri.org/";
		final String methodName = "SelectShipmentdetails";
		SoapObject soapObject = new SoapObject(nameSpace, methodName);
		soapObject.addProperty("detailParam", shipmentdetails);
		final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		// dotNet makes ksoap2 encode the request in the form a .NET service expects.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		new Thread(){
			@Override
			public void run() {
				// The second argument is the timeout in milliseconds, so the call gives up after 5
				// seconds.
				HttpTransportSE transport = new HttpTransportSE("https://service.example/webservices/YZWCFServicesvc.svc", 5000);
				try {
					transport.call("http://tempuri.org/IYZWCFServicesvc/" + methodName, envelope);
					System.out.println("Call Successful!");
					// A reply body that is not a SoapObject is treated as a failure.
					if (!(envelope.bodyIn instanceof SoapObject)) {
						myHandler.sendEmptyMessage(0);
						return;
					}
					SoapObject object = (SoapObject) envelope.bodyIn;
					// The first property of the reply is taken as the JSON text of the detail
					// list.
					String teamsearch = object.getProperty(0).toString();
					Message message = new Message();
					message.obj = teamsearch;
					myHandler.sendMessage(message);

				} catch (SocketTimeoutException e) {
					// On any of these failures an empty message is sent, so the user is told the
					// request failed.
					e.printStackTrace();
					myHandler.sendEmptyMessage(0);
				} catch (IOException e) {
					System.out.println("IOException");
					e.printStackTrace();
					myHandler.sendEmptyMessage(0);
				} catch (XmlPullParserException e) {
					System.out.println("XmlPullParserException");
					e.printStackTrace();
					myHandler.sendEmptyMessage(0);
				}catch(NullPointerException e){
					e.printStackTrace();
					myHandler.sendEmptyMessage(0);
				}
			}
		}.start();
	}
	private void initView() {
		lv_shipmentdetails = (ListView) findViewById(R.id.lv_shipmentdetails);
	}
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a message carrying reply text is parsed; the empty messages sent by the worker
			// thread mean the request failed.
			if (msg.obj != null) {
				String shipmentdetailsjson = (String) msg.obj;
				Gson gson = new Gson();
				List<ShipmentdetailsBean> Ls = new ArrayList<ShipmentdetailsBean>();
				// TypeToken keeps the generic element type so Gson builds ShipmentdetailsBean
				// objects for the list.
				Type listType = new TypeToken<ArrayList<ShipmentdetailsBean>>() {
				}.getType();
				Ls = gson.fromJson(shipmentdetailsjson, listType);
				ShippingDetailsAdapter mAdapter = new ShippingDetailsAdapter(SelectShipmentdetailsActivity.this,Ls,R.layout.shipmentdetails);
				lv_shipmentdetails.setAdapter(mAdapter);
			} else {
				Toast.makeText(SelectShipmentdetailsActivity.this, "获取出货单明细失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Closes the screen when the return button calls it.
	 */
	public void btn_return (View v) {
		finish();
	}
	
}

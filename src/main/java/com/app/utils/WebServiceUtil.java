/*
 * Makes blocking SOAP 1.1 calls with ksoap2. getSoapString builds a request in the fixed namespace
 * with one property per map entry and sends it in a .NET-style envelope to a fixed service URL. It
 * returns the first property of the response body as text, and logs any exception and returns null
 * instead.
 */
package com.app.utils;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.Map;

/**
 * 调用 YZWCFServicesvc 的 WebService（SOAP 1.1，.NET），阻塞调用，须在子线程中使用
 */
public class WebServiceUtil {

	private static final String TAG = "WebServiceUtil";
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String URL = "https://service.example/webservices/YZWCFServicesvc.svc";
	private static final int TIMEOUT = 5000;

	/**
	 * @param method 方法名
	 * @param params 参数（每项为一个属性，可为 null）
	 * @return 返回结果的文本，失败时为 null
	 */
	public static String getSoapString(String method, Map<String, String> params) {
		SoapObject rpc = new SoapObject(NAMESPACE, method);
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				rpc.addProperty(entry.getKey(), entry.getValue());
			}
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = rpc;
		// dotNet switches ksoap2 to the encoding that .NET services use.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(rpc);
		HttpTransportSE transport = new HttpTransportSE(URL, TIMEOUT);
		try {
			// The SOAPAction is the namespace, then the service interface name, then the method
			// name.
			transport.call(NAMESPACE + "IYZWCFServicesvc/" + method, envelope);
			SoapObject result = (SoapObject) envelope.bodyIn;
			Object property = result.getProperty(0);
			return property == null ? null : property.toString();
		} catch (Exception e) {
			Log.d(TAG, method + ": " + e);
			return null;
		}
	}
}

/*
 * Shows a paged list of stone search results and keeps running cart totals. onCreate turns the
 * filter strings from a "bundleWhite" or "bundleColor" intent bundle into one JSON string, params.
 * getsearchResult sends params to a SOAP web service on a worker thread and hands the reply to
 * MyHandler on the UI thread. MyHandler parses the reply with Gson, appends the rows to mList and
 * rebinds the list. Pull-to-refresh asks for the next page by rewriting the pageIndex text inside
 * params. When the request fails, MyHandler rolls the page number back.
 */
package com.app.seven;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.callable.OnSumAddListener;
import com.app.javabean.SearchData;
import com.app.javabean.SearchResultBean;
import com.app.search.SearchAdapter;
import com.app.sys.MyListView;
import main.utils.SysApplication;
import main.utils.ToastUtil;
import com.nortania.yiyi.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class TeamSearchResult extends Activity implements View.OnClickListener,OnSumAddListener{
	private MyListView resultlist = null;
	private TextView incart_number = null;
	private TextView incart_amount = null;
	private ImageButton sr_return = null;
	private TextView back_menu = null;
	private MyHandler myHandler = null;
	private Button inCart = null;
	/**
	 * Holds every page loaded so far; each successful response appends to it and never clears it.
	 */
	private List mList = new ArrayList<>();
	private SearchAdapter searchadapter;
	private String size_small = "";
	private String size_big = "";
	/**
	 * One-based page number; it must always match the pageIndex value written in params, because
	 * paging edits params by exact text replacement.
	 */
	private int mPageNum = 1;
	/**
	 * mSum and mNum are running cart totals, changed only through addSum and addNum.
	 */
	private double mSum;
	private int mNum;
	private LinearLayout ll_search_cart;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		SysApplication.getInstance().addActivity(this);
		incart_number = (TextView)findViewById(R.id.search_incart_number);
		incart_amount = (TextView)findViewById(R.id.search_incart_amount);
		resultlist = (MyListView)findViewById(R.id.search_lsitView);
		sr_return = (ImageButton)findViewById(R.id.exit_resarch);
		ll_search_cart = (LinearLayout)findViewById(R.id.ll_search_cart);
		sr_return.setOnClickListener(this);
		sr_return.setTag(1);
		inCart = (Button)findViewById(R.id.putin_cart);
		inCart.setOnClickListener(this);
		inCart.setTag(3);
		myHandler = new MyHandler();
		// Taken before either bundle is read, so the first request always asks for page "1".
		String page =mPageNum+"";
		if(getIntent().getBundleExtra("bundleWhite")!=null){
			bundleWhite = getIntent().getBundleExtra("bundleWhite");
			 shape = bundleWhite.getString("shape");
			 size_small = bundleWhite.getString("size_small");
			 size_big = bundleWhite.getString("size_big");
			 color = bundleWhite.getString("color");
			 clarity = bundleWhite.getString("clarity");
			 cut = bundleWhite.getString("cut");
			 polish = bundleWhite.getString("polish");
			 symmetry = bundleWhite.getString("symmetry");
			 fluorescence = bundleWhite.getString("fluorescence");
			 certType = bundleWhite.getString("certType");//证书类型
			 hue = bundleWhite.getString("hue");//色调
			 milky = bundleWhite.getString("milky");//奶色
			 address =  bundleWhite.getString("address");
			// Filter strings are pasted between brackets as they are, so each must already be
			// comma-separated JSON items (a null value becomes the text null, e.g.
			// "Shape":[null]). Address is pasted with no quotes at all, so it must be a complete
			// JSON value by itself.
			params="{\"pageSize\":\"50\",\"pageIndex\":"
					+ "\""+page+"\","
					+ "\"pageCount\":\"0\","
					+ "\"IsFancy\":\"0\","//0:白钻1混彩
					+ "\"stock\":\"-1\","
					+ "\"userID\":\"0\","
					+ "\"customerID\":\""+458+"\","
					+ "\"SortColumn\":\"DiscountReturn\","
					+ "\"WeightMin\":\""+size_small+"\","//大小
					+ "\"WeightMax\":"+"\""+size_big+"\","
					+ "\"Shape\":["+shape+"]," //形状
					+ "\"Color\":["+color+"]," //颜色
					+ "\"Clarity\":["+clarity+"]," //净度
					+ "\"Cut\":["+cut+"]," //切工
					+ "\"Polish\":["+polish+"]," //抛光
					+ "\"Symmetry\":["+symmetry+"]," //对称
					+ "\"Fluorescence\":["+fluorescence+"]," //荧光
					+ "\"CertType\":["+certType+"]," //证书类型
					+ "\"Milky\":["+milky+"],"//奶色
					+ "\"Hue\":["+hue+"],"  //色调
					+ "\"Address\":"+address+"}";
		}
		// Runs after the white branch, so if both bundles are present, these colored-stone params
		// replace the white ones. If neither bundle is present, params stays null.
		if(getIntent().getBundleExtra("bundleColor")!=null){//彩钻
			bundleColor =  getIntent().getBundleExtra("bundleColor");
			 shape = bundleColor.getString("shape");
			 size_small =  bundleColor.getString("size_small");
			 size_big =  bundleColor.getString("size_big");
			 color =  bundleColor.getString("color");
			 clarity =  bundleColor.getString("clarity");
			 cut =  bundleColor.getString("cut");
			 polish =  bundleColor.getString("polish");
			 symmetry =  bundleColor.getString("symmetry");
			 fluorescence =  bundleColor.getString("fluorescence");
			 certType =  bundleColor.getString("certType");//证书类型
			 hue =  bundleColor.getString("hue");//色调
			 milky =  bundleColor.getString("milky");//奶色
			 address =   bundleColor.getString("address");
			 strength = bundleColor.getString("strength");
			// Differs from the white request: IsFancy is "1", strength goes into IntensityParam,
			// and color goes into OvertoneParam instead of Color.
			params = "{\"pageSize\":\"50\",\"pageIndex\":"
					+ "\""+page+"\","
					+ "\"pageCount\":\"0\","
					+ "\"IsFancy\":\"1\","//0:白钻1混彩
					+ "\"stock\":\"-1\","
					+ "\"userID\":\"0\","
					+ "\"customerID\":\""+458+"\","
					+ "\"SortColumn\":\"DiscountReturn\","
					+ "\"WeightMin\":\""+size_small+"\","//大小
					+ "\"WeightMax\":"+"\""+size_big+"\","
					+ "\"Shape\":["+shape+"]," //形状
					 + "\"IntensityParam\":["+strength+"],"
					 + "\"OvertoneParam\":["+color+"],"
				    + "\"Clarity\":[" + clarity + "]," // 净度
					+ "\"Cut\":[" + cut + "]," // 切工
					+ "\"Polish\":[" + polish + "]," // 抛光
					+ "\"Symmetry\":[" + symmetry + "]," // 对称
					+ "\"Fluorescence\":["+ fluorescence + "]," // 荧光
					+ "\"CertType\":[" + certType + "]," // 证书类型
					+ "\"Milky\":[" + milky + "]," // 奶色
					+ "\"Hue\":[" + hue + "]," // 色调
					+ "\"Address\":" + address + "}";
				
			Log.d("彩石搜索", params);
		}
		getsearchResult();
		refershList();
	}


	/**
	 * Each pull-down loads one more page. After a one-second pause on the AsyncTask worker, the
	 * page number is bumped, params is rewritten and a new request is fired.
	 */
	private void refershList() {
		resultlist.setonRefreshListener(new MyListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				new AsyncTask<Object, Object, Object>() {

					@Override
					protected Object doInBackground(Object... arg0) {
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						++mPageNum;
						// Example: when mPageNum goes from 1 to 2, the text "pageIndex":"1"
						// becomes "pageIndex":"2". If the text does not match exactly, params is
						// left unchanged and the same page is requested again.
						params = params.replace("\"pageIndex\":\"" + (mPageNum - 1) + "\"", "\"pageIndex\":\"" + mPageNum + "\"");
						getsearchResult();
						return null;
					}
					@Override
					protected void onPostExecute(Object result) {

						super.onPostExecute(result);
					}
				}.execute();
			}
		});

	
	}

	private String params ;
	private String shape;

	private String hue;

	private String milky;

	private String address;

	private String certType;

	private String symmetry;

	private String fluorescence;

	private String polish;

	private String cut;

	private String clarity;

	private String color;
	private Bundle bundleWhite;
	private Bundle bundleColor;
	private String strength;
	/**
	 * Returns at once. The result arrives later as a Message whose obj is the reply JSON, an empty
	 * string, or null after an IOException.
	 */
	private void getsearchResult() {
				
		Log.e("前台搜索传递的数据",params);
		String nameSpace = "http://tempuri.org/";
		String methodName = "GetCustomerSearchResultList";

		SoapObject request = new SoapObject(nameSpace,methodName);
		request.addProperty("inventoryParam", params);
		
		// Builds a SOAP 1.1 envelope with dotNet set to true, so ksoap2 serializes the request in
		// the form a .NET service expects. The JSON travels as the single inventoryParam string.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = request;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		final String endpoint = "https://service.example/webservices/YZWCFServicesvc.svc";
				// Network I/O runs on its own thread because Android throws if the main thread
				// does network calls.
				new Thread(){
			public void run() {
				String searchjson = "";
				HttpTransportSE transport = new HttpTransportSE(endpoint);
				try {
					transport.call("http://tempuri.org/IYZWCFServicesvc/GetCustomerSearchResultList", envelope);
					if(envelope.bodyIn instanceof SoapObject){
						SoapObject result = (SoapObject)envelope.bodyIn;
						// The first child of the response body holds the JSON text. If the body is
						// not a SoapObject, searchjson stays "".
						searchjson = result.getProperty(0).toString();	
					}
				} catch (IOException e) {
					e.printStackTrace();
					searchjson = null;
				}  catch (XmlPullParserException e) {
					e.printStackTrace();
				}catch (NullPointerException e) {
					ToastUtil.showToast(TeamSearchResult.this, "网络异常");
				}
				// A message is sent on every path, so the refresh indicator is always cleared in
				// handleMessage.
				Message message = new Message();
				message.obj = searchjson;
				myHandler.sendMessage(message);
			}
		}.start();
	}

/**
 * Created in onCreate on the main thread, so handleMessage runs there and may touch views.
 */
public class MyHandler extends Handler{

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		// Ends the pull-to-refresh animation whether the request worked or not.
		resultlist.onRefreshComplete();
		if(msg.obj==null){
			ToastUtil.showToast(TeamSearchResult.this, "网络异常");
			// Undoes the page bump from refershList, so the next pull retries the same page. Page
			// 1 is never rolled back.
			if(mPageNum>1){
				params = params.replace("\"pageIndex\":\"" + mPageNum + "\"", "\"pageIndex\":\"" + (mPageNum - 1) + "\"");
				--mPageNum;
			}
		}
		if(msg.obj!=null){
			 String searchjson = (String) msg.obj;
			 Gson gson = new Gson();
			 SearchResultBean sbean = new SearchResultBean();
			 sbean = gson.fromJson(searchjson, SearchResultBean.class);
			 // an empty response (failed request) parses to null
			 if(sbean==null){
				 return;
			 }
			 List<SearchData> searchList = sbean.getData();
			 if(searchList.size()==0){
			        // An empty page leaves mList unchanged and only shows a toast, but the list is
			        // still rebound below.
			        Toast.makeText(TeamSearchResult.this, "没有更多数据", 1).show();
			 }else{
				 mList.addAll(searchList);
			 }
			 // A new adapter is built over the whole accumulated mList on each response. It
			 // registers this activity as the adapter's observer, and the OnSumAddListener methods
			 // below keep the cart labels current.
			 searchadapter = new SearchAdapter(TeamSearchResult.this, mList, R.layout.search_result_item);
			 resultlist.setAdapter(searchadapter);
			 searchadapter.registObserver(TeamSearchResult.this);
			 searchadapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Tags come from onCreate: 1 is the return button and 3 is the cart button.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case 1:
			finish();
			break;
		case 2:
			Intent intent1 = new Intent(TeamSearchResult.this,Homepage.class);
			startActivity(intent1);
			finish();
		case 3:
			// Opens the shopping cart and closes this result screen.
			Intent intent = new Intent(TeamSearchResult.this, ShoppingCart.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
		
	}
	public String param;

	@Override
	public void addInventoryId(String inventoryID, int flag) {
		
	}

	@Override
	public void addSum(double sum) {
		// Adds the delta to the total. Example: with mSum at 0, addSum(100) shows "100.0", because
		// a double is turned into text this way.
		mSum+=sum;
		incart_amount.setText(mSum+"");
	}


	@Override
	public void addDiamondPosition(String position) {
		
	}


	@Override
	public void addNum(int num) {
		// Adds the delta to the item count and shows the new count, e.g. 2 then addNum(1) shows
		// "3".
		mNum+=num;
		incart_number.setText(mNum+"");
	}
}

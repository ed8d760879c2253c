/*
 * Activity that shows a paged list of diamond sales orders. It starts from the first page and the
 * search request passed in its Intent. Later pages load as the user scrolls to the end, and
 * pull-to-refresh reloads page one. Network calls run on plain background threads and post their
 * results to mHandler, so list, adapter and view changes happen on the main thread. mPageIndex,
 * isFinish and position are shared by the scroll listener, the handler and the worker threads, and
 * isFinish holds back a new page request until the handler has applied the last one.
 */
package com.app.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.GetMyOrderBean;
import com.app.javabean.MyOrderBean;
import com.app.seven.HomepageAC;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import com.app.utils.WebServiceUtil;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

//这个界面是钻石销售  
public class DiamondOrderFragment extends AutoLayoutActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Starts as the first page taken from the Intent, grows as each page is appended, and is
     * replaced by a refresh.
     */
    private List<MyOrderBean> myList;
    String orderStatus="-1";
    String paymentStatus="-1";
    private Button do_affirm,morderBill;
    private String searchParam;
    /**
     * Total number of pages, from the Intent with a default of 1. Scroll paging stops once
     * mPageIndex reaches it.
     */
    private int pageCount;
    /**
     * Count of rows up to the end of the screen, updated on every scroll. After a page is
     * appended, the list scrolls back to this row.
     */
    private int position;
    private View footer;
    public static String orderStatus2;
    private String orderStatus3;
    private String paymentStatus2;
    private LinearLayout do_return;//返回键
    private OrderAdapter orderadapter;//订单显示
    private DiamondAdapter diamondAdapter;
    private ListView lv_diamond;
    /**
     * Message code for "load the next page". Code 1 carries a page result, 9 a refresh result and
     * 10 a failed refresh.
     */
    protected static final int NEXT_PAGEINDEX = 0;
    /**
     * One-based number of the newest page asked for. It is raised before each fetch and lowered
     * again if the fetch brings nothing.
     */
    private int mPageIndex=1;
    private boolean isFinish = true;//用于滑动到最下方时提示是否请求下一页数据的标志
    private String orderjson;
    private TextView tv_order_number;//订单数量
    private TextView do_homepage;
    private SwipeRefreshLayout mSwipeLayout;
     // 钻石销售所包含的参数

    List<HashMap<String, Object>> data_diamond = new ArrayList<HashMap<String, Object>>();
    /**
     * Created while the activity is constructed on the main thread, so this handler runs every
     * message on the main looper.
     */
    private Handler mHandler=new Handler(){
         @Override
         public void handleMessage(Message msg) {
             switch(msg.what){
                 case NEXT_PAGEINDEX: //获得下一页的数据
                    int newpageIndex=(Integer) msg.obj;
                    // getMyOrderInfo reads the page number from mPageIndex, not from msg.obj.
                    getMyOrderInfo();//获取钻石订单信息  
                    break;
                 // Every failure path in getMyOrderInfo sends code 1 with no obj. The null list
                 // then undoes the page increment, so the same page is asked for again on the next
                 // scroll.
                 case 1://显示信息
                    List<MyOrderBean> orderinfoList=(List<MyOrderBean>) msg.obj;
                    if (orderinfoList != null) {
                        for (MyOrderBean myOrderInfo : orderinfoList) {
                            myList.add(myOrderInfo);
                            tv_order_number.setText(myList.size() + "");
                        }
                    } else {
                        mPageIndex--;
                    }
                    // A new adapter is set for each page, which resets the scroll position.
                    // setSelection(position) then returns to the row that triggered the load.
                    orderadapter=new OrderAdapter(DiamondOrderFragment.this, myList,
                            R.layout.my_diamond_order_content);
                    lv_diamond.setAdapter(orderadapter);
                    orderadapter.notifyDataSetChanged();
                    lv_diamond.setSelection(position);
                    // Setting isFinish again lets the scroll listener ask for the next page.
                    // Without it, paging would stay blocked after the first load.
                    isFinish = true;
                    if (lv_diamond.getFooterViewsCount() > 0)
                        lv_diamond.removeFooterView(footer);// 请求完之后，去掉加载页面
                    break;
                 case 9://刷新
                    if(mSwipeLayout!=null){
                        mSwipeLayout.setRefreshing(false);
                    }
                    // The refreshed first page replaces the list shown, and paging starts again.
                    if(msg.obj!=null)
                        myList=(List<MyOrderBean>) msg.obj;
                    orderadapter=new OrderAdapter(DiamondOrderFragment.this, myList,
                            R.layout.my_diamond_order_content);
                    lv_diamond.setAdapter(orderadapter);
                    tv_order_number.setText(myList.size() + "");
                    // Page one is now loaded, so the next scroll load asks for page 2. This reset
                    // also happens when the response had no list and the old rows are kept.
                    mPageIndex=1;
                    break;
                 // The refresh got an empty response, so only the spinner stops and the list is
                 // left as it was.
                 case 10://超时
                    if(mSwipeLayout!=null){
                        mSwipeLayout.setRefreshing(false);
                    }
                    Toast.makeText(DiamondOrderFragment.this, "网络不好,请重试", Toast.LENGTH_SHORT).show();
                    break;
             }
         }
     };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diamond_order);

        SysApplication.getInstance().addActivity(this);//将此activity存入Application中
        lv_diamond=(ListView)findViewById(R.id.lv_diamond);
        footer = View.inflate(this, R.layout.footer, null);
        // Before Android 4.4, a footer could only be added after setAdapter if one had been added
        // before it. Adding and removing it here meets that rule without showing anything.
        lv_diamond.addFooterView(footer);
        lv_diamond.removeFooterView(footer);
        lv_diamond.setOnScrollListener(new MyOnScrollListener());

        mSwipeLayout=(SwipeRefreshLayout)findViewById(R.id.id_swipe_refresh);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        do_return=(LinearLayout) findViewById(R.id.do_return);//返回键
        do_return.setOnClickListener(this);
        // Each clickable view carries an Integer tag that onClick switches on: 1 back, 2 home, 3
        // the back button, 4 the hidden order button, which has no case.
        do_return.setTag(1);

        do_homepage=(TextView) findViewById(R.id.do_homepage);//首页
        do_homepage.setOnClickListener(this);
        do_homepage.setTag(2);

        do_affirm=(Button) findViewById(R.id.do_affirm);//返回键
        do_affirm.setText("返回");
        do_affirm.setOnClickListener(this);
        do_affirm.setTag(3);

        morderBill=(Button) findViewById(R.id.order_bill);//订单准备
        morderBill.setVisibility(View.GONE);
        morderBill.setOnClickListener(this);
        morderBill.setTag(4);

        // initData must run before initEvent, because the adapter is built on the myList that
        // initData reads from the Intent.
        initData();
        initEvent();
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


    private void initEvent() {
        orderadapter=new OrderAdapter(this, myList, R.layout.my_diamond_order_content);
        lv_diamond.setAdapter(orderadapter);
        orderadapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        Intent intent=getIntent();
        // The Intent must carry OrderData, otherwise myList is null and the size() call below
        // throws.
        myList=(List<MyOrderBean>) intent.getSerializableExtra("OrderData");//得到全部的钻石订单，第一页。
        orderStatus2=intent.getStringExtra("orderStatus");//得到请求订单状态的括号
        pageCount=intent.getIntExtra("PageCount", 1);//得到全部页数
        searchParam=intent.getStringExtra("param");//得到查询字符串
        paymentStatus2=intent.getStringExtra("paymentStatus");//得到paymentstatus
        tv_order_number.setText(myList.size()+"");
    }

    /**设置返回键
     */
    @Override
    public void onClick(View v) {
        // The cast assumes the view has an Integer tag, as all four views set up in onCreate do.
        int click = (Integer)(v.getTag());
        switch (click) {
            case 1://单击事件 , 返回键
                finish();
                break;
            case 2://首页
                Intent homepage=new Intent(DiamondOrderFragment.this,HomepageAC.class);
                startActivity(homepage);
                finish();
                break;
            case 3://返回键
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 通过网络请求的方式获取钻石订单信息
     */
    private void getMyOrderInfo(){
        // The search's own request (all its filters, page size 10) with the page number put in. For
        // example, mPageIndex 3 gives "PageIndex": "3".
        String param=searchParam.replace("\"PageIndex\": \"1\"", "\"PageIndex\": \""+mPageIndex+"\"");

        // Builds a SOAP 1.1 request to GetCustomerListWithSearch, carrying the page-adjusted
        // search JSON as paramOrder.
        final String serverUrl="https://app.service.example/webservices/YZWCFServicesvc.svc";  //网络服务对象和方法
        String nameSpace ="http://tempuri.org/";
        String methodName = "GetCustomerListWithSearch";
        SoapObject  rpc = new SoapObject(nameSpace, methodName);
        rpc.addProperty("paramOrder",param);

        // 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
        final SoapSerializationEnvelope  envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.bodyOut = rpc;
        // dotNet makes ksoap2 encode the request the way a .NET SOAP service expects.
        envelope.dotNet = true;

        envelope.setOutputSoapObject(rpc);
        new Thread(){
            @Override
            public void run() {
                // A 5000 ms timeout; when the call runs past it, the call ends with
                // SocketTimeoutException.
                HttpTransportSE transprot=new HttpTransportSE(serverUrl,5000);
                try {
                    transprot.call("http://tempuri.org/IYZWCFServicesvc/GetCustomerListWithSearch", envelope);//调用

                    SoapObject object=(SoapObject)envelope.bodyIn;
                    // The first property of the response body holds a JSON string, which Gson
                    // parses into GetMyOrderBean.
                    String json=object.getProperty(0).toString();
                    Gson gson=new Gson();
                    GetMyOrderBean getorder=new GetMyOrderBean();
                    getorder =gson.fromJson(json, GetMyOrderBean.class);

                    List<MyOrderBean> orderinfoList=getorder.getData();
                    Message msg=new Message();
                    msg.what=1;
                    msg.obj=orderinfoList;
                    mHandler.sendMessage(msg);
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    mHandler.obtainMessage(1).sendToTarget();
                } catch (IOException e) {
                    System.out.println("IOException");
                    e.printStackTrace();
                    mHandler.obtainMessage(1).sendToTarget();
                } catch (XmlPullParserException e) {
                    System.out.println("XmlPullParserException");
                    e.printStackTrace();
                    mHandler.obtainMessage(1).sendToTarget();
                }catch (NullPointerException e) {
                    // Covers a null response body or a null parse result, handled the same way as
                    // the other failures.
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public void onRefresh() {
        new Thread(){
            @Override
            public void run() {
                try {
                    // Waits 2 seconds before the request while the refresh spinner keeps showing.
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Map<String,String> RequestDatas=new HashMap<String,String>();
                // Sends the unchanged searchParam, so the refresh always fetches page one.
                RequestDatas.put("paramOrder", searchParam);
                String methodName = "GetCustomerListWithSearch";
                String refreshString=WebServiceUtil.getSoapString(methodName, RequestDatas);//连接服务端
                Message msg=new Message();

                // An empty or null response becomes code 10, and any data becomes code 9 with the
                // parsed list.
                if(!TextUtils.isEmpty(refreshString)){//向webservice请求得到的数据不为空
                    Gson gson=new Gson();//Gson和用Gson类
                    GetMyOrderBean getorder=new GetMyOrderBean();
                    getorder =gson.fromJson(refreshString, GetMyOrderBean.class);

                    List<MyOrderBean> orderinfoList=getorder.getData();
                    msg.obj=orderinfoList;
                    msg.what=9;
                }else{//从webservice未取得数据
                    msg.what=10;
                }
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    private final class MyOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,

                int totalItemCount) {
            // firstVisibleItem:当前第一个可见条目的索引值
            // visibleItemCount:当前一个屏幕的可见条目的个数
            // totalItemCount:listView中总共条目的总数
            int totalCount = firstVisibleItem + visibleItemCount;
            // For example, with first visible 20 and 10 visible, totalCount is 30. If
            // totalItemCount is also 30, the last row is on screen.
            position = totalCount;

            // Loads only when the end is visible, more pages remain and no request is in flight.
            // isFinish keeps repeated scroll callbacks from starting a second load.
            if (totalCount == totalItemCount && mPageIndex<pageCount&&isFinish) {

                // Raised here on the main thread before the fetch. The handler lowers it again if
                // the page comes back empty.
                mPageIndex=mPageIndex+1;
                isFinish = false;
                // The footer adds one row to totalItemCount until the handler removes it after the
                // result arrives.
                lv_diamond.addFooterView(footer);// 显示底部加载的页面

                new Thread() {
                    @Override
                    public void run() {
                        // After a 1 second pause, it hands back to the handler on the main thread,
                        // and the handler starts getMyOrderInfo.
                        SystemClock.sleep(1000);
                        Message msg = new Message();
                        msg.what = NEXT_PAGEINDEX;
                        msg.obj = mPageIndex;
                        mHandler.sendMessage(msg);
                    };
                }.start();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only logs the scroll state. Paging depends on onScroll alone.
            Log.i("OrderManagemenFragemnt", "scrollState" + scrollState);
        }
    }
}

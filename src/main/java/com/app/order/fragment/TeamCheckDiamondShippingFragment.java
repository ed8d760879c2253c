/*
 * Filter panel for reviewing diamond shipping orders. Two RadioGroups set payStatus and
 * billofStatus to string codes, with "-1" meaning all. Two tagged TextViews open action sheets,
 * one for order status (normal or voided) and one for salesperson. Salesperson names come from the
 * SOAP operation GetSalesList, run on a worker thread. Its JSON result is handed to MyHandler,
 * which rebuilds the name list and the name-to-userID map. onCreate starts the fetch before any
 * view exists, and onStart relies on onCreateView having already looked up the RadioGroups.
 */
package com.app.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.javabean.SalesListBean;
import com.app.view.ActionSheetDialog;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Description :审核钻石发货单筛选
 */
public class TeamCheckDiamondShippingFragment extends Fragment implements View.OnClickListener {

    /** 付款状态 */
    public String payStatus = "-1";
    /** 出货状态 */
    public String billofStatus = "-1";
    /** 付款状态、出货状态按钮 */
    private RadioGroup rG_tcso1,rG_tcso2;
    /** 业务员列表 */
    public final static int SALESLISTNUM = 1;
    /** 采购列表 */
    public final static int PURCHASELISTTNUM = 2;
    /** 订单状态集合 */
    public String[] orderstatuArrs;
    /** 订单状态 */
    private TextView team_orderstatus;
    /** 返回业务员名字集合 */
    List<String> market = new ArrayList<String>();
    /** 业务员名字 */
    private TextView team_salesname;

    /**
     * Built with Handler's no-argument constructor, so it is bound to the Looper of the thread
     * that constructs the fragment. handleMessage therefore runs there, not on the worker thread
     * that sends the message.
     */
    private MyHandler myHandler = new MyHandler();

    /** 业务员name 和 userID 的对应关系 */
    public Map<String,String> saleMap = new ArrayMap<String, String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the salesperson fetch as soon as the fragment is created, so the names may
        // already be loaded when the list is first opened.
        GetSalesList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here, not in init, but both RadioGroups are found in init, which
        // runs from onCreateView before onStart. Each check change simply re-reads the whole
        // group.
        rG_tcso1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectRadioBtn1();
            }
        });
        rG_tcso2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectRadioBtn2();
            }
        });
    }



    /**
     * 付款状态
     */
    public void selectRadioBtn1(){
        // Maps the checked button to a payment code: rb0 to "-1", rb1 to "0", rb3 to "1" and rb4
        // to "2". These use the same numbering as payMap in ShippingAdapter (unpaid, not fully
        // settled, settled). With no button checked the id is -1, and the default case keeps the
        // previous code.
        switch (rG_tcso1.getCheckedRadioButtonId()) {
            case R.id.RG_tcso1_rb0:
                payStatus = "-1";
                break;
            case R.id.RG_tcso1_rb1:
                payStatus = "0";
                break;
            case R.id.RG_tcso1_rb3:
                payStatus = "1";
                break;
            case R.id.RG_tcso1_rb4:
                payStatus = "2";
                break;
            default:
                break;
        }
    }

    /**
     * 出货状态
     */
    public void selectRadioBtn2(){
        // rb0 gives "-1", while rb1 and rb2 give "1" and "2", the codes bolloMap in
        // ShippingAdapter shows as awaiting shipment and shipped. Any other id leaves billofStatus
        // unchanged.
        switch (rG_tcso2.getCheckedRadioButtonId()) {
            case R.id.RG_tcso2_rb0:
                billofStatus = "-1";
                break;
            case R.id.RG_tcso2_rb1:
                billofStatus = "1";
                break;
            case R.id.RG_tcso2_rb2:
                billofStatus = "2";
                break;
            default:
                break;
        }
    }



    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.team_check_shipping_order, container, false);

        rG_tcso1 = (RadioGroup) v.findViewById(R.id.RG_tcso1);   //付款状态
        rG_tcso2 = (RadioGroup) v.findViewById(R.id.RG_tcso2);   //出货状态

        // The two order-status choices, normal and voided, offered by the first action sheet.
        orderstatuArrs = new String[]{"正常","作废"};
        team_orderstatus = (TextView) v.findViewById(R.id.team_orderstatus);
        team_orderstatus.setOnClickListener(this);
        // The integer tags 1 and 2 are what onClick switches on to tell the two clickable views
        // apart.
        team_orderstatus.setTag(1);

        team_salesname = (TextView) v.findViewById(R.id.team_salesname);
        team_salesname.setOnClickListener(this);
        team_salesname.setTag(2);


        return v;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the tag set in init. Only views tagged with an Integer may use this listener, or
        // the cast throws.
        int tag = (int) view.getTag();
        switch (tag){
            case 1:
                ActionSheetDialog dialog1 = new ActionSheetDialog(getActivity()).builder().setCancelable(false).setTitle("状态")
                        .setCanceledOnTouchOutside(false);
                // The item callback reads orderstatuArrs[which - 1], so which is treated as
                // starting at 1, e.g. which 2 selects the voided entry.
                for (int i = 1; i <= orderstatuArrs.length;i++){
                    dialog1.addSheetItem(orderstatuArrs[i-1], ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    team_orderstatus.setText(orderstatuArrs[which - 1]);
                                }
                            });
                }
                dialog1.show();
                break;

            case 2:
                // The fetch runs on another thread, so this sheet is built from market as it is
                // right now. Names fetched here appear the next time the view is tapped.
                if (market.size() == 0){  //如果业务员名字集合可能没有数据就调用框架,获取数据
                    GetSalesList();
                }
                ActionSheetDialog dialog2 = new ActionSheetDialog(getActivity()).builder().setCancelable(false).setTitle("业务")
                        .setCanceledOnTouchOutside(false);
                for (String salesName : market){
                    dialog2.addSheetItem(salesName, ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The "全部" (all) entry put first by MyHandler is displayed as
                                    // all sales instead of its own text.
                                    if ("全部".equals(market.get(which - 1))){
                                        team_salesname.setText("所有销售");
                                    }else{
                                        team_salesname.setText(market.get(which-1));
                                    }
                                }
                            });
                }
                dialog2.show();
                break;
            default:
                break;
        }
    }

    /** 框架获取数据 */
    private void GetSalesList(){
        // Builds a SOAP 1.1 request with no parameters; dotNet is set for a .NET-style service.
        final String nameSpace = "http://tempuri.org/";
        final String methodName = "GetSalesList";
        final SoapObject obj = new SoapObject(nameSpace, methodName);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = obj;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(obj);

        // The network call runs on a new thread with a 5000 ms timeout. Results reach the UI only
        // through myHandler.
        new Thread() {
            public void run() {
                HttpTransportSE transport = new HttpTransportSE("https://service.example/webservices/YZWCFServicesvc.svc", 5000);
                try {
                    transport.call("http://tempuri.org/IYZWCFServicesvc/" + methodName, envelope);
                    System.out.println("Call Successful!");
                    // A body that is not a SoapObject, such as a SOAP fault, ends the thread
                    // without sending a message, so market keeps its old contents.
                    if (!(envelope.bodyIn instanceof SoapObject)) {
                        return;
                    }
                    SoapObject object = (SoapObject) envelope.bodyIn;
                    // The first property of the response is taken as the JSON array of
                    // salespeople.
                    String searchjson = object.getProperty(0).toString();
                    Message message = new Message();
                    message.what = SALESLISTNUM;
                    message.obj = searchjson;
                    myHandler.sendMessage(message);
                } catch (SocketTimeoutException e) {
                    // Each failure is only printed, so a failed call leaves market and saleMap as
                    // they were.
                    e.printStackTrace();
                } catch (IOException e) {
                    System.out.println("IOException");
                    e.printStackTrace();
                } catch (XmlPullParserException e2) {
                    System.out.println("XmlPullParserException");
                    e2.printStackTrace();
                } catch (NullPointerException e3){
                    e3.printStackTrace();
                }
            }
        }.start();
    }

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SALESLISTNUM:
                    String salesjson = (String) msg.obj;
                    Gson gson1 = new Gson();
                    List<SalesListBean> salesList;
                    try {
                        salesList = gson1.fromJson(salesjson, new TypeToken<List<SalesListBean>>() {
                        }.getType());
                        // market is cleared and refilled with "全部" at index 0, so sheet item which
                        // maps to market.get(which - 1). saleMap is keyed by real name, so two
                        // salespeople with the same name keep only the last userID.
                        market.clear();
                        market.add("全部");
                        for (int i = 0; i < salesList.size(); i++) {
                            market.add(salesList.get(i).getRealName());
                            saleMap.put(salesList.get(i).getRealName(),salesList.get(i).getUserID() + "");
                        }
                    }catch (Exception e){
                        // If parsing fails before clear(), the previous names stay. If it fails
                        // afterwards, for example because fromJson returned null, market is left
                        // holding only "全部".
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}

/*
 * Binds a list of team shipment orders to rows that show amounts, payment and shipment status, and
 * offers two row actions: confirm shipment and confirm self-pickup delivery. Each action asks for
 * confirmation in a dialog, then on a worker thread first fetches the order's shipment-detail IDs
 * through getShipmentDetails and sends them in a second SOAP call. Replies come back to the
 * handler's thread through MyHandler, which shows a toast and, on success, calls the listener
 * registered with registObserverShip or registObserverPeiSongShip. The static billSNList records
 * the bill number of each bound row by position.
 */
package com.app.order.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.ShipmentdetailsBean;
import com.app.javabean.TeamDataBean;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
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

public class TeamShippingAdapter extends BaseAdapter {

    private List<TeamDataBean> infoList;
    private Context context;
    /**
     * Message codes that tell MyHandler which action a reply belongs to: CONFIRMA for shipment
     * confirmation, EDITCOUR for delivery.
     */
    private static final int CONFIRMA = 1;
    private static final int EDITCOUR = 2;
    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * creates the adapter, so the adapter must be constructed on a thread with a Looper, normally
     * the UI thread, for the toasts and view changes in MyHandler to run there.
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * Static, so it is shared by every adapter instance and outlives any one of them; it only
     * holds positions that getView has bound, and rebinding a position overwrites its entry.
     */
    public static Map<Integer, String> billSNList = new HashMap<Integer, String>();
    /**
     * Rebuilt on every getView call; maps the numeric payment status to display text, and any code
     * not in the map makes get return null.
     */
    private Map<Integer,String> payMap;
    private Map<Integer,String> bolloMap;
    private ShippingListener listenerShip;
    //配送回调接口
    private PeiSongListener listenerPeiSongShip;


    public TeamShippingAdapter(Context context, List<TeamDataBean> list) {
        this.context = context;
        this.infoList = list;
    }


    @Override
    public int getCount() {
        return infoList.size();
    }

    @Override
    public Object getItem(int position) {
        return infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Held as a field but reassigned at the start of each getView before use, so its value only
     * matters within a single call.
     */
    ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Created fresh on every call, so each map holds at most the current position and
        // visibility depends only on the current bean's statuses.
        final Map<Integer, Boolean> peisongMap = new ArrayMap<Integer, Boolean>();//控制订单配送按钮
        final Map<Integer, Boolean> chuhuoMap = new ArrayMap<Integer, Boolean>();//控制订单出货按钮
        payMap = new ArrayMap<Integer,String>();
        payMap.put(0,"未付");
        payMap.put(1,"未结清");
        payMap.put(2,"已结清");

        bolloMap = new ArrayMap<Integer,String>();
        bolloMap.put(1,"待出货");
        bolloMap.put(2,"已出货");


        // Standard holder pattern: a new row is inflated and its views looked up once, while a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.diamond_shipping_content_item, null);
            viewHolder.tv_dsci_billSN = (TextView) convertView.findViewById(R.id.tv_dsci_billSN);
            viewHolder.tv_customerName = (TextView) convertView.findViewById(R.id.tv_customerName);
            viewHolder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.tv_Balance = (TextView) convertView.findViewById(R.id.tv_Balance);
            viewHolder.tv_PendingtheAmount = (TextView) convertView.findViewById(R.id.tv_PendingtheAmount);

            viewHolder.tv_dsci_amount = (TextView) convertView.findViewById(R.id.tv_dsci_amount);
            viewHolder.tv_dsci_payment = (TextView) convertView.findViewById(R.id.tv_dsci_payment);
            viewHolder.tv_dsci_nonpayment = (TextView) convertView.findViewById(R.id.tv_dsci_nonpayment);
            viewHolder.tv_dsci_number = (TextView) convertView.findViewById(R.id.tv_dsci_number);
            viewHolder.tv_dsci_paystatus = (TextView) convertView.findViewById(R.id.tv_dsci_paystatus);
            viewHolder.tv_dsci_orders = (TextView) convertView.findViewById(R.id.tv_dsci_orders);
            viewHolder.tv_dsci_symmetry = (TextView) convertView.findViewById(R.id.tv_dsci_symmetry);
            viewHolder.tv_dsci_retreat = (TextView) convertView.findViewById(R.id.tv_dsci_retreat);
            viewHolder.tv_dsci_salesName = (TextView) convertView.findViewById(R.id.tv_dsci_salesName);


            viewHolder.ib_dsci_chuhuo = (Button) convertView.findViewById(R.id.ib_dsci_chuhuo);
            viewHolder.ib_dsci_peisong = (Button) convertView.findViewById(R.id.ib_dsci_peisong);

            //将ViewHolder存储在View中
            convertView.setTag(viewHolder);
        } else {//重复使用convertView
            //将View中存储的ViewHolder取出
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TeamDataBean myShippingBean = infoList.get(position);
        // Records this row's bill number so code elsewhere can look it up by list position.
        billSNList.put(position, myShippingBean.getBillSN());

        viewHolder.tv_dsci_billSN.setText(myShippingBean.getBillSN() + "");
        viewHolder.tv_customerName.setText(myShippingBean.getRealName() + "");
        viewHolder.tv_nickname.setText(myShippingBean.getNickName()+"");
        viewHolder.tv_dsci_amount.setText(myShippingBean.getAmount() + "");
        viewHolder.tv_dsci_payment.setText(myShippingBean.getPayment() + "");
        // The unpaid figure is derived here rather than read, e.g. amount 500 and payment 200 show
        // "300".
        viewHolder.tv_dsci_nonpayment.setText((myShippingBean.getAmount() - myShippingBean.getPayment()) + "");
        viewHolder.tv_dsci_number.setText(myShippingBean.getNumber() + "");
        viewHolder.tv_dsci_paystatus.setText(payMap.get(myShippingBean.getPaystatus()));
        viewHolder.tv_dsci_orders.setText(bolloMap.get(myShippingBean.getBollofsalesStatsus()));
        // Takes characters 5 to 9 of the creation date; for a value shaped like "yyyy-MM-dd HH:mm"
        // this yields the "MM-dd" part, and a string shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        viewHolder.tv_dsci_symmetry.setText(myShippingBean.getCreateDate().substring(5,10) + "");
        viewHolder.tv_dsci_retreat.setText("--");
        viewHolder.tv_dsci_salesName.setText(myShippingBean.getSalesName() + "");

        // Balance is read as a public field of the bean rather than through a getter.
        viewHolder.tv_Balance.setText(myShippingBean.Balance + "");
        viewHolder.tv_PendingtheAmount.setText(myShippingBean.getPendingtheAmount()+ "");



        //如果当前为待出货数据
        if (myShippingBean.getBollofsalesStatsus() == 1) {//订单状态为待出货状态
            viewHolder.ib_dsci_chuhuo.setVisibility(View.VISIBLE);
            chuhuoMap.put(position, true);
        }

        // The listener is set again on every bind so a recycled button acts on the bean captured
        // for the current position, not the row it was first inflated for.
        viewHolder.ib_dsci_chuhuo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("是否确认出货?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The SOAP calls block on the network, which Android does not allow on the
                        // main thread, so both requests run on a new thread.
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                //用出货单号查询出货单详情，取得商品ID列表
                                String shippingOrderIds = getShipmentDetails(myShippingBean.getBillSN());
                                // A null ID list means the detail lookup failed; sending an empty
                                // string makes MyHandler show the failure toast, since "" never
                                // contains "100".
                                if (shippingOrderIds == null) {
                                    myHandler.sendMessage(myHandler.obtainMessage(CONFIRMA, ""));
                                    return;
                                }

                                String nameSpace = "http://tempuri.org/";
                                String methodName = "Confirmation";
                                SoapObject obj = new SoapObject(nameSpace, methodName);

                                // The request is a JSON object built by concatenation with BillSN,
                                // id, strID (the comma-joined detail IDs, ending with a comma) and
                                // paystatus, all sent as strings.
                                String param = "{\"BillSN\": \"" + myShippingBean.getBillSN() + "\",\"id\":\"" + myShippingBean.getId() + "\"," +
                                "\"strID\":\"" + shippingOrderIds + "\",\"paystatus\":\"" + myShippingBean.getPaystatus() + "\"}";
                                obj.addProperty("confirmBillParam", param);

                                SoapSerializationEnvelope envelope =
                                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.bodyOut = obj;
                                // dotNet makes ksoap2 encode the request in the form .NET SOAP
                                // services expect.
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(obj);
                                HttpTransportSE se =
                                        new HttpTransportSE("https://app.shop.example/webservices/YZWCFServicesvc.svc");
                                try {
                                    // The first argument is the SOAPAction for the Confirmation
                                    // operation; it must match the method name set on the
                                    // SoapObject.
                                    se.call("http://tempuri.org/IYZWCFServicesvc/Confirmation", envelope);
                                    System.out.println("Call Successful!");
                                    SoapObject result = (SoapObject) envelope.bodyIn;
                                    // The reply is taken as the first property of the response
                                    // body and checked for "100" in MyHandler.
                                    String confirmation = result.getProperty(0).toString();


                                    Message message = new Message();
                                    message.obj = confirmation;
                                    message.what = CONFIRMA;
                                    myHandler.sendMessage(message);

                                } catch (SocketTimeoutException e) {
                                    e.printStackTrace();
                                    myHandler.sendMessage(myHandler.obtainMessage(CONFIRMA, ""));
                                } catch (IOException e) {
                                    System.out.println("IOException");
                                    e.printStackTrace();
                                    myHandler.sendMessage(myHandler.obtainMessage(CONFIRMA, ""));
                                } catch (Exception e) {
                                    System.out.println("IOException");
                                    e.printStackTrace();
                                    myHandler.sendMessage(myHandler.obtainMessage(CONFIRMA, ""));
                                }
                            }
                        });
                        t.start();//启动子线程
                        // Runs right after the thread starts, before any reply arrives; refreshing
                        // the data after a successful shipment is left to the registered listener.
                        notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        });


        //如果出货状态为已出货，物流状态为待配送
        if (myShippingBean.getLogisticsstatus() == 0 && myShippingBean.getBollofsalesStatsus()==2) {//订单状态为已出货完成状态
            // The delivery button is offered only when logistics status is 0 and the order is
            // already shipped (status 2).
            viewHolder.ib_dsci_peisong.setVisibility(View.VISIBLE);
            peisongMap.put(position, true);
        }

        // The clicked view is captured so MyHandler can hide this exact button once delivery
        // succeeds.
        viewHolder.ib_dsci_peisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("是否确认配送?(自取)");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {

                                //用出货单号查询出货单详情，取得商品ID列表
                                String shippingOrderIds = getShipmentDetails(myShippingBean.getBillSN());
                                if (shippingOrderIds == null) {
                                    // EDITCOUR messages carry a two-element array: the reply text
                                    // and the button to hide.
                                    myHandler.sendMessage(myHandler.obtainMessage(EDITCOUR, new Object[]{"", v}));
                                    return;
                                }

                                String nameSpace = "http://tempuri.org/";
                                String methodName = "EditCouriers";
                                SoapObject obj = new SoapObject(nameSpace, methodName);

                                //准备EditCouriers数据
                                Map<String, String> editCourMap = new ArrayMap<String, String>();
                                // Gson turns the map into a JSON object with strorderID, a fixed
                                // fs of "2", and BillId, escaping the values as JSON strings.
                                editCourMap.put("strorderID", shippingOrderIds);
                                editCourMap.put("fs", "2");
                                editCourMap.put("BillId", myShippingBean.getId() + "");
                                String param = new Gson().toJson(editCourMap);
                                obj.addProperty("editCourParam", param);
                                Log.d("配送",param);

                                SoapSerializationEnvelope envelope =
                                        new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.bodyOut = obj;
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(obj);
                                HttpTransportSE se =
                                        new HttpTransportSE("https://app.shop.example/webservices/YZWCFServicesvc.svc");
                                try {
                                    se.call("http://tempuri.org/IYZWCFServicesvc/EditCouriers", envelope);
                                    System.out.println("Call Successful!");
                                    SoapObject result = (SoapObject) envelope.bodyIn;
                                    String editCouriersOrder = result.getProperty(0).toString();
                                    System.out.println(editCouriersOrder);

                                    Message message = new Message();
                                    // Packs the reply together with the button view in the array
                                    // layout MyHandler unpacks for EDITCOUR.
                                    message.obj = new Object[]{editCouriersOrder, v};
                                    message.what = EDITCOUR;
                                    myHandler.sendMessage(message);

                                } catch (SocketTimeoutException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    System.out.println("IOException");
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    System.out.println("IOException");
                                    e.printStackTrace();
                                }
                            }
                        });
                        t.start();//启动子线程
                        notifyDataSetChanged();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();

            }
        });

        // Both branches set visibility explicitly so a recycled row never keeps a button shown for
        // its previous order; INVISIBLE keeps the button's space in the layout.
        if (chuhuoMap != null) {
            if (chuhuoMap.get(position) != null && chuhuoMap.get(position) == true) {
                viewHolder.ib_dsci_chuhuo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ib_dsci_chuhuo.setVisibility(View.INVISIBLE);
            }
        }

        if (peisongMap != null) {
            if (peisongMap.get(position) != null && peisongMap.get(position) == true) {
                viewHolder.ib_dsci_peisong.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ib_dsci_peisong.setVisibility(View.INVISIBLE);
            }
        }


        return convertView;
    }

    /**
     * Calls SelectShipmentdetails with the bill number and status "1", parses the JSON reply into
     * ShipmentdetailsBean objects, and joins their IDs with a trailing comma, e.g. IDs 7 and 9
     * give "7,9,". An empty list gives "" rather than null; a socket timeout, IO error or XML
     * parse error leaves the result null. It blocks on the network, so callers run it on a worker
     * thread.
     */
    private String getShipmentDetails(String billoSN) {

        String strID = null;
        String params = "{\"billoSN\":\"" + billoSN + "\",\"status\":\"1\"}";

        String nameSpace = "http://tempuri.org/";
        String methodName = "SelectShipmentdetails";
        SoapObject obj = new SoapObject(nameSpace, methodName);

        obj.addProperty("detailParam", params);

        SoapSerializationEnvelope envelope =
                new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = obj;
        envelope.dotNet = true;
        envelope.setOutputSoapObject(obj);
        HttpTransportSE transport =
                new HttpTransportSE("https://app.shop.example/webservices/YZWCFServicesvc.svc");
        try {
            transport.call("http://tempuri.org/IYZWCFServicesvc/SelectShipmentdetails", envelope);
            System.out.println("Call Successful!");
            SoapObject result = (SoapObject) envelope.bodyIn;
            String teamsearch = result.getProperty(0).toString();
            Gson gson = new Gson();
            List<ShipmentdetailsBean> shipmentdetailsBeanList = new ArrayList<ShipmentdetailsBean>();
            Type type = new TypeToken<ArrayList<ShipmentdetailsBean>>() {
            }.getType();
            // The TypeToken keeps the generic element type so Gson builds ShipmentdetailsBean
            // objects rather than plain maps.
            List<ShipmentdetailsBean> ls = gson.fromJson(teamsearch, type);

            StringBuilder sb = new StringBuilder();
            for (ShipmentdetailsBean shipBean : ls) {
                sb.append(shipBean.getId() + ",");
            }

            strID = sb.toString();

        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("IOException");
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            System.out.println("XmlPullParserException");
            e.printStackTrace();
        }

        return strID;

    }

    /**
     * Only one shipping listener is kept, and a later registration replaces it; it must be set
     * before a successful confirmation reply arrives, since MyHandler calls it without a check.
     */
    public void registObserverShip(ShippingListener listener) {
        this.listenerShip = listener;
    }

    /**
     * Same single-slot rule as registObserverShip, for the delivery listener that MyHandler calls
     * after a successful EDITCOUR reply.
     */
    public void registObserverPeiSongShip(PeiSongListener PeiSonglistener) {
        this.listenerPeiSongShip = PeiSonglistener;
    }

    public interface ShippingListener {
        void shipping();
    }

    public interface PeiSongListener {
        void peiSongShip();
    }


    /**
     * Runs on the Looper of the thread that created the adapter and treats any reply containing
     * "100" as success.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CONFIRMA:
                    if (((String) msg.obj).contains("100")) {
                        listenerShip.shipping();
                        Toast.makeText(context, "确认出货成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "出货失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case EDITCOUR:
                    Object[] res = (Object[]) msg.obj;
                    if (((String) res[0]).contains("100")) {
                        ((View) res[1]).setVisibility(View.INVISIBLE);//隐藏配送按钮
                        listenerPeiSongShip.peiSongShip();
                        Toast.makeText(context, "出货单配送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "出货单配送失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }

    /**
     * Caches one row's views so a recycled row skips repeated findViewById lookups.
     */
    public class ViewHolder {
        TextView tv_dsci_billSN;
        TextView tv_customerName;
        TextView tv_nickname;
        TextView tv_Balance;
        TextView tv_PendingtheAmount;

        TextView tv_dsci_amount;
        TextView tv_dsci_payment;
        TextView tv_dsci_nonpayment;
        TextView tv_dsci_number;
        TextView tv_dsci_paystatus;
        TextView tv_dsci_orders;
        TextView tv_dsci_symmetry;
        TextView tv_dsci_retreat;
        TextView tv_dsci_salesName;


        Button ib_dsci_delete;
        Button ib_dsci_peisong;
        Button ib_dsci_chuhuo;
    }
}

/*
 * Binds order beans to list rows. It parses each order's inventory JSON with Gson to fill the
 * diamond fields, picks which action buttons show from the order status and buy state, and wires
 * taps to the order-management, inquiry/buy editing and certificate-check screens. getView stores
 * each row's bean in orderBeanMap and its certificate pair in certCheckMap, keyed by position, and
 * the click listeners read those maps back when tapped. Confirming arrival builds a SOAP envelope
 * and asks for confirmation. startEditArrivalTime then calls the service on a worker thread and
 * posts the reply to MyHandler, which removes the row at mPosition and refreshes the list.
 */
package com.app.order.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.javabean.InventoryInfo;
import com.app.javabean.MyOrderBean;
import com.app.search.EditOrderstatusActivity;
import com.app.seven.CertCheckActivity;
import com.app.seven.TeamOrderActivity;
import main.view.AlertDialog;
import com.nortania.yiyi.R;
import com.google.gson.Gson;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TeamOrderAdapter extends BaseAdapter {
    /**
     * Value put in Message.what by startEditArrivalTime and matched by MyHandler; the two must
     * stay equal for the reply to be handled.
     */
    private static final int EDITARRIVALTIME = 1;
    private Context context;
    private List<MyOrderBean> infoList; 
    private LayoutInflater layoutInflater;
    /**
     * Layout resource id that getView inflates for each newly created row.
     */
    private int diamondOrderContent;
    /**
     * Inventory of the row most recently bound. getView reads it again after the JSON branch to
     * fill certCheckMap and decide the discount text.
     */
    private InventoryInfo inventoryInfo;
    /**
     * Bean of the row being bound; each getView call overwrites it, so listeners read orderBeanMap
     * instead of this field.
     */
    private MyOrderBean myOrderbean;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it, so
     * the adapter must be created on the main thread for the toasts and notifyDataSetChanged in
     * MyHandler to run there.
     */
    public MyHandler myHandler = new MyHandler();
    /**
     * Maps position to {certificate type, certificate number}. getView fills it and the
     * certificate-type tap reads it.
     */
    private Map<Integer, String[]> certCheckMap = new ArrayMap<Integer, String[]>();
    /**
     * Maps position to the bean bound there. Listeners look the bean up at tap time, so they get
     * whatever bean was last bound at that position.
     */
    private Map<Integer, MyOrderBean> orderBeanMap = new ArrayMap<Integer, MyOrderBean>();//存放订单
    private ArrayMap<String, String> orderArrayMap;
    /**
     * Supplies the checked state that updateBackground uses to pick each row's background.
     */
    private ListView mListView;//查询之后 添加边框
    /**
     * Maps shape code to display name. It is static and getView rebuilds it on every call; an
     * unmapped code gives null.
     */
    public static Map<Integer,String> shapeMap;
    /**
     * Indexed directly by getOrderStatus(), so statuses must be 0 to 9; index 0 shows empty text
     * and anything outside that range throws.
     */
    String[] orderStatus = {"" , "待确认", "待采购", "待取货", "待出货", "已出货", "已完成", "已取消", "已退货", "已作废"};
    /**
     * Indexed by getPaymentStatus(), which must be 0, 1 or 2.
     */
    String[] payStatus = {"未付款", "未结清", "已结清"};
    /**
     * Position of the row whose arrival was last confirmed. Only one value is held, so MyHandler
     * removes the row of the most recent confirmation.
     */
    private int mPosition;
    /** 当前日期 */
    private String currentDate;

    public TeamOrderAdapter(Context context, List<MyOrderBean> infoList,
           int diamondOrderContent, ListView mListView) {
        super();
        this.context = context;
        this.infoList = infoList;
        this.diamondOrderContent = diamondOrderContent;
        layoutInflater = LayoutInflater.from(context);
        this.mListView = mListView;
      //当前日期
		SimpleDateFormat dataFormat = new SimpleDateFormat(("yyyy-MM-dd"));
		// Formatted once here, so every arrival request from this adapter sends the day the
		// adapter was constructed, not the day of the tap.
		currentDate = dataFormat.format(new Date(System.currentTimeMillis()));  //获取当前时间
    }

    @Override
    public int getCount() {
        // Follows infoList directly, so a removal in MyHandler shrinks the list on the next
        // notifyDataSetChanged.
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

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        orderArrayMap = new ArrayMap<String, String>();
        shapeMap = new ArrayMap<Integer, String>();
        shapeMap.put(1, "圆形");
        shapeMap.put(5, "椭圆形");
        shapeMap.put(10, "垫形");
        shapeMap.put(6, "梨形");
        shapeMap.put(8, "心形");
        shapeMap.put(7, "马眼形");
        shapeMap.put(2, "公主方");
        shapeMap.put(3, "祖母绿");
        shapeMap.put(4, "雷迪恩");
        shapeMap.put(9, "三角形");
        shapeMap.put(11, "其他");
        
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflates with no parent, so the root's layout_ attributes are not applied; the
            // ViewHolder is then cached in the tag so later binds skip the lookups.
            convertView = layoutInflater.inflate(diamondOrderContent, null, false);
            mViewHolder.ll_doc_team_item = (LinearLayout) convertView.findViewById(R.id.ll_doc_team_item);
            mViewHolder.ll_doc_ordermanage = (LinearLayout) convertView.findViewById(R.id.ll_doc_ordermanage);//订单管理
            mViewHolder.mshape = (TextView) convertView.findViewById(R.id.tv_doc_ship_shape);
            mViewHolder.tv_doc_ship_size = (TextView) convertView.findViewById(R.id.tv_doc_ship_size);
            mViewHolder.tv_doc_ship_color = (TextView) convertView.findViewById(R.id.tv_doc_ship_color);
            mViewHolder.tv_doc_ship_Clarity = (TextView) convertView.findViewById(R.id.tv_doc_ship_Clarity);
            mViewHolder.tv_doc_ship_Fluorescence = (TextView) convertView.findViewById(R.id.tv_doc_ship_Fluorescence);
            mViewHolder.tv_doc_ship_cert = (TextView) convertView.findViewById(R.id.tv_doc_ship_cert);
            mViewHolder.tv_doc_ship_certsn = (TextView) convertView.findViewById(R.id.tv_doc_ship_certsn);
            mViewHolder.doc_doc_PurchaseUser = (TextView) convertView.findViewById(R.id.doc_doc_PurchaseUser);
            mViewHolder.doc_cutting = (TextView) convertView.findViewById(R.id.doc_cutting);
            mViewHolder.doc_polishing = (TextView) convertView.findViewById(R.id.doc_polishing);
            mViewHolder.doc_symmetry = (TextView) convertView.findViewById(R.id.doc_symmetry);
            mViewHolder.doc_client = (TextView) convertView.findViewById(R.id.doc_client);
            mViewHolder.doc_state = (TextView) convertView.findViewById(R.id.doc_state);
            mViewHolder.doc_rap = (TextView) convertView.findViewById(R.id.doc_rap);
            mViewHolder.doc_retreat = (TextView) convertView.findViewById(R.id.doc_retreat);
            mViewHolder.doc_market = (TextView) convertView.findViewById(R.id.doc_market);
            mViewHolder.doc_payment = (TextView) convertView.findViewById(R.id.doc_payment);
            mViewHolder.doc_orders = (TextView) convertView.findViewById(R.id.doc_orders);
            mViewHolder.doc_total_prices = (TextView) convertView.findViewById(R.id.doc_total_prices);
            mViewHolder.ib_do_xunjia = (Button) convertView.findViewById(R.id.ib_do_xunjia);
            mViewHolder.ib_do_buy = (Button) convertView.findViewById(R.id.ib_do_buy);
            mViewHolder.btn_doc_daohuo = (Button) convertView.findViewById(R.id.btn_doc_daohuo);
            
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        
        myOrderbean = infoList.get(position);
        // Records the bean for this position so the listeners below can read it when tapped.
        orderBeanMap.put(position, myOrderbean);
        
        String inventoryInfoJson = myOrderbean.getInventoryInfo();
        // Rows with inventory JSON get real values and an order-management tap; rows without it
        // show "0" placeholders and a tap that only shows an alert.
        if (!TextUtils.isEmpty(inventoryInfoJson)) {
            Gson gson = new Gson();
            inventoryInfo = new InventoryInfo();
            inventoryInfo = gson.fromJson(inventoryInfoJson, InventoryInfo.class);
            // An unmapped shape code yields null from shapeMap, which the concatenation turns into
            // the text "null".
            mViewHolder.mshape.setText(shapeMap.get(inventoryInfo.getShape()) + "");
            mViewHolder.tv_doc_ship_size.setText(inventoryInfo.getWeight() + "");
            mViewHolder.doc_market.setText(myOrderbean.SalesUserName + "");
            // Shows CerNo when present and falls back to SN when it is null or empty.
            if (TextUtils.isEmpty(myOrderbean.CerNo)) {
            	mViewHolder.tv_doc_ship_certsn.setText(myOrderbean.SN);
			}else {
				mViewHolder.tv_doc_ship_certsn.setText(myOrderbean.CerNo);
			}
            
            String color = inventoryInfo.getColor();
	        // Multi-word colours are reduced to upper-cased initials, so "fancy light yellow"
	        // shows as "FLY". A single word is shown unchanged, and doubled spaces add nothing.
	        String colorarr[] = color.split(" ");
	        StringBuilder sb = new StringBuilder();
	        String mColor = color;
	        // A single word such as "D" gives one piece and stays unchanged; a string of only
	        // spaces splits to an empty array because split drops trailing empty pieces, so it
	        // also stays unchanged.
	        if (colorarr.length != 1 && colorarr.length != 0) {
		        for(int i = 0; i < colorarr.length; i++){
				  if (colorarr[i].length() == 0) continue;
				  sb.append(colorarr[i].charAt(0));
				}
				mColor = sb.toString().toUpperCase();
			}
            mViewHolder.tv_doc_ship_color.setText(mColor);
            
            mViewHolder.tv_doc_ship_Fluorescence.setText(inventoryInfo.getFluorescence());
            mViewHolder.tv_doc_ship_Clarity.setText(inventoryInfo.getClarity() + "");
            mViewHolder.tv_doc_ship_cert.setText(inventoryInfo.getCertType() + "");
            mViewHolder.doc_cutting.setText(inventoryInfo.getCut() + "");
            mViewHolder.doc_polishing.setText(inventoryInfo.getPolish() + "");
            mViewHolder.doc_rap.setText(inventoryInfo.getRapnet() +"");
            mViewHolder.doc_symmetry.setText(inventoryInfo.getSymmetry() + "");
            // Shows PriceRMB truncated to an integer, so 1999.9 shows as "1999".
            mViewHolder.doc_total_prices.setText(getDoubleOfInt(myOrderbean.PriceRMB) + "");
            
            // Opens TeamOrderActivity with the bean taken from orderBeanMap at tap time.
            mViewHolder.ll_doc_ordermanage.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				Intent intent = new Intent(context, TeamOrderActivity.class);
    				intent.putExtra("orderBeanMap", (Serializable) orderBeanMap.get(position));
    				context.startActivity(intent);
    			}
            });
		}else {
			// A fresh empty InventoryInfo, so the certificate and discount steps below read its
			// default values instead of the previous row's inventory.
			inventoryInfo = new InventoryInfo();
			mViewHolder.mshape.setText("0");
            mViewHolder.tv_doc_ship_size.setText("0");
            mViewHolder.doc_market.setText("0");
            mViewHolder.tv_doc_ship_color.setText("0");
            mViewHolder.tv_doc_ship_Clarity.setText("0");
            mViewHolder.tv_doc_ship_cert.setText("0");
            mViewHolder.doc_cutting.setText("0");
            mViewHolder.doc_polishing.setText("0");
            mViewHolder.doc_rap.setText("0");
            mViewHolder.doc_symmetry.setText("0");
            mViewHolder.doc_total_prices.setText("0");
            
            // Rows without inventory data only show an alert on tap; the positive button just
            // closes it.
            mViewHolder.ll_doc_ordermanage.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View arg0) {
    				new AlertDialog(context).builder().setTitle("提示")
    			        .setMsg("该订单有问题").setPositiveButton("确定", new OnClickListener() {
    						@Override
    						public void onClick(View arg0) {
    							
    						}
    					}).show();
    			}
            });
		}
        
        // Stored for every row, including rows without JSON, where both values come from the empty
        // InventoryInfo.
        certCheckMap.put(position, new String[] {inventoryInfo.getCertType(), inventoryInfo.getCertNo()});
        
        mViewHolder.doc_client.setText(myOrderbean.getCustomerNickName());
        mViewHolder.doc_state.setText(orderStatus[myOrderbean.getOrderStatus()] + "");
        mViewHolder.doc_payment.setText(payStatus[myOrderbean.getPaymentStatus()] + "");
        if (!TextUtils.isEmpty(myOrderbean.getCreateTime())) {
        	// Takes characters 5 to 9, which for a "yyyy-MM-dd" prefix is the "MM-dd" part; a
        	// shorter string throws. When the time is empty the field is not set, so a recycled
        	// row keeps its earlier text.
        	mViewHolder.doc_orders.setText(myOrderbean.getCreateTime().substring(5, 10) +"");
		}
        
        mViewHolder.doc_doc_PurchaseUser.setText(myOrderbean.PurchaseUserName + "");
        String confirmdiscount = "--";
        // Shows "--" when getDiscountReturn() equals 10; any other value shows the confirmed
        // discount.
        if (inventoryInfo.getDiscountReturn() != 10) {
            confirmdiscount = myOrderbean.getConfirmdiscount() + "";
        }
        mViewHolder.doc_retreat.setText(confirmdiscount);
        
        // Every branch below sets all three buttons, because a recycled row would otherwise keep
        // the visibility left by its previous order.
        if (myOrderbean.getOrderStatus() == 1) {//待确认,显示询价和购买
            mViewHolder.ib_do_buy.setVisibility(View.VISIBLE);
            // Inquiry is hidden only when both user names are non-empty and equal; buy stays
            // visible in either case.
            if (!TextUtils.isEmpty(myOrderbean.SalesUserName) && !TextUtils.isEmpty(myOrderbean.PurchaseUserName) && myOrderbean.SalesUserName.equals(myOrderbean.PurchaseUserName)) {
                mViewHolder.ib_do_xunjia.setVisibility(View.GONE);
            }else {
                mViewHolder.ib_do_xunjia.setVisibility(View.VISIBLE);
            }
            // Focusable buttons inside a ListView row stop the row itself from receiving item
            // clicks, so focus is turned off here.
            mViewHolder.ib_do_xunjia.setFocusable(false);
            mViewHolder.ib_do_buy.setFocusable(false);
            // INVISIBLE rather than GONE keeps the arrival button's space, so the row layout does
            // not shift between statuses.
            mViewHolder.btn_doc_daohuo.setVisibility(View.INVISIBLE);
            
        } else if(myOrderbean.getOrderStatus() == 2) {//待采购
            // Buystate 0 shows inquiry and 1 shows buy. Other values show neither.
            mViewHolder.ib_do_xunjia.setVisibility(View.GONE);
            mViewHolder.ib_do_buy.setVisibility(View.GONE);
            if (myOrderbean.getBuystate() == 0) {
                mViewHolder.ib_do_xunjia.setVisibility(View.VISIBLE);
            }else if(myOrderbean.getBuystate() == 1){
                mViewHolder.ib_do_buy.setVisibility(View.VISIBLE);
            }
            mViewHolder.btn_doc_daohuo.setVisibility(View.INVISIBLE);
        } else if (myOrderbean.getOrderStatus() == 3) {//待取货
            mViewHolder.ib_do_xunjia.setVisibility(View.GONE);
            mViewHolder.ib_do_buy.setVisibility(View.GONE);
            // Awaiting pickup (status 3) is the only status that shows the arrival button.
            mViewHolder.btn_doc_daohuo.setVisibility(View.VISIBLE);//显示到货
        } else {
            // Any status other than 1, 2 or 3 shows no action button.
            mViewHolder.ib_do_xunjia.setVisibility(View.GONE);
            mViewHolder.ib_do_buy.setVisibility(View.GONE);
            mViewHolder.btn_doc_daohuo.setVisibility(View.INVISIBLE);
        }
        
        mViewHolder.ib_do_xunjia.setOnClickListener(new OnClickListener() {//询价
    		@Override
    		public void onClick(View arg0) {
    		    // Checks the status again at tap time: status 1 opens the editor with Buystate
    		    // "0", and any other status opens order management.
    		    if (orderBeanMap.get(position).getOrderStatus() == 1) {//待确认
    	            Intent inquiry = new Intent(context, EditOrderstatusActivity.class);
    	            inquiry.putExtra("OrderID", orderBeanMap.get(position).OrderID);
    	            inquiry.putExtra("Buystate", "0");
    	            inquiry.putExtra("MyOrderbean", (Serializable) orderBeanMap.get(position));
    	            context.startActivity(inquiry);
    		    } else {
    		        Intent intent = new Intent(context, TeamOrderActivity.class);
                    intent.putExtra("orderBeanMap", (Serializable) orderBeanMap.get(position));
                    context.startActivity(intent);
    		    }
    		    
    		}
        });
        mViewHolder.ib_do_buy.setOnClickListener(new OnClickListener() {//购买
    		@Override
    		public void onClick(View arg0) {
    		    // A buy tap opens the editor with Buystate "1" when the purchase and sales names
    		    // differ, and order management when they match. PurchaseUserName must be non-null
    		    // here or the tap throws.
    		    if (!orderBeanMap.get(position).PurchaseUserName.equals(orderBeanMap.get(position).SalesUserName)) {
    		        Intent inquiry = new Intent(context, EditOrderstatusActivity.class);
                    inquiry.putExtra("OrderID", orderBeanMap.get(position).OrderID);
                    inquiry.putExtra("Buystate", "1");
                    inquiry.putExtra("MyOrderbean", (Serializable) orderBeanMap.get(position));
                    context.startActivity(inquiry);
			    } else {
			        Intent intent = new Intent(context, TeamOrderActivity.class);
                    intent.putExtra("orderBeanMap", (Serializable) orderBeanMap.get(position));
                    context.startActivity(intent);
			    }
    		}
        });
        mViewHolder.btn_doc_daohuo.setOnClickListener(new OnClickListener() {//到货
    		@Override
    		public void onClick(View arg0) {
    		    String nameSpace = "http://tempuri.org/";
    		    String methodName = "EditArrivalTime";
    	        SoapObject obj = new SoapObject(nameSpace, methodName);
    	        // The payload is assembled by string concatenation from the order ID, the USD
    	        // price, the creation time and the supplier, with currentDate as the arrival date
    	        // and fixed status fields.
    	        MyOrderBean orderBean = orderBeanMap.get(position);
    			String json = "{\"SN\": \"" + orderBean.getOrderID() + ","
    			        + "\",\"Price\":\"" + orderBean.getPriceUSD() + "\""
    					+ ",\"Status\":\"3\",\"OrderStatus\":\"4\",\"purchasedate\":\"" + orderBean.CreateTime + "\""
    					+ ",\"Supplier\":\"" + orderBean.getSupplier() + "\",\"Shenback\":\"0\",\"Arrivaldate\":\"" + currentDate + "\""
    					+ ",\"Arrival\":\"1\",\"Remarks\":\"\",\"Orderabnormal\":\"0\"}";
    			obj.addProperty("arrivalParam", json);
    	        
    	        //1声明SOAP协议
    	        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    	        //2传入wsdl中要调用的方法的属性
    	        envelope.bodyOut = obj;
    	        //3设置是否面向.net
    	        envelope.dotNet = true;
    	        //4设置传入的soapobject
    	        envelope.setOutputSoapObject(obj);
    	        
    	        new AlertDialog(context).builder().setTitle("提示")
    	            .setMsg("确认到货").setPositiveButton("确定", new OnClickListener() {
    					@Override
    					public void onClick(View arg0) {
    	    		        // Records the row whose arrival was confirmed. MyHandler removes that
    	    		        // row when the server reports success.
    	    		        mPosition = position;
    	    		        startEditArrivalTime(envelope);
    					}
    				}).setNegativeButton("取消", new OnClickListener() {
    				    @Override
    				    public void onClick(View arg0) {
    					
                        }
    				}).show();
    		}
        });
        
        if (certCheckMap != null) {
            if(!"GIA".equals(certCheckMap.get(position)[0]) && !"IGI".equals(certCheckMap.get(position)[0])) {
                mViewHolder.tv_doc_ship_cert.setTextSize((float) 15);
                mViewHolder.tv_doc_ship_cert.getPaint().setFakeBoldText(false);
                mViewHolder.tv_doc_ship_cert.getPaint().setFlags(0);//取消下划线
                mViewHolder.tv_doc_ship_cert.setClickable(false);
            } else {
                mViewHolder.tv_doc_ship_cert.setTextSize((float) 20);
                mViewHolder.tv_doc_ship_cert.getPaint().setFakeBoldText(true);
                mViewHolder.tv_doc_ship_cert.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //为TextView 文本添加下划线
                mViewHolder.tv_doc_ship_cert.getPaint().setAntiAlias(true); //设置抗锯齿
                mViewHolder.tv_doc_ship_cert.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {  
                        Intent intent = new Intent(context, CertCheckActivity.class);
                        intent.putExtra("CertType", certCheckMap.get(position)[0]);
                        intent.putExtra("CertNo", certCheckMap.get(position)[1]);
                        context.startActivity(intent);
                    }
                });
            }
        }
       
        updateBackground(position, convertView);
        return convertView;
    }
    
    @SuppressLint("NewApi")
    public void updateBackground(int position, View view) {
        int backgroundId;
        // A checked position gets the selected drawable; every other position gets the normal item
        // background.
        if (mListView.isItemChecked(position)) {
            backgroundId = R.drawable.list_selected_holo_light;
        } else {
            backgroundId = R.drawable.conversation_item_background_read;
        }
        Drawable backgroundDrawable = context.getResources().getDrawable(backgroundId);
        view.setBackground(backgroundDrawable);
    }
    
    /**
     * Holds the views found once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    public class ViewHolder {
        LinearLayout ll_doc_team_item;
        LinearLayout ll_doc_ordermanage;//点击进入订单管理
        TextView mshape;
        TextView tv_doc_ship_size ;
        TextView tv_doc_ship_color ;
        TextView tv_doc_ship_Clarity;
        TextView tv_doc_ship_Fluorescence ;
        TextView tv_doc_ship_cert ;//证书类型
        TextView tv_doc_ship_certsn; //证书编号
        TextView doc_doc_PurchaseUser;
        TextView doc_cutting;
        TextView doc_polishing;
        TextView doc_symmetry;
        TextView doc_client;//客户简称
        TextView doc_state;
        TextView doc_rap;
        TextView doc_retreat;
        TextView doc_market;
        TextView order_CertNo;//证书编号
        TextView doc_payment;
        TextView doc_orders;//订单时间
        TextView doc_total_prices;
        Button ib_do_xunjia;
        Button ib_do_buy;
        Button btn_doc_daohuo;//到货
    }
    
    /**
     * Runs the SOAP call on a new thread because Android forbids network access on the main
     * thread. Only a successful reply reaches MyHandler; on any exception the stack trace is
     * printed and nothing is posted, so the row stays and no toast appears.
     */
    private void startEditArrivalTime(final SoapSerializationEnvelope envelope) {
	    new Thread() {
		    public void run() {
		        HttpTransportSE trans = new HttpTransportSE("https://app.service.example/webservices/YZWCFServicesvc.svc");
			    try {				
			        trans.call("http://tempuri.org/IYZWCFServicesvc/EditArrivalTime", envelope);
                    System.out.println("Call Successful!");
			        // 4获取返回的数据
				    SoapObject object = (SoapObject) envelope.bodyIn; // 可能出现异常
				    // Only the first property of the response body is forwarded, as a string.
				    String EditArrivalTime = object.getProperty(0).toString();
				    Message msg = new Message();
				    msg.obj = EditArrivalTime;
				    msg.what = EDITARRIVALTIME;
				    myHandler.sendMessage(msg);
			    } catch (SocketTimeoutException e) {
		            e.printStackTrace();
			    } catch (Exception e) {
				    System.out.println("IOException");
				    e.printStackTrace();
			    }
		    }
	    }.start();
    }
    
    @SuppressLint("HandlerLeak")
    public class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EDITARRIVALTIME:
                    String editarrivaltimeJson = (String) msg.obj;
                    // Matches by substring in the order 100, 101, 102. A reply containing none of
                    // them shows nothing and leaves the list unchanged.
                    if (editarrivaltimeJson.contains("100")) {
                        Toast.makeText(context, "到货成功", Toast.LENGTH_SHORT).show();
                        // Removing the row shifts later positions down. notifyDataSetChanged
                        // rebinds the rows, and that rewrites orderBeanMap and certCheckMap for
                        // the new positions.
                        infoList.remove(mPosition);
                        notifyDataSetChanged();//刷新listview
                    } else if (editarrivaltimeJson.contains("101")) {
                        Toast.makeText(context, "到货失败", Toast.LENGTH_SHORT).show();
                    } else if (editarrivaltimeJson.contains("102")) {
                        Toast.makeText(context, "请选择要到货的订单", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
    
    /**
     * Keeps the integer part, with no rounding: 1234.56 becomes "1234" and 1234.0 also becomes
     * "1234".
     */
    public String getDoubleOfInt(double d) {
        // The cast truncates toward zero, so -2.7 gives "-2"; NaN gives "0".
        return String.valueOf((long) d);
    }
}

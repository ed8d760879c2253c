/*
 * Turns a list of diamond orders into list rows. Each MyOrderBean holds the stone's details as an
 * escaped JSON string, which getView strips and parses with Gson on every bind to fill shape,
 * weight, colour, grades, certificate and prices. Every row has a confirm-receipt button and a
 * delete button. Whether each is visible depends on the static DiamondOrderFragment.orderStatus2
 * filter and on the order's status code. Both buttons ask for confirmation and then send a SOAP
 * request on a new thread. When the reply reports success, the row is removed from the shared
 * infoList and the list is refreshed on the adapter's own thread, through MyHandler.
 */
package com.app.order.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.javabean.InventoryInfo;
import com.app.javabean.MyOrderBean;
import main.utils.ToastUtil;
import com.app.utils.WebServiceUtil;
import com.nortania.yiyi.R;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class OrderAdapter  extends BaseAdapter{
	private Context context;
	/**
	 * The caller's list itself is kept, so the removals after confirm or delete also change the
	 * caller's list.
	 */
	private List<MyOrderBean> infoList;
	/**
	 * A layout resource id, inflated once for each new row view.
	 */
	private int diamondOrderContent;
	private LayoutInflater layoutInflater;
	private Button btn_ConfirmationOrders;
//订单状态
	String[] orderStatus = new String[] { "", "待确认", "采购中", "运输中", "待出货",
			"已出货", "已完成", "已取消", "已退货", "已作废" };
	/**
	 * Indexed by getPaymentStatus(), so payment codes must lie in 0..2.
	 */
	String[] payStatus = new String[] { "未付款","未结清", "已结清" };
	private String orderS;
	private MyHandler myHandler;
	
	// 图形
	private Map<Integer, String> shapeMap = new ArrayMap<Integer, String>();

	public OrderAdapter(Context context, List<MyOrderBean> infoList,int diamondOrderContent) {
		this.context = context;
		this.infoList = infoList;
		this.diamondOrderContent = diamondOrderContent;
		layoutInflater = LayoutInflater.from(context);
		initData();
		// Built in the constructor, so the Handler binds to the Looper of the thread that creates
		// the adapter and runs its work there.
		myHandler = new MyHandler();
	}
	
	private void initData() {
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
		// Rows have no stable id; the position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//保存已经加载出来的View
		ViewHolder mViewHolder;
		// View-holder pattern: the findViewById lookups run only when a row view is first
		// inflated, and recycled views reuse the cached holder from their tag.
		if (convertView==null) {
			mViewHolder = new ViewHolder();
			convertView = layoutInflater.inflate( diamondOrderContent,null,false);	
			mViewHolder.tv_mdoc_order_shape = (TextView) convertView.findViewById(R.id.tv_mdoc_order_shape);	
			mViewHolder.tv_mdoc_order_size = (TextView) convertView.findViewById(R.id.tv_mdoc_order_size);
			mViewHolder.tv_mdoc_order_color = (TextView) convertView.findViewById(R.id.tv_mdoc_order_color);	
			mViewHolder.tv_mdoc_order_Clarity = (TextView) convertView.findViewById(R.id.tv_mdoc_order_Clarity);
			mViewHolder.tv_mdoc_order_Fluorescence = (TextView) convertView.findViewById(R.id.tv_mdoc_order_Fluorescence);
			mViewHolder.tv_mdoc_order_cert = (TextView) convertView.findViewById(R.id.tv_mdoc_order_cert);
			mViewHolder.tv_mdoc_order_certsn = (TextView) convertView.findViewById(R.id.tv_mdoc_order_certsn);
			mViewHolder.doc_cutting = (TextView) convertView.findViewById(R.id.doc_cutting);
			mViewHolder.doc_polishing = (TextView) convertView.findViewById(R.id.doc_polishing);
			mViewHolder.doc_symmetry = (TextView) convertView.findViewById(R.id.doc_symmetry);		
		
			mViewHolder.doc_state = (TextView) convertView.findViewById(R.id.doc_state);
			mViewHolder.doc_rap = (TextView) convertView.findViewById(R.id.doc_rap);
			mViewHolder.doc_retreat = (TextView) convertView.findViewById(R.id.doc_retreat);
			mViewHolder.doc_market = (TextView) convertView.findViewById(R.id.doc_market);

			mViewHolder.doc_payment = (TextView) convertView.findViewById(R.id.doc_payment);

			mViewHolder.doc_orders = (TextView) convertView.findViewById(R.id.doc_orders);
			mViewHolder.doc_total_prices = (TextView) convertView.findViewById(R.id.doc_total_prices);		
			mViewHolder.deleteOrder=(Button) convertView.findViewById(R.id.order_delete);
			mViewHolder.btn_ConfirmationOrders = (Button) convertView.findViewById(R.id.btn_ConfirmationOrders);
			convertView.setTag(mViewHolder);
		}else{
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		final MyOrderBean myOrderbean = infoList.get(position);
		String inventoryInfoString = myOrderbean.getInventoryInfo();
		// Removes every backslash, so an escaped string such as {\"Color\":\"D\"} becomes
		// {"Color":"D"} before Gson parses it.
		String newInventoryInfoString = inventoryInfoString.replace("\\", "");	
		InventoryInfo inventoryInfoBean = new InventoryInfo();
		Gson infoGson = new Gson();
		inventoryInfoBean = infoGson.fromJson(newInventoryInfoString, InventoryInfo.class);

		String color = inventoryInfoBean.getColor();
		// A multi-word colour is shown as its upper-cased initials, e.g. "fancy light yellow"
		// gives "FLY"; a single word is shown unchanged, and doubled spaces add nothing.
		String[] colorarr = color.split(" ");
		StringBuilder sb = new StringBuilder();
		String mColor = "";
		if (colorarr.length != 1&&colorarr.length != 0) {
			for(int i = 0;i<colorarr.length;i++){
				if (colorarr[i].length() == 0) continue;
				sb.append(colorarr[i].charAt(0));
			}
			mColor = sb.toString().toUpperCase();
		}else {
			mColor = color;
		}  
		mViewHolder.tv_mdoc_order_color.setText(mColor);
		mViewHolder.tv_mdoc_order_Fluorescence.setText(inventoryInfoBean.getFluorescence());
		mViewHolder.tv_mdoc_order_Clarity.setText(inventoryInfoBean.getClarity()+"");
		mViewHolder.tv_mdoc_order_shape.setText(shapeMap.get(inventoryInfoBean.getShape()));
		mViewHolder.tv_mdoc_order_size.setText(inventoryInfoBean.getWeight()+"");
		mViewHolder.doc_cutting.setText(inventoryInfoBean.getCut());
		mViewHolder.doc_polishing.setText(inventoryInfoBean.getPolish());
		mViewHolder.doc_symmetry.setText(inventoryInfoBean.getSymmetry());
		mViewHolder.tv_mdoc_order_cert.setText((inventoryInfoBean.getCertType()));
		// The certificate number is shown when present; otherwise the order's SN is shown in the
		// same field.
		if (TextUtils.isEmpty(myOrderbean.getCerNo())) {
			mViewHolder.tv_mdoc_order_certsn.setText(myOrderbean.getSN());
		}else {
			mViewHolder.tv_mdoc_order_certsn.setText(myOrderbean.getCerNo());
		}
		double discountreturn = inventoryInfoBean.getDiscountReturn();// 折扣回报
		String discountreturnStr;
		// A value of exactly 10 is shown as "--"; positive values get a "+" prefix, so 2.5 shows
		// as "+2.5"; zero and negative values show as they are, so -3.0 shows as "-3.0".
		if (discountreturn==10) {
			discountreturnStr = "--";
		}else if (discountreturn>0) {
			discountreturnStr = "+"+discountreturn+"";
		}else{
			discountreturnStr = discountreturn+"";
		}
		mViewHolder.doc_retreat.setText(discountreturnStr);
		// Keeps characters 5 to 9 of the creation time, so a "yyyy-MM-dd..." string shows as
		// "MM-dd"; the string must be at least 10 characters long.
		mViewHolder.doc_orders.setText(myOrderbean.getCreateTime()
				.substring(5, 10)+"");
		// The per-stone RMB price is shown with its fraction cut off, via getDoubleOfInt.
		mViewHolder.doc_total_prices.setText(""+getDoubleOfInt(inventoryInfoBean.getRMBPerGrain()));	
		mViewHolder.doc_rap.setText(inventoryInfoBean.getRapnet()+"");	
		
		mViewHolder.doc_state.setText(orderStatus[myOrderbean.getOrderStatus()]+"");
		
		// Reads the list filter held statically in DiamondOrderFragment; "-1" means all orders,
		// and in that view both row buttons are hidden.
		orderS = DiamondOrderFragment.orderStatus2;
		if (orderS.equals("-1")) {// 全部
			mViewHolder.deleteOrder.setVisibility(View.INVISIBLE);
			mViewHolder.btn_ConfirmationOrders.setVisibility(View.INVISIBLE);
		}else {
			// Status 1 shows delete, status 5 shows confirm and status 6 hides confirm; for any
			// other code the reused row view keeps whatever visibility it already had.
			if (myOrderbean.getOrderStatus()==1) {
				mViewHolder.deleteOrder.setVisibility(View.VISIBLE);
			}
			if (myOrderbean.getOrderStatus()==5) {
				mViewHolder.btn_ConfirmationOrders.setVisibility(View.VISIBLE);
			}
			if (myOrderbean.getOrderStatus()==6) {
				mViewHolder.btn_ConfirmationOrders.setVisibility(View.INVISIBLE);
			}
		}
		mViewHolder.doc_payment.setText(payStatus[myOrderbean.getPaymentStatus()]+"");
		
		// A new listener is set on each bind, so it captures this row's current position and bean.
		mViewHolder.btn_ConfirmationOrders.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);    
				builder.setTitle("温馨提示");
				builder.setMessage("确认收货?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					    String nameSpace = "http://tempuri.org/";
						String methodName ="ConfirmationOrders";
					    SoapObject obj = new SoapObject(nameSpace, methodName);
					   // Asks the server to move this order to status 6, the entry in orderStatus
					   // that follows "shipped" (code 5).
					   String param = "{\"OrderID\": \""+ myOrderbean.getOrderID() +"\","
					   		+"\"OrderStatus\":\"6\"}";
					   obj.addProperty("confirmParam", param);

					   final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				       envelope.bodyOut = obj;
				       // With dotNet set, ksoap2 serializes the request in the style a .NET
				       // service expects.
				       envelope.dotNet = true;
				       envelope.setOutputSoapObject(obj);
				
				        // The request runs off the main thread, because Android does not allow
				        // network I/O on the UI thread.
				        new Thread() {
							public void run() {
								// 创建HttpTransportSE对象，传递WebService服务器的地址
								HttpTransportSE transport=new HttpTransportSE("https://service.example/webservices/YZWCFServicesvc.svc", 5000);
								try {
									// 调用WebService
									transport.call("http://tempuri.org/IYZWCFServicesvc/ConfirmationOrders", envelope);
									System.out.println("Call Successful!");
									// 获取返回的数据
									SoapObject object=(SoapObject) envelope.bodyIn;
									// 获取返回的结果
									java.lang.String resultString= object.getProperty(0).toString();
									// The row is removed on the main thread once the server
									// reports success.
									if (resultString.contains("100")) {
										// The removal is posted to the handler's thread because
										// the adapter's data must change there; it removes the
										// position that was captured when the row was bound.
										myHandler.post(new Runnable() {
											public void run() {
												infoList.remove(position);
												notifyDataSetChanged();
											}
										});
									}
								} catch (SocketTimeoutException  e) {
									// Timeouts and other failures are only printed; the user gets
									// no message, and the row stays.
									e.printStackTrace();
								} catch (NullPointerException r) {
									r.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							}.start();
					}

				});				
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {				
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();    
					}
				});
				builder.create().show(); 
				
			}
		});
		//订单删除
		mViewHolder.deleteOrder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// 创建自定义的提示框
				new main.view.AlertDialog(context).builder().setTitle("提示")
				.setMsg("删除订单?")
				.setNegativeButton("取消", new View.OnClickListener() {					
					@Override
					public void onClick(View arg0) {	
					}
				})
				.setPositiveButton("确定", new View.OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						// The request sends the order's current status and SysStatus 1, which
						// marks the order as deleted.
						String param = "{\"OrderID\": \"" + myOrderbean.getOrderID() + "\",\"OrderStatus\":\""+myOrderbean.getOrderStatus()
								+"\",\"SysStatus\": \"1\"}";// 已删除
						final HashMap<String, String> RequestDatas = new HashMap<String, String>();
						RequestDatas.put("delOrderParam", param);
						new Thread() { 
		    				public void run() {
		    					String resultDel = WebServiceUtil.getSoapString("DeletOrdersForID", RequestDatas);
		    					// A null or empty reply sends no message, so neither toast
		    					// appears.
		    					if (!TextUtils.isEmpty(resultDel)) {
									// The reply is handed to myHandler so the row removal, list
									// refresh and toast run on the thread that created the adapter.
									Message msg = new Message();	
									msg.obj = resultDel;
									// arg1 carries the row position, which handleMessage uses to
									// remove the entry.
									msg.arg1 = position;
									myHandler.sendMessage(msg);
								}
		    					
		    				}
		    			}.start();
						
					}
				}).show();
			}
		});
		return convertView;
	}	
	
	//截取小数点
	public String getDoubleOfInt(double d){
        // The cast to long truncates toward zero, so 1234.9 gives "1234" and -1.5 gives "-1".
        return String.valueOf((long) d);
	}
	
	class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without an obj are ignored.
            if (null != msg.obj) {
            	// A reply counts as success only if it contains "订单成功"; only then is the row
            	// removed and the list refreshed.
            	if (((String)msg.obj).contains("订单成功")) {
            		infoList.remove(msg.arg1);
            		notifyDataSetChanged();
            		ToastUtil.showToast(context, "订单删除成功!");
				}else {
					ToastUtil.showToast(context, "订单删除失败!");
				}
            }
        } 
    }
		
	/**
	 * Caches one row's child views; each instance is stored as the row view's tag.
	 */
	public class ViewHolder{
		TextView tv_mdoc_order_shape;
		TextView tv_mdoc_order_size;
		TextView tv_mdoc_order_color;
		TextView tv_mdoc_order_Clarity;
		TextView tv_mdoc_order_Fluorescence;
		TextView doc_cutting;
		TextView doc_polishing;
		TextView doc_symmetry;
		TextView tv_mdoc_order_cert;
		TextView tv_mdoc_order_certsn;
	
		TextView doc_state;
		TextView doc_rap;
		TextView doc_retreat;
		TextView doc_market;
		TextView doc_payment;
		TextView doc_orders;
		TextView doc_total_prices;
		TextView doc_client;
		Button deleteOrder;
		Button btn_ConfirmationOrders;
	}

}

/*
 * Binds a list of ColorShopCartBean items into list rows, inflating the row layout passed to the
 * constructor. The found views of each row are cached in a MyView holder stored as the row's tag.
 * Each row's button sends a ChooseToDell SOAP request for that item's SN and the stored customer
 * ID on a background thread. It then removes the item from the list and refreshes at once, without
 * waiting for the reply. The list is kept by reference, so these removals also change the caller's
 * list.
 */
package com.app.seven;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.javabean.ColorShopCartBean;
import com.app.utils.Sptools;
import com.nortania.yiyi.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("ViewHolder")
public class ColorShopAdapter extends BaseAdapter{
	private Context context;// 上下文
	/**
	 * This is the same list object the caller passed in. getCount, getItem and the delete button
	 * all read or change it.
	 */
	private List<ColorShopCartBean> sCbeanList;// 需要绑定的数据
	private LayoutInflater layoutInflater;// 视图容器
	/**
	 * The layout resource ID inflated for each new row.
	 */
	private int shoppingCartItem;// 自定义项视图源;



	public ColorShopAdapter(Context context, List<ColorShopCartBean> lbeanList,
			int shoppingCartItem) {
		this.context = context;
		this.sCbeanList = lbeanList;
		this.shoppingCartItem = shoppingCartItem;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return sCbeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return sCbeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are simply positions, so they shift after any removal.
		return position;
	}

	/**
	 * Holds a row's views so that a recycled row can skip the findViewById lookups.
	 */
	public class MyView {
		public TextView Figure = null;
		public TextView Weight = null;
		public TextView Color = null;
		public TextView Clarity = null;// 净度
		public TextView CertType = null;// 证书类型
		public TextView Cut = null;// 切工
		public TextView Fluorescence = null;// 荧光
		public TextView Discount = null;// 折扣
		public TextView Polish = null;// 抛光
		public TextView Milky = null;// 奶色
		public TextView RMBPerGrain = null;// 总平均价格
		public TextView Symmetry = null;// 对称
		public TextView Rapnet = null;
		public ImageButton imagebutton = null;

		public MyView(TextView figure, TextView weight, TextView color,
				TextView clarity, TextView certtype, TextView cut,
				TextView fluorescence, TextView discount, TextView polish,
				TextView milky, TextView rMBPerGrain, TextView symmetry,
				TextView rapnet, ImageButton imagebutton) {
			super();
			Figure = figure;
			Weight = weight;
			Color = color;
			Clarity = clarity;
			CertType = certtype;
			Cut = cut;
			Fluorescence = fluorescence;
			Discount = discount;
			Polish = polish;
			Milky = milky;
			RMBPerGrain = rMBPerGrain;
			Symmetry = symmetry;
			Rapnet = rapnet;
			this.imagebutton = imagebutton;
		}

	}





	@Override
	public View getView(final int position, View contvertView, ViewGroup parent) {
		MyView myView = null;
		TextView Figure = null;
		TextView Weight = null;
		TextView Color = null;
		TextView Clarity = null;
		TextView Cut = null;
		TextView Polish = null;
		TextView Symmetry = null;
		TextView Fluorescence = null;
		TextView Milky = null;
		TextView CertType = null;
		TextView RMBPerGrain = null;
		TextView Discount = null;
		ImageButton imagebutton =null;
		TextView rapnet = null;
		// Only a brand-new row is inflated and searched. A recycled row reuses the holder stored
		// in its tag.
		if(contvertView==null)
		{
			// Because no parent is passed, the row root's own layout width and height attributes
			// are not applied.
			contvertView = layoutInflater.inflate(shoppingCartItem, null, false);
			Figure = (TextView) contvertView.findViewById(R.id.cart_figure);//形状
			Weight = (TextView) contvertView.findViewById(R.id.cart_size);// 石头大小
			Color = (TextView) contvertView.findViewById(R.id.cart_color);// 颜色
			Clarity = (TextView) contvertView.findViewById(R.id.cart_Clarity);//净度
			CertType = (TextView) contvertView.findViewById(R.id.cart_type);// 证书类型
			Cut = (TextView) contvertView.findViewById(R.id.cart_cut2);//切工
			Fluorescence = (TextView) contvertView.findViewById(R.id.cart_fluorescence2);// 荧光
			Discount = (TextView) contvertView.findViewById(R.id.cart_discount2);// 折扣
			Polish = (TextView) contvertView.findViewById(R.id.cart_polishing2);//抛光
			Milky = (TextView) contvertView.findViewById(R.id.cart_cream2);
			RMBPerGrain = (TextView) contvertView.findViewById(R.id.cart_total2);//总价
			Symmetry = (TextView) contvertView.findViewById(R.id.cart_symmetry2);//对称
			rapnet = (TextView) contvertView.findViewById(R.id.cart_rice12);
			imagebutton = (ImageButton) contvertView.findViewById(R.id.cart_choice);//选择
			contvertView.setTag(new MyView(Figure, Weight, Color, Clarity,
					CertType, Cut, Fluorescence, Discount, Polish, Milky,
					RMBPerGrain, Symmetry, rapnet,imagebutton));
		}
		else
		{
			// This assumes every recycled view came from this adapter and carries a MyView tag.
			myView = (MyView) contvertView.getTag();
			Figure = myView.Figure;
			Weight = myView.Weight;
			Color = myView.Color;
			Clarity = myView.Clarity;
			CertType = myView.CertType;
			Cut = myView.Cut;
			Fluorescence = myView.Fluorescence;
			Discount = myView.Discount;
			Polish = myView.Polish;
			Milky = myView.Milky;
			RMBPerGrain = myView.RMBPerGrain;
			Symmetry = myView.Symmetry;
			rapnet = myView.Rapnet;
			imagebutton=myView.imagebutton;
		}

		// The item is fetched on every bind, because positions move after removals.
		final ColorShopCartBean shopcartbean = sCbeanList.get(position);
		Figure.setText(String.valueOf(shopcartbean.getShape()));//形状
		Weight.setText(String.valueOf(shopcartbean.getWeight()));// 石头大小
		Color.setText(shopcartbean.getColor());// 颜色
		Clarity.setText(shopcartbean.getClarity());//净度
		CertType.setText(shopcartbean.getCertType());// 证书类型
		Cut.setText(shopcartbean.getCut());//切工
		Fluorescence.setText(shopcartbean.getFluorescence());// 荧光
		Polish.setText(shopcartbean.getPolish());//抛光
		Milky.setText(shopcartbean.getMilky());//奶色
		Discount.setText(String.valueOf(shopcartbean.getDiscountReturn()));// 折扣
		RMBPerGrain.setText(String.valueOf(shopcartbean.getRMBPerGrain()));//总价
		Symmetry.setText(shopcartbean.getSymmetry());//对称
		// Each bind sets a new listener that replaces the old one, so a recycled row's button
		// always acts on the item it currently shows.
		imagebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {


				// 命名空间
				String nameSpace = "http://tempuri.org/";
				// 调用的方法名称
				String methodName = "ChooseToDell";
				// 创建SoapObject对象
				SoapObject soapObject = new SoapObject(nameSpace, methodName);
				// SoapObject添加参数
				String param = "{\"CartType\":\"1\",\"SN\":\""
						+ shopcartbean.getSN()
						+ "\",\"CustomerID\":\"" + Sptools.getString(context, "CustomerID", "")
						+ "\", \"UserID\":\"0\"}";
				soapObject.addProperty("param", param);
				// 实例化SoapSerializationEnvelope，传入WebService的SOAP协议的版本号
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// 设置是否调用的是.Net 开发的WebService
				envelope.bodyOut = soapObject;
				envelope.dotNet = true;
				envelope.setOutputSoapObject(soapObject);
				// The reply text is read but not passed on, and exceptions are only printed, so
				// the row's removal below does not depend on the call's outcome.
				new Thread() {
					public void run() {
						HttpTransportSE ht = new HttpTransportSE(
								"https://api.store.example/webservices/YZWCFServicesvc.svc");

						try {
							ht.call("http://tempuri.org/IYZWCFServicesvc/ChooseToDell", envelope);
							SoapObject response = (SoapObject) envelope.bodyIn;
							Object Result = response.getProperty(0);
							String resultString = Result.toString();

						} catch (SocketTimeoutException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (ClassCastException e) {
							// A SOAP fault in place of the result object.
							e.printStackTrace();
						}
					}
				}.start();
				// This runs on the main thread right after the thread starts, usually before the
				// call finishes. The refresh rebinds the rows with new listeners, so later clicks
				// use the updated positions.
				sCbeanList.remove(position);// 通知绑定数据的集合记录减1
				notifyDataSetChanged();
			}
		});
		return contvertView;
	}
}

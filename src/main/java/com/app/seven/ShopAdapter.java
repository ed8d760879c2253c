/*
 * Binds cart items (ShopCartBean) to rows and lets the user delete a row after confirming in a
 * dialog. Each bind looks up the item's SN in ShoppingCart.od and tints matching rows red. A
 * confirmed delete reports the price, count and position to the registered OnSumCutListener, then
 * removes the item from the list in place and redraws. registObserverCut must be called before any
 * delete is confirmed, because the dialog calls listenerCut without a null check.
 */
package com.app.seven;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.callable.OnSumCutListener;
import com.app.javabean.ShopCartBean;
import main.view.AlertDialog;
import com.nortania.yiyi.R;

import java.util.List;
import java.util.Map;

public class ShopAdapter extends BaseAdapter {
	private LinearLayout cart_item = null;
	private List<ShopCartBean> sCbeanList;
	private LayoutInflater layoutInflater;
	private int shoppingCartItem;
	private Context context;
	private OnSumCutListener listenerCut;
	/**
	 * Keyed by row position. Entries are recomputed each time a row is bound.
	 */
	private SparseBooleanArray redPosition = new SparseBooleanArray();

	public ShopAdapter(Context mcontext, List<ShopCartBean> sCbeanList,
			int shoppingCartItem) {
		this.context = mcontext;
		this.sCbeanList = sCbeanList;
		this.shoppingCartItem = shoppingCartItem;
		layoutInflater = LayoutInflater.from(mcontext);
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

		return position;
	}

	/**
	 * View holder kept in the row's tag, so a recycled row skips the findViewById lookups.
	 */
	public class MyView {
		public TextView Figure = null;
		public TextView Weight = null;
		public TextView Color = null;
		public TextView Clarity = null;
		public TextView CertType = null;
		public TextView Cut = null;
		public TextView Fluorescence = null;
		public TextView Discount = null;
		public TextView Polish = null;
		public TextView Milky = null;
		public TextView RMBPerGrain = null;
		public TextView Symmetry = null;
		public TextView Rapnet = null;
		public ImageButton imagebutton = null;
		public LinearLayout cart_item = null;
	}

	@Override
	public View getView(final int position, View contvertView,
			ViewGroup parent) {
		MyView myview;
		// Maps numeric shape codes to display names and is rebuilt on every bind. A code that is
		// not in the map makes get return null, and null + "" shows the text "null".
		Map<Integer, String> shapeMap = new ArrayMap<Integer, String>();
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
		if (contvertView == null) {
			myview = new MyView();
			// Inflated without attaching to the parent. The ListView adds the row itself.
			contvertView = layoutInflater.inflate(shoppingCartItem, null,
					false);
			myview.cart_item = (LinearLayout) contvertView
					.findViewById(R.id.Cart_item);
			myview.Figure = (TextView) contvertView
					.findViewById(R.id.cart_figure);
			myview.Weight = (TextView) contvertView
					.findViewById(R.id.cart_size);
			myview.Color = (TextView) contvertView
					.findViewById(R.id.cart_color);
			myview.Clarity = (TextView) contvertView
					.findViewById(R.id.cart_Clarity);
			myview.CertType = (TextView) contvertView
					.findViewById(R.id.cart_type);
			myview.Cut = (TextView) contvertView.findViewById(R.id.cart_cut2);
			myview.Fluorescence = (TextView) contvertView
					.findViewById(R.id.cart_fluorescence2);
			myview.Discount = (TextView) contvertView
					.findViewById(R.id.cart_discount2);
			myview.Polish = (TextView) contvertView
					.findViewById(R.id.cart_polishing2);
			myview.Milky = (TextView) contvertView
					.findViewById(R.id.cart_cream2);
			myview.RMBPerGrain = (TextView) contvertView
					.findViewById(R.id.cart_total2);
			myview.Symmetry = (TextView) contvertView
					.findViewById(R.id.cart_symmetry2);
			myview.Rapnet = (TextView) contvertView
					.findViewById(R.id.cart_rice12);
			myview.imagebutton = (ImageButton) contvertView
					.findViewById(R.id.cart_choice);
			contvertView.setTag(myview);
		} else {
			myview = (MyView) contvertView.getTag();
		}
		final ShopCartBean shopcartbean = sCbeanList.get(position);

		List<String> od = ShoppingCart.od;
		// The match is an element comparison against the list's entries.
		redPosition.put(position,
				(od != null) && od.contains(shopcartbean.getSN()));
		myview.Figure.setText(shapeMap.get(shopcartbean.getShape()) + "");
		myview.Weight.setText(shopcartbean.getWeight() + "");
		String color = shopcartbean.getColor();
		String[] colorarr = color.split(" ");
		StringBuilder sb = new StringBuilder();
		String mColor;
		// Multi-word colours are shortened to their uppercased initials. For example, "fancy light
		// yellow" becomes "FLY". A single word, or an empty string, is shown unchanged.
		if (colorarr.length == 1 || colorarr.length == 0) {
			mColor = color;
		} else {
			for (int i = 0; i < colorarr.length; i++) {
				sb.append(colorarr[i].charAt(0));
			}
			mColor = sb.toString().toUpperCase();
		}
		myview.Color.setText(mColor);
		myview.Clarity.setText(shopcartbean.getClarity() + "");
		myview.CertType.setText(shopcartbean.getCertType() + "");
		myview.Cut.setText(shopcartbean.getCut() + "");
		myview.Fluorescence.setText(shopcartbean.getFluorescence() + "");
		myview.Polish.setText(shopcartbean.getPolish() + "");
		myview.Milky.setText(shopcartbean.getMilky() + "");
		myview.Discount.setText(shopcartbean.getDiscountReturn() + "");
		myview.RMBPerGrain.setText(shopcartbean.getRMBPerCarat() + "");
		myview.Symmetry.setText(shopcartbean.getSymmetry() + "");
		myview.Rapnet.setText(shopcartbean.getRMBPerGrain() + "");

		if (redPosition != null) {
			if (redPosition.get(position)) {
				// ARGB with alpha 0x33 gives a faint red tint. The else branch clears it to fully
				// transparent, which is needed because rows are recycled.
				myview.cart_item.setBackgroundColor(0x33FF0000);
			} else {
				myview.cart_item.setBackgroundColor(0x00000000);
			}
		}
		myview.imagebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog(context)
						.builder()
						.setTitle("提示")
						.setMsg("删除该石头?")
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						})
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// The listener gets the per-carat value as the amount to subtract,
								// then a count of 1 and the row position.
								listenerCut.cutSum(shopcartbean
										.getRMBPerCarat());
								listenerCut.cutNum(1);
								listenerCut.cutDiamondPosition(position);
								// Removes from the caller's list in place, since the adapter holds
								// that same list. notifyDataSetChanged rebinds every row, so the
								// positions captured by these listeners are refreshed.
								sCbeanList.remove(position);
								notifyDataSetChanged();
							}
						}).show();
			}
		});
		return contvertView;
	}

	public void registObserverCut(OnSumCutListener listener) {
		// Only one listener is kept, and a later call replaces the earlier one.
		this.listenerCut = listener;
	}
}

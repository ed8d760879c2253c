/*
 * Binds a list of SearchData records to list rows, turning stored codes (shape numbers, milk,
 * place and hue codes) into display labels and choosing trade or customer prices by static flags
 * read from SearchResultActivity. Each row's checkbox toggles that record's inventory ID in
 * isSelected and reports the change to the add and cut listeners, which must be registered through
 * registObserver and registObserverCut before any tap. Rows whose IDs appear in
 * SearchResultActivity.inventoryIdList are marked as selected each time they are bound.
 * notifyDataSetChanged then redraws rows so their check state and background follow isSelected,
 * while MyHandler shows the toast for a successful add.
 */
package com.app.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.callable.OnSumAddListener;
import com.app.callable.OnSumCutListener;
import com.app.javabean.SearchData;
import com.app.seven.CertCheckActivity;
import com.app.seven.SearchResult;
import com.app.seven.SearchResultActivity;
import main.utils.utilslibary.util.LogUtils;
import main.utils.ToastUtil;
import com.nortania.yiyi.R;

import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseAdapter
{
	private Context context;
	private List<SearchData> searchList;
	/**
	 * Keyed by inventory ID, not by list position, so a state follows its record when rows are
	 * recycled; a missing key reads as false.
	 */
	private SparseBooleanArray isSelected = new SparseBooleanArray();//用于保存CheckBox的状态
	/**
	 * Holds certificate type and number per list position and is refilled on each bind, so a row's
	 * click handler reads the values of the record last bound at that position.
	 */
	private Map<Integer, String[]> certCheckMap = new ArrayMap<Integer, String[]>();
	/**
	 * Layout resource ID inflated for each new row.
	 */
	private int searchResultItem;
	private LayoutInflater layoutInflater;//布局加载器
	private OnSumAddListener listener;//结算接口
	private OnSumCutListener listenerCut;//减法接口
	private MyHandler myHandler;
	/**
	 * Holder of the row being bound; getView reassigns it on every call.
	 */
	MyView myViewHolder=null;
	/**
	 * Customer price per grain of the row last bound, kept as text and parsed into price inside
	 * getView.
	 */
	private String mPrice;
	

	public SearchAdapter(Context context, List<SearchData> searchList,int searchResultItem)
	{
		this.context = context;
		this.searchList = searchList;
		this.searchResultItem=searchResultItem;
		layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myHandler=new MyHandler();

	}
	@Override
	public int getCount() 
	{
		return searchList.size();
	}
	@Override
	public SearchData getItem(int position) 
	{
		return searchList.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		// The position doubles as the ID, so an ID belongs to a slot in the list rather than to a
		// record.
		return position;
	}
	@Override
	public View getView(final int position, View contview, ViewGroup parent)
	{
		//形状
		final Map<Integer,String> shapeMap=new ArrayMap<Integer, String>();
		{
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
		//奶
		final Map<String,String> milkyMap=new ArrayMap<String, String>();
		{
			milkyMap.put("ML", "有奶");
			milkyMap.put("ML0", "无奶");
			milkyMap.put("ML1", "很轻奶");
			milkyMap.put("ML2", "轻奶");
			milkyMap.put("ML3", "中奶");
			milkyMap.put("ML4", "重奶");
		}
		//地
		final Map<String,String> placeMap=new ArrayMap<String, String>();
		{
			placeMap.put("CHN", "中国");
			placeMap.put("IND", "印度");
			placeMap.put("ISR", "以色列");
			placeMap.put("HK", "香港");
			placeMap.put("BEL", "比利时");
			placeMap.put("USA", "美国");
			placeMap.put("TL", "泰国");
			placeMap.put("UAE", "阿联酋");
			placeMap.put("UK", "英国");
			placeMap.put("GZ", "广州");
			placeMap.put("SH", "上海");
			placeMap.put("BJ", "北京");
			placeMap.put("HZ", "杭州");
			placeMap.put("SZ", "深圳");				
			placeMap.put("GIA", "实验室");				
		}
		//颜色
		final Map<String,String> hueMap=new ArrayMap<String, String>();
		{
			hueMap.put("Fancy", "彩色");
			hueMap.put("NA", "待查");
			hueMap.put("YL", "黄色");
			hueMap.put("BR0", "无咖");
			hueMap.put("BR1", "很轻咖");
			hueMap.put("BR2", "轻咖");
			hueMap.put("BR3", "中咖");
			hueMap.put("BR4", "重咖");	
			hueMap.put("GR0", "无绿");
			hueMap.put("GR1", "很轻绿");
			hueMap.put("GR2", "轻绿");
			hueMap.put("GR3", "中绿");
			hueMap.put("GR4", "重绿");
			hueMap.put("BR", "有咖");
			hueMap.put("GR", "有绿");
			hueMap.put("MIX", "混色");
			hueMap.put("MIX1", "很轻混色");
			hueMap.put("MIX2", "轻混色");
			hueMap.put("PK", "粉");
			hueMap.put("PK1", "很轻粉");
			hueMap.put("PK2", "轻粉");
		}
		// A null view means no recycled row is available, so a new one is inflated and its views
		// are looked up once and cached in the tag; otherwise the cached holder is reused.
		if(contview==null)
		{
			myViewHolder=new MyView();
			//获取并实例化Item
			contview=layoutInflater.inflate(searchResultItem, null, false);
			
			myViewHolder.Figure=(TextView) contview.findViewById(R.id.se_res_figure);
			myViewHolder.Weight=(TextView) contview.findViewById(R.id.se_res_size);
			myViewHolder.Color=(TextView) contview.findViewById(R.id.se_res_color);
			myViewHolder.Clarity=(TextView) contview.findViewById(R.id.se_res_Clarity);
			myViewHolder.se_res_loc=(TextView) contview.findViewById(R.id.se_res_loc);
			myViewHolder.CertType=(TextView) contview.findViewById(R.id.se_res_certtype);
			myViewHolder.Cut=(TextView) contview.findViewById(R.id.se_res_cut2);
			myViewHolder.Fluorescence=(TextView) contview.findViewById(R.id.se_res_fluorescence2);
			myViewHolder.Discount=(TextView) contview.findViewById(R.id.se_res_discount2);
			myViewHolder.Polish=(TextView) contview.findViewById(R.id.se_res_polishing2);
			myViewHolder.Milky=(TextView) contview.findViewById(R.id.se_res_cream2);
			myViewHolder.RMBPerGrain=(TextView) contview.findViewById(R.id.se_res_total2);
			myViewHolder.Symmetry=(TextView) contview.findViewById(R.id.se_res_symmetry2);
			myViewHolder.Hue=(TextView) contview.findViewById(R.id.se_re_hue2);
			myViewHolder.Rapnet=(TextView) contview.findViewById(R.id.se_res_rice2);
			myViewHolder.imagebutton=(CheckBox) contview.findViewById(R.id.se_res_choice);
			myViewHolder.searchitem=(LinearLayout) contview.findViewById(R.id.search_item);
			myViewHolder.se_res_discount1 = (TextView) contview.findViewById(R.id.se_res_discount1);
			myViewHolder.ll_sri_showdetail =  (LinearLayout) contview.findViewById(R.id.ll_sri_buy);
			myViewHolder.ll_sri_showdetail.setClickable(true);
			contview.setTag(myViewHolder);
		}
		else
		{
			myViewHolder=(MyView) contview.getTag();
		}
	
		//用于购物车的previewData
		final SearchData searchdata=searchList.get(position);

		// Integer.valueOf turns the shape into a boxed Integer so it matches the integer keys of
		// shapeMap.
		myViewHolder.Figure.setText(shapeMap.get(Integer.valueOf(searchdata.getShape())));
		myViewHolder.Weight.setText(String.valueOf(searchdata.getWeight()));
		
		String color = searchdata.getColor();
		LogUtils.d("color",color);
		// Several words are reduced to their upper-cased first letters: "d e" gives "DE", and "g
		// h" splits into "g", "", "h", where the empty part is skipped, giving "GH". A single word
		// is shown as it is.
		String[] colorarr = color.split(" ");
		//判断Color为多个空格时显示比例全,单个空格时显示Color
		StringBuilder sb = new StringBuilder();
		String mColor;
		if (colorarr.length!=1&&colorarr.length!=0) {
			for (int i = 0; i < colorarr.length; i++) {
				if (!TextUtils.isEmpty(colorarr[i])) {
					sb.append(colorarr[i].charAt(0));
				}
			}
			mColor = sb.toString().toUpperCase();
		}else{
			mColor = color;
		}
		myViewHolder.Color.setText(mColor);
		
		myViewHolder.Clarity.setText(searchdata.getClarity());
		myViewHolder.CertType.setText(searchdata.getCertType());
		String city = searchdata.getPlace();
		// An empty place shows "--"; a place code missing from placeMap gives null and a blank
		// field.
		if (!TextUtils.isEmpty(city)) {
			city = placeMap.get(searchdata.getPlace());
		}else {
			city = "--";
		}
		myViewHolder.se_res_loc.setText(city);
		myViewHolder.Cut.setText(searchdata.getCut());
		myViewHolder.Fluorescence.setText(searchdata.getFluorescence());
		myViewHolder.Polish.setText(searchdata.getPolish());
		myViewHolder.Milky.setText(milkyMap.get(searchdata.getMilky()));
		// A positive discount is shown as "--"; zero or a negative value is shown as its number.
		String zekou = String.valueOf(searchdata.getDiscountReturn());
		if (searchdata.getDiscountReturn() > 0.0d) {//修改返回值
			zekou = "--";
		}
		// With teamFlag equal to "teamFlag" the trade discount and prices are shown, otherwise the
		// customer values; prices are cut to whole numbers by getDoubleOfInt.
		if (SearchResultActivity.teamFlag != null && SearchResultActivity.teamFlag.equals("teamFlag")) {
			myViewHolder.Discount.setText(zekou);
			myViewHolder.RMBPerGrain.setText(getDoubleOfInt((searchdata.getRMBPerGrain())));
			myViewHolder.Rapnet.setText(getDoubleOfInt((searchdata.getRMBPerCarat())));
		}
		else {
			myViewHolder.Discount.setText(searchdata.CustomerDiscountReturn + "");
			myViewHolder.RMBPerGrain.setText(getDoubleOfInt(searchdata.CustomerRMBPerGrain));
			myViewHolder.Rapnet.setText(getDoubleOfInt(searchdata.CustomerRMBPerCarat));
		}
		
		myViewHolder.Symmetry.setText(searchdata.getSymmetry());
		String hueString = searchdata.getHue();
		String hueStr = "";
		if (hueString != null) {
			String[] hueArray = hueString.split(" ");
			StringBuilder hueSB = new StringBuilder();
			for (int i = 0; i < hueArray.length; i++) {
				// Each code not in hueMap is skipped. For example, "BR1 GR0" gives
				// "很轻咖 无绿".
				String hueName = hueMap.get(hueArray[i]);
				if (hueName != null) {
					hueSB.append(hueName + " ");
				}
			}
			hueStr = hueSB.toString().trim();
		}else {
			hueStr = "";
		}
		// The result is cleared only when it is exactly "null".
		if (hueStr.equals("null")) {
			hueStr = "";
		}
		myViewHolder.Hue.setText(hueStr);
		// The price used by the checkbox is always the customer price per grain, whichever price
		// is displayed.
		mPrice = searchdata.CustomerRMBPerGrain + "";
		if (SearchResultActivity.teamFlag != null && SearchResultActivity.teamFlag.equals("teamFlag")) {
			// In the team view the checkbox is hidden but keeps its space in the layout.
			myViewHolder.imagebutton.setVisibility(View.INVISIBLE);
		}
		// In a color search the discount column is overwritten with "--" after both branches above
		// have set it.
		if (SearchResultActivity.colorsearch != null && SearchResultActivity.colorsearch.equals("colorsearch")) {
			myViewHolder.Discount.setText("--");
		}
		final double price=Double.parseDouble(mPrice);
		myViewHolder.imagebutton.setClickable(false);
		
		//添加查看单钻信息
		myViewHolder.ll_sri_showdetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,DataIntegrityAC.class);
				intent.putExtra("SearchData", searchdata);
				context.startActivity(intent);			
			}
		});
		// The cart handler is attached only when SearchResult.teamFlag is not "teamFlag"; it reads
		// and writes isSelected for this record's inventory ID.
		if (SearchResult.teamFlag == null || !SearchResult.teamFlag.equals("teamFlag")) {
			myViewHolder.imagebutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					//购物车的添加
					int inventoryId = searchdata.getInventoryID();
					//获取没移入购物车之前的状态
					boolean inBuyCart = isSelected.get(inventoryId);
					if (!inBuyCart) {
						//不在购物车里，加入到购物车
						
						Message msg = new Message();
						//更改isSelected里的状态
						isSelected.put(inventoryId, !inBuyCart);
						//由于加入购物车成功是让Toast显示加入购物车成功，所以对msg.what进行判断，成功时改变它的值为1
						msg.obj = price;
						msg.what = 1;
						//设置购物车数量为在购物车中的Item+
						listener.addInventoryId(inventoryId+"",position);
						
						listener.addSum(price);
						listener.addNum(1);
						myHandler.sendMessage(msg);
					}
					else {
						//购物车里有，从购物车移除
						isSelected.delete(inventoryId);
						ToastUtil.showToast(context, "成功移除购物车");
						listenerCut.cutSum(price);
						listenerCut.cutNum(1);
						listenerCut.cutInventoryId(inventoryId+"");
					}
					//通知适配器进行刷新操作
					
					
					notifyDataSetChanged();
				}
			});
		}
		
		//添加证书类型点击效果
		certCheckMap.put(position, new String[]{searchdata.getCertType(),searchdata.getCertNo()});
		// Only GIA and IGI certificates get the large, bold, underlined, clickable style; every
		// other type resets these settings because a recycled row may still carry them from a GIA
		// or IGI record.
		if (certCheckMap != null) {
			if (!certCheckMap.get(position)[0].equals("GIA")&&!certCheckMap.get(position)[0].equals("IGI")) {
				myViewHolder.CertType.setTextSize(15);
				myViewHolder.CertType.getPaint().setFakeBoldText(false);
				myViewHolder.CertType.getPaint().setFlags(0);
				myViewHolder.CertType.setClickable(false);
			}else {
				//设置GIA和IGI点击字体格式
				myViewHolder.CertType.setTextSize(20);
				myViewHolder.CertType.getPaint().setFakeBoldText(true);
				myViewHolder.CertType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				myViewHolder.CertType.getPaint().setAntiAlias(true);	
				// The listener reads certCheckMap by position at click time instead of holding the
				// values itself.
				myViewHolder.CertType.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, CertCheckActivity.class);
						intent.putExtra("CertType", certCheckMap.get(position)[0]);
						intent.putExtra("CertNo", certCheckMap.get(position)[1]);
						context.startActivity(intent);
					}
				});
			}
		}
		
		//传过来的购物车的id集合中存在(包含在内)的号码 ，单独放进 map 里
		if (SearchResultActivity.inventoryIdList != null) {
			// IDs in the list are strings, so the int ID is turned into text before the check.
			// This runs on every bind, so an ID in that list is set true each time its row is
			// drawn.
			if (SearchResultActivity.inventoryIdList.contains(searchdata.getInventoryID()+"")) {
				isSelected.put(searchdata.getInventoryID(), true);
			}
		}
		//在Map中取出checkbox的状态进行设置
		if (isSelected!=null) {
			// Check state and background are set in both branches so a recycled row does not keep
			// the look of its previous record.
			myViewHolder.imagebutton.setChecked(isSelected.get(searchdata.getInventoryID()));
			if (isSelected.get(searchdata.getInventoryID())) {
				myViewHolder.searchitem.setBackgroundColor(Color.parseColor("#87CEFA"));
			} else {
				myViewHolder.searchitem.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
		}
		return contview;
	}

	/**
	 * Runs on the thread that created the adapter: what=1 shows the added toast, what=2 the
	 * already-in-cart toast, and other codes do nothing.
	 */
	class MyHandler extends Handler
	{
		@Override
		public void handleMessage(android.os.Message msg) 
		{
			super.handleMessage(msg);
			switch(msg.what) 
			{
			case 1:
				ToastUtil.showToast(context, "加入购物车成功");
				break;
			case 2:
				ToastUtil.showToast(context, "已经存在购物车");
				break;
			}
		}
	};
	class ChooseToSave
	{
		public int msgcode;
		public String msginfo;
	}
	
	/**
	 * Must be called before any tap that adds, as the click handler calls this listener directly.
	 */
	public void registObserver(OnSumAddListener listener)
	{
		this.listener=listener;
	}
	
	/**
	 * Must be called before any tap that removes, as the click handler calls this listener
	 * directly.
	 */
	public void registObserverCut(OnSumCutListener listenerCut) 
	{
		this.listenerCut=listenerCut;
	}
	
	/**
	 * Cached views of one row, stored as the row view's tag so a recycled row skips the
	 * findViewById lookups.
	 */
	public class MyView
	{
		public TextView Figure=null;
		public TextView Weight=null;
		public TextView Color=null;
		public TextView Clarity=null;
		public TextView se_res_loc=null;
		public TextView CertType=null;
		public TextView Cut=null;
		public TextView Fluorescence=null;
		public TextView Discount=null;
		public TextView Polish=null;
		public TextView Milky=null;
		public TextView RMBPerGrain=null;
		public TextView Symmetry=null;
		public TextView Hue=null;
		public TextView se_res_discount1=null;
		public TextView Rapnet=null;
		public CheckBox imagebutton=null;
		public LinearLayout ll_sri_showdetail;
		public LinearLayout searchitem = null;
		public LinearLayout ll_sri_buy;
	}
	/**
	 * Drops the fractional part, so 1234.56 gives "1234" and -2.7 gives "-2". No rounding takes
	 * place.
	 */
	public String getDoubleOfInt(double d)
	{
		return String.valueOf((long) d);
	}



}

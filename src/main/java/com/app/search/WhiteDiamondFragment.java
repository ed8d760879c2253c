/*
 * Builds a diamond search filter screen: a fragment that inflates a layout and fills eleven
 * horizontal rows with check-box buttons made from fixed label arrays, plus size-range, number,
 * certificate and supplier text fields. Each button's listener adds or removes one entry in its
 * row's selection list as it is toggled. That entry is either the label itself or a code looked up
 * in shapeMap, huemilkyMap or placeMap. Weight buttons also write a carat range into the two size
 * boxes. onCreate must run before init, which calls initData before building any row, and
 * getEveryList then hands every list and the trimmed field texts to a Callback.
 */
package com.app.search;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.app.seven.Homepage;
import com.app.utils.DensityUtils;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteDiamondFragment extends Fragment {
	/**
	 * Containers from the layout, one per filter row; each receives its generated check boxes,
	 * with a 2-pixel grey divider added after every box.
	 */
	private LinearLayout hsv_shape, hsv_weight, hsv_color, hsv_clarity, hsv_cut, hsv_polish,hsv_Symmetries,hsv_Fluorescencs,hsv_Certificates,hsv_milky,hsv_place;
	/**
	 * Display size in pixels, captured in init and used to divide each row into button widths and
	 * a height of one sixteenth of the screen.
	 */
	private int width;
	private int height;
	/**
	 * Lower and upper ends of the carat range; the weight listener writes into them, and they are
	 * also handed out through getSizeSmall and getSizeBig.
	 */
	private EditTextWithDel et_size_small, et_size_big;
	/**
	 * Each list below holds the current selection of one row: added on check, removed on uncheck,
	 * and passed out by reference in getEveryList; shape, milky and place lists hold mapped codes,
	 * the others hold the button labels.
	 */
	List<String>        	shapeList;	//形状数据列表
	List<String> 	    	weightList;  //大小数据列表
	List<String> 			colorList;	//颜色数据列表
	List<String> 			clarityList;	//净度数据列表
	List<String> 			cutList;  //切工数据列表
	List<String> 			polishList;	//抛光数据列表
	List<String> 			symmetriesList;	//对称数据列表
	List<String> 			fluorescencsList;	 //荧光数据列表
	List<String> 			certificatesList;	//证书数据列表
	List<String> 			milkyList;  //奶白数据列表
	List<String> 			hueList;	//色调数据列表
	List<String> 			placeList;	//地区数据列表
	/**
	 * Maps each shape label to the numeric code that the shape listener stores; keys must match
	 * shapeStrs exactly or the lookup returns null.
	 */
	Map<String,String>      shapeMap;
	/**
	 * Label arrays filled by initData; their order is the order in which buttons appear in each
	 * row.
	 */
	private String[] shapeStrs;
	private String[] weightStrs;
	private String[] colorStrs;
	private String[] clarityStrs;
	private String[] siCuttings;	
	private String[] siPolishings;	
	private String[] siSymmetries;
	private String[] siFluorescencs;
	private String[] siCertificates;
	private String[] milkies;
	private String[] siPlaces;
	/**
	 * Read from the activity intent in onCreate; when empty, init hides the supplier field.
	 */
	private String teamFlag;
	private EditTextWithDel et_wd_sn,et_wd_cert;
	private AutoCompleteTextView et_wd_supplier;
	private String whiteSN;
	private String whiteSupplier;
	private String teamStyle;
	/**
	 * Region label to the code stored in placeList, e.g. "香港" becomes "hk"; keys must match
	 * siPlaces.
	 */
	private HashMap<String, String> placeMap;
	/**
	 * Milky label to the code stored in milkyList, e.g. "轻" becomes "light"; keys must match
	 * milkies.
	 */
	private HashMap<String, String> huemilkyMap;
	/**
	 * Reads the two intent extras here because onCreate runs before onCreateView, and init
	 * consults both values when it decides whether to hide the supplier field.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teamFlag=getActivity().getIntent().getStringExtra("teamFlag");
		teamStyle=getActivity().getIntent().getStringExtra("teamStyle");
	}
	
	/**
	 * Every call goes through init, which builds a new view tree and new empty selection lists, so
	 * a recreated view starts with only the default shape checked.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return init(inflater, container, savedInstanceState);
	}

	/**
	 * Returns the lower size box; it is null until init has run. The weight listener calls it to
	 * test whether the box is empty.
	 */
	public EditText getSizeSmall(){
		return et_size_small;
	}
	/**
	 * Returns the upper size box; it is likewise null before init.
	 */
	public EditText getSizeBig(){
		return et_size_big;
	}
	
	
	/**
	 * Inflates the layout, wires the text fields, builds the maps and empty lists, then generates
	 * one row of check boxes per label array; returns the inflated root view.
	 */
	public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.whitedrill, container, false);
		et_size_small= (EditTextWithDel) v.findViewById(R.id.et_small);
		et_size_big= (EditTextWithDel) v.findViewById(R.id.et_big);
        // Screen pixels are read before any row is built, since every button's layout size is
        // computed from width and height.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  
        width = dm.widthPixels; 
        height = dm.heightPixels;
        // Must come before the loops below, which read the array lengths and labels that initData
        // assigns.
        initData();
		hsv_shape = (LinearLayout) v.findViewById(R.id.hsv_shape);
		hsv_weight = (LinearLayout) v.findViewById(R.id.hsv_weight);
		hsv_color = (LinearLayout) v.findViewById(R.id.hsv_color);
		hsv_clarity = (LinearLayout) v.findViewById(R.id.hsv_clarity);
		hsv_cut = (LinearLayout) v.findViewById(R.id.hsv_cut);
		hsv_polish = (LinearLayout) v.findViewById(R.id.hsv_polish);	
		hsv_Symmetries=(LinearLayout)v.findViewById(R.id.hsv_Symmetries);	
		hsv_Fluorescencs=(LinearLayout)v.findViewById(R.id.hsv_Fluorescencs);	
		hsv_Certificates=(LinearLayout)v.findViewById(R.id.hsv_Certificates);	
		hsv_milky=(LinearLayout)v.findViewById(R.id.hsv_milky);	
		hsv_place=(LinearLayout)v.findViewById(R.id.hsv_place);	
		
		et_wd_sn=(EditTextWithDel)v.findViewById(R.id.et_wd_sn);	
		et_wd_cert=(EditTextWithDel)v.findViewById(R.id.et_wd_cert);
		et_wd_supplier=(AutoCompleteTextView)v.findViewById(R.id.et_wd_supplier);	
		
		// Supplier suggestions come from the shared list Homepage.sList; the adapter draws each
		// entry with the textview_supplier layout.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(),R.layout.textview_supplier, Homepage.sList);
		et_wd_supplier.setThreshold(0);
		et_wd_supplier.setAdapter(arrayAdapter);
		
		// The supplier field is hidden when teamFlag is empty or teamStyle is "1". INVISIBLE keeps
		// its space in the layout, and getEveryList still reads its text.
		if(TextUtils.isEmpty(teamFlag)){
			et_wd_supplier.setVisibility(View.INVISIBLE);
		}
		if("1".equals(teamStyle)){
			et_wd_supplier.setVisibility(View.INVISIBLE);
		}
		
		//存形状数据
		shapeList=new ArrayList<String>();
		// Codes are strings, so "1" for 圆形 is what goes into shapeList.
		shapeMap=new ArrayMap<String, String>();
		shapeMap.put("圆形", "1");
		shapeMap.put("椭圆形", "5");
		shapeMap.put("垫形", "10");
		shapeMap.put("梨形", "6");
		shapeMap.put("心形", "8");
		shapeMap.put("马眼形", "7");
		shapeMap.put("公主方", "2");
		shapeMap.put("祖母绿", "3");
		shapeMap.put("雷迪恩", "4");
		shapeMap.put("三角形", "9");
		shapeMap.put("其它", "11");
		
		placeMap=new HashMap<String, String>();
		placeMap.put("国内", "mainland");
		placeMap.put("香港", "hk");
		placeMap.put("印度", "ind");
		placeMap.put("其他", "other");
		
		huemilkyMap=new HashMap<String, String>();
		huemilkyMap.put("无", "none");
		huemilkyMap.put("轻", "light");
		huemilkyMap.put("其他", "other");
		
		weightList=new ArrayList<String>();
		colorList=new ArrayList<String>();
		clarityList=new ArrayList<String>();
		cutList=new ArrayList<String>();
		polishList=new ArrayList<String>();
		symmetriesList=new ArrayList<String>();
		fluorescencsList=new ArrayList<String>();
		certificatesList=new ArrayList<String>();
		milkyList=new ArrayList<String>();
		hueList=new ArrayList<String>();
		placeList=new ArrayList<String>();
		//形状
		final int shapeStrsNum = shapeStrs.length;
		CheckBox[] shapesBtn = new CheckBox[shapeStrsNum];
		for (int i = 0; i < shapeStrsNum; i++) {
			shapesBtn[i] = new CheckBox(getActivity());
			shapesBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			// A transparent drawable replaces the check mark, so the checked state shows only
			// through the cbtn_bg background and the text colour selector.
			shapesBtn[i].setButtonDrawable(new ColorDrawable(0));
			shapesBtn[i].setTextSize(DensityUtils.px2sp(getActivity(), 30));
			shapesBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			shapesBtn[i].setText(shapeStrs[i]);
			shapesBtn[i].setGravity(Gravity.CENTER);
			shapesBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						shapeList.add(shapeMap.get(buttonView.getText())+"");
					} else {
						shapeList.remove(shapeMap.get(buttonView.getText())+"");
					}
				}
			});
			
			// Button width leaves 50 pixels of margin and fits six per screen, e.g. width 1080
			// gives 1030/6 = 171 px; height 1920 gives 120 px.
			LayoutParams btParams =  new LayoutParams((width-50)/6, height/16);
			hsv_shape.addView(shapesBtn[i], btParams);
			// Runs on every pass, but only the first call changes state; by then the first
			// button's listener is set, so shapeList starts as ["1"]. Later calls find it already
			// checked, fire no listener and add no duplicates.
			shapesBtn[0].setChecked(true);
			
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor("#D3D3D3"));
			LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
			hsv_shape.addView(b, vParams);
		}
		//大小
		final int weightStrsNum = weightStrs.length;
		CheckBox[] weightsBtn = new CheckBox[weightStrsNum];
		for (int i = 0; i < weightStrsNum; i++) {
			weightsBtn[i] = new CheckBox(getActivity());
			weightsBtn[i].setButtonDrawable(new ColorDrawable(0));
			weightsBtn[i].setTextSize(DensityUtils.px2sp(getActivity(), 30));
			weightsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			weightsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			weightsBtn[i].setText(weightStrs[i]);
			weightsBtn[i].setGravity(Gravity.CENTER);
			weightsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The label is always one of weightStrs, so parseFloat below succeeds.
					String Sizeitem=buttonView.getText()+"";
					// Upper end for a single weight is the label plus 0.05 to two decimals, e.g.
					// "0.40" gives 0.4f + 0.05 formatted as "0.45".
					DecimalFormat dnum=new DecimalFormat("#0.00");
					Float SizeF=Float.parseFloat(Sizeitem);
					String newSizeNum=dnum.format(SizeF+0.05d);
					if (isChecked) {
						weightList.add(Sizeitem);
						float newValue;
						// When either box is empty, the range is reset to just this weight, e.g.
						// checking 1.00 writes 1.00 and 1.05.
						if(TextUtils.isEmpty(getSizeSmall().getText())||TextUtils.isEmpty(getSizeBig().getText())){
							et_size_small.setText(Sizeitem);
							et_size_big.setText(newSizeNum);
						}else{
							// Box text typed by hand is parsed as a float. Text that isn't a
							// number makes parseFloat throw NumberFormatException, and then both
							// boxes are overwritten with the new range.
							try {
							float Size1 = Float.parseFloat(getSizeSmall().getText().toString().trim());
							float Size3 =  Float.parseFloat(getSizeBig().getText().toString().trim());
							// Adjusts the range only when neither box has focus; the focus cases
							// are handled after this block.
							if(!et_size_small.isFocused()&&!et_size_big.isFocused()){
								// Widens the range: with boxes 0.50 and 0.55, checking 0.30 gives
								// small 0.30 because 0.30 < 0.55; checking 1.00 then fails that
								// test but exceeds 0.30, so big becomes 1.05. A weight equal to
								// both ends changes nothing.
								if (SizeF<Size3) {
									et_size_small.setText(Sizeitem);
								}else if (SizeF>Size1) {
									et_size_big.setText(newSizeNum);
								}
							}
							} catch (NumberFormatException e) {
								et_size_small.setText(Sizeitem);
								et_size_big.setText(newSizeNum);
							}
						}
						// This branch runs even after the empty-box reset above, so the focused
						// box gets the final say on which end the new weight replaces.
						if (et_size_small.isFocused()) {
							float big=0;
							// An empty upper box counts as 0, which the test below treats as no
							// upper bound.
							big= Float.parseFloat(TextUtils.isEmpty(et_size_big.getText())?"0":  et_size_big.getText().toString());
							newValue = Float.parseFloat(Sizeitem);
							// With the lower box focused, a weight at or above a nonzero upper end
							// replaces the upper end with the plain label, e.g. big 0.45 and
							// checking 1.00 writes "1.00"; otherwise the weight becomes the lower
							// end.
							if( !(newValue < big) &&!(big==0)) {
								et_size_big.setText(Sizeitem);
							} else {
								et_size_small.setText(Sizeitem);
							}
						} else if (et_size_big.isFocused()) {
							float small=0;
							// An empty lower box counts as 0, so any weight is greater and goes to
							// the upper end.
							small	=Float.parseFloat(TextUtils.isEmpty(et_size_small.getText())?"0"	:	et_size_small.getText().toString()	);
							newValue = Float.parseFloat(Sizeitem);;
							// In this branch the upper end gets value + 0.05, e.g. checking 0.40
							// writes "0.45"; the lower end gets the plain label.
							if (newValue > small) {
								et_size_big.setText(newSizeNum);
							} else {
								et_size_small.setText(Sizeitem);
							}
						}
					} else {
						// Unchecking removes one matching label but leaves the boxes alone unless
						// no weight remains checked.
						weightList.remove(Sizeitem);
						// When the last weight is unchecked, both boxes are cleared so the next
						// check starts a fresh range.
						if(weightList.size()==0){
							et_size_small.setText("");
							et_size_big.setText("");
						}
					}
				}
			});
			// Seven weight buttons per screen width, e.g. (1080 - 50) / 7 = 147 px.
			LayoutParams weightParams = new LayoutParams((width-50)/7, height/16);
			hsv_weight.addView(weightsBtn[i], weightParams);
			
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor("#D3D3D3"));
			LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
			hsv_weight.addView(b, vParams);
		}
		//颜色
		final int colorStrsNum = colorStrs.length;
		CheckBox[] colorsBtn = new CheckBox[colorStrsNum];
		for (int i = 0; i < colorStrsNum; i++) {
			colorsBtn[i] = new CheckBox(getActivity());
			colorsBtn[i].setButtonDrawable(new ColorDrawable(0));
			colorsBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
			colorsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			colorsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			colorsBtn[i].setText(colorStrs[i]);
			colorsBtn[i].setGravity(Gravity.CENTER);
			colorsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						colorList.add(buttonView.getText() + "");
					} else {
						colorList.remove(buttonView.getText() + "");
					}
				}
			});

			LayoutParams colorParams = new LayoutParams((width-50)/6, height/16);
			hsv_color.addView(colorsBtn[i], colorParams);

			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor("#D3D3D3"));
			LayoutParams vParams = new LayoutParams(2, LayoutParams.MATCH_PARENT);
			hsv_color.addView(b, vParams);
		}
		
		//净度
				final int clarityStrsNum = clarityStrs.length;
				CheckBox[] clarityBtn = new CheckBox[clarityStrsNum];
				for (int i = 0; i < clarityStrsNum; i++) {
					clarityBtn[i] = new CheckBox(getActivity());
					clarityBtn[i].setButtonDrawable(new ColorDrawable(0));
					clarityBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
					clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					clarityBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
					clarityBtn[i].setText(clarityStrs[i]);
					clarityBtn[i].setGravity(Gravity.CENTER);
					clarityBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								clarityList.add(buttonView.getText() + "");
							} else {
								clarityList.remove(buttonView.getText() + "");
							}
						}
					});

					LayoutParams clarityBtnParams = new LayoutParams((width-50)/6, height/16);
					hsv_clarity.addView(clarityBtn[i], clarityBtnParams);
					
					View b = new View(getActivity());
					b.setBackgroundColor(Color.parseColor("#D3D3D3"));
					LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
					hsv_clarity.addView(b, vParams);
				}
				//切工
				final int cutStrsNum = siCuttings.length;
				CheckBox[] cutsBtn = new CheckBox[cutStrsNum];
				for (int i = 0; i < cutStrsNum; i++) {
					cutsBtn[i] = new CheckBox(getActivity());
					cutsBtn[i].setButtonDrawable(new ColorDrawable(0));
					cutsBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
					cutsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					cutsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
					cutsBtn[i].setText(siCuttings[i]);
					cutsBtn[i].setGravity(Gravity.CENTER);
					cutsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								cutList.add(buttonView.getText() + "");
							} else {
								cutList.remove(buttonView.getText() + "");
							}
						}
					});

					LayoutParams cutParams = new LayoutParams(width / 6, height / 16);
					hsv_cut.addView(cutsBtn[i], cutParams);
					
					View b = new View(getActivity());
					b.setBackgroundColor(Color.parseColor("#D3D3D3"));
					LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
					hsv_cut.addView(b, vParams);
				}
				//抛光
				final int polishStrsNum = siPolishings.length;
				CheckBox[] polishsBtn = new CheckBox[polishStrsNum];
				for (int i = 0; i < polishStrsNum; i++) {
					polishsBtn[i] = new CheckBox(getActivity());
					polishsBtn[i].setButtonDrawable(new ColorDrawable(0));
					polishsBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
					polishsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					polishsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
					polishsBtn[i].setText(siPolishings[i]);
					polishsBtn[i].setGravity(Gravity.CENTER);
					polishsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								polishList.add(buttonView.getText() + "");
							} else {
								polishList.remove(buttonView.getText() + "");
							}
						}
					});

					LayoutParams Params = new LayoutParams(width / 6, height / 16);
					hsv_polish.addView(polishsBtn[i], Params);
					
					View b = new View(getActivity());
					b.setBackgroundColor(Color.parseColor("#D3D3D3"));
					LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
					hsv_polish.addView(b, vParams);
				}
				//对称
				final int symmetriesStrsNum = siSymmetries.length;
				CheckBox[] symmetriessBtn = new CheckBox[symmetriesStrsNum];
				for (int i = 0; i < symmetriesStrsNum; i++) {
					symmetriessBtn[i] = new CheckBox(getActivity());
					symmetriessBtn[i].setButtonDrawable(new ColorDrawable(0));
					symmetriessBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
					symmetriessBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					symmetriessBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
					symmetriessBtn[i].setText(siSymmetries[i]);
					symmetriessBtn[i].setGravity(Gravity.CENTER);
					symmetriessBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								symmetriesList.add(buttonView.getText() + "");
							} else {
								symmetriesList.remove(buttonView.getText() + "");
							}
						}
					});

					LayoutParams Params = new LayoutParams(width / 6, height / 16);
					hsv_Symmetries.addView(symmetriessBtn[i], Params);
					
					View b = new View(getActivity());
					b.setBackgroundColor(Color.parseColor("#D3D3D3"));
					LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
					hsv_Symmetries.addView(b, vParams);
				}
				//荧光
				final int fluorescencsStrsNum = siFluorescencs.length;
				CheckBox[] fluorescencsBtn = new CheckBox[fluorescencsStrsNum];
				for (int i = 0; i < fluorescencsStrsNum; i++) {
					fluorescencsBtn[i] = new CheckBox(getActivity());
					fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(0));
					fluorescencsBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
					fluorescencsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					fluorescencsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
					fluorescencsBtn[i].setText(siFluorescencs[i]);
					fluorescencsBtn[i].setGravity(Gravity.CENTER);
					fluorescencsBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								fluorescencsList.add(buttonView.getText() + "");
							} else {
								fluorescencsList.remove(buttonView.getText() + "");
							}
						}
					});

					LayoutParams Params = new LayoutParams(width / 7, height / 16);
					hsv_Fluorescencs.addView(fluorescencsBtn[i], Params);
					
					View b = new View(getActivity());
					b.setBackgroundColor(Color.parseColor("#D3D3D3"));
					LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
					hsv_Fluorescencs.addView(b, vParams);
				}
				//证书
				final int certStrsNum = siCertificates.length;
				CheckBox[] certBtn = new CheckBox[certStrsNum];
				for (int i = 0; i < certStrsNum; i++) {
					certBtn[i] = new CheckBox(getActivity());
					certBtn[i].setButtonDrawable(new ColorDrawable(0));
					certBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
					certBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					certBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
					certBtn[i].setText(siCertificates[i]);
					certBtn[i].setGravity(Gravity.CENTER);
					certBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								certificatesList.add(buttonView.getText() + "");
							} else {
								certificatesList.remove(buttonView.getText() + "");
							}
						}
					});

					LayoutParams Params = new LayoutParams(width / 6, height / 16);
					hsv_Certificates.addView(certBtn[i], Params);
					
					View b = new View(getActivity());
					b.setBackgroundColor(Color.parseColor("#D3D3D3"));
					LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
					hsv_Certificates.addView(b, vParams);
				}
				//奶白
				final int milkyStrsNum = milkies.length;
				CheckBox[] milkyBtn = new CheckBox[milkyStrsNum];
				for (int i = 0; i < milkyStrsNum; i++) {
					milkyBtn[i] = new CheckBox(getActivity());
					milkyBtn[i].setButtonDrawable(new ColorDrawable(0));
					milkyBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
					milkyBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					milkyBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
					milkyBtn[i].setText(milkies[i]);
					milkyBtn[i].setGravity(Gravity.CENTER);
					milkyBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								milkyList.add(huemilkyMap.get(buttonView.getText()));
							} else {
								milkyList.remove(huemilkyMap.get(buttonView.getText()));
							}
						}
					});

					// Three milky options, so each button takes a third of the screen width.
					LayoutParams Params = new LayoutParams(width / 3, height / 16);
					hsv_milky.addView(milkyBtn[i], Params);
					
					View b = new View(getActivity());
					b.setBackgroundColor(Color.parseColor("#D3D3D3"));
					LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
					hsv_milky.addView(b, vParams);
				}
				//地区
				final int placeStrsNum = siPlaces.length;
				CheckBox[] placeBtn = new CheckBox[placeStrsNum];
				for (int i = 0; i < placeStrsNum; i++) {
					placeBtn[i] = new CheckBox(getActivity());
					placeBtn[i].setButtonDrawable(new ColorDrawable(0));
					placeBtn[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
					placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					placeBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
					placeBtn[i].setText(siPlaces[i]);
					placeBtn[i].setGravity(Gravity.CENTER);
					placeBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								placeList.add(placeMap.get(buttonView.getText()));
							} else {
								placeList.remove(placeMap.get(buttonView.getText()));
							}
						}
					});

					// Four regions, each a quarter of the screen width.
					LayoutParams Params = new LayoutParams(width / 4, height / 16);
					hsv_place.addView(placeBtn[i], Params);
					
					View b = new View(getActivity());
					b.setBackgroundColor(Color.parseColor("#D3D3D3"));
					LayoutParams vParams =  new LayoutParams(2, LayoutParams.MATCH_PARENT);
					hsv_place.addView(b, vParams);
				}
		return v;
	}


	/**
	 * Fixes every row's labels and their order. Shape, milky and place labels must stay identical
	 * to the keys of shapeMap, huemilkyMap and placeMap, since listeners look them up by button
	 * text.
	 */
	private void initData() {
		shapeStrs = new String[] { "圆形", "椭圆形", "垫形", "梨形", "心形", "马眼形", "公主方", "祖母绿","雷迪恩","三角形","其它"};
		// Weight labels must parse as floats; the weight listener calls parseFloat on them.
		weightStrs = new String[] { "0.30", "0.40", "0.50", "0.60", "0.70", "0.80", "1.00", "1.50","2.00","3.00","4.00","5.00"};
		colorStrs = new String[] { "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O-P", "Q-R", "S-T", "U-V", "W-X", "Y-Z" ,"NN"};
		clarityStrs = new String[] { "FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2"	, "I3","NN"};
		siCuttings = new String[] { "EX", "VG", "GD", "FR", "PR" ,"NN"};	
		siPolishings = new String[] { "EX", "VG", "GD", "FR", "PR","NN" };	
		siSymmetries =  new String[] { "EX", "VG", "GD", "FR", "PR" ,"NN"};
		siFluorescencs =  new String[] { "N", "VSL", "F", "M", "S", "VS","NN" };
		siCertificates =  new String[] { "GIA", "IGI", "HRD", "EGL", "NGTC" ,"NN"};
		milkies =  new String[] { "无", "轻","其他" };
		siPlaces =  new String[] { "国内", "香港","印度","其他" };
	}


	

	/**
	 * Collects the current selections and hands them to callback in the order Callback declares.
	 * The lists are passed as the same objects the listeners change, so later toggles show up in
	 * any list the callback keeps. The method must run after init, because the text fields are
	 * assigned there.
	 */
	public void getEveryList(Callback callback){
		List<String> Shape1=shapeList;
		List<String> Size1=weightList;
		List<String> Color1=colorList;
		List<String> Clarity1=clarityList;
		List<String> Cut1=cutList;
		List<String> Polish1=polishList;
		List<String> Symmetry1=symmetriesList;
		List<String> Fluorescence1=fluorescencsList;
		List<String> CertType1=certificatesList;
		List<String> Milky1=milkyList;
		List<String> Hue1=hueList;
		List<String> Address1=placeList;
		// Serial number, certificate and supplier text are trimmed; an empty field yields an empty
		// string.
		String Sn1=et_wd_sn.getText().toString().trim();
		String Cert1=et_wd_cert.getText().toString().trim();
		String Supplier1=et_wd_supplier.getText().toString().trim();
		callback.geatList(Shape1,Size1,Color1,Clarity1,Cut1,Polish1,Symmetry1,
				Fluorescence1,CertType1,Milky1,Hue1,Address1,Sn1,Cert1,Supplier1);
	}
	
	
	
	/**
	 * Receiver for getEveryList: twelve selection lists in row order, with hue before address,
	 * followed by the three trimmed field texts.
	 */
	public interface Callback{
		public void geatList(List<String> Shape,List<String> Size,List<String> Color,List<String> Clarity,List<String> Cut,
				List<String> Polish,List<String> Symmetry,List<String> Fluorescence,List<String> CertType,List<String> Milky,
				List<String> Hue,List<String> Address,String Sn,String Cert,String Supplier);
	}

}

/*
 * Builds rows of check boxes for an inlay filter screen and records, for each goods type 0 to 8,
 * which labels are checked in each row. Every box's listener passes a check or uncheck to the
 * private setOptionsList overload, which picks a list by goods type and by the row's view id. The
 * weight row works differently: it reads a "min-max" range for the label and writes the smallest
 * and largest checked endpoint into two text fields. getOptionsList loads options.json on first
 * use and maps the stored labels back to the column 0 values of the matching table.
 * clearWeightSelected unchecks the weight row under a flag that leaves the weight state as it is,
 * and clearAllSelected unchecks rows and empties one goods type's lists.
 */
package main.products.web_inlays.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.test.common.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.config.WebConstants;
import main.products.web_gems.model.OptionsBean;
import main.utils.utilslibary.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds filter rows of check boxes for inlay goods and records what is checked for each goods
 * type, 0 to 8. Option tables come from options.json, and each row is read with column 0 as the
 * value and the shown column (OPTIONS_VALUE; column 1 for the fixed shape names) as the label.
 */
public class FragmentOptionsUtil_Inlays {
	
	private static final String TAG = FragmentOptionsUtil_Inlays.class.getSimpleName();
	/**
	 * Every CheckBox, ImageView and divider view is created with this context, and the text colour
	 * state list is read through it.
	 */
	private Context mContext;
	/**
	 * Holds the shared object that getInstance creates on its first call.
	 */
	private static FragmentOptionsUtil_Inlays instance;
	/**
	 * Parsed option tables. getOptionsList fills this on first use, and getOptionBean fills it
	 * directly. The private lookup helpers read it without a null check, so one of those two calls
	 * must come first.
	 */
	private OptionsBean mOptionBean;
	/**
	 * The parsed JSON that getOptionBean builds before it hands the text to Gson.
	 */
	private JSONObject mJsonObject;
    /**
     * Set by the constructor. The methods below take the goods type as a parameter instead of
     * reading this field.
     */
    private int mGoods_type;

	/**
	 * The suffix on each list name picks the goods type, as the switches below show: no suffix is
	 * 0, _empty is 1, _white is 2, _fancy is 3, _ruby is 4, _sapphire is 5, _emerald is 6,
	 * _tanzanite is 7 and _tourmaline is 8. Shape lists hold the fixed shape names from the shape
	 * builders, not the text on the buttons.
	 */
	private List<String> mShapeList = new ArrayList<>() ;
	private List<String> mShapeList_empty = new ArrayList<>();
	private List<String> mShapeList_white = new ArrayList<>();// 白钻
	private List<String> mShapeList_fancy = new ArrayList<>();// 彩钻
	private List<String> mShapeList_ruby = new ArrayList<>();// 红蓝宝石
	private List<String> mShapeList_sapphire = new ArrayList<>();
	private List<String> mShapeList_emerald = new ArrayList<>();
	private List<String> mShapeList_tanzanite = new ArrayList<>();
	private List<String> mShapeList_tourmaline = new ArrayList<>();

	/**
	 * Checked labels from the type row, one group per goods type. getTypeList reads them and
	 * rewrites one label in a private copy only.
	 */
	private List<String> mTypeList = new ArrayList<>();
	private List<String> mTypeList_empty = new ArrayList<>();
    private List<String> mTypeList_white = new ArrayList<>();// 白钻
    private List<String> mTypeList_fancy = new ArrayList<>();// 彩钻
    private List<String> mTypeList_ruby = new ArrayList<>();// 红蓝宝石
    private List<String> mTypeList_sapphire = new ArrayList<>();
    private List<String> mTypeList_emerald = new ArrayList<>();
    private List<String> mTypeList_tanzanite = new ArrayList<>();
    private List<String> mTypeList_tourmaline = new ArrayList<>();

	/**
	 * Both endpoints of every checked weight range, as doubles. The same value can appear more
	 * than once, so a removal takes out one occurrence only. The smallest and largest entries are
	 * what the two weight fields show.
	 */
	private List<Double> mWeightList = new ArrayList<>();
	private List<Double> mWeightList_empty = new ArrayList<>();
    private List<Double> mWeightList_white = new ArrayList<>();// 白钻
    private List<Double> mWeightList_fancy = new ArrayList<>();// 彩钻
    private List<Double> mWeightList_ruby = new ArrayList<>();// 红蓝宝石
    private List<Double> mWeightList_sapphire = new ArrayList<>();
    private List<Double> mWeightList_emerald = new ArrayList<>();
    private List<Double> mWeightList_tanzanite = new ArrayList<>();
    private List<Double> mWeightList_tourmaline = new ArrayList<>();

	/**
	 * Checked colour labels per goods type, added and removed by the private setOptionsList
	 * overload.
	 */
	private List<String> mColorList = new ArrayList<>();
	private List<String> mColorList_empty = new ArrayList<>();
    private List<String> mColorList_white = new ArrayList<>();// 白钻
    private List<String> mColorList_fancy = new ArrayList<>();// 彩钻
    private List<String> mColorList_ruby = new ArrayList<>();// 红蓝宝石
    private List<String> mColorList_sapphire = new ArrayList<>();
    private List<String> mColorList_emerald = new ArrayList<>();
    private List<String> mColorList_tanzanite = new ArrayList<>();
    private List<String> mColorList_tourmaline = new ArrayList<>();

	/**
	 * Checked style labels per goods type.
	 */
	private List<String> mStyleList = new ArrayList<>();
	private List<String> mStyleList_empty = new ArrayList<>();
    private List<String> mStyleList_white = new ArrayList<>();// 白钻
    private List<String> mStyleList_fancy = new ArrayList<>();// 彩钻
    private List<String> mStyleList_ruby = new ArrayList<>();// 红蓝宝石
    private List<String> mStyleList_sapphire = new ArrayList<>();
    private List<String> mStyleList_emerald = new ArrayList<>();
    private List<String> mStyleList_tanzanite = new ArrayList<>();
    private List<String> mStyleList_tourmaline = new ArrayList<>();

	/**
	 * Checked price labels per goods type.
	 */
	private List<String> mPriceList = new ArrayList<>();
    private List<String> mPriceList_empty = new ArrayList<>();
    private List<String> mPriceList_white = new ArrayList<>();// 白钻
    private List<String> mPriceList_fancy = new ArrayList<>();// 彩钻
    private List<String> mPriceList_ruby = new ArrayList<>();// 红蓝宝石
    private List<String> mPriceList_sapphire = new ArrayList<>();
    private List<String> mPriceList_emerald = new ArrayList<>();
    private List<String> mPriceList_tanzanite = new ArrayList<>();
    private List<String> mPriceList_tourmaline = new ArrayList<>();

    /**
     * Checked clarity labels. Only types 2 and 3 get a clarity branch in setOptionsList and
     * getOptionsList.
     */
    private List<String> mClarityList = new ArrayList<>();
    private List<String> mClarityList_empty = new ArrayList<>();
    private List<String> mClarityList_white = new ArrayList<>();// 白钻
    private List<String> mClarityList_fancy = new ArrayList<>();// 彩钻
    private List<String> mClarityList_ruby = new ArrayList<>();// 红蓝宝石
    private List<String> mClarityList_sapphire = new ArrayList<>();
    private List<String> mClarityList_emerald = new ArrayList<>();
    private List<String> mClarityList_tanzanite = new ArrayList<>();
    private List<String> mClarityList_tourmaline = new ArrayList<>();

    /**
     * Checked labels of the stock row per goods type, read under goods_param 9.
     */
    private List<String> mSellList = new ArrayList<>();
    private List<String> mSellList_empty = new ArrayList<>();
    private List<String> mSellList_white = new ArrayList<>();// 白钻
    private List<String> mSellList_fancy = new ArrayList<>();// 彩钻
    private List<String> mSellList_ruby = new ArrayList<>();// 红蓝宝石
    private List<String> mSellList_sapphire = new ArrayList<>();
    private List<String> mSellList_emerald = new ArrayList<>();
    private List<String> mSellList_tanzanite = new ArrayList<>();
    private List<String> mSellList_tourmaline = new ArrayList<>();

    /**
     * Technology and material selections exist only for goods type 1. Both setOptionsList and
     * getOptionsList handle these two rows only under that type.
     */
    private List<String> mTechnologyList_empty = new ArrayList<>();
    private List<String> mMaterialList_empty = new ArrayList<>();

    /**
     * Place labels are stored for goods types 4 to 8 only, under the row id inlays_ll_place.
     */
    private List<String> mPlaceList = new ArrayList<>();
	private List<String> mPlaceList_ruby = new ArrayList<>();
	private List<String> mPlaceList_sapphire = new ArrayList<>();
	private List<String> mPlaceList_emerald = new ArrayList<>();
	private List<String> mPlaceList_tanzanite = new ArrayList<>();
	private List<String> mPlaceList_tourmaline = new ArrayList<>();

	/**
	 * Process labels are stored under the row id inlays_ll_deal, for goods types 4 and 5 only.
	 */
	private List<String> mProcessList = new ArrayList<>();
	private List<String> mProcessList_ruby = new ArrayList<>();
	private List<String> mProcessList_sapphire = new ArrayList<>();
	private List<String> mProcessList_emerald = new ArrayList<>();
	private List<String> mProcessList_tanzanite = new ArrayList<>();
	private List<String> mProcessList_tourmaline = new ArrayList<>();

	/**
	 * The raw "min-max" string of each checked weight box, taken from the weightOptions map, one
	 * entry per check. getWeightListStr hands out the list for a goods type.
	 */
	private List<String> mWeightStrList = new ArrayList<>();
	private List<String> mWeightStrList_empty = new ArrayList<>();
    private List<String> mWeightStrList_white = new ArrayList<>();// 白钻
    private List<String> mWeightStrList_fancy = new ArrayList<>();// 彩钻
    private List<String> mWeightStrList_ruby = new ArrayList<>();// 红蓝宝石
	private List<String> mWeightStrList_sapphire = new ArrayList<>();
	private List<String> mWeightStrList_emerald = new ArrayList<>();
	private List<String> mWeightStrList_tanzanite = new ArrayList<>();
	private List<String> mWeightStrList_tourmaline = new ArrayList<>();

	/**
	 * True only while clearWeightSelected is unchecking the weight row. While it is set,
	 * addWeightOptions and removeWeightOptions change neither the lists nor the text fields.
	 */
	private boolean isClearWeightSelected;

	/**
	 * The constructor is public, so objects other than the shared one can exist, and each of them
	 * has its own set of selection lists.
	 */
	public FragmentOptionsUtil_Inlays(Context mContext, int mGoods_type) {
		this.mContext = mContext;
        this.mGoods_type = mGoods_type;
    }
	
	/**
	 * Double-checked creation under the class lock. Only the first call's context and goods type
	 * are used. Later calls return that same object and ignore their arguments.
	 */
	public static FragmentOptionsUtil_Inlays getInstance(Context mContext,int mGoods_type) {
		if (instance == null) {
			synchronized (FragmentOptionsUtil_Inlays.class) {
				if (instance == null) {
					instance = new FragmentOptionsUtil_Inlays(mContext,mGoods_type);
				}
			}
		}
		return instance;
	}

	/**
	 * Fills ll_linear with one CheckBox per option, for goods type 1. The shape row uses nine
	 * icons and nine fixed names, and every other row shows the option text. lp_weight and
	 * lp_height are used as the width and height of each box. type is only captured for the
	 * listeners, which record checks under that goods type.
	 */
	public void setEmptyOptionsList(final LinearLayout ll_linear,int lp_weight,int lp_height,
                                    String[] options ,final int type){
        int i = 0;
        try {
            // Once a row has children it is left as it is. A repeat call keeps the boxes and their
            // checked state, even if different options are passed.
            if (ll_linear.getChildCount() > 0) {
                return ;
            }

            // The listeners keep this array so that each one can reach its own box by index and
            // swap its background.
            final CheckBox[] optionsBtn = new CheckBox[options.length];

            // Icons are picked by option position. For the shape row, an options array longer than
            // these nine entries throws at the tenth item. The catch below logs it, and the boxes
            // added so far remain in the row.
            int[] drawables_default = {R.drawable.a_round, R.drawable.a_heart,R.drawable.a_oval, R.drawable.a_pear,
                    R.drawable.a_marqulse,R.drawable.yy_rectangle, R.drawable.yy_square, R.drawable.a_other,
                    R.drawable.a_combination};// 未选中时的图标
            int[] drawables_selector = {R.drawable.selector_round, R.drawable.selector_heart,R.drawable.selector_oval,
                    R.drawable.selector_pear,R.drawable.selector_marqulse,R.drawable.selector_rectangle, R.drawable.selector_square,
                    R.drawable.selector_other, R.drawable.selector_combination};// 选中时的图标

            // For the shape row, the stored tag is the name at the box's index, not the option
            // text. The options must therefore come in the same order as these nine names.
            // getShapeList later matches them against column 1 of the MainShape table.
            final String[] shapes = new String[]{"圆形","心形", "椭圆形","梨形","马眼形", "长方形", "正方形", "其它", "组合"};
            for (i = 0; i < options.length; i++) {
                optionsBtn[i] = new CheckBox(mContext);
                // A transparent button drawable hides the tick mark, so only the background shows
                // whether a box is checked.
                optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                optionsBtn[i].setTextSize(13);
                optionsBtn[i].setSingleLine();

                // Shape boxes have no text. The icon carries the meaning, which is why the
                // listener cannot use getText for them.
                if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状
                    optionsBtn[i].setBackgroundResource(drawables_default[i]);

                } else {// 金重、颜色、价格
                    optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                    String text = options[i];
                    optionsBtn[i].setText(text);
                }
                // The colour state list gives the text a colour for each state, so checked boxes
                // show differently.
                optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                optionsBtn[i].setGravity(Gravity.CENTER);

                // These copies are final so that the anonymous listener may capture them.
                final int finalI = i;
                final int[] finalDrawables_selector = drawables_selector;
                final int[] finalDrawables_default = drawables_default;
                optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The row id is read again when the box is toggled, and it picks both the
                        // tag source and whether the icon is swapped.
                        if (ll_linear.getId() == R.id.inlays_ll_shape) {
                            // Records or drops the shape name for this goods type before the icon
                            // changes.
                            setOptionsList(isChecked, type, ll_linear, shapes[finalI]);

                            // A checked box shows the selector icon at its index, and an unchecked
                            // box goes back to the default icon at the same index.
                            if (isChecked) {// 被选中,图标变换
                                optionsBtn[finalI].setBackgroundResource(finalDrawables_selector[finalI]);
                            } else {
                                optionsBtn[finalI].setBackgroundResource(finalDrawables_default[finalI]);
                            }
                        } else {
                            // Other rows store their visible label. Appending "" turns the
                            // CharSequence into a String, and that string must equal the label
                            // column of the table for getOptionsList to map it.
                            setOptionsList(isChecked, type, ll_linear, buttonView.getText() + "");
                        }
                    }
                });

                // The first argument of LinearLayout.LayoutParams is the width. For example, 120
                // and 60 give each box 120 by 60 pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(lp_weight, lp_height);
                lp.setMargins(0, 0, 0, 0);// 设置外边距
                ll_linear.addView(optionsBtn[i], lp);

                // A 3-pixel-wide white divider follows each shape icon, so the shape row ends up
                // with two children per option.
                if (ll_linear.getId() == R.id.inlays_ll_shape) {
                    final View view = new View(mContext);
                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_linear.addView(view, layoutParams);

                }
            }
        }catch (Exception e){
            // Logs the goods type and the row id together with the exception. Views added before
            // the failure stay, so the child-count guard keeps later calls from rebuilding the
            // row.
            LogUtils.e("setOptionsList","货品类型:"+type+",货品类型："+ll_linear.getId()
                    +",异常："+e.toString());

        }
	}

	/**
	 * Same build as setEmptyOptionsList, used for the other goods types. It returns early on a
	 * null options array, and its shape row has ten icons and ten names in a different order. For
	 * example, option index 1 here maps to the princess icon and the name 公主方.
	 */
	public void setOptionsList(final LinearLayout ll_linear, int lp_weight, final int lp_height,
                               final String[] options, final int type) {
		
		int i = 0;
		try {
			// A filled row is left untouched, so the checked state survives repeated calls.
			if (ll_linear.getChildCount() > 0) {
				return ;
			}

			if (options == null) {
				return ;
			}
			final CheckBox[] optionsBtn = new CheckBox[options.length];
			
			// Ten icons, indexed by option position. The shape row's options must not be longer
			// than this, or the eleventh item throws into the catch below.
			int[] drawables_default = {R.drawable.a_round, R.drawable.a_princess,R.drawable.a_heart, R.drawable.a_oval,
					R.drawable.a_cushion, R.drawable.a_pear,R.drawable.a_emerald, R.drawable.a_marqulse,
					R.drawable.a_other, R.drawable.a_combination};// 未选中时的图标
			int[] drawables_selector = {R.drawable.selector_round, R.drawable.selector_princess,R.drawable.selector_heart,
					R.drawable.selector_oval, R.drawable.selector_cushion, R.drawable.selector_pear,R.drawable.selector_emerald,
					R.drawable.selector_marqulse ,R.drawable.selector_other, R.drawable.selector_combination};// 选中时的图标
			
			// Shape tags come from this list by index, so the options and these names must share
			// one order.
			final String[] shapes = new String[]{"圆形","公主方", "心形", "椭圆形","梨形","垫形",
					"祖母绿", "马眼形", "其它", "组合"};
			for (i = 0; i < options.length; i++) {
				optionsBtn[i] = new CheckBox(mContext);
				optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
				optionsBtn[i].setTextSize(13);
				optionsBtn[i].setSingleLine();
				// This only logs when the label equals one of the two type names. The box is built
				// the same way either way.
				if (options[i].equals("耳shi") || options[i].equals("戒指")){
					LogUtils.e("e","当前为："+options[i]);
				}

				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状
					optionsBtn[i].setBackgroundResource(drawables_default[i]);
					
				} else {// 金重、颜色、价格
					optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					String text = options[i];
					optionsBtn[i].setText(text);
				}
				optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
				optionsBtn[i].setGravity(Gravity.CENTER);
				
				// Final copies so that the anonymous listener can use the index and the icon
				// tables.
				final int finalI = i;
				final int[] finalDrawables_selector = drawables_selector;
				final int[] finalDrawables_default = drawables_default;
				optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
						// The row id decides the tag. The shape row stores the fixed name, and
						// every other row stores the button text.
						if (ll_linear.getId() == R.id.inlays_ll_shape) {
							setOptionsList(isChecked, type, ll_linear, shapes[finalI]);
							
							if (isChecked) {// 被选中,图标变换
								optionsBtn[finalI].setBackgroundResource(finalDrawables_selector[finalI]);
							} else {
								optionsBtn[finalI].setBackgroundResource(finalDrawables_default[finalI]);
							}
						} else {
							setOptionsList(isChecked, type, ll_linear, buttonView.getText() + "");
						}
					}
				});
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(lp_weight, lp_height);
				lp.setMargins(0, 0, 0, 0);// 设置外边距
				ll_linear.addView(optionsBtn[i], lp);
				
				// The divider is created for every option but added only to the shape row, so
				// other rows hold just their check boxes.
				final View view = new View(mContext);
				view.setBackgroundColor(Color.parseColor("#ffffff"));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT);

				if (ll_linear.getId() == R.id.inlays_ll_shape) {
					ll_linear.addView(view, layoutParams);

				}
			}
		} catch (Exception e) {
			// Logs the goods type, the row id and the exception. Partly built rows stay in place.
			LogUtils.e("setOptionsList", "货品类型:"+type + ",货品类型："+ll_linear.getId()+",异常："+e.toString());
		}
	}
	
	/**
	 * Adds one ImageView per option, using icons_default at the same index, so icons_default must
	 * be at least as long as options. There is no guard against a filled row and no try block, so
	 * each call appends again and an exception reaches the caller.
	 */
	public void setShapeOptions(final LinearLayout ll_linear, int lp_weight, int lp_height,
                                final String[] options, final int type,
                                final int[] icons_default, final int[] widths, final int[] reals) {
		ImageView[] shapeBtn = new ImageView[options.length];
		for (int i = 0; i < options.length; i++) {
			shapeBtn[i] = new ImageView(mContext);
			shapeBtn[i].setImageResource(icons_default[i]);
			shapeBtn[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			
			// Each image gets lp_weight as its width and lp_height as its height.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(lp_weight, lp_height);
			ll_linear.addView(shapeBtn[i], lp);
			
			final View view = new View(mContext);
			view.setBackgroundColor(Color.parseColor("#D3D3D3"));
		}
	}

	/**
	 * Builds the weight row. Each box shows an option label, and weightOptions maps that label to
	 * a "min-max" range string. Checking or unchecking updates the weight lists for type and
	 * rewrites ed_small and ed_big with the overall span.
	 */
	public void setWeightOptionsList(final LinearLayout ll_linear, int lp_weight, int lp_height,
                                     final String[] options, final Map<String, String> weightOptions,
                                     final EditText ed_small, final EditText ed_big, final EditText model, final int type) {
		int i = 0;
		try {
			// An already filled row is kept, as in the other builders.
			if (ll_linear.getChildCount() > 0) {
				return ;
			}

			final CheckBox[] optionsBtn = new CheckBox[options.length];
			
			for (i = 0; i < options.length; i++) {
				optionsBtn[i] = new CheckBox(mContext);
				optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
				optionsBtn[i].setTextSize(13);

				// Both branches use the same background. Only the non-shape branch sets text, and
				// the listener needs that text to look up the range.
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状
					optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
				} else {// 金重、颜色、价格
					optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
					String text = options[i];
					optionsBtn[i].setText(text);
				}
				optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
				optionsBtn[i].setGravity(Gravity.CENTER);
				optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
						// The box's text is the key into weightOptions. A label missing from the
						// map, or a value without "-", throws inside the listener, where the
						// builder's try no longer applies.
						String mWeight = weightOptions.get(buttonView.getText() + "");
						// The hyphen is escaped because split takes a regular expression. For
						// example, "0.5-1.0" splits into "0.5" and "1.0", giving min 0.5 and max
						// 1.0.
						String[] split = mWeight.split("\\-");
						double min = Double.parseDouble(split[0]);
						double max = Double.parseDouble(split[1]);
						if (isChecked) {// 选中时，添加金重数据
							// Focus moves to model only when a box is checked, before the
							// endpoints are added.
							model.requestFocus();
							addWeight(type, min, max, ed_small, ed_big, mWeight);
						} else {// 取消选中时，减少金重数据
							removeWeight(type, min, max, ed_small, ed_big, mWeight);
						}
					}
				});
				
				// Each box is one seventh of lp_weight, using integer division. For example, 1000
				// gives boxes 142 pixels wide.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						lp_weight/7, lp_height);
				lp.setMargins(0, 0, 0, 0);// 设置外边距
				ll_linear.addView(optionsBtn[i], lp);
				
				// The grey view is never added to the row.
				final View view = new View(mContext);
				view.setBackgroundColor(Color.parseColor("#D3D3D3"));
			}
		} catch (Exception e) {
			// Only the exception is logged here, without the goods type or the row id.
			LogUtils.e("setOptionsList", e.toString());
		}
	}

	/**
	 * 当选项被取消时，金重列表的数据需要remove一次
	 * @param min
	 * @param max
	 * @param mWeight
	 */
	private void removeWeight(int type, double min, double max, EditText ed_small,
                              EditText ed_big, String mWeight) {
		// Picks the endpoint list and string list for the goods type. A type outside 0 to 8
		// changes nothing, and the fields keep their text.
		switch (type) {
		case 0:
			removeWeightOptions(ed_small, ed_big, min, max, mWeightList, mWeight, mWeightStrList);
			break;
			
		case 1:// 空托
			removeWeightOptions(ed_small, ed_big, min, max, mWeightList_empty, mWeight, mWeightStrList_empty);
			break;

		case 2:// 白钻
			removeWeightOptions(ed_small, ed_big, min, max, mWeightList_white, mWeight, mWeightStrList_white);
			break;

		case 3:// 彩钻
			removeWeightOptions(ed_small, ed_big, min, max, mWeightList_fancy, mWeight, mWeightStrList_fancy);
			break;

		case 4:// 红蓝宝石
			removeWeightOptions(ed_small, ed_big, min, max, mWeightList_ruby, mWeight, mWeightStrList_ruby);
			break;

		case 5:// 黄蓝宝石
			removeWeightOptions(ed_small, ed_big, min, max, mWeightList_sapphire, mWeight, mWeightStrList_sapphire);
			break;

		case 6:// 祖母绿
			removeWeightOptions(ed_small, ed_big, min, max, mWeightList_emerald, mWeight, mWeightStrList_emerald);
			break;

		case 7:// 坦桑石
			removeWeightOptions(ed_small, ed_big, min, max, mWeightList_tanzanite, mWeight, mWeightStrList_tanzanite);
			break;

        case 8:// 碧玺
            removeWeightOptions(ed_small, ed_big, min, max, mWeightList_tourmaline, mWeight, mWeightStrList_tourmaline);
            break;

		default:
			break;
		}
	}
	
	private void removeWeightOptions(EditText ed_small,
                                     EditText ed_big, double min, double max, List<Double> mWeightList,
                                     String mWeight, List<String> mWeightStrList) {
		// During clearWeightSelected the flag is set and this whole update is skipped.
		if (!isClearWeightSelected) {
			// Removes one copy of the "min-max" string, the same one the matching check added.
			mWeightStrList.remove(mWeight);
			// min and max are autoboxed to Double, so remove(Object) takes out the first equal
			// element, not an index. For example, with ranges 0.1-0.3 and 0.3-0.5 checked, the
			// list is [0.1, 0.3, 0.3, 0.5]. Unchecking the first range leaves [0.3, 0.5].
			mWeightList.remove(min);
			mWeightList.remove(max);
			
			// The fields are recomputed from what remains. In the example above they become 0.3
			// and 0.5.
			if (mWeightList.size() > 0) {
				double weight_small = Collections.min(mWeightList);
				double weight_big = Collections.max(mWeightList);
				ed_small.setText(weight_small+"");
				ed_big.setText(weight_big+"");
			} else {
				// When no endpoints remain, both fields are cleared instead of showing a stale
				// range.
				ed_small.setText("");
				ed_big.setText("");
			}
		}
	}
	
	/**
	 * 当选项被选中时，金重列表的数据需要add一次
	 * @param min
	 * @param max
	 * @param mWeight
	 */
	private void addWeight(int type, double min, double max, EditText ed_small,
                           EditText ed_big, String mWeight) {
		// Routes a check to the lists of the goods type. A type outside 0 to 8 records nothing and
		// leaves the fields unchanged.
		switch (type) {
		case 0:
			addWeightOptions(ed_small, ed_big, min, max, mWeightList, mWeight, mWeightStrList);
			break;
		case 1:// 空托
			addWeightOptions(ed_small, ed_big, min, max, mWeightList_empty, mWeight, mWeightStrList_empty);
			break;

		case 2:// 白钻
			addWeightOptions(ed_small, ed_big, min, max, mWeightList_white, mWeight, mWeightStrList_white);
			break;

		case 3:// 彩钻
			addWeightOptions(ed_small, ed_big, min, max, mWeightList_fancy, mWeight, mWeightStrList_fancy);
			break;

		case 4:// 红蓝宝石
			addWeightOptions(ed_small, ed_big, min, max, mWeightList_ruby, mWeight, mWeightStrList_ruby);
			break;

		case 5:// 黄蓝宝石
			addWeightOptions(ed_small, ed_big, min, max, mWeightList_sapphire, mWeight, mWeightStrList_sapphire);
			break;

		case 6:// 祖母绿
			addWeightOptions(ed_small, ed_big, min, max, mWeightList_emerald, mWeight, mWeightStrList_emerald);
			break;

		case 7:// 坦桑石
			addWeightOptions(ed_small, ed_big, min, max, mWeightList_tanzanite, mWeight, mWeightStrList_tanzanite);
			break;

        case 8:// 碧玺
            addWeightOptions(ed_small, ed_big, min, max, mWeightList_tourmaline, mWeight, mWeightStrList_tourmaline);
            break;

		default:
			break;
		}
	}
	
	/**
	 * 仅当没有被清空时，才执行添加操作
	 * @param min
	 * @param max
	 * @param mWeight
	 */
	private void addWeightOptions(EditText ed_small,
                                  EditText ed_big, double min, double max, List<Double> mWeightList,
                                  String mWeight, List<String> mWeightStrList) {
		if (!isClearWeightSelected) {
			// The string and both endpoints are added together, so removeWeightOptions can later
			// take out exactly one of each.
			mWeightStrList.add(mWeight);
			mWeightList.add(min);
			mWeightList.add(max);
			// The fields show the outermost endpoints of all checked ranges. For example, checking
			// 0.3-0.5 and then 0.1-0.2 gives [0.3, 0.5, 0.1, 0.2], so the fields read 0.1 and 0.5.
			// The gap between the ranges is not shown.
			double weight_small = Collections.min(mWeightList);
			double weight_big = Collections.max(mWeightList);
			// Appending "" turns the double into text through Double's string form, so 0.1 appears
			// as "0.1".
			ed_small.setText(weight_small+"");
			ed_big.setText(weight_big+"");
		}
	}
	
	/**
	 * Unchecks every CheckBox child and skips the divider views. CompoundButton calls its listener
	 * only when the state actually changes, so boxes that were already unchecked leave the lists
	 * alone.
	 */
	public void checkBox(LinearLayout lr) {
		int childCount = lr.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = lr.getChildAt(i);
			if (childAt instanceof CheckBox) {
				((CheckBox) (childAt)).setChecked(false);
			}
		}
	}
	
	/**
	 * Adds the tag to, or removes it from, the list chosen by goods type and row id. Types outside
	 * 0 to 8, and row ids with no branch for the type, change nothing. Removal takes out the first
	 * equal string, so a label added twice needs two unchecks.
	 */
	private void setOptionsList(boolean isChecked, int type, LinearLayout ll_linear, String tag) {
		if (isChecked) {
			// Type 0 handles the shape, type, colour, style, price and stock rows.
			if (type == 0) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
					mStyleList.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
					mPriceList.add(tag);
				}else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
                    mSellList.add(tag);
                }

			} else if (type == 1) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList_empty.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList_empty.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList_empty.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
                    mStyleList_empty.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
                    mPriceList_empty.add(tag);
				}else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
					mSellList_empty.add(tag);
				}else if (ll_linear.getId() == R.id.inlays_ll_technology){// 镶嵌技术
                    mTechnologyList_empty.add(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_material){// 托底材料
                    mMaterialList_empty.add(tag);
                }

			} else if (type == 2) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList_white.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList_white.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList_white.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_clarity){
                    mClarityList_white.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
                    mStyleList_white.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
                    mPriceList_white.add(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
                    mSellList_white.add(tag);
                }

			} else if (type == 3) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList_fancy.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList_fancy.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList_fancy.add(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_clarity){
                    mClarityList_fancy.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
                    mStyleList_fancy.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
                    mPriceList_fancy.add(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
                    mSellList_fancy.add(tag);
                }

			} else if (type == 4) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList_ruby.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList_ruby.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList_ruby.add(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
                    mStyleList_ruby.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
					mPriceList_ruby.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {// 产地选中
					mPlaceList_ruby.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_deal) {// 处理选中
					mProcessList_ruby.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
                    mSellList_ruby.add(tag);
                }

			} else if (type == 5) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList_sapphire.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList_sapphire.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList_sapphire.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
                    mStyleList_sapphire.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
					mPriceList_sapphire.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {// 产地选中
					mPlaceList_sapphire.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_deal) {// 处理选中
					mProcessList_sapphire.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
                    mSellList_sapphire.add(tag);
                }

			} else if (type == 6) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList_emerald.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList_emerald.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList_emerald.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
                    mStyleList_emerald.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
					mPriceList_emerald.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {// 产地选中
					mPlaceList_emerald.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
                    mSellList_emerald.add(tag);
                }

			} else if (type == 7) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList_tanzanite.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList_tanzanite.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList_tanzanite.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
                    mStyleList_tanzanite.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
					mPriceList_tanzanite.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {// 产地选中
					mPlaceList_tanzanite.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
                    mSellList_tanzanite.add(tag);
                }

			} else if (type == 8) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状选中
					mShapeList_tourmaline.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型选中
					mTypeList_tourmaline.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色选中
                    mColorList_tourmaline.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式选中
                    mStyleList_tourmaline.add(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格选中
					mPriceList_tourmaline.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {// 产地选中
					mPlaceList_tourmaline.add(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货
                    mSellList_tourmaline.add(tag);
                }

			}
			
		} else {

			// The uncheck path mirrors the check path branch for branch, so every list a tag can
			// enter also has a way out.
			if (type == 0) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
					mStyleList.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
					mPriceList.remove(tag);
				}else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
                    mSellList.remove(tag);
                }

			} else if (type == 1) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList_empty.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList_empty.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList_empty.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
                    mStyleList_empty.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
                    mPriceList_empty.remove(tag);
				}else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
					mSellList_empty.remove(tag);
				}else if (ll_linear.getId() == R.id.inlays_ll_technology){// 镶嵌技术去除
                    mTechnologyList_empty.remove(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_material){// 托底材料去除
                    mMaterialList_empty.remove(tag);
                }
			} else if (type == 2) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList_white.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList_white.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList_white.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_clarity){
                    mClarityList_white.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
                    mStyleList_white.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
                    mPriceList_white.remove(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
                    mSellList_white.remove(tag);
                }
			} else if (type == 3) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList_fancy.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList_fancy.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList_fancy.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_clarity){
                    mClarityList_fancy.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
                    mStyleList_fancy.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
                    mPriceList_fancy.remove(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
                    mSellList_fancy.remove(tag);
                }
			} else if (type == 4) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList_ruby.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList_ruby.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList_ruby.remove(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
                    mStyleList_ruby.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
					mPriceList_ruby.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {
					mPlaceList_ruby.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_deal) {
					mProcessList_ruby.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
                    mSellList_ruby.remove(tag);
                }
			} else if (type == 5) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList_sapphire.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList_sapphire.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList_sapphire.remove(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
                    mStyleList_sapphire.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
					mPriceList_sapphire.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {
					mPlaceList_sapphire.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_deal) {
					mProcessList_sapphire.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
                    mSellList_sapphire.remove(tag);
                }
			} else if (type == 6) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList_emerald.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList_emerald.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList_emerald.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
                    mStyleList_emerald.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
					mPriceList_emerald.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {
					mPlaceList_emerald.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
                    mSellList_emerald.remove(tag);
                }
			} else if (type == 7) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList_tanzanite.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList_tanzanite.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList_tanzanite.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
                    mStyleList_tanzanite.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
					mPriceList_tanzanite.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {
					mPlaceList_tanzanite.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
                    mSellList_tanzanite.remove(tag);
                }
			} else if (type == 8) {
				if (ll_linear.getId() == R.id.inlays_ll_shape) {// 形状去除
					mShapeList_tourmaline.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_type) {// 类型去除
					mTypeList_tourmaline.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_color) {// 颜色去除
                    mColorList_tourmaline.remove(tag);
                }else if (ll_linear.getId() == R.id.inlays_ll_style) {// 款式去除
                    mStyleList_tourmaline.remove(tag);
                } else if (ll_linear.getId() == R.id.inlays_ll_price) {// 价格去除
					mPriceList_tourmaline.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_place) {
					mPlaceList_tourmaline.remove(tag);
				} else if (ll_linear.getId() == R.id.inlays_ll_sell){// 是否现货去除
                    mSellList_tourmaline.remove(tag);
                }
			}
		}
	}

	/**
	 * 根据选中的形状取对应的重量值
	 */
	private List<String> getDefualtValueList(int type, int goods_param, List<String> mShapeList) {
		// Returns an empty list unless goods_param is 1. mOptionBean must already be loaded.
		List<String> valueList = new ArrayList<>();
		if (goods_param == 1) {
			// Pairs each MainShape row's column 1 with the Weight row at the same index, column 0.
			// The Weight table must have at least as many rows as MainShape, or the get throws.
			int num = mOptionBean.options.inlays.get(type).MainShape.size();
			Map<String,String> shapeWeights = new HashMap<>();
			for (int k = 0; k < num; k++) {
				shapeWeights.put(mOptionBean.options.inlays.get(type).MainShape.get(k).get(1),
						mOptionBean.options.inlays.get(type).Weight.get(k).get(0));
			}
			for (int k = 0; k < mShapeList.size(); k++) {
				valueList.clear();
				valueList.add(shapeWeights.get(mShapeList.get(k)));
			}
		}
		// A new list is returned on every call, so callers may change it freely.
		return valueList;
	}

	/**
	 * 根据筛选条件来选择列表
	 * @param type 0:钻石 1:空托 2:白钻 3:彩钻 4:红蓝宝石 5:黄蓝宝石 6:祖母绿 7:坦桑石 8:碧玺
	 * @param goods_param 1:形状 2:类型 4:颜色 5:款式 6:价格 7:产地 8:处理 9:现货 10:净度 11:镶嵌技术 12:托底材料
	 * @return 列表
	 */
	public List<String> getOptionsList(int type, int goods_param) {
		// The options table is loaded on first use. The result holds the column 0 value for each
		// selected label, in selection order. A label missing from the table gives a null
		// entry. A type outside 0 to 8, or a goods_param with no branch for the type, returns an
		// empty list.
		List<String> optionsList = new ArrayList<>();
		if (mOptionBean == null) {
			mOptionBean = getOptionBean();
		}

		// Each case hands one stored selection list for the goods type to its lookup helper.
		// Parameters that a type does not handle leave the result empty. For example, type 0
		// answers only 1, 2, 5, 6 and 9.
		switch (type) {
		case 0:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				// The type lookup works on a copy, so the stored selection keeps its original
				// labels.
				getTypeList(type,mTypeList,optionsList);
			} else if (goods_param == 5) {// 获取款式列表
				getStyleList(type,mStyleList,optionsList);
			} else if (goods_param == 6) {// 获取价格列表
                getPriceList(type,mPriceList,optionsList);
            }else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList,optionsList);
            }
			break;
			
		// Goods type 1 is the only case that answers 11 and 12.
		case 1:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList_empty,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				getTypeList(type,mTypeList_empty,optionsList);
			} else if (goods_param == 5) {// 获取款式列表
				getStyleList(type,mStyleList_empty,optionsList);
			} else if (goods_param == 6) {// 获取价格列表
                getPriceList(type,mPriceList_empty,optionsList);
            }else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList_empty,optionsList);
            }else if (goods_param == 11){// 镶嵌技术
                getTechnologyList(type,mTechnologyList_empty,optionsList);
            }else if (goods_param == 12){// 托底材料
                getMaterialList(type,mMaterialList_empty,optionsList);
            }
			break;
			
		// Types 2 and 3 answer colour (4) and clarity (10) on top of the common set.
		case 2:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList_white,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				getTypeList(type,mTypeList_white,optionsList);
			} else if (goods_param == 4) {// 颜色
                getColorList(type,mColorList_white,optionsList);
            } else if (goods_param == 10) {// 净度
                getClarityList(type,mClarityList_white,optionsList);
            }else if (goods_param == 5) {// 获取款式列表
                getStyleList(type,mStyleList_white,optionsList);
            } else if (goods_param == 6) {// 获取价格列表
                getPriceList(type,mPriceList_white,optionsList);
            }else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList_white,optionsList);
            }
			break;
			
		case 3:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList_fancy,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				getTypeList(type,mTypeList_fancy,optionsList);
			} else if (goods_param == 4) {// 颜色
                getColorList(type,mColorList_fancy,optionsList);
            } else if (goods_param == 10) {// 净度
                getClarityList(type,mClarityList_fancy,optionsList);
            }else if (goods_param == 5) {// 获取款式列表
                getStyleList(type,mStyleList_fancy,optionsList);
            } else if (goods_param == 6) {// 获取价格列表
                getPriceList(type,mPriceList_fancy,optionsList);
            }else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList_fancy,optionsList);
            }
			break;

		// Types 4 and 5 are the only ones that answer process (8), and they also answer place (7).
		case 4:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList_ruby,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				getTypeList(type,mTypeList_ruby,optionsList);
			} else if (goods_param == 4) {// 颜色
                getColorList(type,mColorList_ruby,optionsList);
            } else if (goods_param == 5) {// 获取款式列表
                getStyleList(type,mStyleList_ruby,optionsList);
            } else if (goods_param == 6) {// 获取价格列表
				getPriceList(type,mPriceList_ruby,optionsList);
			} else if (goods_param == 7) {// 获取产地列表
				getPlaceList(type,mPlaceList_ruby,optionsList);
			} else if (goods_param == 8) {// 获取处理列表
				getProcessList(type,mProcessList_ruby,optionsList);
			} else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList_ruby,optionsList);
            }
			break;

		case 5:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList_sapphire,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				getTypeList(type,mTypeList_sapphire,optionsList);
			} else if (goods_param == 4) {// 颜色
                getColorList(type,mColorList_sapphire,optionsList);
            } else if (goods_param == 5) {// 获取款式列表
                getStyleList(type,mStyleList_sapphire,optionsList);
            } else if (goods_param == 6) {// 获取价格列表
				getPriceList(type,mPriceList_sapphire,optionsList);
			} else if (goods_param == 7) {// 获取产地列表
				getPlaceList(type,mPlaceList_sapphire,optionsList);
			} else if (goods_param == 8) {// 获取处理列表
				getProcessList(type,mProcessList_sapphire,optionsList);
			} else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList_sapphire,optionsList);
            }
			break;

		// Types 6 to 8 answer place (7) but not process.
		case 6:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList_emerald,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				getTypeList(type,mTypeList_emerald,optionsList);
			} else if (goods_param == 4) {// 颜色
                getColorList(type,mColorList_emerald,optionsList);
            } else if (goods_param == 5) {// 获取款式列表
                getStyleList(type,mStyleList_emerald,optionsList);
            } else if (goods_param == 6) {// 获取价格列表
				getPriceList(type,mPriceList_emerald,optionsList);
			} else if (goods_param == 7) {// 获取产地列表
				getPlaceList(type,mPlaceList_emerald,optionsList);
			} else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList_emerald,optionsList);
            }
			break;
			
		case 7:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList_tanzanite,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				getTypeList(type,mTypeList_tanzanite,optionsList);
			} else if (goods_param == 4) {// 颜色
                getColorList(type,mColorList_tanzanite,optionsList);
            } else if (goods_param == 5) {// 获取款式列表
                getStyleList(type,mStyleList_tanzanite,optionsList);
            } else if (goods_param == 6) {// 获取价格列表
				getPriceList(type,mPriceList_tanzanite,optionsList);
			} else if (goods_param == 7) {// 获取产地列表
				getPlaceList(type,mPlaceList_tanzanite,optionsList);
			} else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList_tanzanite,optionsList);
            }
			break;

		case 8:
			if (goods_param == 1) {// 获取形状列表
				// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
				getShapeList(type,mShapeList_tourmaline,optionsList);
			} else if (goods_param == 2) {// 获取类型列表
				getTypeList(type,mTypeList_tourmaline,optionsList);
			} else if (goods_param == 4) {// 颜色
                getColorList(type,mColorList_tourmaline,optionsList);
            } else if (goods_param == 5) {// 获取款式列表
				getStyleList(type,mStyleList_tourmaline,optionsList);
			} else if (goods_param == 6) {// 获取价格列表
				getPriceList(type,mPriceList_tourmaline,optionsList);
			} else if (goods_param == 7) {// 获取产地列表
				getPlaceList(type,mPlaceList_tourmaline,optionsList);
			} else if (goods_param == 9){// 是否现货
                getSellList(type,mSellList_tourmaline,optionsList);
            }
			break;
		default:
			break;
		}
		// Shape and type results come in check order, because every helper walks the stored list
		// from start to end.
		return optionsList;
	}
	
	/**
	 * 	0:钻石 1:空托 2:白钻 3:彩钻 4:红蓝宝石 5:黄蓝宝石 6:祖母绿 7:坦桑石 8:碧玺
	 * 	1:形状 2:类型 3:金重 4:颜色 5:款式 6:价格 7:产地 8:处理 9:现货 10:净度 11:镶嵌技术 12:托底材料
	 * @param type 货品类型
	 * @param goods_param	选项参数
	 * @param column		取值的列
	 */
	public String[] getOptions(OptionsBean optionBean, int unused, int type, int goods_param, int column) {
		// Returns column `column` of every row in one table of the goods type, read from the
		// optionBean argument rather than the field. For example, column 0 gives the values and
		// WebConstants.OPTIONS_VALUE gives the labels, as the lookup helpers use them. A
		// goods_param outside 1 to 12 returns null.
		int num = 0;
		String[] str = null;
		try {
			switch (goods_param) {
			case 1:
				// The array is sized to the table's row count, so each row yields one entry in
				// table order.
				num = optionBean.options.inlays.get(type).MainShape.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).MainShape.get(i).get(column);
				}
				return str;

			case 2:
				num = optionBean.options.inlays.get(type).Type.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Type.get(i).get(column);
				}
				return str;

			case 3:
				// Weight rows (goods_param 3) are exposed here, although getOptionsList has no
				// weight branch.
				num = optionBean.options.inlays.get(type).Weight.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Weight.get(i).get(column);
				}
				return str;

			case 4:
				num = optionBean.options.inlays.get(type).MainColor.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).MainColor.get(i).get(column);
				}
				return str;

			case 5:
				num = optionBean.options.inlays.get(type).Style.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Style.get(i).get(column);
				}
				return str;

			case 6:
				num = optionBean.options.inlays.get(type).Price.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Price.get(i).get(column);
				}
				return str;

			case 7:
				num = optionBean.options.inlays.get(type).Place.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Place.get(i).get(column);
				}
				return str;

			case 8:
				num = optionBean.options.inlays.get(type).Process.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Process.get(i).get(column);
				}
				return str;

			case 9:
				// Stock rows are stored under the table name IsStock. Using the same column as the
				// stock row's labels keeps getSellList's lookup matching.
				num = optionBean.options.inlays.get(type).IsStock.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).IsStock.get(i).get(column);
				}
				return str;

			case 10:
				num = optionBean.options.inlays.get(type).Clarity.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Clarity.get(i).get(column);
				}
				return str;
				
			case 11:
				num = optionBean.options.inlays.get(type).Technics.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Technics.get(i).get(column);
				}
				return str;
				
			case 12:
				num = optionBean.options.inlays.get(type).Material.size();
				str = new String[num];
				for (int i = 0; i < num; i++) {
					str[i] = optionBean.options.inlays.get(type).Material.get(i).get(column);
				}
				return str;
				
				
			default:
				break;
			}
		} catch (Exception e) {
			LogUtils.e("getInlaysOptions",
					"货品类型：" + type + "，货品参数：" + goods_param + "，异常：" + e.toString());
		}
		return str;
	}
	

    /**
     * Reads assets/options.json through the class loader, decodes it as UTF-8 and maps it onto
     * OptionsBean with Gson. The result is stored in mOptionBean and also returned.
     */
    public OptionsBean getOptionBean(){
        // The path is resolved by the class loader, so the file must sit under assets/ in the
        // packaged resources.
        InputStream is = this.getClass().getClassLoader().getResourceAsStream("assets/options.json");
        java.io.ByteArrayOutputStream sb=new java.io.ByteArrayOutputStream();
        // Copies the stream in 1024-byte chunks until read returns -1, so a file of any size ends
        // up whole in the byte buffer.
        byte[] b=new byte[1024];
        int len=-1;
        try {
            while((len = is.read(b))!=-1){
                sb.write(b, 0, len);
            }
            is.close();

            // The bytes are decoded only after the whole file is read, so a multi-byte UTF-8
            // character split across two chunks still decodes correctly. The JSONObject is turned
            // back into a string for Gson.
            mJsonObject = new JSONObject(sb.toString("utf-8"));
            Gson gson = new Gson();
            mOptionBean = gson.fromJson(mJsonObject.toString(),OptionsBean.class);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After an IOException or a JSONException, the method returns whatever mOptionBean held
        // before the call, which may be null.
        return mOptionBean;
    }

	/**
	 * 获取形状
	 */
	private void getShapeList(int type,
                              List<String> mShapeList,List<String> optionsList) {
		// 根据mShapeList判断选中集合的选项，根据模板获取整个表，并根据选中集合的选项获取目标集合
		if (type == 0){// 钻石
			type = 0;
		}
		// The stored shape tags are the fixed names from the builders, so this lookup keys on
		// column 1 of MainShape rather than the OPTIONS_VALUE column that the other helpers use.
		int num = mOptionBean.options.inlays.get(type).MainShape.size();
		Map<String,String> shapeList = new HashMap<>();
		for (int k = 0; k < num; k++) {
			// If two rows share a label, the later row's value wins, because HashMap.put replaces
			// the earlier one.
			shapeList.put(mOptionBean.options.inlays.get(type).MainShape.get(k).get(1),
					mOptionBean.options.inlays.get(type).MainShape.get(k).get(0));
		}
		// optionsList is cleared before filling, so only the mapped values are left in it.
		optionsList.clear();
		for (int k = 0; k < mShapeList.size(); k++) {
			// A stored name that is missing from column 1 adds null, so the result always has one
			// entry per stored tag.
			optionsList.add(shapeList.get(mShapeList.get(k))) ;
		}
	}

	/**
	 * 获取类型
	 */
	private void getTypeList(int type, List<String> mTypeList, List<String> optionsList) {
		// Copying first means the set below changes only this method's list, never the stored
		// selection.
		mTypeList = new ArrayList<>(mTypeList);
		for (int i = 0; i < mTypeList.size(); i++) {
			// This rewrites a copy of the caller's selection list, so in the copy the tag
			// reads "耳shi". That value must appear in column 1 of the Type table for the
			// lookup below to find it.
			if (mTypeList.get(i).equals("耳饰")){
				mTypeList.set(i,"耳shi");
			}
		}


		// Maps each Type row's OPTIONS_VALUE column to its column 0 value. The rewritten tag must
		// be a key of this map.
		int num = mOptionBean.options.inlays.get(type).Type.size();
		Map<String,String> inlaysTypes = new HashMap<>();
		for (int k = 0; k < num; k++) {
			inlaysTypes.put(mOptionBean.options.inlays.get(type).Type.get(k).get(WebConstants.OPTIONS_VALUE),
					mOptionBean.options.inlays.get(type).Type.get(k).get(0));
		}
		optionsList.clear();
		for (int k = 0; k < mTypeList.size(); k++) {
			// Each checked label becomes its column 0 value in check order. For example, two
			// checked labels give two values, or a null for any label the table lacks.
			optionsList.add(inlaysTypes.get(mTypeList.get(k))) ;
		}
	}

	/**
	 * 获取重量
	 */
	private void getWeightList(int type, List<String> mWeightList, List<String> optionsList) {
		// Same lookup over the Weight table. It takes label strings rather than the doubles in the
		// weight lists.
		int num = mOptionBean.options.inlays.get(type).Weight.size();
		Map<String,String> inlaysTypes = new HashMap<>();
		for (int k = 0; k < num; k++) {
			inlaysTypes.put(mOptionBean.options.inlays.get(type).Weight.get(k).get(WebConstants.OPTIONS_VALUE),
					mOptionBean.options.inlays.get(type).Weight.get(k).get(0));
		}
		optionsList.clear();
		for (int k = 0; k < mWeightList.size(); k++) {
			optionsList.add(inlaysTypes.get(mWeightList.get(k))) ;
		}
	}

	/**
	 * Returns the live string list of the goods type, not a copy. Changes made by the caller
	 * change the stored selection. A type outside 0 to 8 gets a new empty list.
	 */
	public List<String> getWeightListStr(int type) {
		List<String> mWeightStrList = new ArrayList<>();
		switch (type) {
		case 0:
			mWeightStrList = this.mWeightStrList;
			break;

		case 1:
			mWeightStrList = this.mWeightStrList_empty;
			break;

		case 2:
			mWeightStrList = this.mWeightStrList_white;
			break;

		case 3:
			mWeightStrList = this.mWeightStrList_fancy;
			break;

		case 4:
			mWeightStrList = this.mWeightStrList_ruby;
			break;

		case 5:
			mWeightStrList = this.mWeightStrList_sapphire;
			break;

		case 6:
			mWeightStrList = this.mWeightStrList_emerald;
			break;

		case 7:
			mWeightStrList = this.mWeightStrList_tanzanite;
			break;

        case 8:
            mWeightStrList = this.mWeightStrList_tourmaline;
            break;

		default:
			break;
		}
		return mWeightStrList;
	}

	/**
	 * 获取颜色
	 */
	private void getColorList(int type, List<String> mColorList, List<String> optionsList) {
		// Colour labels map through the MainColor table. The row's text must equal that table's
		// OPTIONS_VALUE column.
		int num = mOptionBean.options.inlays.get(type).MainColor.size();
		Map<String,String> inlaysTypes = new HashMap<>();
		for (int k = 0; k < num; k++) {
			inlaysTypes.put(mOptionBean.options.inlays.get(type).MainColor.get(k).get(WebConstants.OPTIONS_VALUE),
					mOptionBean.options.inlays.get(type).MainColor.get(k).get(0));
		}
		optionsList.clear();
		for (int k = 0; k < mColorList.size(); k++) {
			optionsList.add(inlaysTypes.get(mColorList.get(k))) ;
		}
	}



	/**
	 * 获取款式
	 */
	private void getStyleList(int type, List<String> mStyleList, List<String> optionsList) {
		// Same label-to-value lookup over the Style table.
		int num = mOptionBean.options.inlays.get(type).Style.size();
		Map<String,String> inlaysTypes = new HashMap<>();
		for (int k = 0; k < num; k++) {
			inlaysTypes.put(mOptionBean.options.inlays.get(type).Style.get(k).get(WebConstants.OPTIONS_VALUE),
					mOptionBean.options.inlays.get(type).Style.get(k).get(0));
		}
		optionsList.clear();
		for (int k = 0; k < mStyleList.size(); k++) {
			optionsList.add(inlaysTypes.get(mStyleList.get(k))) ;
		}
	}
	
	/**
	 * 获取价格
	 */
	private void getPriceList(int type, List<String> mPriceList, List<String> optionsList) {
		// Same lookup over the Price table. The price labels come from the boxes built with that
		// table's label column.
		int num = mOptionBean.options.inlays.get(type).Price.size();
		Map<String,String> inlaysTypes = new HashMap<>();
			for (int k = 0; k < num; k++) {
				inlaysTypes.put(mOptionBean.options.inlays.get(type).Price.get(k).get(WebConstants.OPTIONS_VALUE),
						mOptionBean.options.inlays.get(type).Price.get(k).get(0));
			}
		optionsList.clear();
		for (int k = 0; k < mPriceList.size(); k++) {
			optionsList.add(inlaysTypes.get(mPriceList.get(k))) ;
		}
	}
	
	/**
	 * 获取产地
	 */
	private void getPlaceList(int type, List<String> mPlaceList, List<String> optionsList) {
		// Place labels map through the Place table, which getOptionsList consults only for types 4
		// to 8.
		int num = mOptionBean.options.inlays.get(type).Place.size();
		Map<String,String> inlaysTypes = new HashMap<>();
		for (int k = 0; k < num; k++) {
			inlaysTypes.put(mOptionBean.options.inlays.get(type).Place.get(k).get(WebConstants.OPTIONS_VALUE),
					mOptionBean.options.inlays.get(type).Place.get(k).get(0));
		}
		optionsList.clear();
		for (int k = 0; k < mPlaceList.size(); k++) {
			optionsList.add(inlaysTypes.get(mPlaceList.get(k))) ;
		}
	}
	
	/**
	 * 获取处理
	 */
	private void getProcessList(int type, List<String> mProcessList, List<String> optionsList) {
		// Process labels map through the Process table, reached only for types 4 and 5.
		int num = mOptionBean.options.inlays.get(type).Process.size();
		Map<String,String> inlaysTypes = new HashMap<>();
		for (int k = 0; k < num; k++) {
			inlaysTypes.put(mOptionBean.options.inlays.get(type).Process.get(k).get(WebConstants.OPTIONS_VALUE),
					mOptionBean.options.inlays.get(type).Process.get(k).get(0));
		}
		optionsList.clear();
		for (int k = 0; k < mProcessList.size(); k++) {
			optionsList.add(inlaysTypes.get(mProcessList.get(k))) ;
		}
	}
	
	/**
	 * 获取现货
	 */
	private void getSellList(int type, List<String> mSellList, List<String> optionsList) {
		// Stock labels map through the IsStock table, so a row built from that table's label
		// column matches here.
		int num = mOptionBean.options.inlays.get(type).IsStock.size();
		Map<String,String> inlaysTypes = new HashMap<>();
		for (int k = 0; k < num; k++) {
			inlaysTypes.put(mOptionBean.options.inlays.get(type).IsStock.get(k).get(WebConstants.OPTIONS_VALUE),
					mOptionBean.options.inlays.get(type).IsStock.get(k).get(0));
		}
		optionsList.clear();
		for (int k = 0; k < mSellList.size(); k++) {
			optionsList.add(inlaysTypes.get(mSellList.get(k))) ;
		}
	}

    /**
     * 获取镶嵌技术
     */
    private void getTechnologyList(int type, List<String> mTechnologyList, List<String> optionsList) {
        // The technology row maps through the Technics table. Only goods type 1 reaches this
        // helper.
        int num = mOptionBean.options.inlays.get(type).Technics.size();
        Map<String,String> inlaysTypes = new HashMap<>();
        for (int k = 0; k < num; k++) {
            inlaysTypes.put(mOptionBean.options.inlays.get(type).Technics.get(k).get(WebConstants.OPTIONS_VALUE),
                    mOptionBean.options.inlays.get(type).Technics.get(k).get(0));
        }
        optionsList.clear();
		for (int k = 0; k < mTechnologyList.size(); k++) {
			optionsList.add(inlaysTypes.get(mTechnologyList.get(k))) ;
		}
    }

	/**
	 * 获取托底材料
	 */
	private void getMaterialList(int type, List<String> mMaterialList, List<String> optionsList) {
		// The material row maps through the Material table. Only goods type 1 reaches this helper.
		int num = mOptionBean.options.inlays.get(type).Material.size();
		Map<String,String> inlaysTypes = new HashMap<>();
		for (int k = 0; k < num; k++) {
			inlaysTypes.put(mOptionBean.options.inlays.get(type).Material.get(k).get(WebConstants.OPTIONS_VALUE),
					mOptionBean.options.inlays.get(type).Material.get(k).get(0));
		}
		optionsList.clear();
		for (int k = 0; k < mMaterialList.size(); k++) {
			optionsList.add(inlaysTypes.get(mMaterialList.get(k))) ;
		}
	}
    /**
     * 获取净度
     */
    private void getClarityList(int type, List<String> mClarityList, List<String> optionsList) {
        // Clarity labels map through the Clarity table, reached for types 2 and 3 only.
        int num = mOptionBean.options.inlays.get(type).Clarity.size();
        Map<String,String> inlaysTypes = new HashMap<>();
        for (int k = 0; k < num; k++) {
            inlaysTypes.put(mOptionBean.options.inlays.get(type).Clarity.get(k).get(WebConstants.OPTIONS_VALUE),
                    mOptionBean.options.inlays.get(type).Clarity.get(k).get(0));
        }
        optionsList.clear();
        for (int k = 0; k < mClarityList.size(); k++) {
            optionsList.add(inlaysTypes.get(mClarityList.get(k))) ;
        }
    }

	/**
	 * 当前页面点击重置时，取消弹窗全部选中状态
	 * 1、开启标志位 2、循环取消选中 3、关闭标志位
	 */
	public void clearWeightSelected(int type, LinearLayout ll_Weight) {
		isClearWeightSelected = true;
		checkBox(ll_Weight);
		isClearWeightSelected = false;
	}

	/**
	 * Clears the two weight fields, unchecks every box in the given rows, and then empties the
	 * lists of goodsType. Listeners fire during the unchecking, so the weight fields may be
	 * rewritten by removeWeightOptions before the lists are finally emptied.
	 */
	public void clearAllSelected(int goodsType, LinearLayout[] lls, EditText ed_small, EditText ed_big) {
		ed_small.setText("");
		ed_big.setText("");

		// Unchecking comes first, so every listener removes its own tag. The clear below then
		// empties whatever remains.
		for (LinearLayout ll : lls) {
			checkBox(ll);
		}

		// One array per goods type. Only the array matching goodsType is cleared, but all of them
		// are built on every call.
		List[] lists = {mShapeList, mTypeList, mWeightList, mColorList,
				mClarityList, mStyleList, mPriceList, mPlaceList, mProcessList,mSellList};
		// The type 1 group covers its technology and material lists as well.
		List[] lists_empty = {mShapeList_empty, mTypeList_empty, mWeightList_empty, mStyleList_empty, mPriceList_empty,
				mSellList_empty, mMaterialList_empty,mTechnologyList_empty};
		List[] lists_white = {mShapeList_white, mTypeList_white, mWeightList_white,
				mColorList_white, mClarityList_white, mStyleList_white, mPriceList_white,mSellList_white};
		List[] lists_fancy = {mShapeList_fancy, mTypeList_fancy, mWeightList_fancy,
				mColorList_fancy, mClarityList_fancy, mStyleList_fancy, mPriceList_fancy,mSellList_fancy};
		List[] lists_ruby = {mShapeList_ruby, mTypeList_ruby, mWeightList_ruby,
				mColorList_ruby, mStyleList_ruby, mPriceList_ruby,mPlaceList_ruby, mProcessList_ruby,mStyleList_ruby};
		List[] lists_sapphire = {mShapeList_sapphire, mTypeList_sapphire, mWeightList_sapphire,
				mColorList_sapphire, mStyleList_sapphire, mPriceList_sapphire,mPlaceList_sapphire, mProcessList_sapphire,mStyleList_sapphire};
		List[] lists_emerald = {mShapeList_emerald, mTypeList_emerald, mWeightList_emerald,
				mColorList_emerald, mStyleList_emerald, mPriceList_emerald,mPlaceList_emerald,mStyleList_emerald};
		List[] lists_tanzanite = {mShapeList_tanzanite, mTypeList_tanzanite, mWeightList_tanzanite,
				mColorList_tanzanite, mStyleList_tanzanite, mPriceList_tanzanite,mPlaceList_tanzanite,mStyleList_tanzanite};
		List[] lists_tourmaline = {mShapeList_tourmaline, mTypeList_tourmaline, mWeightList_tourmaline,
				mColorList_tourmaline, mStyleList_tourmaline, mPriceList_tourmaline,mPlaceList_tourmaline,mStyleList_tourmaline};



		// A goodsType outside 0 to 8 clears no lists, although the fields and rows were still
		// reset above.
		switch (goodsType) {
		case 0:
			clearList(lists);
			break;
		case 1:
			clearList(lists_empty);
			break;
		case 2:
			clearList(lists_white);
			break;
		case 3:
			clearList(lists_fancy);
			break;
		case 4:
			clearList(lists_ruby);
			break;
		case 5:
			clearList(lists_sapphire);
			break;
		case 6:
			clearList(lists_emerald);
			break;
		case 7:
			clearList(lists_tanzanite);
			break;
		case 8:
			clearList(lists_tourmaline);
			break;
		default:
			break;
		}
	}

	/**
	 * Uses raw List so that the string lists and the double lists can share one loop. Each list is
	 * emptied in place, so other holders of the same list object see the change.
	 */
	private void clearList(List[] lists) {
		for (List li : lists) {
			li.clear();
		}
	}




}

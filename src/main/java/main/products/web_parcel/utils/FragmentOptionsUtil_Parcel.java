/*
 * Builds rows of checkbox options inside LinearLayouts and keeps the values the user has checked,
 * with one list for each goods type 0 to 7 and each property: weight, size, other size, colour,
 * clarity and place. The public setOptionsList creates the boxes, and each box's listener calls
 * the private setOptionsList overload, which picks a list from the type and the layout's id and
 * adds or removes the value. getOptionsList loads the option table from assets/options.json
 * through getOptionBean on first use. It then turns a selection list into column-0 values of that
 * table through the matching get*List helper. clearAllSelected unchecks boxes and empties one
 * type's lists, and because getInstance hands out one stored instance, selections made through it
 * persist across callers until cleared.
 */
package main.products.web_parcel.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.test.common.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.config.WebConstants;
import main.products.web_gems.model.OptionsBean;
import main.utils.utilslibary.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选项控件公共帮助类
 * <p/>
 * 1.获取实例
 * getInstance
 * 2.创建控件
 * setOptionsList
 * 3.重置选中状态
 * checkBox
 * 4.记录选中的选项
 * setOptionsList
 */
public class FragmentOptionsUtil_Parcel {
    private static final String TAG = FragmentOptionsUtil_Parcel.class.getSimpleName();
    /**
     * Created lazily by getInstance; once set, the same object is returned to every caller,
     * whatever context or type they pass.
     */
    private static FragmentOptionsUtil_Parcel instance;
    /**
     * Weight values checked by the user, one list per goods type as chosen by the private
     * setOptionsList: no suffix is type 0, then _white 1, _fancy 2, _ruby 3, _sapphire 4, _emerald
     * 5, _tanzanite 6, _tourmaline 7. Each entry is a box's text, and a value can appear more than
     * once.
     */
    private List<String> mWeightList = new ArrayList<>();
    private List<String> mWeightList_white = new ArrayList<>();
    private List<String> mWeightList_fancy = new ArrayList<>();
    private List<String> mWeightList_ruby = new ArrayList<>();
    private List<String> mWeightList_sapphire = new ArrayList<>();
    private List<String> mWeightList_emerald = new ArrayList<>();
    private List<String> mWeightList_tanzanite = new ArrayList<>();
    private List<String> mWeightList_tourmaline = new ArrayList<>();

    /**
     * Size selections, split by goods type with the same suffix-to-type mapping as the weight
     * lists.
     */
    private List<String> mSizeList = new ArrayList<>();
    private List<String> mSizeList_white = new ArrayList<>();
    private List<String> mSizeList_fancy = new ArrayList<>();
    private List<String> mSizeList_ruby = new ArrayList<>();
    private List<String> mSizeList_sapphire = new ArrayList<>();
    private List<String> mSizeList_emerald = new ArrayList<>();
    private List<String> mSizeList_tanzanite = new ArrayList<>();
    private List<String> mSizeList_tourmaline = new ArrayList<>();


    /**
     * Other-size selections, filled from boxes in the parcel_ll_other_size layout and read by
     * getOptionsList when i is 7.
     */
    private List<String> mOtherSizeList = new ArrayList<>();
    private List<String> mOtherSizeList_white = new ArrayList<>();
    private List<String> mOtherSizeList_fancy = new ArrayList<>();
    private List<String> mOtherSizeList_ruby = new ArrayList<>();
    private List<String> mOtherSizeList_sapphire = new ArrayList<>();
    private List<String> mOtherSizeList_emerald = new ArrayList<>();
    private List<String> mOtherSizeList_tanzanite = new ArrayList<>();
    private List<String> mOtherSizeList_tourmaline = new ArrayList<>();


    /**
     * Colour selections, filled from boxes in the parcel_ll_color layout and read by
     * getOptionsList when i is 2.
     */
    private List<String> mColorList = new ArrayList<>();
    private List<String> mColorList_white = new ArrayList<>();
    private List<String> mColorList_fancy = new ArrayList<>();
    private List<String> mColorList_ruby = new ArrayList<>();
    private List<String> mColorList_sapphire = new ArrayList<>();
    private List<String> mColorList_emerald = new ArrayList<>();
    private List<String> mColorList_tanzanite = new ArrayList<>();
    private List<String> mColorList_tourmaline = new ArrayList<>();


    /**
     * Clarity selections; getOptionsList reads only the plain, _white, _fancy, _tanzanite and
     * _tourmaline lists of this group, though all eight can be filled.
     */
    private List<String> mClarityList = new ArrayList<>();
    private List<String> mClarityList_white = new ArrayList<>();
    private List<String> mClarityList_fancy = new ArrayList<>();
    private List<String> mClarityList_ruby = new ArrayList<>();
    private List<String> mClarityList_sapphire = new ArrayList<>();
    private List<String> mClarityList_emerald = new ArrayList<>();
    private List<String> mClarityList_tanzanite = new ArrayList<>();
    private List<String> mClarityList_tourmaline = new ArrayList<>();

    /**
     * Place selections, filled from boxes in the parcel_ll_place layout and read by getOptionsList
     * when i is 6.
     */
    private List<String> mPlaceList = new ArrayList<>();
    private List<String> mPlaceList_white = new ArrayList<>();
    private List<String> mPlaceList_fancy = new ArrayList<>();
    private List<String> mPlaceList_ruby = new ArrayList<>();
    private List<String> mPlaceList_sapphire = new ArrayList<>();
    private List<String> mPlaceList_emerald = new ArrayList<>();
    private List<String> mPlaceList_tanzanite = new ArrayList<>();
    private List<String> mPlaceList_tourmaline = new ArrayList<>();

    /**
     * The context of the first constructor call, used to create every checkbox and image view and
     * to read the text colour state list.
     */
    private Context mContext;
    /**
     * Set only by setShapeStatus; the constructor does not store its goodType argument here.
     */
    private int mGoodType;
    /**
     * Option table parsed from assets/options.json. It stays null until getOptionsList or
     * getOptionBean loads it, and the get*List helpers and getDefualtValueList read it without
     * loading it themselves.
     */
    private OptionsBean mOptionBean;
    /**
     * The JSON object from the last successful getOptionBean call, kept after it has been turned
     * into mOptionBean.
     */
    private JSONObject mJsonObject;
    /**
     * These three layouts are stored only by setShapeStatus.
     */
    private LinearLayout mLl_weight;
    private LinearLayout mLl_other_size;
    private LinearLayout mLl_size;

    /**
     * Keeps only the context; goodType is accepted but dropped, so mGoodType stays 0 until
     * setShapeStatus sets it.
     */
    public FragmentOptionsUtil_Parcel(Context context, int goodType) {
        mContext = context;
    }

    /**
     * 获取单例
     * @param context              上下文
     * @return 单例
     */
    public static FragmentOptionsUtil_Parcel getInstance(Context context, int goodType) {
        // The outer check skips the lock once the instance exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (FragmentOptionsUtil_Parcel.class) {
                if (instance == null) {
                    instance = new FragmentOptionsUtil_Parcel(context, goodType);
                }
            }
        }
        // Nothing in this class sets instance back to null, so the first context passed in stays
        // in use.
        return instance;
    }

    /**
     * 动态设置选项控件
     *
     * @param ll_type         线性布局
     * @param width           checkbox宽度
     * @param height          checkbox高度
     * @param titles          标题
     * @param addSubtractType 货品类型
     */
    public void setOptionsList(LinearLayout ll_type, int width, int height, String[] titles, final int addSubtractType) {
        // Any exception while building boxes is logged by the catch below, and the boxes added
        // before it stay in the layout.
        try {
            // 已创建过控件则不再重复添加
            if (ll_type.getChildCount() > 0) {
                return;
            }
            // One box per title; keeping them in an array lets each listener reach its own box by
            // index to swap its background.
            int len = titles.length;
            CheckBox[] cBox = new CheckBox[len];
            // The icon arrays and names are indexed by the same position as titles, so in the
            // shape layout titles may have at most 11 entries, and a 12th throws inside the loop.
            // iconS1 is the unchecked background and iconS2 the checked one; other layouts never
            // read these arrays, so any title count works there.
            int[] iconS1 = new int[]{R.drawable.yy_round, R.drawable.yy_heart, R.drawable.yy_oval, R.drawable.yy_pear, R.drawable.a_cushion, R.drawable.yy_emerald, R.drawable.yy_marqulse, R.drawable.yy_princess, R.drawable.a_triangle, R.drawable.yy_other, R.drawable.a_tifang};
            int[] iconS2 = new int[]{R.drawable.selector_round, R.drawable.selector_heart, R.drawable.selector_oval, R.drawable.selector_pear, R.drawable.selector_cushion, R.drawable.selector_emerald, R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_triangle, R.drawable.selector_other, R.drawable.selector_tifang};
            // In the shape layout the recorded value is the name at the box's index, not the title
            // text, since shape boxes show only an icon and carry no text.
            final String[] names = new String[]{"圆形", "心形", "椭圆形", "梨形", "垫形", "祖母绿", "马眼形", "公主方", "三角形", "其它", "直方"};
            for (int i = 0; i < len; i++) {
                // Copied into a final local so each anonymous listener captures a fixed index for
                // its own box.
                final int finalI = i;
                cBox[finalI] = new CheckBox(mContext);
                cBox[finalI].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去掉后面的√
                cBox[finalI].setTextSize(13);
                cBox[finalI].setSingleLine();//设置单行显示
                // Shape boxes get an icon background and no text; every other layout gets a shared
                // background and shows the title as text.
                if (ll_type.getId() == R.id.parcel_ll_shape) {
                    cBox[finalI].setBackgroundResource(iconS1[finalI]);
                } else {
                    cBox[finalI].setBackgroundResource(R.drawable.cbtn_bg);
                    cBox[finalI].setText(titles[finalI]);
                }
                // A colour state list, so the text colour follows the box's checked state without
                // any code in the listener.
                cBox[finalI].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));//设置字体颜色变化
                cBox[finalI].setGravity(Gravity.CENTER);
                // Fires on every change of checked state, including setChecked(false) called from
                // checkBox, so unchecking from code also removes the value from its selection
                // list.
                cBox[finalI].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (ll_type.getId() == R.id.parcel_ll_shape) {
                            // The private overload has no branch for the shape layout's id, so
                            // this call changes no list; only the icon swap below takes effect.
                            setOptionsList(b, addSubtractType, ll_type, names[finalI]);
                            if (b) {
                                cBox[finalI].setBackgroundResource(iconS2[finalI]);
                            } else {
                                cBox[finalI].setBackgroundResource(iconS1[finalI]);
                            }
                        } else {
                            // Appending an empty string turns the CharSequence into a String;
                            // List.remove compares with equals, so the value must be a String to
                            // match what was added on check.
                            setOptionsList(b, addSubtractType, ll_type, compoundButton.getText() + "");
                        }
                    }
                });
                // Every box gets the fixed width and height passed in, with zero margins, so boxes
                // sit edge to edge in the row.
                LinearLayout.LayoutParams tv_enter_LP = new LinearLayout.LayoutParams(width, height);
                tv_enter_LP.setMargins(0, 0, 0, 0);
                ll_type.addView(cBox[i], tv_enter_LP);
                View view = new View(mContext);
                view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            }
        } catch (Exception e) {
            // The layout id is logged along with the type, so the log shows which row failed.
            LogUtils.e("setOptionsList", "货品类型:" + addSubtractType + "," + "货品类型：" + ll_type.getId() + "," + "异常：" + e.toString());
        }
    }

    /**
     * Adds one ImageView per title, showing the smallImgS image at the same index and sized width
     * by height. smallImgS needs at least as many entries as titles, and nothing here catches the
     * exception if it has fewer. Unlike setOptionsList it does not check for existing children, so
     * a second call adds a second set of images.
     */
    public void setShapeOptions(LinearLayout ll_type, int width, int height, String[] titles, final int addSubtractType, final int[] smallImgS, final int[] bigImageS, final int[] nameS) {
        int len = titles.length;
        ImageView[] cBox = new ImageView[len];
        for (int i = 0; i < len; i++) {
            final int finalI = i;
            cBox[finalI] = new ImageView(mContext);
            cBox[finalI].setImageResource(smallImgS[finalI]);
            cBox[finalI].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            LinearLayout.LayoutParams tv_enter_LP = new LinearLayout.LayoutParams(width, height);
            ll_type.addView(cBox[i], tv_enter_LP);
            View view = new View(mContext);
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }

    /**
     * 设置形状间动态显示
     *
     * @param ll_weight     重量
     * @param ll_other_size 体积
     * @param ll_size       尺寸
     * @param goodType      货品类型
     */
    public void setShapeStatus(LinearLayout ll_weight, LinearLayout ll_other_size, LinearLayout ll_size, int goodType) {
        // Only stores its arguments in fields; it adds, removes and changes no view.
        this.mLl_weight = ll_weight;
        this.mLl_other_size = ll_other_size;
        this.mLl_size = ll_size;
        this.mGoodType = goodType;
    }

    /**
     * 初始化选项
     *
     * @param ll_type
     */
    public void checkBox(LinearLayout ll_type) {
        // setChecked(false) fires the listener only for boxes that were checked. For boxes built
        // by setOptionsList that removes the value from its list, and shape boxes swap back to
        // their plain icon. Children that are not CheckBoxes are skipped.
        int len = ll_type.getChildCount();
        for (int i = 0; i < len; i++) {
            View viewT = ll_type.getChildAt(i);
            if (viewT instanceof CheckBox) {
                CheckBox chx = (CheckBox) viewT;
                chx.setChecked(false);
            }
        }
    }

    /**
     * 按货品类型和布局记录或移除选中的选项值
     *
     * @param addSubtract
     * @param addSubtractType
     * @param llType
     * @param val
     */
    private void setOptionsList(boolean addSubtract, int addSubtractType, LinearLayout llType, String val) {
        // The type picks the group of lists and the layout id picks the property within it. Adding
        // does not check for duplicates, and removing drops only the first equal value, so a box
        // checked once and unchecked once leaves its list as it was. A type outside 0 to 7, or an
        // id with no branch such as the shape layout, changes nothing.
        if (addSubtract) {//增加
            if (addSubtractType == 0) {
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList.add(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList.add(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList.add(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList.add(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList.add(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList.add(val);
                }
            } else if (addSubtractType == 1) {//白钻
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_white.add(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_white.add(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_white.add(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_white.add(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_white.add(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_white.add(val);
                }
            } else if (addSubtractType == 2) {//彩钻
                // Example: with type 2, checking a box with text VS1 in the parcel_ll_clarity
                // layout appends VS1 to mClarityList_fancy, and unchecking it removes that entry
                // again.
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_fancy.add(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_fancy.add(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_fancy.add(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_fancy.add(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_fancy.add(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_fancy.add(val);
                }
            } else if (addSubtractType == 3) {//红宝
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_ruby.add(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_ruby.add(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_ruby.add(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_ruby.add(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_ruby.add(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_ruby.add(val);
                }
            } else if (addSubtractType == 4) {//蓝宝石
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_sapphire.add(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_sapphire.add(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_sapphire.add(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_sapphire.add(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_sapphire.add(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_sapphire.add(val);
                }
            } else if (addSubtractType == 5) {//祖母绿
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_emerald.add(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_emerald.add(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_emerald.add(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_emerald.add(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_emerald.add(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_emerald.add(val);
                }
            } else if (addSubtractType == 6) {//坦桑石
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_tanzanite.add(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_tanzanite.add(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_tanzanite.add(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_tanzanite.add(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_tanzanite.add(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_tanzanite.add(val);
                }
            } else if (addSubtractType == 7) {//碧玺
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_tourmaline.add(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_tourmaline.add(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_tourmaline.add(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_tourmaline.add(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_tourmaline.add(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_tourmaline.add(val);
                }
            }
        } else {//减少
            // Removal follows the adding branches above case by case; removing a value that is not
            // present leaves the list unchanged.
            if (addSubtractType == 0) {
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList.remove(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList.remove(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList.remove(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList.remove(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList.remove(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList.remove(val);
                }
            } else if (addSubtractType == 1) {//白
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_white.remove(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_white.remove(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_white.remove(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_white.remove(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_white.remove(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_white.remove(val);
                }
            } else if (addSubtractType == 2) {//彩钻
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_fancy.remove(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_fancy.remove(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_fancy.remove(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_fancy.remove(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_fancy.remove(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_fancy.remove(val);
                }
            } else if (addSubtractType == 3) {//红宝
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_ruby.remove(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_ruby.remove(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_ruby.remove(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_ruby.remove(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_ruby.remove(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_ruby.remove(val);
                }
            } else if (addSubtractType == 4) {//蓝宝石
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_sapphire.remove(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_sapphire.remove(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_sapphire.remove(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_sapphire.remove(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_sapphire.remove(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_sapphire.remove(val);
                }
            } else if (addSubtractType == 5) {//祖母绿
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_emerald.remove(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_emerald.remove(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_emerald.remove(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_emerald.remove(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_emerald.remove(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_emerald.remove(val);
                }
            } else if (addSubtractType == 6) {//坦桑石
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_tanzanite.remove(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_tanzanite.remove(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_tanzanite.remove(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_tanzanite.remove(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_tanzanite.remove(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_tanzanite.remove(val);
                }
            } else if (addSubtractType == 7) {//碧玺
                int i = llType.getId();
                if (i == R.id.parcel_ll_color) {
                    mColorList_tourmaline.remove(val);
                } else if (i == R.id.parcel_ll_clarity) {
                    mClarityList_tourmaline.remove(val);
                } else if (i == R.id.parcel_ll_weight) {
                    mWeightList_tourmaline.remove(val);
                } else if (i == R.id.parcel_ll_other_size) {
                    mOtherSizeList_tourmaline.remove(val);
                } else if (i == R.id.parcel_ll_size) {
                    mSizeList_tourmaline.remove(val);
                } else if (i == R.id.parcel_ll_place) {
                    mPlaceList_tourmaline.remove(val);
                }
            }
        }
    }

    /**
     * 设定默认选择
     *
     * @param position
     * @param addSubtractType
     * @param list
     * @return
     */
    private List<String> getDefualtValueList(int position, int addSubtractType, List<String> list) {
        // Only type 4 produces values: column 1 of each Shape row is mapped to column 0 of the
        // Weight row at the same index, so Weight needs at least as many rows as Shape. Reads
        // mOptionBean without loading it. Any other type returns an empty list.
        List<String> newList = new ArrayList<>();
        if (addSubtractType == 4) {//形状对应重量
            int len = mOptionBean.options.parcels.get(position).Shape.size();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < len; i++) {
                map.put(mOptionBean.options.parcels.get(position).Shape.get(i).get(1), mOptionBean.options.parcels.get(position).Weight.get(i).get(0));
            }
            for (int i = 0; i < list.size(); i++) {
                // newList is cleared on every pass, so only the last entry of list survives. With
                // list holding a then b, the result is just map.get(b), which is null if b matches
                // no Shape row; an empty list gives an empty result.
                newList.clear();
                newList.add(map.get(list.get(i)));
            }
        }
        return newList;
    }

    /**
     * 返回选项，用来取值进行下级匹配
     *
     * @param addSubtractType
     * @param i
     * @return
     */
    public List<String> getOptionsList(int addSubtractType, int i) {
        // A fresh list is filled by the helper on each call, so callers can keep or change it
        // without touching the stored selections.
        List<String> list = new ArrayList<>();
        // The table is loaded on first use. If loading fails, getOptionBean returns null, the
        // field stays null and the next call tries to load again.
        if (mOptionBean == null) {
            mOptionBean = getOptionBean();
        }
        // The type picks both the selection lists and the parcels entry with that index, so
        // parcels must have more entries than the largest type used. A value of i with no branch
        // for the type returns an empty list, and shape (1) is never handled here. Types 0, 3, 4
        // and 5 have no clarity branch.
        if (addSubtractType == 0) {
            // For type 0, i follows the valueType numbering of getOptions: 2 colour, 4 weight, 5
            // size, 6 place, 7 other size.
            if (i == 6) {//规格
                getPlaceList(addSubtractType, mPlaceList, list);
            } else if (i == 2) {//颜色
                getColorList(addSubtractType, mColorList, list);
            } else if (i == 4) {//重量
                getWeightList(addSubtractType, mWeightList, list);
            } else if (i == 7) {//体积
                getOtherSizeList(addSubtractType, mOtherSizeList, list);
            } else if (i == 5) {//尺寸
                getSizeList(addSubtractType, mSizeList, list);
            }
        } else if (addSubtractType == 1) {
            // Example: getOptionsList(1, 3) maps the values checked in mClarityList_white through
            // the Clarity rows of parcels entry 1 and returns their column-0 values in the order
            // they were checked.
            if (i == 4) {//重量
                getWeightList(addSubtractType, mWeightList_white, list);
            } else if (i == 7) {//体积
                getOtherSizeList(addSubtractType, mOtherSizeList_white, list);
            } else if (i == 5) {//尺寸
                getSizeList(addSubtractType, mSizeList_white, list);
            } else if (i == 3) {//净度
                getClarityList(addSubtractType, mClarityList_white, list);
            } else if (i == 2) {//颜色
                getColorList(addSubtractType, mColorList_white, list);
            } else if (i == 6) {//规格
                getPlaceList(addSubtractType, mPlaceList_white, list);
            }
        } else if (addSubtractType == 2) {
            if (i == 4) {//重量
                getWeightList(addSubtractType, mWeightList_fancy, list);
            } else if (i == 7) {//体积
                getOtherSizeList(addSubtractType, mOtherSizeList_fancy, list);
            } else if (i == 5) {//尺寸
                getSizeList(addSubtractType, mSizeList_fancy, list);
            } else if (i == 3) {//净度
                getClarityList(addSubtractType, mClarityList_fancy, list);
            } else if (i == 2) {//颜色
                getColorList(addSubtractType, mColorList_fancy, list);
            } else if (i == 6) {//规格
                getPlaceList(addSubtractType, mPlaceList_fancy, list);
            }
        } else if (addSubtractType == 3) {
            if (i == 4) {//重量
                getWeightList(addSubtractType, mWeightList_ruby, list);
            } else if (i == 7) {//体积
                getOtherSizeList(addSubtractType, mOtherSizeList_ruby, list);
            } else if (i == 5) {//尺寸
                getSizeList(addSubtractType, mSizeList_ruby, list);
            } else if (i == 2) {//颜色
                getColorList(addSubtractType, mColorList_ruby, list);
            } else if (i == 6) {//规格
                getPlaceList(addSubtractType, mPlaceList_ruby, list);
            }
        } else if (addSubtractType == 4) {
            if (i == 4) {//重量
                getWeightList(addSubtractType, mWeightList_sapphire, list);
            } else if (i == 7) {//体积
                getOtherSizeList(addSubtractType, mOtherSizeList_sapphire, list);
            } else if (i == 5) {//尺寸
                getSizeList(addSubtractType, mSizeList_sapphire, list);
            } else if (i == 2) {//颜色
                getColorList(addSubtractType, mColorList_sapphire, list);
            } else if (i == 6) {//规格
                getPlaceList(addSubtractType, mPlaceList_sapphire, list);
            }
        } else if (addSubtractType == 5) {
            if (i == 4) {//重量
                getWeightList(addSubtractType, mWeightList_emerald, list);
            } else if (i == 7) {//体积
                getOtherSizeList(addSubtractType, mOtherSizeList_emerald, list);
            } else if (i == 5) {//尺寸
                getSizeList(addSubtractType, mSizeList_emerald, list);
            } else if (i == 2) {//颜色
                getColorList(addSubtractType, mColorList_emerald, list);
            } else if (i == 6) {//规格
                getPlaceList(addSubtractType, mPlaceList_emerald, list);
            }
        } else if (addSubtractType == 6) {
            if (i == 4) {//重量
                getWeightList(addSubtractType, mWeightList_tanzanite, list);
            } else if (i == 7) {//体积
                getOtherSizeList(addSubtractType, mOtherSizeList_tanzanite, list);
            } else if (i == 5) {//尺寸
                getSizeList(addSubtractType, mSizeList_tanzanite, list);
            } else if (i == 3) {//净度
                getClarityList(addSubtractType, mClarityList_tanzanite, list);
            } else if (i == 2) {//颜色
                getColorList(addSubtractType, mColorList_tanzanite, list);
            } else if (i == 6) {//规格
                getPlaceList(addSubtractType, mPlaceList_tanzanite, list);
            }
        } else if (addSubtractType == 7) {
            if (i == 4) {//重量
                getWeightList(addSubtractType, mWeightList_tourmaline, list);
            } else if (i == 7) {//体积
                getOtherSizeList(addSubtractType, mOtherSizeList_tourmaline, list);
            } else if (i == 5) {//尺寸
                getSizeList(addSubtractType, mSizeList_tourmaline, list);
            } else if (i == 3) {//净度
                getClarityList(addSubtractType, mClarityList_tourmaline, list);
            } else if (i == 2) {//颜色
                getColorList(addSubtractType, mColorList_tourmaline, list);
            } else if (i == 6) {//规格
                getPlaceList(addSubtractType, mPlaceList_tourmaline, list);
            }
        }
        return list;
    }


    /**
     * 获取指定商品类型的各属性可选项
     *
     * @param mOptionBean     选项数据
     * @param addSubtractType
     * @param position        货品类型
     * @param valueType       1形状，2颜色，3净度，4重量，5尺寸，6规格，7体积
     * @param index           取值下标
     * @return
     */
    public String[] getOptions(OptionsBean mOptionBean, int addSubtractType, int position, int valueType, int index) {
        // Uses the bean passed as a parameter, not the field. titles stays null when valueType has
        // no branch, or when the parcels lookup throws before the array is created.
        String[] titles = null;
        int len = 0;
        // If a row is shorter than index + 1, the throw happens part-way through a loop; the catch
        // logs it and returns the partly filled array. Example: three Color rows, the second
        // having one column, and index 1 give [row0[1], null, null].
        try {
            // valueType picks the property: 1 shape, 2 colour, 3 clarity, 4 weight, 5 size, 6
            // place, 7 other size. Any other value returns null. index picks the column of each
            // row, so the keys used later by the get*List helpers come from the column shown (OPTIONS_VALUE).
            if (valueType == 1) {
                len = mOptionBean.options.parcels.get(position).Shape.size();
                titles = new String[len];
                for (int i = 0; i < len; i++) {
                    titles[i] = mOptionBean.options.parcels.get(position).Shape.get(i).get(index);
                }
            } else if (valueType == 2) {
                len = mOptionBean.options.parcels.get(position).Color.size();
                titles = new String[len];
                for (int i = 0; i < len; i++) {
                    titles[i] = mOptionBean.options.parcels.get(position).Color.get(i).get(index);
                }
            } else if (valueType == 3) {
                len = mOptionBean.options.parcels.get(position).Clarity.size();
                titles = new String[len];
                for (int i = 0; i < len; i++) {
                    titles[i] = mOptionBean.options.parcels.get(position).Clarity.get(i).get(index);
                }
            } else if (valueType == 4) {
                len = mOptionBean.options.parcels.get(position).Weight.size();
                titles = new String[len];
                for (int i = 0; i < len; i++) {
                    titles[i] = mOptionBean.options.parcels.get(position).Weight.get(i).get(index);
                }
            } else if (valueType == 5) {
                len = mOptionBean.options.parcels.get(position).Size.size();
                titles = new String[len];
                for (int i = 0; i < len; i++) {
                    titles[i] = mOptionBean.options.parcels.get(position).Size.get(i).get(index);
                }
            } else if (valueType == 6) {
                len = mOptionBean.options.parcels.get(position).Place.size();
                titles = new String[len];
                for (int i = 0; i < len; i++) {
                    titles[i] = mOptionBean.options.parcels.get(position).Place.get(i).get(index);
                }
            } else if (valueType == 7) {
                len = mOptionBean.options.parcels.get(position).OtherSize.size();
                titles = new String[len];
                for (int i = 0; i < len; i++) {
                    titles[i] = mOptionBean.options.parcels.get(position).OtherSize.get(i).get(index);
                }
            }
        } catch (Exception e) {
            LogUtils.e("getInlaysOptions", "货品类型：" + position + "，货品参数：" + valueType + "，异常：" + e.toString());
        }

        return titles;
    }

    /**
     * Reads assets/options.json through the class loader into memory and parses it twice: first
     * into a JSONObject, kept in mJsonObject, then that object's string form into OptionsBean with
     * Gson. A successful call replaces mOptionBean. On IOException or JSONException the stack
     * trace is printed and the previous mOptionBean is returned, which is null on a first load.
     */
    public OptionsBean getOptionBean() {
        //解析获取
        java.io.ByteArrayOutputStream mapBuf = new java.io.ByteArrayOutputStream();
        InputStream is = this.getClass().getClassLoader().getResourceAsStream("assets/options.json");//获取输入流
        byte[] buffer = new byte[1024];
        int byteCount = 0;
        try {
            // read returns -1 only at end of stream, and each pass writes only the byteCount bytes
            // actually read, so a last partial chunk adds no leftover bytes from the buffer.
            while ((byteCount = is.read(buffer)) != -1) {
                mapBuf.write(buffer, 0, byteCount);
            }
            is.close();
            // Decoding only after all bytes are collected keeps multi-byte UTF-8 characters intact
            // even when they straddle a 1024-byte chunk boundary.
            mJsonObject = new JSONObject(mapBuf.toString("utf-8"));//按utf-8读取json文件，转换为JSONObject对象
            mOptionBean = new Gson().fromJson(mJsonObject.toString(), OptionsBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mOptionBean;
    }

    /**
     * 获取形状选项
     *
     * @param addSubtractType
     * @param valueEnglis
     * @param listRaw
     */
    private void getShapeList(int addSubtractType, List<String> valueEnglis, List<String> listRaw) {
        if (addSubtractType == 0) {
            addSubtractType = 0;
        }
        // Same lookup as the other helpers, but the key is always column 1 of each Shape row, not
        // OPTIONS_VALUE, and it maps to column 0 of that row. mOptionBean must already be loaded.
        int len = mOptionBean.options.parcels.get(addSubtractType).Shape.size();
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < len; i++) {
            maps.put(mOptionBean.options.parcels.get(addSubtractType).Shape.get(i).get(1), mOptionBean.options.parcels.get(addSubtractType).Shape.get(i).get(0));
        }
        // listRaw is cleared first, so it ends with one entry per selected value in selection
        // order, and null where a value matches no row.
        listRaw.clear();
        for (int i = 0; i < valueEnglis.size(); i++) {
            listRaw.add(maps.get(valueEnglis.get(i)));
        }
    }

    /**
     * 获取重量规格
     *
     * @param addSubtractType
     * @param valueEnglis
     * @param listRaw
     */
    private void getWeightList(int addSubtractType, List<String> valueEnglis, List<String> listRaw) {
        // Each Weight row is read as [result, key]: the shown column (OPTIONS_VALUE) of a row maps to column 0 of the same
        // row. If Weight holds ["A","a"] and ["B","b"] and the selection is ["b","a"], listRaw
        // becomes ["B","A"], in selection order. A selected key with no row gives a null entry. If
        // two rows share a key, the later row wins.
        int len = mOptionBean.options.parcels.get(addSubtractType).Weight.size();
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < len; i++) {
            maps.put(mOptionBean.options.parcels.get(addSubtractType).Weight.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.parcels.get(addSubtractType).Weight.get(i).get(0));
        }
        // Clearing means a caller's list holds only this result even if it had content. The
        // parcels entry read is the one whose index equals the goods type.
        listRaw.clear();
        for (int i = 0; i < valueEnglis.size(); i++) {
            listRaw.add(maps.get(valueEnglis.get(i)));
        }
    }

    /**
     * 获取体积选项
     *
     * @param addSubtractType
     * @param valueEnglis
     * @param listRaw
     */
    private void getOtherSizeList(int addSubtractType, List<String> valueEnglis, List<String> listRaw) {
        // Same column rule as getWeightList over OtherSize rows. A row with fewer than
        // OPTIONS_VALUE + 1 columns throws IndexOutOfBoundsException, and getOptionsList does not
        // catch it.
        int len = mOptionBean.options.parcels.get(addSubtractType).OtherSize.size();
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < len; i++) {
            maps.put(mOptionBean.options.parcels.get(addSubtractType).OtherSize.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.parcels.get(addSubtractType).OtherSize.get(i).get(0));
        }
        listRaw.clear();
        for (int i = 0; i < valueEnglis.size(); i++) {
            listRaw.add(maps.get(valueEnglis.get(i)));
        }
    }

    /**
     * 尺寸规格
     *
     * @param addSubtractType
     * @param valueEnglis
     * @param listRaw
     */
    private void getSizeList(int addSubtractType, List<String> valueEnglis, List<String> listRaw) {
        // Same lookup over Size rows. Example: rows [10, s10] and [12, s12] with the selection
        // [s12] give listRaw [12], while the selection [s99] gives [null].
        int len = mOptionBean.options.parcels.get(addSubtractType).Size.size();
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < len; i++) {
            maps.put(mOptionBean.options.parcels.get(addSubtractType).Size.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.parcels.get(addSubtractType).Size.get(i).get(0));
        }
        listRaw.clear();
        for (int i = 0; i < valueEnglis.size(); i++) {
            listRaw.add(maps.get(valueEnglis.get(i)));
        }
    }

    /**
     * 颜色规格
     *
     * @param addSubtractType
     * @param valueEnglis
     * @param listRaw
     */
    private void getColorList(int addSubtractType, List<String> valueEnglis, List<String> listRaw) {
        // Same column rule as getWeightList, applied to Color.
        int len = mOptionBean.options.parcels.get(addSubtractType).Color.size();
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < len; i++) {
            maps.put(mOptionBean.options.parcels.get(addSubtractType).Color.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.parcels.get(addSubtractType).Color.get(i).get(0));
        }
        // Duplicates are kept: a value stored twice in the selection list maps to two equal
        // entries here.
        listRaw.clear();
        for (int i = 0; i < valueEnglis.size(); i++) {
            listRaw.add(maps.get(valueEnglis.get(i)));
        }
    }

    /**
     * 规格选项
     *
     * @param addSubtractType
     * @param valueEnglis
     * @param listRaw
     */
    private void getPlaceList(int addSubtractType, List<String> valueEnglis, List<String> listRaw) {
        // Same rule over Place rows; getOptionsList reaches it with i equal to 6 for every type
        // from 0 to 7.
        int len = mOptionBean.options.parcels.get(addSubtractType).Place.size();
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < len; i++) {
            maps.put(mOptionBean.options.parcels.get(addSubtractType).Place.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.parcels.get(addSubtractType).Place.get(i).get(0));
        }
        listRaw.clear();
        for (int i = 0; i < valueEnglis.size(); i++) {
            listRaw.add(maps.get(valueEnglis.get(i)));
        }
    }

    /**
     * 净度规格
     *
     * @param addSubtractType
     * @param valueEnglis
     * @param listRaw
     */
    private void getClarityList(int addSubtractType, List<String> valueEnglis, List<String> listRaw) {
        // Same rule over Clarity rows; getOptionsList calls it with i equal to 3 only for types 1,
        // 2, 6 and 7.
        int len = mOptionBean.options.parcels.get(addSubtractType).Clarity.size();
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < len; i++) {
            maps.put(mOptionBean.options.parcels.get(addSubtractType).Clarity.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.parcels.get(addSubtractType).Clarity.get(i).get(0));
        }
        listRaw.clear();
        for (int i = 0; i < valueEnglis.size(); i++) {
            listRaw.add(maps.get(valueEnglis.get(i)));
        }
    }

    /**
     * 清空指定货品类型的所有选中项
     *
     * @param type   货品类型
     * @param llType 需要重置的布局
     */
    public void clearAllSelected(int type, LinearLayout[] llType) {
        // Unchecking first fires each checked box's listener, which removes its value from the
        // lists of the type the box was built with, and that type may differ from the one given
        // here. The switch then empties all six lists of the given type, which also catches values
        // from layouts not passed in. A type outside 0 to 7 only unchecks the boxes.
        for (int i = 0; i < llType.length; i++) {
            checkBox(llType[i]);
        }
        // These locals refer to the field lists themselves, not copies, so clearing them empties
        // the fields.
        List<String> list1 = mWeightList;
        List<String> list1_1 = mWeightList_white;
        List<String> list1_2 = mWeightList_fancy;
        List<String> list1_3 = mWeightList_ruby;
        List<String> list1_4 = mWeightList_sapphire;
        List<String> list1_5 = mWeightList_emerald;
        List<String> list1_6 = mWeightList_tanzanite;
        List<String> list1_7 = mWeightList_tourmaline;

        List<String> list2 = mOtherSizeList;
        List<String> list2_1 = mOtherSizeList_white;
        List<String> list2_2 = mOtherSizeList_fancy;
        List<String> list2_3 = mOtherSizeList_ruby;
        List<String> list2_4 = mOtherSizeList_sapphire;
        List<String> list2_5 = mOtherSizeList_emerald;
        List<String> list2_6 = mOtherSizeList_tanzanite;
        List<String> list2_7 = mOtherSizeList_tourmaline;

        List<String> list3 = mSizeList;
        List<String> list3_1 = mSizeList_white;
        List<String> list3_2 = mSizeList_fancy;
        List<String> list3_3 = mSizeList_ruby;
        List<String> list3_4 = mSizeList_sapphire;
        List<String> list3_5 = mSizeList_emerald;
        List<String> list3_6 = mSizeList_tanzanite;
        List<String> list3_7 = mSizeList_tourmaline;

        List<String> list4 = mColorList;
        List<String> list4_1 = mColorList_white;
        List<String> list4_2 = mColorList_fancy;
        List<String> list4_3 = mColorList_ruby;
        List<String> list4_4 = mColorList_sapphire;
        List<String> list4_5 = mColorList_emerald;
        List<String> list4_6 = mColorList_tanzanite;
        List<String> list4_7 = mColorList_tourmaline;

        List<String> list5 = mClarityList;
        List<String> list5_1 = mClarityList_white;
        List<String> list5_2 = mClarityList_fancy;
        List<String> list5_3 = mClarityList_ruby;
        List<String> list5_4 = mClarityList_sapphire;
        List<String> list5_5 = mClarityList_emerald;
        List<String> list5_6 = mClarityList_tanzanite;
        List<String> list5_7 = mClarityList_tourmaline;

        List<String> list6 = mPlaceList;
        List<String> list6_1 = mPlaceList_white;
        List<String> list6_2 = mPlaceList_fancy;
        List<String> list6_3 = mPlaceList_ruby;
        List<String> list6_4 = mPlaceList_sapphire;
        List<String> list6_5 = mPlaceList_emerald;
        List<String> list6_6 = mPlaceList_tanzanite;
        List<String> list6_7 = mPlaceList_tourmaline;
        List<String>[] lists;
        List<String>[] lists_1;
        List<String>[] lists_2;
        List<String>[] lists_3;
        List<String>[] lists_4;
        List<String>[] lists_5;
        List<String>[] lists_6;
        List<String>[] lists_7;
        // Each array holds one type's lists in the order weight, other size, size, colour,
        // clarity, place. For example, type 3 clears the six _ruby lists.
        lists = new List[]{list1, list2, list3, list4, list5, list6};
        lists_1 = new List[]{list1_1, list2_1, list3_1, list4_1, list5_1, list6_1};
        lists_2 = new List[]{list1_2, list2_2, list3_2, list4_2, list5_2, list6_2};
        lists_3 = new List[]{list1_3, list2_3, list3_3, list4_3, list5_3, list6_3};
        lists_4 = new List[]{list1_4, list2_4, list3_4, list4_4, list5_4, list6_4};
        lists_5 = new List[]{list1_5, list2_5, list3_5, list4_5, list5_5, list6_5};
        lists_6 = new List[]{list1_6, list2_6, list3_6, list4_6, list5_6, list6_6};
        lists_7 = new List[]{list1_7, list2_7, list3_7, list4_7, list5_7, list6_7};
        switch (type) {
            case 0:
                clearList(lists);
                break;
            case 1:
                clearList(lists_1);
                break;
            case 2:
                clearList(lists_2);
                break;
            case 3:
                clearList(lists_3);
                break;
            case 4:
                clearList(lists_4);
                break;
            case 5:
                clearList(lists_5);
                break;
            case 6:
                clearList(lists_6);
                break;
            case 7:
                clearList(lists_7);
                break;
        }
    }

    /**
     * Clears each list in place, so every holder of a reference to these field lists sees them
     * empty.
     */
    private void clearList(List<String>[] lists) {
        for (List<String> list : lists) {
            list.clear();
        }
    }
}

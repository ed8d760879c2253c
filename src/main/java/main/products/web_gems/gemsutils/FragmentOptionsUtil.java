/*
 * Builds the rows of check boxes for a gem filter screen and keeps, for each gem kind and
 * category, the values the user has ticked. The build methods add one CheckBox per label to a
 * LinearLayout. Each box gets a listener that sends every tick through the private setOptionsList,
 * or through the weight add/remove helpers, into one of the list fields. The list is chosen by a
 * gem number (0 to 4, or 10 for the unsuffixed lists) and by the layout's id. getOptionsList later
 * turns a recorded list into column-0 values by matching it against the category tables in
 * OptionsBean, which getOptionBean reads from assets/options.json on first use.
 * clearWeightSelected and clearAllSelected untick boxes; all callers of getInstance share one
 * object and so the same selections.
 */
package main.products.web_gems.gemsutils;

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
 * 这个类主要是用于构建类目选择框的子布局以及为子view添加监听事件，
 * 同时也提供删除勾选和查找选定内容的接口，以及清空所有勾选的方法
 * 详细实现类的作用参见具体方法的描述
 */
public class FragmentOptionsUtil {
    /**
     * Log tag used when reading or parsing the options file fails.
     */
    private static final String TAG = FragmentOptionsUtil.class.getSimpleName();
    /**
     * Used to create every view and to read color resources; for the shared instance it is the
     * context passed on the first getInstance call.
     */
    private Context mContext;
    /**
     * Created lazily by getInstance and returned unchanged on every later call.
     */
    private static FragmentOptionsUtil instance;
    /**
     * Parsed category config, set by getOptionBean and loaded lazily by getOptionsList when still
     * null; the private lookup helpers dereference it directly and rely on that load having
     * happened.
     */
    private OptionsBean mOptionBean;
    /**
     * JSON tree from the last successful read, used only as input to Gson.
     */
    private JSONObject mJsonObject;
    //重量类目选定的值的集合
    private List<Double> mWeightList = new ArrayList<Double>();
    /**
     * Suffixed lists serve gemId 0 to 4 in the order ruby, sapphire, emerald, tanzanite,
     * tourmaline, and the unsuffixed list serves gemId 10; weight lists hold bounds in pairs,
     * since each ticked range adds both its min and its max.
     */
    private List<Double> mWeightList_ruby = new ArrayList<Double>();
    private List<Double> mWeightList_sapphire = new ArrayList<Double>();
    private List<Double> mWeightList_emerald = new ArrayList<Double>();
    private List<Double> mWeightList_tanzanite = new ArrayList<Double>();
    private List<Double> mWeightList_tourmaline = new ArrayList<Double>();
    //形状类目选定的值的集合
    private List<String> mShapeList = new ArrayList<String>();
    /**
     * For the shape layout these lists receive the fixed label of the ticked box's position, not
     * the text passed in str.
     */
    private List<String> mShapeList_ruby = new ArrayList<String>();
    private List<String> mShapeList_sapphire = new ArrayList<String>();
    private List<String> mShapeList_emerald = new ArrayList<String>();
    private List<String> mShapeList_tanzanite = new ArrayList<String>();
    private List<String> mShapeList_tourmaline = new ArrayList<String>();
    //颜色类目选定的值的集合
    private List<String> mColorList = new ArrayList<String>();
    private List<String> mColorList_ruby = new ArrayList<String>();
    private List<String> mColorList_sapphire = new ArrayList<String>();
    private List<String> mColorList_emerald = new ArrayList<String>();
    private List<String> mColorList_tanzanite = new ArrayList<String>();
    private List<String> mColorList_tourmaline = new ArrayList<String>();
    //证书类型类目选定的值的集合
    private List<String> mCertTypeList = new ArrayList<String>();
    /**
     * Cert and shape are the only categories that gemId 10 records into its unsuffixed lists.
     */
    private List<String> mCertTypeList_ruby = new ArrayList<String>();
    private List<String> mCertTypeList_sapphire = new ArrayList<String>();
    private List<String> mCertTypeList_emerald = new ArrayList<String>();
    private List<String> mCertTypeList_tanzanite = new ArrayList<String>();
    private List<String> mCertTypeList_tourmaline = new ArrayList<String>();
    //产地类目选定的值的集合
    private List<String> mPlaceList = new ArrayList<String>();
    private List<String> mPlaceList_ruby = new ArrayList<String>();
    private List<String> mPlaceList_sapphire = new ArrayList<String>();
    private List<String> mPlaceList_emerald = new ArrayList<String>();
    private List<String> mPlaceList_tanzanite = new ArrayList<String>();
    private List<String> mPlaceList_tourmaline = new ArrayList<String>();
    //处理方式类目选定的值的集合
    private List<String> mProcessList = new ArrayList<String>();
    /**
     * Process lists are filled from the layout whose id is gems_ll_deal.
     */
    private List<String> mProcessList_ruby = new ArrayList<String>();
    private List<String> mProcessList_sapphire = new ArrayList<String>();
    private List<String> mProcessList_emerald = new ArrayList<String>();
    private List<String> mProcessList_tanzanite = new ArrayList<String>();
    private List<String> mProcessList_tourmaline = new ArrayList<String>();

    /**
     * Public, so callers can also build separate instances whose selection lists are independent
     * of the shared one.
     */
    public FragmentOptionsUtil(Context context) {
        this.mContext = context;
    }

    /**
     * The unlocked null check skips locking once the instance exists; the second check inside the
     * lock stops two threads that both saw null from creating two objects. Later context arguments
     * are ignored.
     */
    public static FragmentOptionsUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (FragmentOptionsUtil.class) {
                if (instance == null) {
                    instance = new FragmentOptionsUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Read only by the weight helpers; ticks in the other categories are recorded whatever its
     * value.
     */
    private boolean isClearWeightSelected;//清除重量勾选时置为true,阻止此次对勾选的情况进行记录，
    /**
     * 构成布局的主要方法，主要是把需要构建布局的默认数据传过来，构建一个与数据长度匹配的勾选框
     *
     * @param layout            布局
     * @param width             宽
     * @param height            高
     * @param str               数据集合
     * @param flag              宝石种类，主要用于勾选时在哪个集合中增加或者在哪个地方删除
     */
    public void setOptionsList(final LinearLayout layout, int width, int height,final String[] str, final int flag) {
        try {
            // Because of this early return, a filled layout keeps its first boxes and the flag
            // their listeners captured, even if called again with other data or another gem kind.
            if (layout.getChildCount() > 0) {//判断之前的view是否已经初始化完毕，不会重复创建
                return;
            }
            int len = str.length;
            CheckBox[] cboBtn = new CheckBox[len];
            // The two background tables and the label table are indexed by box position, so the
            // shape layout takes at most six entries; a seventh throws at setBackgroundResource,
            // the catch logs it, and the six boxes already added stay.
            final int[] unselect_bg = new int[]{R.drawable.yy_cushion, R.drawable.yy_oval, R.drawable.yy_pear, R.drawable.yy_heart, R.drawable.yy_round, R.drawable.yy_other};
            final int[] select_bg = new int[]{R.drawable.selector_cushion, R.drawable.selector_oval, R.drawable.selector_pear, R.drawable.selector_heart, R.drawable.selector_round, R.drawable.selector_other};
            // In the shape layout these labels are what gets recorded, so there str only decides
            // how many boxes appear.
            final String[] shapes = new String[]{"垫形", "椭圆形", "梨形", "心形", "圆形", "其它"};
            for (int index = 0; index < len; index++) {
                // A final copy of the position, so each listener works on its own box and its own
                // table entries.
                final int finalI = index;
                cboBtn[index] = new CheckBox(mContext);
                // A transparent button drawable hides the tick mark, leaving the background and
                // text color to show the checked state.
                cboBtn[index].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                cboBtn[index].setTextSize(13);
                cboBtn[index].setSingleLine();
                // The layout id decides the look: shape boxes are image backgrounds with no text,
                // every other category shows str[index] on a shared box background.
                if (layout.getId() == R.id.gems_ll_shape) {//形状类目直接设置背景
                    cboBtn[index].setBackgroundResource(unselect_bg[index]);
                } else {//其它类目设置文字和选择框背景
                    cboBtn[index].setBackgroundResource(R.drawable.cbtn_bg);
                    cboBtn[index].setText(str[index]);
                }
                cboBtn[index].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                //文字居中显示
                cboBtn[index].setGravity(Gravity.CENTER);
                //勾选事件
                cboBtn[index].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Shape ticks record the fixed label and swap the background at the same
                        // position: ticking the third box records shapes[2] and shows
                        // select_bg[2]; unticking it removes shapes[2] and restores
                        // unselect_bg[2].
                        if (layout.getId() == R.id.gems_ll_shape) {//形状类目除了要记录结果当勾选时还要设置选中的和没选中的背景
                            setOptionsList(isChecked, flag, layout,shapes[finalI]);
                            if (isChecked) {
                                cboBtn[finalI].setBackgroundResource(select_bg[finalI]);
                            } else {
                                cboBtn[finalI].setBackgroundResource(unselect_bg[finalI]);
                            }
                        } else {
                            // Other layouts record the box's visible text, which is str[index];
                            // appending an empty string turns the CharSequence into a String for
                            // the list.
                            setOptionsList(isChecked, flag, layout,buttonView.getText()+"");
                        }
                    }
                });
                //组装布局
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(width, height);
                //边距
                lps.setMargins(0, 0, 0, 0);
                // Boxes are added in str order, each at the caller's width and height with no
                // margin.
                layout.addView(cboBtn[index], lps);
                View view = new View(mContext);
                view.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(2,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e){
            // A build failure is logged and leaves any boxes already added; the listener runs
            // later, outside this try.
            LogUtils.e("setOptionsList",e.toString());
        }
    }
    /**
     * 构造形状系列的布局选择方法
     * */
    public void setShapeOptions(final LinearLayout layout, int width, int height, String[] strs, final int flag,int[] imgs,final int[] strings,final int[] bgs) {
        // There is no child-count check here, so each call appends another row; images come from
        // imgs by position, so imgs must be at least as long as strs, and the click listener body
        // is empty, so taps record nothing.
        int len = strs.length;
        ImageView[] cboBtn = new ImageView[len];
        for (int index = 0; index < len; index++) {
            cboBtn[index] = new ImageView(mContext);
            cboBtn[index].setImageResource(imgs[index]);
            //点击事件
            cboBtn[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(width, height);
            layout.addView(cboBtn[index], lps);
            View view = new View(mContext);
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }

    /**
     * 构建重量类目的勾选框
     * */
    public void setWeightOptionsList(final LinearLayout layout, int width, int height, String[] str, final Map<String,String> weightsMap, final EditText ed_min, final EditText ed_max, final EditText EDWEIGHT, final int flag) {
        try{
            // Same one-time build guard as setOptionsList: a filled weight row is never rebuilt.
            if (layout.getChildCount() > 0) {
                return;
            }
            int len = str.length;
            CheckBox[] cboBtn = new CheckBox[len];
            for (int index = 0; index < len; index++) {
                cboBtn[index] = new CheckBox(mContext);
                cboBtn[index].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                cboBtn[index].setTextSize(13);
                // Text is set only when the layout is not the shape layout, and the listener uses
                // that text as its weightsMap key.
                if (layout.getId() == R.id.gems_ll_shape) {
                    cboBtn[index].setBackgroundResource(R.drawable.cbtn_bg);
                } else {
                    cboBtn[index].setBackgroundResource(R.drawable.cbtn_bg);
                    cboBtn[index].setText(str[index]);
                }
                cboBtn[index].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                //文字居中显示
                cboBtn[index].setGravity(Gravity.CENTER);
                //勾选事件
                cboBtn[index].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The box label is the key into weightsMap, whose value is a range such as
                        // "0.5-1", split at the hyphen into 0.5 and 1.0. A label missing from the
                        // map, or a value with no hyphen, throws here at event time, outside the
                        // build method's try.
                        String[] minMax = weightsMap.get(buttonView.getText()+"").split("\\-");
                        double minD = Double.parseDouble(minMax[0]);
                        double maxD = Double.parseDouble(minMax[1]);

                        // Ticking adds the range and unticking removes it; both are routed by the
                        // flag the listener captured when the row was built.
                        if (isChecked) {
                            EDWEIGHT.requestFocus();
                            addWeight(flag, minD, maxD, ed_min, ed_max);
                        } else {
                            removeWeight(flag, minD, maxD, ed_min, ed_max);
                        }
                    }
                });
                //组装布局
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(width / 7, height);
                //边距
                lps.setMargins(0, 0, 0, 0);
                layout.addView(cboBtn[index], lps);
                View view = new View(mContext);
                view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            }
        }catch (Exception e){
            LogUtils.e("setOptionsList",e.toString());
        }
    }

    /**
     * 取消重量时的重量处理方法
     *
     * @param flag
     * @param min
     * @param max
     */
    private void removeWeight(int flag, double min, double max, EditText ed_min, EditText ed_max) {
        // flag picks the weight list as everywhere else: 0 to 4 for the suffixed lists, 10 for
        // mWeightList; any other value does nothing.
        switch (flag) {
            case 0:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_ruby);
                break;
            case 1:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_sapphire);
                break;
            case 2:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_emerald);
                break;
            case 3:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_tanzanite);
                break;
            case 4:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_tourmaline);
                break;
            case 10:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList);
                break;
        }
    }

    /**
     * Removes one copy of each bound, then shows the min and max of what remains. Example: ticking
     * 0.5-1 and 1-2 gives [0.5, 1.0, 1.0, 2.0] and fields 0.5 and 2.0; unticking 0.5-1 removes 0.5
     * and one 1.0, leaving [1.0, 2.0], so the fields show 1.0 and 2.0. Keeping duplicates lets
     * ranges that share an endpoint be removed one at a time.
     */
    private void removeWeightOptions(EditText ed_min, EditText ed_max, double min, double max, List<Double> deleList) {
        // Skipped while clearWeightSelected unticks boxes, so neither the list nor the fields
        // change during that clear.
        if (!isClearWeightSelected) {
            // The double is boxed to Double, so this is remove(Object): it drops the first equal
            // value and changes nothing if none is present.
            deleList.remove(min);
            deleList.remove(max);
            if (deleList.size() > 0) {
                ed_min.setText(Collections.min(deleList) + "");
                ed_max.setText(Collections.max(deleList) + "");
            } else {
                ed_min.setText("");
                ed_max.setText("");
            }
        }
    }

    /**
     * 添加重量时的重量限制方法
     *
     * @param flag 宝石类型
     * @param min  起始值
     * @param max  最大值
     * @param ed_min
     * @param ed_max
     */
    private void addWeight(int flag, double min, double max, EditText ed_min, EditText ed_max) {
        // Same flag routing as removeWeight; flags other than 0 to 4 and 10 leave every list and
        // both fields untouched.
        switch (flag) {
            case 0:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_ruby);
                break;
            case 1:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_sapphire);
                break;
            case 2:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_emerald);
                break;
            case 3:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_tanzanite);
                break;
            case 4:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_tourmaline);
                break;
            case 10:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList);
                break;
        }
    }

    /**
     * Appends both bounds and shows the overall min and max. With 0.5-1 and 3-5 ticked, the fields
     * read 0.5 and 5.0 although 1-3 is not ticked, so the fields hold one enclosing range, not the
     * exact union. Doubles print as "0.5" or "5.0" through string concatenation.
     */
    private void addWeightOptions(EditText ed_min, EditText ed_max, double min, double max, List<Double> addList) {
        if (!isClearWeightSelected) {
            addList.add(min);
            addList.add(max);
            ed_min.setText(Collections.min(addList) + "");
            ed_max.setText(Collections.max(addList) + "");
        }
    }

    /**遍历更新各个勾选框的取消勾选*/
    public void checkBox(LinearLayout linearLayout){
        // setChecked fires a box's listener only when its state actually changes, so ticked boxes
        // run their remove path and unticked ones do nothing; children that are not CheckBoxes,
        // such as the ImageViews of setShapeOptions, are skipped.
        int childCount = linearLayout.getChildCount();
        for(int i=0;i<childCount;i++){

            View inner = linearLayout.getChildAt(i);
            if(inner instanceof CheckBox){
                ((CheckBox)inner).setChecked(false);
            }
        }
    }

    /**
     * 勾选各个类目时对勾选事件的处理方法，主要是对系统的处理接口进行调整
     *
     * @param isChecked 是否勾选
     * @param gemId     宝石的种类 根据此处分别调用不同的方法
     * @param layout   类目种类 根据此处分别调用不同的方法
     * @param buttonText   点击的项的具体分类 作为数据的一部分在筛选的时候携带
     */
    private void setOptionsList(boolean isChecked, int gemId,LinearLayout layout,String buttonText) {
        if (isChecked) {//判断是否是勾选状态 更新集合 同时可以记录下来 给后面的条件筛选添加数据
            // gemId 10 records only shape and cert, and ticks in its other layouts are dropped.
            // For gemId 0 to 4 the layout id picks shape, color, cert, place or process
            // (gems_ll_deal); any other id or gemId records nothing.
            if (gemId == 10) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList.add(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList.add(buttonText);
                }
            } else if (gemId == 0) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_ruby.add(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_ruby.add(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_ruby.add(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_ruby.add(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_ruby.add(buttonText);
                }
            } else if (gemId == 1) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_sapphire.add(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_sapphire.add(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_sapphire.add(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_sapphire.add(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_sapphire.add(buttonText);
                }
            } else if (gemId == 2) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_emerald.add(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_emerald.add(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_emerald.add(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_emerald.add(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_emerald.add(buttonText);
                }
            } else if (gemId == 3) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_tanzanite.add(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_tanzanite.add(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_tanzanite.add(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_tanzanite.add(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_tanzanite.add(buttonText);
                }
            } else if (gemId == 4) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_tourmaline.add(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_tourmaline.add(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_tourmaline.add(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_tourmaline.add(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_tourmaline.add(buttonText);
                }
            }
        } else {//没有勾选的情况先从之前的集合信息中移除事先增加的此项 按照同样的策略记录筛选结果
            // Removal drops the first equal string, so a label never added leaves the list
            // unchanged. The branches test 3 before 2 here but cover the same gem numbers and
            // lists as the add path.
            if (gemId == 10) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList.remove(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList.remove(buttonText);
                }
            } else if (gemId == 0) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_ruby.remove(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_ruby.remove(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_ruby.remove(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_ruby.remove(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_ruby.remove(buttonText);
                }
            } else if (gemId == 1) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_sapphire.remove(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_sapphire.remove(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_sapphire.remove(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_sapphire.remove(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_sapphire.remove(buttonText);
                }
            } else if (gemId == 3) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_tanzanite.remove(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_tanzanite.remove(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_tanzanite.remove(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_tanzanite.remove(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_tanzanite.remove(buttonText);
                }
            } else if (gemId == 2) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_emerald.remove(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_emerald.remove(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_emerald.remove(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_emerald.remove(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_emerald.remove(buttonText);
                }
            } else if (gemId == 4) {
                int id = layout.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_tourmaline.remove(buttonText);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_tourmaline.remove(buttonText);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_tourmaline.remove(buttonText);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_tourmaline.remove(buttonText);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_tourmaline.remove(buttonText);
                }
            }
        }
    }

    /**
     * 根据选定的形状获取对应的重量默认值
     *
     * @param gems            宝石的种类
     * @param parameter       类目参数
     * @param defualtParaList
     * @return
     */
    private List<String> getDefualtValueList(int gems, int parameter, List<String> defualtParaList) {
        // Only parameter 6 gives output: each Shape entry's column 1 is mapped to column 0 of the
        // Weight entry at the same position, so Weight needs at least as many entries as Shape.
        // Because resultList is cleared on every pass, the result holds only the value for the
        // last key; an empty input, or any other parameter, returns an empty list.
        List<String> resultList = new ArrayList<String>();
        if (parameter == 6) {
            int len = mOptionBean.options.gems.get(gems).Shape.size();
            Map<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < len; i++) {
                map.put(mOptionBean.options.gems.get(gems).Shape.get(i).get(1), mOptionBean.options.gems.get(gems).Weight.get(i).get(0));
            }
            for (int i = 0; i < defualtParaList.size(); i++) {
                resultList.clear();
                String paramKey = defualtParaList.get(i);
                resultList.add(map.get(paramKey));
            }
        }
        return resultList;
    }

    public List<String> getOptionsList(int gemId, int flag) {
        // flag uses the category numbers of getGemsOptions: 6 shape, 1 color, 5 cert, 0 place, 2
        // process. gemId 10 answers only 6 and 5, and any pair not handled returns an empty list.
        List<String> optionsList = new ArrayList<String>();
        // Loads the config on first use; if loading fails, mOptionBean stays null and the helpers
        // below throw NullPointerException.
        if (null == mOptionBean) {
            mOptionBean = getOptionBean();
        }
        if (gemId == 10) {
            if (flag == 6) {
                // Each helper clears optionsList and fills it, in tick order, with the column-0
                // value of the config entry whose key matches each recorded label; a label with no
                // match yields a null element.
                getShapeList(gemId, mShapeList, optionsList);
            } else if (flag == 5) {
                getmCertTypeList(gemId, mCertTypeList, optionsList);
            }
        } else if (gemId == 0) {
            if (flag == 6) {
                getShapeList(gemId, mShapeList_ruby, optionsList);
            } else if (flag == 1) {
                getmColorList(gemId, mColorList_ruby, optionsList);
            } else if (flag == 5) {
                getmCertTypeList(gemId, mCertTypeList_ruby, optionsList);
            } else if (flag == 0) {
                getmPlaceList(gemId, mPlaceList_ruby, optionsList);
            } else if (flag == 2) {
                getmProcessList(gemId, mProcessList_ruby, optionsList);
            }
        } else if (gemId == 1) {
            if (flag == 6) {
                getShapeList(gemId, mShapeList_sapphire, optionsList);
            } else if (flag == 1) {
                getmColorList(gemId, mColorList_sapphire, optionsList);
            } else if (flag == 5) {
                getmCertTypeList(gemId, mCertTypeList_sapphire, optionsList);
            } else if (flag == 0) {
                getmPlaceList(gemId, mPlaceList_sapphire, optionsList);
            } else if (flag == 2) {
                getmProcessList(gemId, mProcessList_sapphire, optionsList);
            }
        } else if (gemId == 2) {
            if (flag == 6) {
                getShapeList(gemId, mShapeList_emerald, optionsList);
            } else if (flag == 1) {
                getmColorList(gemId, mColorList_emerald, optionsList);
            } else if (flag == 5) {
                getmCertTypeList(gemId, mCertTypeList_emerald, optionsList);
            } else if (flag == 0) {
                getmPlaceList(gemId, mPlaceList_emerald, optionsList);
            } else if (flag == 2) {
                getmProcessList(gemId, mProcessList_emerald, optionsList);
            }
        } else if (gemId == 3) {
            if (flag == 6) {
                getShapeList(gemId, mShapeList_tanzanite, optionsList);
            } else if (flag == 1) {
                getmColorList(gemId, mColorList_tanzanite, optionsList);
            } else if (flag == 5) {
                getmCertTypeList(gemId, mCertTypeList_tanzanite, optionsList);
            } else if (flag == 0) {
                getmPlaceList(gemId, mPlaceList_tanzanite, optionsList);
            } else if (flag == 2) {
                getmProcessList(gemId, mProcessList_tanzanite, optionsList);
            }
        } else if (gemId == 4) {
            if (flag == 6) {
                getShapeList(gemId, mShapeList_tourmaline, optionsList);
            } else if (flag == 1) {
                getmColorList(gemId, mColorList_tourmaline, optionsList);
            } else if (flag == 5) {
                getmCertTypeList(gemId, mCertTypeList_tourmaline, optionsList);
            } else if (flag == 0) {
                getmPlaceList(gemId, mPlaceList_tourmaline, optionsList);
            } else if (flag == 2) {
                getmProcessList(gemId, mProcessList_tourmaline, optionsList);
            }
        }
        return optionsList;
    }

    /**
     * parameterIndex picks the category, from 0 place to 7 weight, and min picks which column of
     * each entry is returned; the shown column (OPTIONS_VALUE) holds the keys the lookups match against. An unknown
     * parameterIndex returns null. An exception partway through a loop is logged, and the array is
     * returned with the remaining slots null.
     */
    public String[] getGemsOptions(OptionsBean bean, int flag, int gemId, int parameterIndex,int min){
        String[] result = null;
        try{
            // gemId indexes bean.options.gems as given, without the 10-to-0 mapping of the shape
            // and cert helpers; an index out of range is caught below and null is returned.
            switch (parameterIndex){
                case 0://产地
                    // Example: parameterIndex 0 with min 0 gives result[i] as column 0 of the i-th
                    // Place entry, in table order.
                    int len1 = bean.options.gems.get(gemId).Place.size();
                    result = new String[len1];
                    for(int i=0;i<len1;i++){
                        result[i] = bean.options.gems.get(gemId).Place.get(i).get(min);
                    }
                    break;
                case 1://颜色
                    int len2 = bean.options.gems.get(gemId).Color.size();
                    result = new String[len2];
                    for(int i=0;i<len2;i++){
                        result[i] = bean.options.gems.get(gemId).Color.get(i).get(min);
                    }
                    break;
                case 2://处理方式
                    int len3 = bean.options.gems.get(gemId).Process.size();
                    result = new String[len3];
                    for(int i=0;i<len3;i++){
                        result[i] = bean.options.gems.get(gemId).Process.get(i).get(min);
                    }
                    break;
                case 3://切工
                    int len4 = bean.options.gems.get(gemId).Cut.size();
                    result = new String[len4];
                    for(int i=0;i<len4;i++){
                        result[i] = bean.options.gems.get(gemId).Cut.get(i).get(min);
                    }
                    break;
                case 4://切割方式
                    int len5 = bean.options.gems.get(gemId).CutMethod.size();
                    result = new String[len5];
                    for(int i=0;i<len5;i++){
                        result[i] = bean.options.gems.get(gemId).CutMethod.get(i).get(min);
                    }
                    break;
                case 5://证书类型
                    int len6 = bean.options.gems.get(gemId).CertType.size();
                    result = new String[len6];
                    for(int i=0;i<len6;i++){
                        result[i] = bean.options.gems.get(gemId).CertType.get(i).get(min);
                    }
                    break;
                case 6://形状
                    int len7 = bean.options.gems.get(gemId).Shape.size();
                    result = new String[len7];
                    for(int i=0;i<len7;i++){
                        result[i] = bean.options.gems.get(gemId).Shape.get(i).get(min);
                    }
                    break;
                case 7://重量
                    int len8 = bean.options.gems.get(gemId).Weight.size();
                    result = new String[len8];
                    for(int i=0;i<len8;i++){
                        result[i] = bean.options.gems.get(gemId).Weight.get(i).get(min);
                    }
                    break;
            }
        }catch (Exception e){
            LogUtils.e("getGemsOptions",e.toString());
        }

        return result;
    }

    public OptionsBean getOptionBean() {
        // 从assets读取类目配置
        ClassLoader nClassLoader = this.getClass().getClassLoader();
        InputStream nFileInputStream = nClassLoader.getResourceAsStream("assets/options.json");
        java.io.ByteArrayOutputStream nStringbuffer = new java.io.ByteArrayOutputStream();
        // Bytes are gathered in 1024-byte chunks until read returns -1 and then decoded as UTF-8
        // in one go, so a multi-byte character split across two chunks still decodes whole.
        byte[] nByteBuffer = new byte[1024];
        try {
            int n = 0;
            while ((n = nFileInputStream.read(nByteBuffer)) != -1) {
                nStringbuffer.write(nByteBuffer, 0, n);
            }
            nFileInputStream.close();
            // The text is parsed into a JSONObject and serialized again before Gson maps it onto
            // OptionsBean, so malformed JSON surfaces here as a JSONException.
            mJsonObject = new JSONObject(nStringbuffer.toString("utf-8"));
            mOptionBean = new Gson().fromJson(mJsonObject.toString(), OptionsBean.class);
        } catch (IOException e) {
            LogUtils.e(TAG, "" + e.getMessage());
        } catch (JSONException e) {
            LogUtils.e(TAG, "" + e.getMessage());
        }
        // After a read or parse failure, whatever mOptionBean held before is returned, possibly
        // null.
        return mOptionBean;
    }

    /**
     * gemId 10 has no table of its own and uses entry 0's shapes. Keys come from column 1 here
     * instead of OPTIONS_VALUE, and when two entries share a key the later one wins in the map.
     */
    private void getShapeList(int gems, List<String> defualtParaList, List<String> shapeList) {
        if (gems == 10) {
            gems = 0;
        }
        int len = mOptionBean.options.gems.get(gems).Shape.size();
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < len; i++) {
            map.put(mOptionBean.options.gems.get(gems).Shape.get(i).get(1), mOptionBean.options.gems.get(gems).Shape.get(i).get(0));
        }
        // The output list is cleared first, so it holds only this call's results; duplicates in
        // the recorded list produce repeated values.
        shapeList.clear();
        for (int i = 0; i < defualtParaList.size(); i++) {
            String paramKey = defualtParaList.get(i);
            shapeList.add(map.get(paramKey));
        }
    }

    /**
     * Same lookup over the Color table, keyed by OPTIONS_VALUE; gemId is used as given, so it must
     * be a valid index.
     */
    private void getmColorList(int gems, List<String> defualtParaList, List<String> colorList) {
        int len = mOptionBean.options.gems.get(gems).Color.size();
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < len; i++) {
            map.put(mOptionBean.options.gems.get(gems).Color.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.gems.get(gems).Color.get(i).get(0));
        }

        colorList.clear();
        for (int i = 0; i < defualtParaList.size(); i++) {
            String paramKey = defualtParaList.get(i);
            colorList.add(map.get(paramKey));
        }
    }

    /**
     * Same lookup over the Weight table: output follows the order of defualtParaList, with null
     * for keys not found.
     */
    private void getWeightList(int gems, List<String> defualtParaList, List<String> weightList) {
        int len = mOptionBean.options.gems.get(gems).Weight.size();
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < len; i++) {
            map.put(mOptionBean.options.gems.get(gems).Weight.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.gems.get(gems).Weight.get(i).get(0));
        }

        weightList.clear();
        for (int i = 0; i < defualtParaList.size(); i++) {
            String paramKey = defualtParaList.get(i);
            weightList.add(map.get(paramKey));
        }
    }

    /**
     * Maps gemId 10 to entry 0 like getShapeList, which lets getOptionsList pass 10 for the cert
     * category.
     */
    private void getmCertTypeList(int gems, List<String> defualtParaList, List<String> certList) {
        if (gems == 10) {
            gems = 0;
        }
        int len = mOptionBean.options.gems.get(gems).CertType.size();
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < len; i++) {
            map.put(mOptionBean.options.gems.get(gems).CertType.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.gems.get(gems).CertType.get(i).get(0));
        }

        certList.clear();
        for (int i = 0; i < defualtParaList.size(); i++) {
            String paramKey = defualtParaList.get(i);
            certList.add(map.get(paramKey));
        }
    }

    /**
     * Same lookup over the Place table, keyed by OPTIONS_VALUE and returning column 0.
     */
    private void getmPlaceList(int gems, List<String> defualtParaList, List<String> placeList) {
        int len = mOptionBean.options.gems.get(gems).Place.size();
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < len; i++) {
            map.put(mOptionBean.options.gems.get(gems).Place.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.gems.get(gems).Place.get(i).get(0));
        }

        placeList.clear();
        for (int i = 0; i < defualtParaList.size(); i++) {
            String paramKey = defualtParaList.get(i);
            placeList.add(map.get(paramKey));
        }
    }

    /**
     * Same lookup over the Process table, keyed by OPTIONS_VALUE and returning column 0.
     */
    private void getmProcessList(int gems, List<String> defualtParaList, List<String> processList) {
        int len = mOptionBean.options.gems.get(gems).Process.size();
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < len; i++) {
            map.put(mOptionBean.options.gems.get(gems).Process.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.gems.get(gems).Process.get(i).get(0));
        }

        processList.clear();
        for (int i = 0; i < defualtParaList.size(); i++) {
            String paramKey = defualtParaList.get(i);
            processList.add(map.get(paramKey));
        }
    }

    /**
     * Same lookup over the Oiliness table, keyed by OPTIONS_VALUE and returning column 0.
     */
    private void getOilinessList(int gems, List<String> defualtParaList, List<String> oilinessList) {
        int len = mOptionBean.options.gems.get(gems).Oiliness.size();
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < len; i++) {
            map.put(mOptionBean.options.gems.get(gems).Oiliness.get(i).get(WebConstants.OPTIONS_VALUE), mOptionBean.options.gems.get(gems).Oiliness.get(i).get(0));
        }

        oilinessList.clear();
        for (int i = 0; i < defualtParaList.size(); i++) {
            String paramKey = defualtParaList.get(i);
            oilinessList.add(map.get(paramKey));
        }
    }

    /**
     * The guard must be raised before checkBox, because setChecked runs the listeners at once;
     * while it is up the weight helpers skip, so the recorded weight list and the min/max fields
     * keep their values. Lowering it afterwards lets later user ticks record again.
     */
    public void clearWeightSelected(int flag, LinearLayout parent) {
        isClearWeightSelected = true;
        checkBox(parent);
        isClearWeightSelected = false;
    }

    public void clearAllSelected(int flag, LinearLayout[] lls) {
        // Unticking runs with the guard down, so weight boxes update their fields through the
        // remove path and other boxes drop their labels; the lists are then cleared outright,
        // which also empties entries from layouts not passed in lls.
        for (LinearLayout layout : lls) {
            checkBox(layout);
        }
        // The unsuffixed group holds only shape, weight and cert, the lists gemId 10 writes to. A
        // flag other than 0 to 4 or 10 unticks boxes but clears no list.
        List[] combinedGems = new List[]{mShapeList, mWeightList, mCertTypeList};
        List[] rubyGems = new List[]{mShapeList_ruby, mColorList_ruby, mWeightList_ruby, mCertTypeList_ruby, mPlaceList_ruby, mProcessList_ruby};
        List[] sapphireGems = new List[]{mShapeList_sapphire, mColorList_sapphire, mWeightList_sapphire, mCertTypeList_sapphire, mPlaceList_sapphire, mProcessList_sapphire};
        List[] emeraldGems = new List[]{mShapeList_emerald, mColorList_emerald, mWeightList_emerald, mCertTypeList_emerald, mPlaceList_emerald, mProcessList_emerald};
        List[] azureGems = new List[]{mShapeList_tanzanite, mColorList_tanzanite, mWeightList_tanzanite, mCertTypeList_tanzanite, mPlaceList_tanzanite, mProcessList_tanzanite};
        List[] tourmalineGems = new List[]{mShapeList_tourmaline, mColorList_tourmaline, mWeightList_tourmaline, mCertTypeList_tourmaline, mPlaceList_tourmaline, mProcessList_tourmaline};
        switch (flag) {
            case 10:
                clearList(combinedGems);
                break;
            case 0:
                clearList(rubyGems);
                break;
            case 1:
                clearList(sapphireGems);
                break;
            case 2:
                clearList(emeraldGems);
                break;
            case 3:
                clearList(azureGems);
                break;
            case 4:
                clearList(tourmalineGems);
                break;
        }
    }

    /**
     * The raw List type lets one loop clear the Double weight lists and the String lists alike.
     */
    private void clearList(List[] gemList) {
        for (List list : gemList) {
            list.clear();
        }
    }
}

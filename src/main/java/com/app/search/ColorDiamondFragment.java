/*
 * Builds a colored-diamond search form. It shows rows of toggle buttons for shape, carat weight,
 * intensity, color, clarity, cut, polish, symmetry, fluorescence, certificate and origin, plus
 * text fields for a number, a certificate and a supplier. Each toggle adds its value to, or
 * removes it from, a per-category list when checked or unchecked. Weight toggles also keep the
 * min/max size boxes in step with the chosen weights. A caller collects everything through
 * getEveryList, which works only after onCreateView has built the views, because every list and
 * view field is null until then.
 */
package com.app.search;

import android.content.res.ColorStateList;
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

import com.app.seven.Homepage;
import com.app.utils.DensityUtils;
import main.view.EditTextWithDel;
import com.nortania.yiyi.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 彩钻搜索条件的Fragment
 */
public class ColorDiamondFragment extends Fragment {
    /**
     * Shape button labels, filled by initData. Each label must also be a key of shapeMap, or its
     * checked value becomes a null lookup.
     */
    private String[] shapeStrs;
    /**
     * Weight labels in carats. The weight listener parses each label with Float.parseFloat, so
     * each entry must be numeric text.
     */
    private String[] weightStrs;
    //强度
    private String[] strength;
    /**
     * Color labels. Each must be a key of overtoneMap so that colorList receives its code.
     */
    private String[] colorStrs;
    /**
     * Clarity labels. They are stored in clarityList as shown, with no mapping.
     */
    private String[] clarityStrs;
    //切工
    private String[] siCuttings;
    //抛光
    private String[] siPolishings;
    //对称性
    private String[] siSymmetries;
    //荧光
    private String[] siFluorescencs;
    //证书
    private String[] siCertificates;

    /**
     * Maps each origin label in siPlaces to the code that placeList stores.
     */
    private HashMap<String, String> placeMap;
    /**
     * Origin labels. They must match the keys of placeMap.
     */
    private String[] siPlaces;

    /**
     * Free-text number and certificate fields. getEveryList reads both, trimmed.
     */
    private EditTextWithDel et_wd_sn, et_wd_cert;
    //供货商
    private AutoCompleteTextView et_wd_supplier;

    /**
     * Row containers, one per category. init appends a button and a 2 px separator to a row for
     * each label in that category.
     */
    private LinearLayout hsv_color_shape, hsv_color_weight, hsv_color_color, hsv_color_strength,
            hsv_color_clarity, hsv_color_cut, hsv_color_Symmetries, hsv_color_Fluorescencs,
            hsv_color_Certificates, hsv_color_place, hsv_color_polish;
    /**
     * Maps each shape label to the numeric code string stored in shapeList, e.g. the first label
     * maps to "1".
     */
    Map<String, String> shapeMap;

    /**
     * Screen size in pixels, captured in init. Button sizes are fractions of it.
     */
    private int width;
    private int height;

    /**
     * Intent extras from the host activity, read in onCreate. An empty teamFlag, or a teamStyle of
     * "1", hides the supplier field.
     */
    private String teamFlag;
    private String teamStyle;

    /**
     * Min and max carat boxes. The weight toggles write into these, and the public getters expose
     * them.
     */
    private EditTextWithDel et_size_small, et_size_big;
    //选择形状的List
    List<String> shapeList;
    //选择size的大小
    List<String> weightList;
    /**
     * Selected color codes, taken from overtoneMap values rather than the button labels.
     */
    List<String> colorList;
    /**
     * Selected clarity, cut, polish, symmetry, fluorescence and certificate labels, stored
     * verbatim. Unchecking removes one matching entry.
     */
    List<String> clarityList;
    List<String> cutList;
    List<String> polishList;
    List<String> symmetriesList;
    List<String> fluorescencsList;
    List<String> certificatesList;
    List<String> milkyList;
    List<String> hueList;
    /**
     * Selected origin codes from placeMap.
     */
    List<String> placeList;
    /**
     * Selected intensity codes from intensityMap. They are passed as the Strength argument of the
     * callback.
     */
    List<String> cStrength;

    /**
     * Label-to-code maps for intensity and color. They are public and stay null until init fills
     * them.
     */
    public Map<String, String> intensityMap = null;
    public Map<String, String> overtoneMap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are null when the activity was started without them. TextUtils.isEmpty and
        // "1".equals in init tolerate that null.
        teamFlag = getActivity().getIntent().getStringExtra("teamFlag");
        teamStyle = getActivity().getIntent().getStringExtra("teamStyle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All view construction is delegated to init, so the view fields and selection lists are
        // re-created each time the view is created.
        return init(inflater, container, savedInstanceState);
    }

    /**
     * Returns null until init has run. The weight listener reads the box through this getter.
     */
    public EditText getSizeSmall() {
        return et_size_small;
    }

    public EditText getSizeBig() {
        return et_size_big;
    }

    /**
     * Inflates the layout and sets up the supplier field. It then fills the lookup maps and
     * creates a fresh empty list per category. Finally it builds one row of toggle buttons per
     * category. Every row uses the same styling, and only the label source, target list, mapping
     * and width fraction differ.
     */
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.colordrill, container, false);

        et_size_small = v.findViewById(R.id.et_small);
        et_size_big = v.findViewById(R.id.et_big);

        DisplayMetrics dm = new DisplayMetrics();
        // Reads the full display size. A 1080×1920 screen gives width 1080 and height 1920, which
        // the row layouts below divide.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;
        height = dm.heightPixels;


        // Must run before the button loops, because they size their arrays from the label arrays
        // that initData assigns.
        initData();

        hsv_color_shape = v.findViewById(R.id.hsv_color_shape);
        hsv_color_weight = v.findViewById(R.id.hsv_color_weight);
        hsv_color_color = v.findViewById(R.id.hsv_color_color);
        hsv_color_strength = v.findViewById(R.id.hsv_color_strength);
        hsv_color_clarity = v.findViewById(R.id.hsv_color_clarity);
        hsv_color_cut = v.findViewById(R.id.hsv_color_cut);
        hsv_color_polish = v.findViewById(R.id.hsv_color_polish);
        hsv_color_Symmetries = v.findViewById(R.id.hsv_color_Symmetries);
        hsv_color_Fluorescencs = v.findViewById(R.id.hsv_color_Fluorescencs);
        hsv_color_Certificates = v.findViewById(R.id.hsv_color_Certificates);
        hsv_color_place = v.findViewById(R.id.hsv_color_place);
        et_wd_sn = v.findViewById(R.id.et_color_wd_sn);
        et_wd_cert = v.findViewById(R.id.et_wd_cert);

        //供货商
        et_wd_supplier = v.findViewById(R.id.et_color_wd_supplier);

        // Supplier suggestions come from Homepage.sList, read once here. Later changes reach the
        // adapter only if that list object itself changes.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.textview_supplier, Homepage.sList);

        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions appear after
        // the first typed character.
        et_wd_supplier.setThreshold(0);
        et_wd_supplier.setAdapter(arrayAdapter);

        // INVISIBLE keeps the field's layout space. getEveryList still reads its text, which stays
        // empty unless set elsewhere.
        if (TextUtils.isEmpty(teamFlag)) {
            et_wd_supplier.setVisibility(View.INVISIBLE);
        }
        //teamStyle为1时隐藏供货商
        if ("1".equals(teamStyle)) {
            et_wd_supplier.setVisibility(View.INVISIBLE);
        }

        // Shape codes are not contiguous with label order. The fourth label maps to "10", so the
        // code must be looked up by label, not derived from position.
        shapeList = new ArrayList<String>();
        shapeMap = new ArrayMap<String, String>();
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

        //强度
        intensityMap = new HashMap<>();
        intensityMap.put("轻微色", "FAINT");//轻微色
        intensityMap.put("非常淡", "VERY LIGHT");//非常淡
        intensityMap.put("淡色", "LIGHT");//淡色
        intensityMap.put("淡彩", "FANCY LIGHT");//淡彩
        intensityMap.put("中彩", "FANCY");//中彩
        intensityMap.put("浓彩", "FANCY INTENSE");//浓彩
        intensityMap.put("艳彩", "FANCY VIVID");//艳彩
        intensityMap.put("暗彩", "FANCY DARK");//暗彩
        intensityMap.put("深彩", "FANCY DEEP");//深彩

        //主色和副色
        overtoneMap = new HashMap<>();
        overtoneMap.put("黄色", "YELLOW");//黄色
        overtoneMap.put("粉色", "PINK");//粉色
        overtoneMap.put("橙色", "ORANGE");//橙色
        overtoneMap.put("绿色", "GREEN");//绿色
        overtoneMap.put("灰色", "GRAY");//灰色
        overtoneMap.put("黑色", "BLACK");//黑色
        overtoneMap.put("棕色", "BROWN");//棕色
        overtoneMap.put("蓝色", "BLUE");//蓝色
        overtoneMap.put("紫色", "PURPLE");//紫色
        overtoneMap.put("其它", "OTHER");//其它

        //原产地
        placeMap = new HashMap<>();
        placeMap.put("国内", "mainland");
        placeMap.put("香港", "hk");
        placeMap.put("印度", "ind");
        placeMap.put("其他", "other");

        // New list objects are created on every init, which drops any earlier selection, and
        // getEveryList hands out these same objects.
        weightList = new ArrayList<String>();
        colorList = new ArrayList<String>();
        cStrength = new ArrayList<String>();
        clarityList = new ArrayList<String>();
        cutList = new ArrayList<String>();
        polishList = new ArrayList<String>();
        symmetriesList = new ArrayList<String>();
        fluorescencsList = new ArrayList<String>();
        certificatesList = new ArrayList<String>();
        milkyList = new ArrayList<String>();
        hueList = new ArrayList<String>();
        placeList = new ArrayList<String>();
        // All rows follow this pattern: a CheckBox per label, then a 2 px gray divider, including
        // after the last button.
        CheckBox btn_shapes[] = new CheckBox[shapeStrs.length];
        //循环绘制按钮和灰色分隔线
        for (int i = 0; i < btn_shapes.length; i++) {

            btn_shapes[i] = new CheckBox(getActivity());
            // A transparent button drawable hides the check mark. The checked state then shows
            // only through the background drawable and the text color selector.
            btn_shapes[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The converted value goes to setTextSize(float), which interprets it in sp.
            btn_shapes[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_shapes[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_shapes[i].setTextColor(csl);
            btn_shapes[i].setText(shapeStrs[i]);

            btn_shapes[i].setGravity(Gravity.CENTER);
            btn_shapes[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Stores the shape's code, not its label. For example, checking the second
                        // label adds "5". Appending "" turns a missing key into the text "null".
                        shapeList.add(shapeMap.get(buttonView.getText()) + "");
                    } else {
                        // List.remove(Object) drops only the first equal entry, which pairs with
                        // the single add made on check.
                        shapeList.remove(shapeMap.get(buttonView.getText()) + "");
                    }
                }
            });
            // Six buttons per screen width after a 50 px margin. At 1080×1920 each is (1080−50)/6
            // = 171 px wide and 1920/16 = 120 px tall, so the 11 shapes overflow and rely on the
            // row being scrollable.
            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams((width - 50) / 6, height / 16);

            hsv_color_shape.addView(btn_shapes[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_shape.addView(b, vParams);

        }
        // Weight toggles record the label and also widen the min/max size boxes, so a typed range
        // and the chosen weights stay related.
        CheckBox btn_weights[] = new CheckBox[weightStrs.length];
        for (int i = 0; i < btn_weights.length; i++) {

            btn_weights[i] = new CheckBox(getActivity());
            btn_weights[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_weights[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_weights[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_weights[i].setTextColor(csl);
            btn_weights[i].setText(weightStrs[i]);

            btn_weights[i].setGravity(Gravity.CENTER);
            btn_weights[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String Sizeitem = buttonView.getText() + "";
                    DecimalFormat dnum = new DecimalFormat("#0.00");

                    // The label is the carat value. newSizeNum adds 0.05 and formats it to two
                    // decimals, so "1.00" becomes "1.05" and "0.30" becomes "0.35". The maximum
                    // box gets this widened value and the minimum box gets the label.
                    float sizeNum = Float.parseFloat(Sizeitem);
                    String newSizeNum = dnum.format(sizeNum + 0.05);

                    if (isChecked) {//被选中

                        weightList.add(Sizeitem);

                        // The branch depends on whether both boxes already hold text. If either is
                        // empty, both are overwritten with this weight's range.
                        if (!TextUtils.isEmpty(getSizeSmall().getText()) && !TextUtils.isEmpty(getSizeBig().getText())) {//两个框都有值

                            // Both box texts must parse as floats here. Text that is not a number
                            // raises NumberFormatException inside the listener.
                            float sizeSmallNum = Float.parseFloat(getSizeSmall().getText().toString().trim());

                            float sizeBigNum = Float.parseFloat(getSizeBig().getText().toString().trim());

                            // Runs only when both boxes hold values and neither has focus. A
                            // tapped weight below the current minimum replaces the minimum, and
                            // one above the maximum replaces the maximum with the widened value;
                            // one in between changes neither. With 0.50 and 1.05 in the boxes,
                            // tapping 0.30 sets the minimum to 0.30, and tapping 2.00 sets the
                            // maximum to 2.05.
                            if (!et_size_small.isFocused() && !et_size_big.isFocused()) {//上方两个输入框当前都没有焦点

                                if (sizeNum < sizeSmallNum) {//当前大小小于最小值
                                    et_size_small.setText(Sizeitem);//最小值设为当前值
                                } else if (sizeNum > sizeBigNum) {//当前大小大于最大值
                                    et_size_big.setText(newSizeNum);//最大值设为当前值
                                }
                            }
                        } else {//有框为空就都填进去
                            // With an empty or half-filled range, tapping 0.50 sets the minimum to
                            // 0.50 and the maximum to 0.55, discarding any value in the other box.
                            et_size_small.setText(Sizeitem);
                            et_size_big.setText(newSizeNum);
                        }

                        // This runs after the block above, so a focused box can override what that
                        // block wrote. Focus picks which end the tap moves.
                        if (et_size_small.isFocused()) {//focus焦点在上面的框
                            // An empty maximum counts as 0, and the check below treats 0 as "no
                            // maximum", so the tap then fills the minimum.
                            float big = Float.parseFloat(TextUtils.isEmpty(et_size_big.getText()) ? "0" : et_size_big.getText().toString());
                            float nowValue = Float.parseFloat(Sizeitem);
                            // With the minimum box focused and a maximum of 1.05, tapping 0.80
                            // sets the minimum to 0.80, while tapping 2.00 moves the maximum to
                            // 2.05 instead.
                            if (nowValue < big || big == 0) {//填进去小
                                et_size_small.setText(Sizeitem);
                            } else {
                                et_size_big.setText(newSizeNum);
                            }
                        } else if (et_size_big.isFocused()) {//下面
                            // An empty minimum counts as 0, so any positive weight goes to the
                            // maximum.
                            float small = Float.parseFloat(TextUtils.isEmpty(et_size_small.getText()) ? "0" : et_size_small.getText().toString());
                            float nowValue = Float.parseFloat(Sizeitem);
                            // With the maximum box focused and a minimum of 0.50, tapping 1.00
                            // sets the maximum to 1.05, while tapping 0.30 lowers the minimum to
                            // 0.30.
                            if (nowValue > small) {//填进去大
                                et_size_big.setText(newSizeNum);
                            } else {
                                et_size_small.setText(Sizeitem);
                            }
                        }
                    } else {//不被选中
                        // Unchecking never narrows the range. The boxes are cleared only once no
                        // weight remains selected.
                        weightList.remove(Sizeitem);
                        if (weightList.size() == 0) {
                            et_size_small.setText("");
                            et_size_big.setText("");
                        }
                    }
                }
            });

            // Seven weight buttons per screen width: (1080−50)/7 = 147 px at a 1080 px width.
            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams((width - 50) / 7, height / 16);

            hsv_color_weight.addView(btn_weights[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_weight.addView(b, vParams);
        }
        //强度

        CheckBox btn_strength[] = new CheckBox[strength.length];
        for (int i = 0; i < btn_strength.length; i++) {

            btn_strength[i] = new CheckBox(getActivity());
            btn_strength[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_strength[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_strength[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_strength[i].setTextColor(csl);
            btn_strength[i].setText(strength[i]);

            btn_strength[i].setGravity(Gravity.CENTER);
            btn_strength[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Prefixing "" makes the map key a String built from the label. The list
                        // receives the intensity code.
                        cStrength.add(intensityMap.get("" + buttonView.getText()));
                    } else {
                        cStrength.remove(intensityMap.get("" + buttonView.getText()));
                    }
                }
            });

            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams((width - 50) / 6, height / 16);

            hsv_color_strength.addView(btn_strength[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_strength.addView(b, vParams);
        }

        CheckBox btn_colors[] = new CheckBox[colorStrs.length];
        for (int i = 0; i < btn_colors.length; i++) {

            btn_colors[i] = new CheckBox(getActivity());
            btn_colors[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_colors[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_colors[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_colors[i].setTextColor(csl);
            btn_colors[i].setText(colorStrs[i]);

            btn_colors[i].setGravity(Gravity.CENTER);
            btn_colors[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Stores the English color code for the label, e.g. the first color label
                        // maps to "YELLOW".
                        colorList.add(overtoneMap.get("" + buttonView.getText()));
                    } else {
                        colorList.remove(overtoneMap.get("" + buttonView.getText()));
                    }
                }
            });

            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams((width - 50) / 6, height / 16);

            hsv_color_color.addView(btn_colors[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_color.addView(b, vParams);
        }
        //清晰度
        CheckBox btn_clarity[] = new CheckBox[clarityStrs.length];
        for (int i = 0; i < btn_clarity.length; i++) {

            btn_clarity[i] = new CheckBox(getActivity());
            btn_clarity[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_clarity[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_clarity[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_clarity[i].setTextColor(csl);
            btn_clarity[i].setText(clarityStrs[i]);

            btn_clarity[i].setGravity(Gravity.CENTER);
            btn_clarity[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Clarity and the grade rows below store the label text itself, e.g.
                        // "VVS1", so the search receives the same codes the buttons show.
                        clarityList.add(buttonView.getText() + "");
                    } else {
                        clarityList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams((width - 50) / 6, height / 16);

            hsv_color_clarity.addView(btn_clarity[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_clarity.addView(b, vParams);
        }
        //切工
        CheckBox btn_cut[] = new CheckBox[siCuttings.length];
        for (int i = 0; i < btn_cut.length; i++) {

            btn_cut[i] = new CheckBox(getActivity());
            btn_cut[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_cut[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_cut[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_cut[i].setTextColor(csl);
            btn_cut[i].setText(siCuttings[i]);

            btn_cut[i].setGravity(Gravity.CENTER);
            btn_cut[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cutList.add(buttonView.getText() + "");
                    } else {
                        cutList.remove(buttonView.getText() + "");
                    }
                }
            });

            // The grade rows divide the full width with no 50 px margin: 1080/6 = 180 px per
            // button.
            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(width / 6, height / 16);

            hsv_color_cut.addView(btn_cut[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_cut.addView(b, vParams);
        }
        //抛光
        CheckBox btn_polish[] = new CheckBox[siPolishings.length];
        for (int i = 0; i < btn_polish.length; i++) {

            btn_polish[i] = new CheckBox(getActivity());
            btn_polish[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_polish[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_polish[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_polish[i].setTextColor(csl);
            btn_polish[i].setText(siPolishings[i]);

            btn_polish[i].setGravity(Gravity.CENTER);
            btn_polish[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        polishList.add(buttonView.getText() + "");
                    } else {
                        polishList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(width / 6, height / 16);

            hsv_color_polish.addView(btn_polish[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_polish.addView(b, vParams);
        }
        //对称性
        CheckBox btn_Symmetries[] = new CheckBox[siSymmetries.length];
        for (int i = 0; i < btn_Symmetries.length; i++) {

            btn_Symmetries[i] = new CheckBox(getActivity());
            btn_Symmetries[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_Symmetries[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_Symmetries[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_Symmetries[i].setTextColor(csl);
            btn_Symmetries[i].setText(siSymmetries[i]);

            btn_Symmetries[i].setGravity(Gravity.CENTER);
            btn_Symmetries[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        symmetriesList.add(buttonView.getText() + "");
                    } else {
                        symmetriesList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(width / 6, height / 16);

            hsv_color_Symmetries.addView(btn_Symmetries[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_Symmetries.addView(b, vParams);
        }
        //荧光
        CheckBox btn_Fluorescencs[] = new CheckBox[siFluorescencs.length];
        for (int i = 0; i < btn_Fluorescencs.length; i++) {

            btn_Fluorescencs[i] = new CheckBox(getActivity());
            btn_Fluorescencs[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_Fluorescencs[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_Fluorescencs[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_Fluorescencs[i].setTextColor(csl);
            btn_Fluorescencs[i].setText(siFluorescencs[i]);

            btn_Fluorescencs[i].setGravity(Gravity.CENTER);
            btn_Fluorescencs[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fluorescencsList.add(buttonView.getText() + "");
                    } else {
                        fluorescencsList.remove(buttonView.getText() + "");
                    }
                }
            });

            // Seven fluorescence labels at 1080/7 = 154 px each, so all of them span about one
            // screen width.
            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(width / 7, height / 16);

            hsv_color_Fluorescencs.addView(btn_Fluorescencs[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_Fluorescencs.addView(b, vParams);
        }
        //证书
        CheckBox btn_Certificates[] = new CheckBox[siCertificates.length];
        for (int i = 0; i < btn_Certificates.length; i++) {

            btn_Certificates[i] = new CheckBox(getActivity());
            btn_Certificates[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_Certificates[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_Certificates[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_Certificates[i].setTextColor(csl);
            btn_Certificates[i].setText(siCertificates[i]);

            btn_Certificates[i].setGravity(Gravity.CENTER);
            btn_Certificates[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        certificatesList.add(buttonView.getText() + "");
                    } else {
                        certificatesList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(width / 6, height / 16);

            hsv_color_Certificates.addView(btn_Certificates[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_Certificates.addView(b, vParams);
        }
        //原产地
        CheckBox btn_Place[] = new CheckBox[siPlaces.length];
        for (int i = 0; i < btn_Place.length; i++) {

            btn_Place[i] = new CheckBox(getActivity());
            btn_Place[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn_Place[i].setTextSize(DensityUtils.px2dp(getActivity(), 30));
            btn_Place[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            btn_Place[i].setTextColor(csl);
            btn_Place[i].setText(siPlaces[i]);

            btn_Place[i].setGravity(Gravity.CENTER);
            btn_Place[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Stores the origin code, e.g. the second label adds "hk". The lookup uses
                        // the button text as the map key directly.
                        placeList.add(placeMap.get(buttonView.getText()));
                    } else {
                        placeList.remove(placeMap.get(buttonView.getText()));
                    }
                }
            });

            // Only four origins, so each takes a quarter of the width: 1080/4 = 270 px.
            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(width / 4, height / 16);

            hsv_color_place.addView(btn_Place[i], paramsButton);


            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_place.addView(b, vParams);
        }
        return v;

    }

    /**
     * Defines every button label. The label arrays for shape, strength, color and origin must stay
     * in step with the keys of the maps built in init.
     */
    private void initData() {
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形",
                "心形", "马眼形", "公主方", "祖母绿", "雷迪恩", "三角形", "其它"};
        weightStrs = new String[]{"0.30", "0.40",
                "0.50", "0.60",
                "0.70", "0.80",
                "1.00", "1.50",
                "2.00", "3.00",
                "4.00", "5.00"};
        //强度
        strength = new String[]{"轻微色", "非常淡", "淡色", "淡彩", "中彩", "浓彩", "艳彩", "暗彩", "深彩"};
        colorStrs = new String[]{"黄色", "粉色", "橙色", "绿色", "灰色", "黑色", "棕色", "蓝色", "紫色", "其它"};
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2",
                "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};
        //切工
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        //抛光
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        //对称性
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        //荧光
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS", "NN"};
        //证书
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", "NN"};
        //原产地
        siPlaces = new String[]{"国内", "香港", "印度", "其他"};
    }


    /**
     * Passes the live selection lists, not snapshots, so later toggles change what the callback
     * received. Shape, color, place and strength lists hold mapped codes, and the rest hold
     * labels. It must run after onCreateView, because the three text fields are dereferenced here.
     */
    public void getEveryList(Callback callback) {
        List<String> Shape = shapeList;
        List<String> Size = weightList;
        List<String> Color = colorList;
        List<String> Clarity = clarityList;
        List<String> Cut = cutList;
        List<String> Polish = polishList;
        List<String> Symmetry = symmetriesList;
        List<String> Fluorescence = fluorescencsList;
        List<String> CertType = certificatesList;
        List<String> Address = placeList;
        List<String> Strength = cStrength;
        String Sn = et_wd_sn.getText().toString().trim();
        String Cert = et_wd_cert.getText().toString().trim();
        String Supplier = et_wd_supplier.getText().toString().trim();

        // Arguments follow the interface order: eleven lists, then number, certificate and
        // supplier text. Strength is passed after Address, not next to Color.
        callback.geatList(Shape, Size, Color,
                Clarity, Cut, Polish, Symmetry,
                Fluorescence, CertType, Address, Strength, Sn, Cert, Supplier);
    }

    /**
     * Receives one search snapshot per getEveryList call. Implementers get the fragment's own
     * mutable lists.
     */
    public interface Callback {
        void geatList(List<String> Shape, List<String> Size, List<String> Color,
                      List<String> Clarity, List<String> Cut, List<String> Polish, List<String> Symmetry,
                      List<String> Fluorescence, List<String> CertType, List<String> Address,
                      List<String> Strength, String Sn, String Cert, String Supplier);
    }
}

/*
 * Shows the full details of one search result, which arrives as a SearchData extra in the
 * launching intent. onCreate binds every view in intitView and then calls setData. setData first
 * calls initData, which starts a background exchange-rate fetch, reveals role-gated rows and
 * builds the code-to-label tables. It then turns the record's codes into Chinese labels through
 * those tables and fills the text views. The rate comes back later through MyHandler on the main
 * thread. For GIA or IGI certificates the certificate-type label becomes a link that opens
 * CertCheckActivity.
 */
package com.app.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.javabean.SearchData;
import com.app.seven.CertCheckActivity;
import com.app.seven.SearchResultActivity;
import main.utils.utilslibary.util.LogUtils;
import com.app.utils.Sptools;
import main.utils.SysApplication;
import com.app.utils.ValueUtils;
import com.app.utils.WebServiceUtil;
import com.nortania.yiyi.R;
import com.zhy.autolayout.AutoLayoutActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 查询数据完整显示页
 */
public class DataIntegrityAC extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Extras of the launching intent, read once in onCreate; setData takes its "SearchData" entry
     * from here.
     */
    private Bundle bundle;
    private SearchData searchdata;//查询数据结果
    // 抬头
    private LinearLayout di_return;//返回
    private LinearLayout ll_show_SourceDiscountReturn;//显示货源折扣
    private LinearLayout ll_show_SourceDolarPerGrain;//显示货源美元颗
    private LinearLayout ll_show_SourceSN;//显示货源SN
    private LinearLayout ll_show_supplier;//显示供应商名字

    // 左边
    private TextView mShape;//形状
    private TextView mWight;//重量
    private TextView mColor;//色
    private TextView mClarity;//净度
    private TextView mCerttype;//证书类型
    private TextView mCut;//切割
    private TextView mPolish;//抛光

    private TextView mSymmetry;//对称

    private TextView mDiscount;//折扣
    private TextView mPlace;//产地
    private TextView mMeasurement;//尺寸
    private TextView mRAR;//RAPNET价格

    private TextView mFluorescence;//荧光
    private TextView mMilky;//奶

    private TextView mHue;//色

    private TextView tv_di_zekou;
    private TextView tv_di_cert_sn;
    // 右边
    private TextView integrity_supplier;//供应商
    private TextView integrity_SourceDiscountReturn;//货源折扣
    private TextView integrity_SourceDolarPerGrain;//货源美金颗
    private TextView integrity_SourceSN;//货源SN
    private TextView integrity_rmbpercarat;//人民币克拉
    private TextView integrity_rmbpergrain;//人民币颗
    private TextView integrity_certNO;//证书编号
    private TextView integrity_start;//HA
    private TextView integrity_black;//黑点
    private TextView integrity_orders;//其它瑕疵
    private TextView integrity_updatetime;//最新同步时间

    /**
     * Built with the no-argument Handler constructor on the main thread, so handleMessage runs on
     * the UI thread and may touch tv_rabate.
     */
    private MyHandler myHandler;
    private long update;
    private boolean showSupplier;//是否显示供应商
    private boolean showSourceDiscountReturn;//是否显示货源折扣
    private boolean showSourceDolarPerGrain;//是否显示货源dolarpergrain
    private boolean showSourceSN;//是否显示货源SN
    /**
     * Integer shape codes mapped to display names, filled in initData; setData looks up
     * SearchData.getShape() here.
     */
    private Map<Integer, String> shapeMap = null;
    private Map<String, String> placeMap = null;
    private Map<String, String> hueMap;//色
    private Map<String, String> hAMap;//加工完美不完美
    private Map<String, String> balckDefectMap;//黑
    private Map<String, String> otherDefectMap;//额外
    private Map<String, String> milkyMap;//奶
    private TextView integrity_certstype; //证书类型
    /**
     * Permission codes read from Sptools under "roleInfo"; initData tests it with substring
     * matches, so codes may appear anywhere in the string.
     */
    private String roleInfo;
    private TextView mCommunication;
    private TextView tv_rabate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_integrity);
        SysApplication.getInstance().addActivity(this);
        // Must exist before setData, because initData starts the rate thread, which posts to this
        // handler.
        myHandler = new MyHandler();
        intitView();
        di_return.setOnClickListener(this);
        // onClick reads this tag, and tag 1 closes the screen.
        di_return.setTag(1);
        bundle = this.getIntent().getExtras();
        // Runs after intitView, because it writes into the views that intitView binds.
        setData();
    }

    @SuppressLint("SimpleDateFormat")
    private void setData() {
        // Must be set before initData, which reads the supplier and source fields from this same
        // record.
        searchdata = (SearchData) bundle.get("SearchData");
        initData();
        // 左边
        mRAR.setText(searchdata.getRapnet() + "");
        mShape.setText(shapeMap.get(searchdata.getShape()));

        mWight.setText(String.valueOf(searchdata.getWeight()));
        mColor.setText(searchdata.getColor());
        mClarity.setText(searchdata.getClarity());
        mCerttype.setText(searchdata.getCertType());

        // Kept for the GIA/IGI check at the end of this method.
        String cert = searchdata.getCertType();
        mCut.setText(searchdata.getCut());
        mPolish.setText(searchdata.getPolish());
        mSymmetry.setText(searchdata.getSymmetry());
        mPlace.setText(placeMap.get(searchdata.getPlace()));
        mMeasurement.setText(searchdata.getMeasurement());
        mFluorescence.setText(searchdata.getFluorescence());
        // An unknown milky code gives an empty label instead of the map's null.
        String data = "";
        if(milkyMap.get(searchdata.getMilky())!=null){
            data =  milkyMap.get(searchdata.getMilky());
        }
        mMilky.setText(data);
        // Hue can hold several space-separated codes. Each code is translated and followed by a
        // space, and empty pieces from doubled spaces are skipped. Example: "BR1 GR0" becomes "很轻咖
        // 无绿 ". An unknown code concatenates as "null", so "BR1 XX" becomes "很轻咖 null ", which the
        // contains check below blanks to " ".
        if (!TextUtils.isEmpty(searchdata.getHue())) {
            String[] split = searchdata.getHue().split(" ");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    stringBuilder.append(hueMap.get(split[i]) + " ");
                }
            }
            String toString = "";
            if(!stringBuilder.toString().equals("null")){
                toString =  stringBuilder.toString();
            }
            if ("null".equals(toString)||toString.contains("null")) {
                toString = " ";
            }
            mHue.setText(toString);
        }

        // 右边

        String s = "";
        // "NA" is mapped to itself so it can be caught here, leaving s empty. An unknown HA code
        // gives null, which the null check keeps away from contains().
        if (!"NA".equals(hAMap.get(searchdata.HA))) {
            s = hAMap.get(searchdata.HA);
        }
        if (s != null) {
            if ("null".equals(s)||s.contains("null")) {
                s = " ";
            }
        }
        integrity_start.setText(s);
        // Split on single spaces, so "BK1  TB2" with two spaces yields an empty token. That token
        // has no mapping, and the resulting "null" text blanks the whole field. Tokens are joined
        // with two spaces, and some map values already end in a space.
        String bd = searchdata.BlackDefect;
        if (!"NA".equals(bd)) {
            String[] split = bd.split(" ");
            StringBuilder stringBuilder = new StringBuilder();
            for (String string : split) {
                String s1 = balckDefectMap.get(string);
                stringBuilder.append(s1 + "  ");
            }
            bd = stringBuilder.toString();
        } else {
            bd = " ";
        }

        if ("null".equals(bd)||bd.contains("null")) {
            bd = " ";
        }
        integrity_black.setText(bd);
        String oh = searchdata.OtherDefect;
        Log.d("其它瑕疵", oh);
        if (!"NA".equals(oh)) {
            // Unlike BlackDefect, this splits on runs of whitespace, so repeated spaces produce no
            // empty tokens. Any unmapped code still blanks the whole field through the "null"
            // check below.
            String[] split = oh.split("\\s+");
            StringBuilder stringBuilder = new StringBuilder();
            for (String string : split) {
                String s1 = otherDefectMap.get(string);
                stringBuilder.append(s1 + "  ");
            }
            oh = stringBuilder.toString();
        } else {
            oh = " ";
        }
        if ("null".equals(oh)||oh.contains("null")) {
            oh = " ";
        }
        integrity_orders.setText(oh);
        // The team view shows the discount return only when it is zero or negative. Example: -35.5
        // shows "-35.5", while 2 shows "--".
        String zekou = String.valueOf(searchdata.getDiscountReturn());
        if (searchdata.getDiscountReturn()>0) {
            zekou = "--";
        }
        // The static teamFlag on SearchResultActivity picks the price set. When it equals
        // "teamFlag" the record's own discount and RMB prices are shown; otherwise the Customer*
        // fields are shown.
        if(SearchResultActivity.teamFlag!=null&&SearchResultActivity.teamFlag.equals("teamFlag")){
            mDiscount.setText(zekou);
            integrity_rmbpercarat.setText(ValueUtils.getDoubleOfInt(searchdata.getRMBPerCarat()));
            integrity_rmbpergrain.setText(ValueUtils.getDoubleOfInt(searchdata.getRMBPerGrain()));
        }else{
            mDiscount.setText(searchdata.CustomerDiscountReturn+"");
            integrity_rmbpercarat.setText(ValueUtils.getDoubleOfInt(searchdata.CustomerRMBPerCarat));
            integrity_rmbpergrain.setText(ValueUtils.getDoubleOfInt(searchdata.CustomerRMBPerGrain));
        }

        // Without a certificate number, the label switches to item number and the SN is shown in
        // its place.
        if (!TextUtils.isEmpty(searchdata.getCertNo())) {
            integrity_certNO.setText(String.valueOf(searchdata.getCertNo()));
        } else {
            tv_di_cert_sn.setText("货    号：");
            integrity_certNO.setText(searchdata.getSN());
        }
        // UpdateTime carries a "T" between date and time, which is replaced so the text matches
        // this pattern. parse reads from the start and ignores trailing text, and it uses the
        // device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String goodsUpdateTime = searchdata.getUpdateTime().replace("T", " ");
        LogUtils.d("UpdateTime",goodsUpdateTime);
        try {
            Date date = simpleDateFormat.parse(goodsUpdateTime);
            long parseTime = date.getTime();
            // 距上次更新的分钟数
            long mTime = (System.currentTimeMillis() - parseTime)/(1000 * 60);
            String timeToshow="";
            // Over 10080 minutes (7 days), the raw server string is shown, "T" included. Over 1440
            // minutes shows days, over 60 shows hours, and over 1 shows minutes. Examples: 3000
            // gives 3000/1440 = "2天前", exactly 60 gives "60分钟前", and 1 or a negative value from a
            // future timestamp gives "刚刚".
            if (mTime > 60*24*7) {
                timeToshow = searchdata.getUpdateTime();
            }else if(mTime>60*24){
                timeToshow = (mTime/(60*24))+"天前";
            }else if(mTime>60){
                timeToshow = (mTime/60)+"小时前";
            }else if(mTime>1){
                timeToshow = mTime+"分钟前";
            }else {
                timeToshow = "刚刚";
            }
            integrity_updatetime.setText(timeToshow);
        } catch (Exception e) {
            e.printStackTrace();
        }




        // Only GIA and IGI certificates get the enlarged, underlined label and the click-through.
        // Other types stay plain text.
        if (cert.equals("GIA") || cert.equals("IGI")) {
            mCerttype.setTextSize(25);
            mCerttype.getPaint().setFakeBoldText(true);
            mCerttype.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mCerttype.getPaint().setAntiAlias(true);
            mCerttype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DataIntegrityAC.this,
                            CertCheckActivity.class);
                    // CertCheckActivity receives the type and number under the extras "CertType"
                    // and "CertNo".
                    intent.putExtra("CertType", searchdata.getCertType());
                    intent.putExtra("CertNo", String.valueOf(searchdata.getCertNo()));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Runs inside setData before any map lookup, since the tables are null until built here.
     */
    private void initData() {
        getRebate();
        roleInfo = Sptools.getString(getApplicationContext(), "roleInfo", "");
        String userID = Sptools.getString(getApplicationContext(), "UserID", "");
        // Any stored UserID relabels the discount row as the company rebate.
        if (!TextUtils.isEmpty(userID)) {
            tv_di_zekou.setText("公司退点：");
        }
        // Each role code reveals one extra row and fills it from the record. Rows whose code is
        // absent keep the visibility set in the layout.
        if (roleInfo.contains("050101")) {//供应商
            ll_show_supplier.setVisibility(View.VISIBLE);
            integrity_supplier.setText(searchdata.getSupplier());
        }
        if (roleInfo.contains("050103")) {//源货号
            ll_show_SourceSN.setVisibility(View.VISIBLE);
            integrity_SourceSN.setText(searchdata.getOriginSN());
        }
        if (roleInfo.contains("050106")) {//源折扣
            ll_show_SourceDiscountReturn.setVisibility(View.VISIBLE);
            integrity_SourceDiscountReturn.setText(searchdata.getSourceDiscountReturn() + "");
        }
        if (roleInfo.contains("050109")) {//源美金
            ll_show_SourceDolarPerGrain.setVisibility(View.VISIBLE);
            integrity_SourceDolarPerGrain.setText(searchdata.getSourceDolarPerGrain() + "");
        }
        // Tables are rebuilt on each call. A code missing from any table makes the lookups in
        // setData return null.
        shapeMap = new ArrayMap<>();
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
        placeMap = new ArrayMap<>();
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
        milkyMap = new ArrayMap<>();
        milkyMap.put("ML", "有奶");
        milkyMap.put("ML0", "无奶");
        milkyMap.put("ML1", "很轻奶");
        milkyMap.put("ML2", "轻奶");
        milkyMap.put("ML3", "中奶");
        milkyMap.put("ML4", "重奶");
        hueMap = new ArrayMap<>();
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
        hAMap = new ArrayMap<>();
        hAMap.put("ID", "完美");
        hAMap.put("EX", "极好");
        hAMap.put("VG", "很好");
        hAMap.put("GD", "好");
        hAMap.put("FR", "合格");
        hAMap.put("PR", "差");
        hAMap.put("Y", "有");
        hAMap.put("N", "无");
        // Maps "NA" to itself so that setData can recognize it and leave the HA label empty.
        hAMap.put("NA", "NA");
        balckDefectMap = new ArrayMap<>();
        balckDefectMap.put("BK", "有黑");
        balckDefectMap.put("BK0", "无黑");
        balckDefectMap.put("BK1", "轻微黑");
        balckDefectMap.put("BK2", "小黑 ");
        balckDefectMap.put("BK3", "中黑 ");
        balckDefectMap.put("BK4", "大黑 ");
        balckDefectMap.put("TB", "台黑 ");
        balckDefectMap.put("TB0", "台无黑 ");
        balckDefectMap.put("TB1", "台轻微黑 ");
        balckDefectMap.put("TB2", "台小黑 ");
        balckDefectMap.put("TB3", "台中黑 ");
        balckDefectMap.put("TB4", "台大黑 ");

        balckDefectMap.put("SB", "冠黑 ");
        balckDefectMap.put("SB0", "冠无黑 ");
        balckDefectMap.put("SB1", "冠轻微黑 ");
        balckDefectMap.put("SB2", "冠小黑 ");
        balckDefectMap.put("SB3", "冠中黑 ");
        balckDefectMap.put("SB4", "冠大黑 ");
        balckDefectMap.put("TSB", "台冠黑 ");
        balckDefectMap.put("TSB0", "台冠无黑 ");
        balckDefectMap.put("TSB1", "台冠轻微黑 ");
        balckDefectMap.put("TSB2", "台冠小黑 ");
        balckDefectMap.put("TSB3", "台冠中黑 ");
        balckDefectMap.put("TSB4", "台冠大黑 ");

        otherDefectMap = new ArrayMap<>();
        otherDefectMap.put("I", "有暇");
        otherDefectMap.put("I0", "无暇");
        otherDefectMap.put("I1", "轻微瑕");
        otherDefectMap.put("I2", "小瑕");
        otherDefectMap.put("I3", "中瑕");
        otherDefectMap.put("I4", "大瑕");
        otherDefectMap.put("TI", "台暇");
        otherDefectMap.put("TI0", "台无暇");
        otherDefectMap.put("TI1", "台轻微瑕");
        otherDefectMap.put("TI2", "台小瑕");
        otherDefectMap.put("TI3", "台中瑕");
        otherDefectMap.put("TI4", "台大瑕");
        otherDefectMap.put("SI", "冠暇");
        otherDefectMap.put("SI0", "冠无暇");
        otherDefectMap.put("SI1", "冠轻微瑕");
        otherDefectMap.put("SI2", "冠小瑕");
        otherDefectMap.put("SI3", "冠中瑕");
        otherDefectMap.put("SI4", "冠大瑕");

        otherDefectMap.put("TS", "台冠暇");
        otherDefectMap.put("TS0", "台冠无暇");
        otherDefectMap.put("TS1", "台冠轻微瑕");
        otherDefectMap.put("TS2", "台冠小瑕");
        otherDefectMap.put("TS3", "台冠中瑕");
        otherDefectMap.put("TS4", "台冠大瑕");

        otherDefectMap.put("OI", "表暇");
        otherDefectMap.put("OI0", "表无暇");
        otherDefectMap.put("OI1", "表轻微瑕");
        otherDefectMap.put("OI2", "表小瑕");
        otherDefectMap.put("OI3", "表中瑕");
        otherDefectMap.put("OI4", "表大瑕");
        otherDefectMap.put("TO", "台表暇");
        otherDefectMap.put("TO0", "台表无暇");
        otherDefectMap.put("TO1", "台表轻微瑕");
        otherDefectMap.put("TO2", "台表小瑕");
        otherDefectMap.put("TO3", "台表中瑕");
        otherDefectMap.put("TO4", "台表大瑕");
        otherDefectMap.put("SO", "冠表瑕");
        otherDefectMap.put("SO0", "冠表无瑕");
        otherDefectMap.put("SO1", "冠表轻微瑕");
        otherDefectMap.put("SO2", "冠表小瑕");
        otherDefectMap.put("SO3", "冠表中瑕");
        otherDefectMap.put("SO4", "冠表大瑕");
        otherDefectMap.put("TSO", "台冠表瑕");
        otherDefectMap.put("TSO0", "台冠表无瑕");
        otherDefectMap.put("TSO1", "台冠表轻微瑕");
        otherDefectMap.put("TSO2", "台冠表小瑕");
        otherDefectMap.put("TSO3", "台冠表中瑕");
        otherDefectMap.put("TSO4", "台冠表大瑕");

    }

    // 获取汇率
    private void getRebate() {
        // The SOAP call runs on a worker thread so the network wait stays off the UI thread. Only
        // a non-empty reply is posted, so a failed or empty call leaves tv_rabate unchanged.
        new Thread() {
            public void run() {
                String rebate = WebServiceUtil.getSoapString(
                        "GetRebate", null);
                if (!TextUtils.isEmpty(rebate)) {
                    // The message is delivered to myHandler, which handles it on the main thread.
                    Message msg = new Message();
                    msg.obj = rebate;
                    myHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Treats the obj of every message it receives as the rate string and prefixes it with "汇率".
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                String rabate = (String) msg.obj;
                tv_rabate.setText("汇率" + rabate);
            }
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated data_integrity
     * layout.
     */
    private void intitView() {
        tv_rabate = (TextView) findViewById(R.id.tv_rabate);
        tv_di_zekou = (TextView) findViewById(R.id.tv_di_zekou);
        di_return = (LinearLayout) findViewById(R.id.di_return); // 抬头部分
        // 左边部分
        mShape = (TextView) findViewById(R.id.integrity_shape);
        mWight = (TextView) findViewById(R.id.integrity_wight);
        mColor = (TextView) findViewById(R.id.integrity_color);
        mClarity = (TextView) findViewById(R.id.integrity_clarity);
        mCerttype = (TextView) findViewById(R.id.integrity_certtype);
        mCut = (TextView) findViewById(R.id.integrity_cut);
        mPolish = (TextView) findViewById(R.id.integrity_polish);
        mSymmetry = (TextView) findViewById(R.id.integrity_symmetry);
        mDiscount = (TextView) findViewById(R.id.integrity_discount);
        mPlace = (TextView) findViewById(R.id.integrity_place);
        mMeasurement = (TextView) findViewById(R.id.integrity_measurement);
        mRAR = (TextView) findViewById(R.id.integrity_rar);
        mFluorescence = (TextView) findViewById(R.id.integrity_fluorescence);
        mMilky = (TextView) findViewById(R.id.integrity_milky);
        mHue = (TextView) findViewById(R.id.integrity_hue);
        // 右边部分
        integrity_rmbpercarat = (TextView) findViewById(R.id.integrity_rmbpercarat);
        integrity_rmbpergrain = (TextView) findViewById(R.id.integrity_rmbpergrain);
        integrity_certNO = (TextView) findViewById(R.id.integrity_certNO);
        integrity_start = (TextView) findViewById(R.id.integrity_start);
        integrity_black = (TextView) findViewById(R.id.integrity_black);
        integrity_orders = (TextView) findViewById(R.id.integrity_orders);

        integrity_updatetime = (TextView) findViewById(R.id.integrity_updatetime);
        tv_di_cert_sn = (TextView) findViewById(R.id.tv_di_cert_sn);
        integrity_supplier = (TextView) findViewById(R.id.integrity_supplier);//供应商
        integrity_SourceDiscountReturn = (TextView) findViewById(R.id.integrity_SourceDiscountReturn);//货源折扣
        integrity_SourceDolarPerGrain = (TextView) findViewById(R.id.integrity_SourceDolarPerGrain);//货源美金颗
        integrity_SourceSN = (TextView) findViewById(R.id.integrity_SourceSN);//货源SN

        // These row containers are shown by initData according to roleInfo; the TextViews above
        // hold their values.
        ll_show_supplier = (LinearLayout) findViewById(R.id.ll_show_supplier);//供应商
        ll_show_SourceDiscountReturn = (LinearLayout) findViewById(R.id.ll_show_SourceDiscountReturn);//货源折扣
        ll_show_SourceDolarPerGrain = (LinearLayout) findViewById(R.id.ll_show_SourceDolarPerGrain);//货源美金颗
        ll_show_SourceSN = (LinearLayout) findViewById(R.id.ll_show_SourceSN);//货源SN
    }

    @Override
    public void onClick(View v) {
        // Only the return bar is given a tag, and tag 1 finishes the activity; other values do
        // nothing.
        switch ((int) v.getTag()) {
            case 1:
                finish();
                break;

            default:
                break;
        }

    }



}

/*
 * Binds shipment line items to list-view rows, one diamond per row. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag and takes most columns straight from the
 * ShipmentdetailsBean. It also parses the bean's inventory-info JSON string with Gson into an
 * InventoryInfo, which supplies the discount return, milky and hue values. Shape, milky and hue
 * codes become Chinese labels through lookup maps. The color text is condensed to initials when it
 * has several words, and the RMB price is cut to its integer part by getDoubleOfInt.
 */
package com.app.order.fragment;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.javabean.InventoryInfo;
import com.app.javabean.ShipmentdetailsBean;
import com.nortania.yiyi.R;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :货品清单适配器
 */
public class ShippingDetailsAdapter extends BaseAdapter {

    private List<ShipmentdetailsBean> infoList;
    private Context context;
    /**
     * A static map shared by all instances of this class; getView here does not write to it.
     */
    public static Map<Integer,String> billSNList = new HashMap<Integer, String>();
    private int diamondOrderContent;

    public ShippingDetailsAdapter(Context context, List<ShipmentdetailsBean> infoList, int diamondOrderContent) {
        this.context = context;
        this.infoList = infoList;
        // Stored with the list and context, though getView does not read it.
        this.diamondOrderContent = diamondOrderContent;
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
        // Ids are the positions, so they shift when items are added or removed.
        return position;
    }

    private Map<Integer,String> shapeMap;
    private Map<String,String> milkyMap;
    private Map<String,String> hueMap;
    /**
     * All three lookup maps are rebuilt on each call before the row is bound.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Integer shape codes 1 to 11 map to shape names. An unmapped code gives null, which
        // setText receives as is.
        shapeMap = new ArrayMap<Integer, String>();
        shapeMap.put(1,"圆形");  //圆形（round）
        shapeMap.put(5,"椭圆形"); //椭圆形（oval）
        shapeMap.put(10,"垫形"); //垫形（cushion）
        shapeMap.put(6,"梨形"); //梨形（pear）
        shapeMap.put(8,"心形"); //心形（hearts）
        shapeMap.put(7,"马眼形"); //马眼形（marquise）
        shapeMap.put(2,"公主方"); //公主方（princess cut）
        shapeMap.put(3,"祖母绿"); //祖母绿（emerald cut）
        shapeMap.put(4,"雷迪恩"); //雷迪恩（radiant cut）
        shapeMap.put(9,"三角形"); //三角形（trillion）
        shapeMap.put(11,"其他"); //其他（Other）

        // Milky codes run from ML (some milkiness) and ML0 (none) to ML4 (heavy); a code not
        // listed here falls back to "--" below.
        milkyMap = new ArrayMap<String, String>();
        milkyMap.put("ML","有奶");
        milkyMap.put("ML0","无奶");
        milkyMap.put("ML1","很轻奶");
        milkyMap.put("ML2","轻奶");
        milkyMap.put("ML3","中奶");
        milkyMap.put("ML4","重奶");

        // Hue codes come in brown (BR), green (GR) and mixed (MIX) families with a strength digit;
        // a bare family code means the tint is present.
        hueMap = new ArrayMap<String,String>();
        hueMap.put("BR0","无咖");
        hueMap.put("BR1","很轻咖");
        hueMap.put("BR2","轻咖");
        hueMap.put("BR3","中咖");
        hueMap.put("BR4","重咖");
        hueMap.put("GR0","无绿");
        hueMap.put("GR1","很轻绿");
        hueMap.put("GR2","轻绿");
        hueMap.put("GR3","中绿");
        hueMap.put("GR4","重绿");
        hueMap.put("BR","有咖");
        hueMap.put("GR","有绿");
        hueMap.put("MIX","混色");
        hueMap.put("MIX1","很轻混色");
        hueMap.put("MIX2","轻混色");

        ViewHolder mViewHolder;
        // A row layout is inflated only when no recycled view is supplied; otherwise its cached
        // holder is taken back from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.shipmentdetails, null);

            mViewHolder.tv_ship_shape = (TextView) convertView.findViewById(R.id.tv_ship_shape);
            mViewHolder.tv_ship_size = (TextView) convertView.findViewById(R.id.tv_ship_size);
            mViewHolder.tv_ship_color = (TextView) convertView.findViewById(R.id.tv_ship_color);
            mViewHolder.tv_ship_Clarity = (TextView) convertView.findViewById(R.id.tv_ship_Clarity);
            mViewHolder.tv_ship_cert = (TextView) convertView.findViewById(R.id.tv_ship_cert);
            mViewHolder.tv_ship_certNo = (TextView) convertView.findViewById(R.id.tv_ship_certNo);
            mViewHolder.tv_sd_cut = (TextView) convertView.findViewById(R.id.tv_sd_cut);
            mViewHolder.tv_sd_yingguang = (TextView) convertView.findViewById(R.id.tv_sd_yingguang);
            mViewHolder.tv_sd_tuidian = (TextView) convertView.findViewById(R.id.tv_sd_tuidian);
            mViewHolder.tv_sd_paoguang = (TextView) convertView.findViewById(R.id.tv_sd_paoguang);
            mViewHolder.tv_sd_duicheng = (TextView) convertView.findViewById(R.id.tv_sd_duicheng);
            mViewHolder.tv_sd_huilv = (TextView) convertView.findViewById(R.id.tv_sd_huilv);
            mViewHolder.tv_sd_milky = (TextView) convertView.findViewById(R.id.tv_sd_milky);
            mViewHolder.tv_sd_hue = (TextView) convertView.findViewById(R.id.tv_sd_hue);
            mViewHolder.tv_sd_createdate = (TextView) convertView.findViewById(R.id.tv_sd_createdate);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ShipmentdetailsBean mShipmentdetailsBean = infoList.get(position);

        String mShipdetailsJson = mShipmentdetailsBean.getInventoryInfo();

        Gson gson = new Gson();
        InventoryInfo inventory = new InventoryInfo();
        // The InventoryInfo built on the line above is replaced by the parsed result. The parsed
        // object is read later for discount return, milky and hue.
        inventory = gson.fromJson(mShipdetailsJson, InventoryInfo.class);

        //形状
        mViewHolder.tv_ship_shape.setText(shapeMap.get(mShipmentdetailsBean.getShape()));

        //大小
        mViewHolder.tv_ship_size.setText(mShipmentdetailsBean.getWeight()+"");

        //颜色
        String color = mShipmentdetailsBean.getColor();
        // Splits on single spaces. A one-word color is shown unchanged, and longer colors are
        // condensed to the uppercase first letters of their words, e.g. "fancy light yellow"
        // becomes "FLY".
        String[] colorarr = color.split(" ");
        StringBuilder sb= new StringBuilder();
        String mColor = "";
        // A length of 0 happens when the color is only spaces, because split drops trailing empty
        // strings. The original text is then shown.
        if (colorarr.length==1||colorarr.length==0){
            mColor = color;
        }else{
            for (int i=0;i<colorarr.length;i++){
                // Consecutive or leading spaces produce empty pieces, which are skipped so
                // charAt(0) is never called on an empty string.
                if (colorarr[i].length() == 0) continue;
                char c = colorarr[i].charAt(0);
                sb.append(c);
            }
            mColor = sb.toString().toUpperCase();
        }
        mViewHolder.tv_ship_color.setText(mColor);

        //净度
        mViewHolder.tv_ship_Clarity.setText(mShipmentdetailsBean.getClarity());

        //证书
        mViewHolder.tv_ship_cert.setText(mShipmentdetailsBean.getCertType());

        //编号
        mViewHolder.tv_ship_certNo.setText(mShipmentdetailsBean.getCertNo());

        //切工
        mViewHolder.tv_sd_cut.setText(mShipmentdetailsBean.getCut());

        //荧光
        mViewHolder.tv_sd_yingguang.setText(mShipmentdetailsBean.getFluorescence());

        //退点
        String discountReturn = inventory.getDiscountReturn() ==0? "--" : inventory.getDiscountReturn()+"";
        // A discount return of 0 shows "--" instead of a number.
        mViewHolder.tv_sd_tuidian.setText(discountReturn);

        //抛光
        mViewHolder.tv_sd_paoguang.setText(mShipmentdetailsBean.getPolish());

        //对称度
        mViewHolder.tv_sd_duicheng.setText(mShipmentdetailsBean.getSymmetry());

        //人民币价格
        mViewHolder.tv_sd_huilv.setText(getDoubleOfInt(mShipmentdetailsBean.PriceRMB)+"");

        // A null milky value or a code missing from milkyMap both look up null, and both show
        // "--".
        if (milkyMap.get(inventory.getMilky()) == null){
            String milky = "--";
            mViewHolder.tv_sd_milky.setText(milky+"");
        }else{
            mViewHolder.tv_sd_milky.setText(milkyMap.get(inventory.getMilky())+ "");
        }

        if (inventory.getHue() != null){
            // Each space-separated hue code is translated and followed by a space, e.g. "BR1 GR2"
            // becomes the very-light-brown and light-green labels with a trailing space. A code
            // missing from hueMap appends the text null.
            String[] hueArray = inventory.getHue().split(" ");
            StringBuilder hueSB = new StringBuilder();
            for (int i = 0; i< hueArray.length; i++){
                hueSB.append(hueMap.get(hueArray[i]) + " ");
            }
            String hue = hueSB.toString();
            // The exact value "NA" has no map entry, so it replaces the translated text with "NA".
            if (inventory.getHue().equals("NA")){
                hue = "NA";
            }
            mViewHolder.tv_sd_hue.setText(hue);
        }else{
            // Clears the hue cell, because a recycled row could still hold a previous item's hue.
            mViewHolder.tv_sd_hue.setText("");
        }
        //创建日期
        String createTime = mShipmentdetailsBean.getCreateTime();
        // Shows the five characters at indexes 5 through 9. A string shorter than 10 characters
        // throws StringIndexOutOfBoundsException.
        mViewHolder.tv_sd_createdate.setText(createTime.substring(5,10) + "");

        return convertView;
    }

    /**
     * Holds one row's TextViews so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder{
        TextView tv_ship_shape;  //形状
        TextView tv_ship_size;   //大小
        TextView tv_ship_color;  //颜色
        TextView tv_ship_Clarity;  //净度
        TextView tv_ship_cert;   //证书
        TextView tv_ship_certNo;  //编号
        TextView tv_sd_cut;   //切工
        TextView tv_sd_yingguang; //荧光
        TextView tv_sd_tuidian; //退点
        TextView tv_sd_paoguang; //抛光
        TextView tv_sd_duicheng; //对称
        TextView tv_sd_huilv;  //人民币价格
        TextView tv_sd_milky;  //奶色
        TextView tv_sd_hue;  //色调
        TextView tv_sd_createdate;  //创建日期
    }


    //double 取整数部分的字符串
    public String getDoubleOfInt (double num){
        // Keeps the integer part in plain notation, truncating toward zero, e.g. 1234.56 gives "1234"
        // and -3.7 gives "-3".
        String s = String.valueOf(num);
        // NaN and the infinities are returned as their String.valueOf text, because
        // BigDecimal.valueOf throws NumberFormatException for them.
        if (Double.isNaN(num) || Double.isInfinite(num)) return s;
        return BigDecimal.valueOf(num).setScale(0, RoundingMode.DOWN).toPlainString();
    }
}

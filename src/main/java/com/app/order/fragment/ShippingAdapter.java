/*
 * Binds a list of diamond shipping records to list-view rows, one row per record. getView inflates
 * a row layout only when no recycled view is offered, caches its TextViews in a ViewHolder kept as
 * the view's tag, and fills each field from the record. Numeric payment and shipping codes become
 * Chinese labels, and the unpaid amount is derived from the record. As each row is bound, its bill
 * number is stored by position in the static billSNList.
 */
package com.app.order.fragment;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.javabean.MyShippingBean;
import com.nortania.yiyi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：展示钻石发货信息
 */
public class ShippingAdapter extends BaseAdapter {

    private List<MyShippingBean> infoList;
    private Context context;
    /**
     * Static, so one map is shared by every ShippingAdapter instance. It holds only positions
     * whose rows have been bound, and binding the same position again overwrites that entry.
     */
    public static Map<Integer,String> billSNList = new HashMap<Integer, String>();

    public ShippingAdapter(Context context,List<MyShippingBean> infoList) {
        this.context = context;
        // The list is stored as given, so getCount, getItem and getView all read the caller's list
        // directly.
        this.infoList = infoList;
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
        // Ids are simply positions, so an item's id changes if items before it are added or
        // removed.
        return position;
    }

    private Map<Integer,String> payMap;
    private Map<Integer,String> bolloMap;

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Both lookup maps are rebuilt on every getView call. Payment codes 0, 1 and 2 read
        // unpaid, not fully settled and settled; any other code looks up null, which the +"" below
        // shows as the text null.
        payMap = new ArrayMap<Integer, String>();
        payMap.put(0,"未付");
        payMap.put(1,"未结清");
        payMap.put(2,"已结清");

        // Shipping codes 1 and 2 read awaiting shipment and shipped; no entry exists for 0 or any
        // other value.
        bolloMap = new ArrayMap<Integer, String>();
        bolloMap.put(1,"待出货");
        bolloMap.put(2,"已出货");

        ViewHolder mViewHolder;
        // A new row is inflated only when the list view has no recycled row to offer; recycled
        // rows bring their holder back through getTag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(context,R.layout.diamond_shipping_content_item, null);

            mViewHolder.tv_dsci_billSN = (TextView) convertView.findViewById(R.id.tv_dsci_billSN);
            mViewHolder.tv_customerName = (TextView) convertView.findViewById(R.id.tv_customerName);
            mViewHolder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            mViewHolder.tv_dsci_amount = (TextView) convertView.findViewById(R.id.tv_dsci_amount);
            mViewHolder.tv_dsci_payment = (TextView) convertView.findViewById(R.id.tv_dsci_payment);
            mViewHolder.tv_dsci_nonpayment = (TextView) convertView.findViewById(R.id.tv_dsci_nonpayment);
            mViewHolder.tv_dsci_number = (TextView) convertView.findViewById(R.id.tv_dsci_number);
            mViewHolder.tv_dsci_paystatus = (TextView) convertView.findViewById(R.id.tv_dsci_paystatus);
            mViewHolder.tv_dsci_orders = (TextView) convertView.findViewById(R.id.tv_dsci_orders);
            mViewHolder.tv_dsci_symmetry = (TextView) convertView.findViewById(R.id.tv_dsci_symmetry);
            mViewHolder.tv_dsci_retreat = (TextView) convertView.findViewById(R.id.tv_dsci_retreat);
            mViewHolder.tv_dsci_salesName = (TextView) convertView.findViewById(R.id.tv_dsci_salesName);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        final MyShippingBean myShippingBean = infoList.get(position);

        // Stored before the texts are set, so the map reflects every position that getView has
        // reached, visible or not.
        billSNList.put(position,myShippingBean.getBillSN());

        mViewHolder.tv_dsci_billSN.setText(myShippingBean.getBillSN()+"");
        mViewHolder.tv_customerName.setText(myShippingBean.getCustomerName()+"");
        mViewHolder.tv_nickname.setText(myShippingBean.getNickName()+"");
        //钻石总额
        mViewHolder.tv_dsci_amount.setText(myShippingBean.getAmount()+"");
        //已付货款
        mViewHolder.tv_dsci_payment.setText(myShippingBean.getPayment()+"");
        //未付货款
        int i = myShippingBean.getAmount() - myShippingBean.getPayment();
        // The unpaid amount is the total minus the amount paid, e.g. total 5000 and paid 3000
        // shows 2000.
        mViewHolder.tv_dsci_nonpayment.setText(i+"");
        // 货品数量
        mViewHolder.tv_dsci_number.setText(myShippingBean.getNumber()+"");
        //钻石付款状态
        mViewHolder.tv_dsci_paystatus.setText(payMap.get(myShippingBean.getPaystatus())+"");
        //出货状态
        mViewHolder.tv_dsci_orders.setText(bolloMap.get(myShippingBean.getBollofsalesStatsus())+"");
        //出货日期
        String createDate = myShippingBean.getCreateDate();
        // Shows the six characters at indexes 5 through 10 of the date string. A string shorter
        // than 11 characters makes substring throw StringIndexOutOfBoundsException.
        mViewHolder.tv_dsci_symmetry.setText(createDate.substring(5,11)+"");
        // The return column always shows the fixed placeholder "--".
        mViewHolder.tv_dsci_retreat.setText("--");
        mViewHolder.tv_dsci_salesName.setText(myShippingBean.getSalesName() + "");
        return convertView;
    }

    /**
     * Caches one row's TextViews so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder{
        TextView tv_dsci_billSN;
        TextView tv_customerName;
        TextView tv_nickname;
        TextView tv_dsci_amount;
        TextView tv_dsci_payment;
        TextView tv_dsci_nonpayment;
        TextView tv_dsci_number;
        TextView tv_dsci_paystatus;
        TextView tv_dsci_orders;
        TextView tv_dsci_symmetry;
        TextView tv_dsci_retreat;
        TextView tv_dsci_salesName;

    }
}

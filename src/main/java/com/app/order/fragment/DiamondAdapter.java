/*
 * Adapter shape for diamond order rows whose getCount returns 0 and whose getItem returns null, so
 * a ListView using it asks for no rows. getView inflates the row layout and stores a holder with
 * its eleven TextViews as the view's tag. It then returns the row without filling those views.
 */
package com.app.order.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortania.yiyi.R;

//钻石订单适配器
public class DiamondAdapter extends BaseAdapter {
private Context context;

@Override
    public int getCount() {
        // Zero rows means the ListView never calls getView for this adapter.
        return 0;
    }
 
@Override
    public Object getItem(int position) {
        return null;
    }
public void setSelectIndex(int position) {
    }
@Override
    public long getItemId(int position) {
        return position;
    }
 
@Override
public View getView(int position, View convertView, ViewGroup parent) {
    if(convertView==null){
        // The inflater comes from context, and passing a null parent means the row gets no layout
        // params from the list.
        convertView=LayoutInflater.from(context).inflate(R.layout.diamond_order_content, null);
        ViewHolder holder=new ViewHolder();
        holder.doc_cutting=(TextView) convertView.findViewById(R.id.doc_cutting);
        holder.doc_state=(TextView) convertView.findViewById(R.id.doc_state);
        holder.doc_payment=(TextView) convertView.findViewById(R.id.doc_payment);
        holder.doc_polishing=(TextView) convertView.findViewById(R.id.doc_polishing);
        holder.doc_rap=(TextView) convertView.findViewById(R.id.doc_rap);
        holder.doc_orders=(TextView) convertView.findViewById(R.id.doc_orders);
        holder.doc_symmetry=(TextView) convertView.findViewById(R.id.doc_symmetry);
        holder.doc_retreat=(TextView) convertView.findViewById(R.id.doc_retreat);
        holder.doc_total_prices=(TextView) convertView.findViewById(R.id.doc_total_prices);
        holder.doc_client=(TextView) convertView.findViewById(R.id.doc_client);
        holder.doc_market=(TextView) convertView.findViewById(R.id.doc_market);
                 
        // The holder goes in the tag so that a recycled row can return it through getTag.
        convertView.setTag(holder);
    }else{
        ViewHolder holder = (ViewHolder) convertView.getTag();
    }
    return convertView;
}
    /**
     * One field for each TextView id that getView looks up in the row layout.
     */
    class ViewHolder{
        TextView doc_client;
        TextView doc_market;
        TextView doc_cutting;
        TextView doc_state;
        TextView doc_payment;
        TextView doc_polishing;
        TextView doc_rap;
        TextView doc_orders;
        TextView doc_symmetry;
        TextView doc_retreat;
        TextView doc_total_prices;
    }
}

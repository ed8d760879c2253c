/*
 * Binds a list of customer records to ListView rows. The constructor stores the caller's list
 * itself, so the count and the rows follow whatever that list holds. getView inflates a row only
 * when no recycled view is offered, caches its twelve TextViews in a holder kept as the view's
 * tag, and reuses that holder afterwards. Each bind turns numbers into text, maps the status index
 * to a label, shortens the last-active time and blanks an area that contains "null".
 */
package com.app.order.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.javabean.GetCustomerListBean;
import com.nortania.yiyi.R;

import java.util.List;

public class CustomerAdapter extends BaseAdapter {
    
    private Context context;
    private List<GetCustomerListBean.DataEntity> customerList;
    public CustomerAdapter(Context context, List<GetCustomerListBean.DataEntity> customerList) {
        this.context = context;
        this.customerList = customerList;//得到客户列表
    }
    @Override
    public int getCount() {
        // Reads size() on each call, so a null list passed to the constructor throws here.
        return customerList.size();
    }
     
    @Override
    public Object getItem(int position) {
        return customerList.get(position);
    }
     
    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable when the list changes.
        return position;
    }
     
    /**
     * Keeps one row's views so that a recycled row skips all twelve findViewById lookups.
     */
    class ViewHodler{
        TextView tv_ci_UserName;
        TextView tv_ci_RealName;
        TextView tv_ci_NickName;
        TextView tv_ci_SysStatus;
        TextView tv_ci_SalesRealName;
        TextView tv_ci_Balance;
        TextView tv_ci_PurchaseRealName;
        TextView tv_ci_PendingtheAmount;
        TextView tv_ci_LastActiveTime;
        TextView tv_ci_ActiveArea;
        TextView tv_ci_Rebate;
        TextView tv_ci_FancyRebate;
    }
     
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHolder; 
        // Labels indexed by getSysStatus(), which must be 0, 1 or 2; any other value throws
        // ArrayIndexOutOfBoundsException.
        String statuStr[]={"禁止","通过","待审"};
        // A null convertView means no row can be reused, so a row is inflated and its holder
        // built; otherwise the holder is taken back from the tag.
        if(convertView==null){
            
            viewHolder=new ViewHodler();
            convertView=View.inflate(context, R.layout.customer_item, null);
            viewHolder.tv_ci_UserName=(TextView)convertView.findViewById(R.id.tv_ci_UserName);
            viewHolder.tv_ci_RealName=(TextView)convertView.findViewById(R.id.tv_ci_RealName);
            viewHolder.tv_ci_NickName=(TextView)convertView.findViewById(R.id.tv_ci_NickName);
            viewHolder.tv_ci_SysStatus=(TextView)convertView.findViewById(R.id.tv_ci_SysStatus);
            viewHolder.tv_ci_SalesRealName=(TextView)convertView.findViewById(R.id.tv_ci_SalesRealName);
            viewHolder.tv_ci_Balance=(TextView)convertView.findViewById(R.id.tv_ci_Balance);
            viewHolder.tv_ci_PurchaseRealName=(TextView)convertView.findViewById(R.id.tv_ci_PurchaseRealName);
            viewHolder.tv_ci_PendingtheAmount=(TextView)convertView.findViewById(R.id.tv_ci_PendingtheAmount);
            viewHolder.tv_ci_LastActiveTime=(TextView)convertView.findViewById(R.id.tv_ci_LastActiveTime);
            viewHolder.tv_ci_ActiveArea=(TextView)convertView.findViewById(R.id.tv_ci_ActiveArea);
            viewHolder.tv_ci_Rebate=(TextView)convertView.findViewById(R.id.tv_ci_Rebate);
            viewHolder.tv_ci_FancyRebate=(TextView)convertView.findViewById(R.id.tv_ci_FancyRebate);
            // The tag carries the holder, so the getTag cast below only works on views that this
            // adapter inflated.
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHodler) convertView.getTag();
        }
        GetCustomerListBean.DataEntity myCustomerData=customerList.get(position);
        
        viewHolder.tv_ci_UserName.setText(myCustomerData.getUserName());
        viewHolder.tv_ci_RealName.setText(myCustomerData.getRealName());
        viewHolder.tv_ci_NickName.setText(myCustomerData.getNickName());
        viewHolder.tv_ci_SysStatus.setText(statuStr[myCustomerData.getSysStatus()]);
        viewHolder.tv_ci_SalesRealName.setText(myCustomerData.getSalesRealName());
        // Appending "" turns the value into its string form, for example 12.5 becomes "12.5",
        // before it is passed to setText.
        viewHolder.tv_ci_Balance.setText(myCustomerData.getBalance()+"");
        viewHolder.tv_ci_PurchaseRealName.setText(myCustomerData.getPurchaseRealName());
        viewHolder.tv_ci_PendingtheAmount.setText(myCustomerData.getPendingtheAmount()+"");
        viewHolder.tv_ci_Rebate.setText(myCustomerData.getRebate()+"");
        viewHolder.tv_ci_FancyRebate.setText(myCustomerData.getFancyRebate()+"");
        //去掉前5个字符后显示
        String activeTimeStr="";
        // A null time shows as empty text. A value shorter than five characters makes substring(5)
        // throw StringIndexOutOfBoundsException.
        if(myCustomerData.getLastActiveTime()!=null){
            activeTimeStr=myCustomerData.getLastActiveTime().substring(5);
        }
        viewHolder.tv_ci_LastActiveTime.setText(activeTimeStr);
        String area=myCustomerData.getActiveArea();
        // An area containing "null" anywhere, for example "null null", is blanked. A null area is
        // passed to setText unchanged.
        if(area!=null&&area.contains("null")){
            area="";
        }
        viewHolder.tv_ci_ActiveArea.setText(area);
        return convertView; 
    } 
}

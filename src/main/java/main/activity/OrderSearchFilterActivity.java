/*
 * Hosts one order-filter page in a ViewPager and passes the chosen options back through EventBus.
 * The page class depends on the stored is_team value: "2" selects the team page and any other
 * value, including none, selects the customer page. The goods_type extra is handed to that page.
 * When the page reports a selection, optionsSelected posts it as a WebEvent and closes the
 * activity.
 */
package main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.common.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import main.adapter.OrderSearchPageAdapter;
import main.base.BaseActivity;
import main.base.BasePage;
import main.fragment.InlaysOrderSearchItemTeam;
import main.fragment.OrderSearchItemCustomer;
import main.model.WebEvent;
import main.utils.SharePrefsUtil;

/**
 * 订单搜索(筛选)页
 */
public class OrderSearchFilterActivity extends BaseActivity implements InlaysOrderSearchItemTeam.OrderOptionsSelectListener, OrderSearchItemCustomer.OrderOptionsSelectListener {

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private ViewPager mOrderSearchVp;
    private OrderSearchFilterActivity mSelf;
    private String mIs_team;
    private SharePrefsUtil mPrefsUtil;

    @Override
    protected int contentView() {
        return R.layout.activity_order_search_filter;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mSelf = this;
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mOrderSearchVp = (ViewPager) findViewById(R.id.order_search_vp);
        mPrefsUtil = SharePrefsUtil.getInstance();

        mHeaderLlBack.setOnClickListener(this);

        mHeaderTxtTitle.setText("订单筛选");

        List<BasePage> list = new ArrayList<>();

        String goodsType = getIntent().getStringExtra("goods_type");

        // Read from shared preferences each time the views are built.
        mIs_team = mPrefsUtil.getString("is_team");
        if ("2".equals(mIs_team)){
            //团队版
            if ("goods_type_stocks".equals(goodsType)) {
                //裸石订单筛选条件
                InlaysOrderSearchItemTeam stocksTeam = new InlaysOrderSearchItemTeam(mSelf, goodsType,"");
                stocksTeam.setOrderOptionsSelectListener(this);
                list.add(stocksTeam);
            } else {
                //镶嵌订单筛选条件
                InlaysOrderSearchItemTeam inlayTeam = new InlaysOrderSearchItemTeam(mSelf, goodsType,"");
                inlayTeam.setOrderOptionsSelectListener(this);
                list.add(inlayTeam);
            }
        }
        else{
            //区分货种 普通版
            if ("goods_type_stocks".equals(goodsType)) {
                //裸石订单筛选条件
                OrderSearchItemCustomer stocksCustomer = new OrderSearchItemCustomer(mSelf, goodsType,"");
                stocksCustomer.setOrderOptionsSelectListener(this);
                list.add(stocksCustomer);
            } else {
                //镶嵌订单筛选条件
                OrderSearchItemCustomer inlayCustomer = new OrderSearchItemCustomer(mSelf, goodsType, "");
                inlayCustomer.setOrderOptionsSelectListener(this);
                list.add(inlayCustomer);
            }
        }

        // The list holds exactly one page, so the pager shows a single screen.
        OrderSearchPageAdapter stocksPageAdapter = new OrderSearchPageAdapter(list);
        mOrderSearchVp.setAdapter(stocksPageAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.header_ll_back) {
            finish();
        }
    }

    @Override
    public void optionsSelected(String TAG, Map<String, Object> map) {
        EventBus.getDefault().post(new WebEvent(TAG, map));
        finish();
    }


}

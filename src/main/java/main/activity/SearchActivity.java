/*
 * Builds a one-page search screen: onCreate applies the configured theme and status-bar color,
 * then initViews reads the search options from the launching Intent, sets the header title and
 * hands a single SearchFragment_OL to a SearchPagerAdapter on the ViewPager. The header back
 * button is routed through onClick, which closes the activity.
 */
package main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.common.R;

import java.util.ArrayList;
import java.util.List;

import main.adapter.SearchPagerAdapter;
import main.fragment.SearchFragment_OL;
import main.utils.OptionsUtils;
import main.utils.StatusBarUtils;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private LinearLayout mHeaderLlImg;
    private ImageView mHeaderIvImg;
    private ViewPager mSearchViewPager;
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(OptionsUtils.getTheme());
        setContentView(R.layout.activity_search);
        StatusBarUtils.setWindowStatusBarColor(this, OptionsUtils.getThemeColor(this));
        initViews();
    }

    protected void initViews() {
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mHeaderLlImg = (LinearLayout) findViewById(R.id.header_ll_img);
        mHeaderIvImg = (ImageView) findViewById(R.id.header_iv_img);
        mSearchViewPager = (ViewPager) findViewById(R.id.search_viewPager);
        fm = getSupportFragmentManager();
        List<String> name_list = new ArrayList<String>();
        List<String> fragment_list = new ArrayList<String>();
        List<Fragment> fmList = new ArrayList<Fragment>();
        // b holds the online-search flag and is forwarded as the first argument of
        // SearchFragment_OL.newInstance; missing extras default to false, null and 0.
        boolean b = getIntent().getBooleanExtra("web_is_online_search", false);
        getIntent().getBooleanExtra("search_is_customer", false);
        String type = getIntent().getStringExtra("web_is_stocks_search_type");
        String url = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("web_title");
        int goods_type = getIntent().getIntExtra("goods_type", 0);
        // The intent title is applied first so that goods_type can override it. With web_title set
        // and goods_type 4, the header shows R.string.OLInlay; with goods_type 0 or any other
        // unlisted value, the intent title, or the layout's own text, stays.
        if (title != null) {
            mHeaderTxtTitle.setText(title);
        }
        if (goods_type == 1) {
            mHeaderTxtTitle.setText("裸钻搜索");
        } else if (goods_type == 4 || goods_type == 7) {
            mHeaderTxtTitle.setText(getString(R.string.OLInlay));
        } else if (goods_type == 3) {
            mHeaderTxtTitle.setText(getString(R.string.OLInlays));
        }
        // The three lists are parallel, and index 0 of each describes the same page: the fragment,
        // its tab name and the tag string given to the adapter.
        fmList.add(SearchFragment_OL.newInstance(b, goods_type, url, type));
        name_list.add(getString(R.string.OLInventory));
        fragment_list.add("searchF");
        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(fm, name_list, fragment_list, fmList);
        mSearchViewPager.setAdapter(pagerAdapter);
        mHeaderLlBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so clicks from any other id are ignored.
        if (v.getId() == R.id.header_ll_back) {
            finish();
        }
    }
}

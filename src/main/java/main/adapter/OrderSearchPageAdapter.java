/*
 * Feeds a ViewPager from a fixed list of BasePage objects. Each page's view is added on
 * instantiate, removed on destroy, and used itself as the page key.
 */
package main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import main.base.BasePage;

public class OrderSearchPageAdapter  extends PagerAdapter {
    private List<BasePage> mPageList;

    public OrderSearchPageAdapter(List<BasePage> basePage) {
        this.mPageList = basePage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(mPageList.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mPageList.get(position).getView());
        // The returned view is the key that isViewFromObject compares by identity, so getView must
        // return the same view on each call.
        return mPageList.get(position).getView();
    }

    @Override
    public int getCount() {
        return mPageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Extends FragmentAdapter with a title and a tag for each page; titles, tags and fragments are
 * parallel lists indexed by position.
 */
package main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 搜索页的 Fragment 适配器：每页一个标题和一个 tag
 */
public class SearchPagerAdapter extends FragmentAdapter {

    private List<String> mTitles;
    private List<String> mTags;

    public SearchPagerAdapter(FragmentManager fm, List<String> titles, List<String> tags, List<Fragment> fragments) {
        super(fm, fragments);
        this.mTitles = titles;
        this.mTags = tags;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * 以 tag 区分各页，作为 Fragment 的 item id
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter looks up stored fragments by this id, so distinct tags keep pages
        // apart; two tags with equal hashCode would share one fragment.
        return mTags.get(position).hashCode();
    }
}

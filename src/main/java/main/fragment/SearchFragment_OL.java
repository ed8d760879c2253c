/*
 * Builds a search screen that fills a pager with product search pages chosen from the goods_type
 * argument, and lets category radio buttons and per-stone checkboxes switch between those pages.
 * initViews reads the arguments and the shared "is_team" preference, picks one page set and hands
 * it to the pager adapter; initEvents wires the radio groups and checkboxes to fixed page numbers.
 * Those numbers reach the intended page only when the list built in initViews has the matching
 * layout. showMenu decides which checkbox row is visible, while resetSelected and clearCheck use a
 * shared set of integer codes so that clicking keeps at most one checkbox checked per row.
 */
package main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.test.common.R;

import java.util.ArrayList;
import java.util.List;

import main.adapter.FragmentAdapter;
import main.base.BaseFragment;
import main.products.web_inlays.fragment.InlaysFragment;
import main.products.web_parcel.fragment.ParcelFragment;
import main.products.web_stocks.ColorDiamondFragment;
import main.products.web_stocks.WhiteDiamondFragment;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.AppUtils;
import main.view.NoScrollViewPager;

/**
 * 搜索界面
 */
public class SearchFragment_OL extends BaseFragment {
    /**
     * Holds every page built in initViews; the radio groups and checkboxes change pages only by
     * calling setCurrentItem with fixed indexes.
     */
    private NoScrollViewPager mSearchViewPager;

    /**
     * Read from the "search_ol" argument. It is passed on to every page.
     */
    private boolean mIsOnlineSearch;
    /**
     * True when the "is_team" preference equals "2" and false for any other non-empty value; an
     * empty or missing value leaves the field as it was. It is passed to every page.
     */
    private boolean mIsTeam;
    /**
     * Base offset for the inlays checkbox pages: 0 for the inlays-only set, 2 otherwise. Example: with
     * 2, the inlays white checkbox opens page 4.
     */
    private int mPageIndex = 0;
    /**
     * Wraps the page list built in initViews and is attached to the pager at the end of that
     * method.
     */
    private FragmentAdapter mAdapter;

    /**
     * Set by getChildView and used for every view lookup in initViews, so getChildView has to run
     * before initViews.
     */
    private View mContentView;
    /**
     * Main category group; it is hidden for the single-category page sets, where only a checkbox
     * row or nothing remains.
     */
    private RadioGroup mSearchRg;
    private RadioButton mSearchRbWhite;
    private RadioButton mSearchRbInlays;
    private RadioButton mSearchRbEmptyDiamond; //空钻

    /**
     * Parcel checkbox row; clicking a box opens pages 1 to 7 and clearCheck unchecks the other
     * six.
     */
    private LinearLayout mSearchLlParcel;
    private CheckBox mSearchCbParcelWhite;
    private CheckBox mSearchCbParcelFancy;
    private CheckBox mSearchCbParcelRuby;
    private CheckBox mSearchCbParcelSapphire;
    private CheckBox mSearchCbParcelEmerald;
    private CheckBox mSearchCbParcelTanzanite;
    private CheckBox mSearchCbParcelTourmaline;
    /**
     * Separate radio group whose buttons jump straight to parcel pages 1 to 7 without touching the
     * checkboxes.
     */
    private RadioGroup mSearchRgParcel;

    /**
     * Inlays checkbox row; its pages are offset by mPageIndex.
     */
    private LinearLayout mSearchLlInlays;
    private CheckBox mSearchCbInlaysWhite;
    private CheckBox mSearchCbInlaysFancy;
    private CheckBox mSearchCbInlaysRuby;
    private CheckBox mSearchCbInlaysSapphire;
    private CheckBox mSearchCbInlaysEmerald;
    private CheckBox mSearchCbInlaysTanzanite;
    private CheckBox mSearchCbInlaysTourmaline;

    /**
     * Gems checkbox row; its boxes open pages 20 to 24. The "other" box gets no click listener and
     * is only cleared by setCheck_gems.
     */
    private LinearLayout mSearchLlGems;
    private CheckBox mSearchCbGemsRuby;
    private CheckBox mSearchCbGemsSapphire;
    private CheckBox mSearchCbGemsEmerald;
    private CheckBox mSearchCbGemsTanzanite;
    private CheckBox mSearchCbGemsTourmaline;
    private CheckBox mSearchCbGemsOther;

    /**
     * Row codes for showMenu. Their values 0 to 3 are the same as the gem codes used by
     * clearCheck, so each kind of code must go only to its own method.
     */
    private static final int LOOSEDIAMOMD = 0;//裸钻
    private static final int PARCEL = 1;//配货
    private static final int INLAYS = 2;//镶嵌
    private static final int GEMS = 3;//彩宝

    /**
     * Code that makes clearCheck clear the gems row without checking any box again.
     */
    private static final int GEMS0 = 5;

    private static final int GEMS_RUBY = 0;
    private static final int GEMS_SAPPHIRE = 1;
    private static final int GEMS_TANZANITE = 2;
    private static final int GEMS_EMERALD = 3;
    private static final int GEMS_TOURMALINE = 4;

    /**
     * INLAYS0 makes clearCheck clear the inlays row; INLAYS_EMPTY is only a showMenu code and has
     * no case in clearCheck.
     */
    private static final int INLAYS0 = 10;
    private static final int INLAYS_EMPTY = 11;

    /**
     * Selection codes for single inlays boxes. Their values do not overlap those of the other
     * rows, so one switch in clearCheck can serve all three rows.
     */
    private static final int INLAYS_WHITE = 22;
    private static final int INLAYS_FANCY = 33;
    private static final int INLAYS_RUBY = 44;
    private static final int INLAYS_SAPPHIRE = 55;
    private static final int INLAYS_EMARLD = 66;
    private static final int INLAYS_TANZANITE = 77;
    private static final int INLAYS_TOURMALINE = 88;

    /**
     * PARCEL0 clears the parcel row; the codes from 123 to 129 clear it and then check one box
     * again.
     */
    private static final int PARCEL0 = 122;
    private static final int PARCEL_WHITE = 123;
    private static final int PARCEL_FANCY = 124;
    private static final int PARCEL_RUBY = 125;
    private static final int PARCEL_SAPPHIRE = 126;
    private static final int PARCEL_EMERALD = 127;
    private static final int PARCEL_TANZANITE = 128;
    private static final int PARCEL_TOURMALINE = 129;

    /**
     * Stores only the two flags under "web_is_online_search" and "search_is_customer". No goods
     * type, URL or show type is set, so getInt in initViews yields 0 and the default page set is
     * built.
     */
    public static SearchFragment_OL newInstance(boolean isOnlineSearch, boolean isCustomer) {
        SearchFragment_OL instance = new SearchFragment_OL();
        Bundle arguments = new Bundle();
        arguments.putBoolean("web_is_online_search", isOnlineSearch);
        arguments.putBoolean("search_is_customer", isCustomer);
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * @param isOnlineSearch 是否是公有数据
     * @param goodsType      进入的子界面
     */
    public static SearchFragment_OL newInstance(boolean isOnlineSearch, int goodsType, String webUrl, String showType) {
        // Stores the four values under the keys initViews reads back. goodsType selects the page
        // set (3, 2, 7, 1 or anything else), showType only matters for type 1, and webUrl is
        // passed to each page that takes one.
        SearchFragment_OL instance = new SearchFragment_OL();
        Bundle arguments = new Bundle();
        arguments.putBoolean("search_ol", isOnlineSearch);
        arguments.putInt("goods_type", goodsType);
        arguments.putString("web_url", webUrl);
        arguments.putString("web_is_stocks_search_type", showType);
        instance.setArguments(arguments);
        return instance;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent and kept so that initViews can look up its
        // children.
        mContentView = inflater.inflate(R.layout.fragment_search, parent, false);
        return mContentView;
    }

    /**
     * 初始化子界面，便于viewPager加载
     */
    @Override
    protected void initViews(View parent) {
        super.initViews(parent);
        // The lookups rely on mContentView, and every id must exist in fragment_search or the
        // later calls on these fields throw.
        mSearchRg = (RadioGroup) mContentView.findViewById(R.id.search_rg);
        mSearchRbWhite = (RadioButton) mContentView.findViewById(R.id.search_rb_white);
        mSearchRbInlays = (RadioButton) mContentView.findViewById(R.id.search_rb_inlays);
        mSearchRbEmptyDiamond = (RadioButton) mContentView.findViewById(R.id.search_rb_emptyDiamond);

        mSearchLlParcel = (LinearLayout) mContentView.findViewById(R.id.search_ll_parcel);
        mSearchCbParcelWhite = (CheckBox) mContentView.findViewById(R.id.search_cb_parcel_white);
        mSearchCbParcelFancy = (CheckBox) mContentView.findViewById(R.id.search_cb_parcel_fancy);
        mSearchCbParcelRuby = (CheckBox) mContentView.findViewById(R.id.search_cb_parcel_ruby);
        mSearchCbParcelSapphire = (CheckBox) mContentView.findViewById(R.id.search_cb_parcel_sapphire);
        mSearchCbParcelEmerald = (CheckBox) mContentView.findViewById(R.id.search_cb_parcel_emerald);
        mSearchCbParcelTanzanite = (CheckBox) mContentView.findViewById(R.id.search_cb_parcel_tanzanite);
        mSearchCbParcelTourmaline = (CheckBox) mContentView.findViewById(R.id.search_cb_parcel_tourmaline);
        mSearchRgParcel = (RadioGroup) mContentView.findViewById(R.id.search_rg_parcel);

        mSearchLlInlays = (LinearLayout) mContentView.findViewById(R.id.search_ll_inlays);
        mSearchCbInlaysWhite = (CheckBox) mContentView.findViewById(R.id.search_cb_inlays_white);
        mSearchCbInlaysFancy = (CheckBox) mContentView.findViewById(R.id.search_cb_inlays_fancy);
        mSearchCbInlaysRuby = (CheckBox) mContentView.findViewById(R.id.search_cb_inlays_ruby);
        mSearchCbInlaysSapphire = (CheckBox) mContentView.findViewById(R.id.search_cb_inlays_sapphire);
        mSearchCbInlaysEmerald = (CheckBox) mContentView.findViewById(R.id.search_cb_inlays_emerald);
        mSearchCbInlaysTanzanite = (CheckBox) mContentView.findViewById(R.id.search_cb_inlays_tanzanite);
        mSearchCbInlaysTourmaline = (CheckBox) mContentView.findViewById(R.id.search_cb_inlays_tourmaline);

        mSearchLlGems = (LinearLayout) mContentView.findViewById(R.id.search_ll_gems);
        mSearchCbGemsRuby = (CheckBox) mContentView.findViewById(R.id.search_cb_gems_ruby);
        mSearchCbGemsSapphire = (CheckBox) mContentView.findViewById(R.id.search_cb_gems_sapphire);
        mSearchCbGemsEmerald = (CheckBox) mContentView.findViewById(R.id.search_cb_gems_emerald);
        mSearchCbGemsTanzanite = (CheckBox) mContentView.findViewById(R.id.search_cb_gems_tanzanite);
        mSearchCbGemsTourmaline = (CheckBox) mContentView.findViewById(R.id.search_cb_gems_tourmaline);
        mSearchCbGemsOther = (CheckBox) mContentView.findViewById(R.id.search_cb_gems_other);

        mSearchViewPager = (NoScrollViewPager) mContentView.findViewById(R.id.search_viewPager);
        // Assumes arguments were set, as both factories do; a missing key yields false, null or 0.
        mIsOnlineSearch = getArguments().getBoolean("search_ol", false);
        String string = getArguments().getString("web_url");
        String stringSearchType = getArguments().getString("web_is_stocks_search_type");
        int goodsType = getArguments().getInt("goods_type");

        List<Fragment> fragmentList = new ArrayList<>();
        // The preference value is read once here, so a change to it only takes effect when the
        // views are built again.
        String isTeam = SharePrefsUtil.getInstance().getString("is_team");

        // Only "2" turns team mode on; an empty value skips both assignments.
        if (!TextUtils.isEmpty(isTeam)) {
            if (isTeam.equals("2")) {//账号共享
                mIsTeam = true;
            } else {
                mIsTeam = false;
            }
        }

        // The inlays-only set puts its checkbox pages at 0 to 8, while the default set starts them
        // two pages later behind the white and color pages.
        if (3 == goodsType) {//镶嵌页面从0开始
            mPageIndex = 0;
        } else {//镶嵌页面从2开始
            mPageIndex = 2;
        }

        if (3 == goodsType) {//镶嵌
            // The inlays row is the only navigation for this set. Page i is built with argument i,
            // so inlays checkbox k opens page k, and unchecking it returns to page 0.
            showMenu(INLAYS);
            mSearchRg.setVisibility(View.GONE);
            mSearchLlInlays.setVisibility(View.VISIBLE);

            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 0, string));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 1, string));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 2, string));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 3, string));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 4, string));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 5, string));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 6, string));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 7, string));
            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 8, string));
        } else if (2 == goodsType) {//配货
            // Eight parcel pages, with page i built with argument i, which matches the parcel
            // checkbox pages 1 to 7 and the base page 0.
            showMenu(PARCEL);
            mSearchRg.setVisibility(View.GONE);
            mSearchLlParcel.setVisibility(View.VISIBLE);

            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 0));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 1));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 2));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 3));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 4));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 5));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 6));
            fragmentList.add(ParcelFragment.newInstance(mIsOnlineSearch, mIsTeam, 7));
        } else if (7 == goodsType) {
            // A single inlays page with argument 1 and no visible group or rows. mPageIndex is
            // still 2 here, but no control is shown that could use it.
            mSearchRg.setVisibility(View.GONE);
            mSearchLlInlays.setVisibility(View.GONE);
            mSearchLlParcel.setVisibility(View.GONE);

            fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 1, string));
        } else if (1 == goodsType) {//裸钻
            // Without a show type, both stock pages are shown behind the group. With a show type
            // the group is hidden and only one page is added, or none when the value is neither
            // "white" nor "fancy".
            mSearchRg.setVisibility(View.VISIBLE);
            mSearchLlInlays.setVisibility(View.GONE);
            if (stringSearchType != null) {
                mSearchRg.setVisibility(View.GONE);
                if ("white".equals(stringSearchType)) {//裸钻
                    fragmentList.add(WhiteDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, string));
                } else if ("fancy".equals(stringSearchType)) {//彩钻
                    fragmentList.add(ColorDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, string));
                }
            } else {
                fragmentList.add(WhiteDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, string));
                fragmentList.add(ColorDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, string));
            }
        } else {//其他
            // Pages 0 and 1 are the white and color stock pages that the first two radio buttons
            // open; any further pages depend on the app package name.
            mSearchRg.setVisibility(View.VISIBLE);
            mSearchLlInlays.setVisibility(View.GONE);
            fragmentList.add(WhiteDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, string));
            fragmentList.add(ColorDiamondFragment.newInstance(mIsOnlineSearch, mIsTeam, string));
            // The cosygems package keeps only the two stock pages. The listed packages add nine
            // inlays pages, and every other package just hides the inlays radio button.
            if (!"com.cosygems.app".equals(AppUtils.getAppPackageName())) {
                if ("com.kmgia.app".equals(AppUtils.getAppPackageName())
                        || "com.nortania.yiyi".equals(AppUtils.getAppPackageName())
                        || "com.zuanfeifan.app".equals(AppUtils.getAppPackageName())
                        || "com.xdzgia.app".equals(AppUtils.getAppPackageName())
                        || "com.musegia.app".equals(AppUtils.getAppPackageName())
                        ) {
                    mSearchRg.setVisibility(View.VISIBLE);
                    mSearchRbInlays.setVisibility(View.VISIBLE);
                    if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
                        // The xdzgia package hides the inlays row and does not make the
                        // empty-diamond button visible; the other listed packages show that
                        // button.
                        mSearchLlInlays.setVisibility(View.GONE);
                    } else {
                        mSearchRbEmptyDiamond.setVisibility(View.VISIBLE);
                    }
                    // Argument 1 goes first so that it lands on page 2, which the empty-diamond
                    // button opens. Argument 0 lands on page 3, which the inlays button opens, and
                    // arguments 2 to 8 land on pages 4 to 10, which matches mPageIndex plus k for
                    // inlays checkbox k.
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 1, string));
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 0, string));
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 2, string));
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 3, string));
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 4, string));
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 5, string));
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 6, string));
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 7, string));
                    fragmentList.add(InlaysFragment.newInstance(mIsOnlineSearch, mIsTeam, 8, string));
                } else {
                    mSearchRbInlays.setVisibility(View.GONE);
                }
            }
        }

        // The child fragment manager makes the page fragments children of this fragment.
        mAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mSearchViewPager.setAdapter(mAdapter);

        mSearchRbWhite.setChecked(true);//默认选择白钻
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Each main button sets the visible row through showMenu and then moves to a fixed page;
        // the parcel, inlays and gems buttons also clear their row, so no checkbox stays checked
        // from an earlier visit.
        mSearchRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.search_rb_white) {//裸钻
                    showMenu(LOOSEDIAMOMD);
                    mSearchViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.search_rb_color) {//彩钻
                    showMenu(LOOSEDIAMOMD);
                    mSearchViewPager.setCurrentItem(1);
                } else if (checkedId == R.id.search_rb_parcel) {//配货
                    // Page 3 is taken as the parcel page; clearing with PARCEL0 unchecks all seven
                    // parcel boxes.
                    showMenu(PARCEL);
                    mSearchViewPager.setCurrentItem(3);
                    clearCheck(PARCEL0);
                } else if (checkedId == R.id.search_rb_emptyDiamond) {//空钻
                    // Hides every row and opens page 2, which in the default set is the inlays
                    // page built with argument 1.
                    showMenu(INLAYS_EMPTY);
                    mSearchViewPager.setCurrentItem(2);
                } else if (checkedId == R.id.search_rb_inlays) {//镶嵌
                    showMenu(INLAYS);
                    // Page 3 holds the inlays page built with argument 0 in the default set;
                    // INLAYS0 unchecks every inlays box.
                    mSearchViewPager.setCurrentItem(3);
                    clearCheck(INLAYS0);
                } else if (checkedId == R.id.search_rb_gems) {//彩宝
                    showMenu(GEMS);
                    // Page 19 is the base page that unchecking any gem box returns to.
                    mSearchViewPager.setCurrentItem(19);
                    clearCheck(GEMS0);
                }
            }
        });


        // Parcel radio buttons map to pages 1 to 7 in the same order as the parcel checkboxes.
        mSearchRgParcel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.search_rb_parcel_white) {
                    mSearchViewPager.setCurrentItem(1);
                } else if (checkedId == R.id.search_rb_parcel_fancy) {
                    mSearchViewPager.setCurrentItem(2);
                } else if (checkedId == R.id.search_rb_parcel_ruby) {
                    mSearchViewPager.setCurrentItem(3);
                } else if (checkedId == R.id.search_rb_parcel_sapphire) {
                    mSearchViewPager.setCurrentItem(4);
                } else if (checkedId == R.id.search_rb_parcel_emerald) {
                    mSearchViewPager.setCurrentItem(5);
                } else if (checkedId == R.id.search_rb_parcel_tanzanite) {
                    mSearchViewPager.setCurrentItem(6);
                } else if (checkedId == R.id.search_rb_parcel_tourmaline) {
                    mSearchViewPager.setCurrentItem(7);
                }
            }
        });

        // The checkboxes share this fragment's onClick. A CheckBox toggles its state before its
        // click listener runs, so onClick sees the state after the click.
        mSearchCbParcelWhite.setOnClickListener(this);
        mSearchCbParcelFancy.setOnClickListener(this);
        mSearchCbParcelRuby.setOnClickListener(this);
        mSearchCbParcelSapphire.setOnClickListener(this);
        mSearchCbParcelEmerald.setOnClickListener(this);
        mSearchCbParcelTanzanite.setOnClickListener(this);
        mSearchCbParcelTourmaline.setOnClickListener(this);


        // The gems "other" box is left out, so clicking it changes no page.
        mSearchCbGemsRuby.setOnClickListener(this);
        mSearchCbGemsSapphire.setOnClickListener(this);
        mSearchCbGemsEmerald.setOnClickListener(this);
        mSearchCbGemsTanzanite.setOnClickListener(this);
        mSearchCbGemsTourmaline.setOnClickListener(this);

        mSearchCbInlaysWhite.setOnClickListener(this);
        mSearchCbInlaysFancy.setOnClickListener(this);
        mSearchCbInlaysRuby.setOnClickListener(this);
        mSearchCbInlaysSapphire.setOnClickListener(this);
        mSearchCbInlaysEmerald.setOnClickListener(this);
        mSearchCbInlaysTanzanite.setOnClickListener(this);
        mSearchCbInlaysTourmaline.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; ids not matched below do nothing here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.search_cb_parcel_white) {
            // Parcel box k opens page k when checked and page 0 when unchecked; for example, ruby
            // opens page 3.
            resetSelected(mSearchCbParcelWhite, PARCEL_WHITE, 1, 0);
        } else if (id == R.id.search_cb_parcel_fancy) {
            resetSelected(mSearchCbParcelFancy, PARCEL_FANCY, 2, 0);
        } else if (id == R.id.search_cb_parcel_ruby) {
            resetSelected(mSearchCbParcelRuby, PARCEL_RUBY, 3, 0);
        } else if (id == R.id.search_cb_parcel_sapphire) {
            resetSelected(mSearchCbParcelSapphire, PARCEL_SAPPHIRE, 4, 0);
        } else if (id == R.id.search_cb_parcel_emerald) {
            resetSelected(mSearchCbParcelEmerald, PARCEL_EMERALD, 5, 0);
        } else if (id == R.id.search_cb_parcel_tanzanite) {
            resetSelected(mSearchCbParcelTanzanite, PARCEL_TANZANITE, 6, 0);
        } else if (id == R.id.search_cb_parcel_tourmaline) {
            resetSelected(mSearchCbParcelTourmaline, PARCEL_TOURMALINE, 7, 0);


        } else if (id == R.id.search_cb_inlays_white) {
            // Pages are offset by mPageIndex. Example: the inlays-only set (0) gives white 2 and
            // base 0; otherwise white 4 and base 2.
            resetSelected(mSearchCbInlaysWhite, INLAYS_WHITE, mPageIndex + 2, mPageIndex + 0);

        } else if (id == R.id.search_cb_inlays_fancy) {
            resetSelected(mSearchCbInlaysFancy, INLAYS_FANCY, mPageIndex + 3, mPageIndex + 0);
        } else if (id == R.id.search_cb_inlays_ruby) {
            resetSelected(mSearchCbInlaysRuby, INLAYS_RUBY, mPageIndex + 4, mPageIndex + 0);
        } else if (id == R.id.search_cb_inlays_sapphire) {
            resetSelected(mSearchCbInlaysSapphire, INLAYS_SAPPHIRE, mPageIndex + 5, mPageIndex + 0);
        } else if (id == R.id.search_cb_inlays_emerald) {
            resetSelected(mSearchCbInlaysEmerald, INLAYS_EMARLD, mPageIndex + 6, mPageIndex + 0);
        } else if (id == R.id.search_cb_inlays_tanzanite) {
            resetSelected(mSearchCbInlaysTanzanite, INLAYS_TANZANITE, mPageIndex + 7, mPageIndex + 0);
        } else if (id == R.id.search_cb_inlays_tourmaline) {
            resetSelected(mSearchCbInlaysTourmaline, INLAYS_TOURMALINE, mPageIndex + 8, mPageIndex + 0);


        } else if (id == R.id.search_cb_gems_ruby) {
            // Gem boxes open pages 20 to 24 and fall back to page 19, the page the main gems
            // button opens.
            resetSelected(mSearchCbGemsRuby, GEMS_RUBY, 20, 19);
        } else if (id == R.id.search_cb_gems_sapphire) {
            resetSelected(mSearchCbGemsSapphire, GEMS_SAPPHIRE, 21, 19);
        } else if (id == R.id.search_cb_gems_emerald) {
            resetSelected(mSearchCbGemsEmerald, GEMS_EMERALD, 22, 19);
        } else if (id == R.id.search_cb_gems_tanzanite) {
            resetSelected(mSearchCbGemsTanzanite, GEMS_TANZANITE, 23, 19);
        } else if (id == R.id.search_cb_gems_tourmaline) {
            resetSelected(mSearchCbGemsTourmaline, GEMS_TOURMALINE, 24, 19);
        }
    }

    /**
     * cb has already been toggled by the click. If it is now checked, the pager moves to num1 and
     * clearCheck unchecks the whole row and checks cb again, so one box stays checked. If it is
     * now unchecked, the pager goes back to the row's base page num2. Example: tapping parcel ruby
     * opens page 3 with only ruby checked; tapping it again opens page 0.
     */
    private void resetSelected(CheckBox cb, int goldType, int num1, int num2) {
        if (cb.isChecked()) {//clicked是否选中
            mSearchViewPager.setCurrentItem(num1);
            // setChecked does not fire click listeners, so clearCheck cannot call back into
            // onClick.
            clearCheck(goldType);
        } else {
            mSearchViewPager.setCurrentItem(num2);
        }
    }


    /**
     * One switch covers the codes of all three rows. A bare row code (GEMS0, INLAYS0, PARCEL0)
     * only clears that row, while each stone code clears its row and checks one box. A code
     * without a case, such as INLAYS_EMPTY (11), does nothing.
     */
    private void clearCheck(int type) {//只能同时存在一个checkbox的问题
        switch (type) {
            case GEMS0:
                setCheck_gems();
                break;
            // Each gem case clears the whole row first, so setting one box to true leaves exactly
            // that box checked.
            case GEMS_RUBY:
                setCheck_gems();
                mSearchCbGemsRuby.setChecked(true);
                break;
            case GEMS_SAPPHIRE:
                setCheck_gems();
                mSearchCbGemsSapphire.setChecked(true);
                break;
            case GEMS_TANZANITE:
                setCheck_gems();
                mSearchCbGemsTanzanite.setChecked(true);
                break;
            case GEMS_EMERALD:
                setCheck_gems();
                mSearchCbGemsEmerald.setChecked(true);
                break;
            case GEMS_TOURMALINE:
                setCheck_gems();
                mSearchCbGemsTourmaline.setChecked(true);
                break;

            case INLAYS0:
                setCheck_inlays();
                break;
            // The inlays codes clear the row and then check one box, in the same order as the gem
            // cases.
            case INLAYS_WHITE:
                setCheck_inlays();
                mSearchCbInlaysWhite.setChecked(true);
                break;
            case INLAYS_FANCY:
                setCheck_inlays();
                mSearchCbInlaysFancy.setChecked(true);
                break;
            case INLAYS_RUBY:
                setCheck_inlays();
                mSearchCbInlaysRuby.setChecked(true);
                break;
            case INLAYS_EMARLD:
                setCheck_inlays();
                mSearchCbInlaysEmerald.setChecked(true);
                break;
            case INLAYS_SAPPHIRE:
                setCheck_inlays();
                mSearchCbInlaysSapphire.setChecked(true);
                break;
            case INLAYS_TOURMALINE:
                setCheck_inlays();
                mSearchCbInlaysTourmaline.setChecked(true);
                break;
            case INLAYS_TANZANITE:
                setCheck_inlays();
                mSearchCbInlaysTanzanite.setChecked(true);
                break;


            case PARCEL0:
                setCheck_parcel();
                break;
            // The parcel codes work the same way; mSearchRgParcel is not touched here.
            case PARCEL_WHITE:
                setCheck_parcel();
                mSearchCbParcelWhite.setChecked(true);
                break;
            case PARCEL_FANCY:
                setCheck_parcel();
                mSearchCbParcelFancy.setChecked(true);
                break;
            case PARCEL_RUBY:
                setCheck_parcel();
                mSearchCbParcelRuby.setChecked(true);
                break;
            case PARCEL_EMERALD:
                setCheck_parcel();
                mSearchCbParcelEmerald.setChecked(true);
                break;
            case PARCEL_SAPPHIRE:
                setCheck_parcel();
                mSearchCbParcelSapphire.setChecked(true);
                break;
            case PARCEL_TANZANITE:
                setCheck_parcel();
                mSearchCbParcelTanzanite.setChecked(true);
                break;
            case PARCEL_TOURMALINE:
                setCheck_parcel();
                mSearchCbParcelTourmaline.setChecked(true);
                break;

        }
    }

    /**
     * Unchecks all seven parcel boxes. It does not fire click listeners, so the pager stays on its
     * current page.
     */
    private void setCheck_parcel() {
        mSearchCbParcelWhite.setChecked(false);
        mSearchCbParcelFancy.setChecked(false);
        mSearchCbParcelRuby.setChecked(false);
        mSearchCbParcelEmerald.setChecked(false);
        mSearchCbParcelSapphire.setChecked(false);
        mSearchCbParcelTanzanite.setChecked(false);
        mSearchCbParcelTourmaline.setChecked(false);
    }

    /**
     * Also clears the "other" box, which no click can check through onClick.
     */
    private void setCheck_gems() {
        mSearchCbGemsRuby.setChecked(false);
        mSearchCbGemsSapphire.setChecked(false);
        mSearchCbGemsEmerald.setChecked(false);
        mSearchCbGemsTanzanite.setChecked(false);
        mSearchCbGemsTourmaline.setChecked(false);
        mSearchCbGemsOther.setChecked(false);
    }

    /**
     * Unchecks all seven inlays boxes; callers check one box again afterwards if needed.
     */
    private void setCheck_inlays() {
        mSearchCbInlaysWhite.setChecked(false);
        mSearchCbInlaysFancy.setChecked(false);
        mSearchCbInlaysRuby.setChecked(false);
        mSearchCbInlaysEmerald.setChecked(false);
        mSearchCbInlaysSapphire.setChecked(false);
        mSearchCbInlaysTanzanite.setChecked(false);
        mSearchCbInlaysTourmaline.setChecked(false);
    }

    /**
     * First sets a default of parcel hidden, inlays shown and gems hidden, then lets each known
     * code set all three rows. A code without a case keeps the default; for example, GEMS0 (5)
     * would leave the inlays row showing.
     */
    private void showMenu(int goodsType) {//显示对应平铺内容
        mSearchLlParcel.setVisibility(View.GONE);
        mSearchLlInlays.setVisibility(View.VISIBLE);
        mSearchLlGems.setVisibility(View.GONE);

        switch (goodsType) {
            case LOOSEDIAMOMD:
                mSearchLlParcel.setVisibility(View.GONE);
                mSearchLlInlays.setVisibility(View.GONE);
                mSearchLlGems.setVisibility(View.GONE);
                break;
            case PARCEL:
                mSearchLlParcel.setVisibility(View.VISIBLE);
                mSearchLlInlays.setVisibility(View.GONE);
                mSearchLlGems.setVisibility(View.GONE);
                break;
            case INLAYS:
                mSearchLlParcel.setVisibility(View.GONE);
                mSearchLlInlays.setVisibility(View.VISIBLE);
                mSearchLlGems.setVisibility(View.GONE);
                break;
            // The empty-diamond choice hides all three rows, the same as the loose-diamond case.
            case INLAYS_EMPTY:
                mSearchLlParcel.setVisibility(View.GONE);
                mSearchLlInlays.setVisibility(View.GONE);
                mSearchLlGems.setVisibility(View.GONE);
                break;
            case GEMS:
                mSearchLlParcel.setVisibility(View.GONE);
                mSearchLlInlays.setVisibility(View.GONE);
                mSearchLlGems.setVisibility(View.VISIBLE);
                break;
        }
    }

}

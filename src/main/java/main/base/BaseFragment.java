/*
 * Base for fragments that builds its view once and reuses it, then calls subclass hooks in a fixed
 * order. onAttach stores the host activity and its Resources. onCreateView inflates through
 * getChildView and runs initData, initListener and viewInit only on the first call. onViewCreated
 * runs initViews, and onActivityCreated runs getDatas with the arguments, then initEvents, then
 * loadDatas. The navigation, toast and string helpers rely on the stored activity and Resources,
 * so the fragment must be attached before they are used.
 */
package main.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import main.products.web_gems.gemsutils.FragmentOptionsUtil;
import main.utils.AppUtils;

public abstract class BaseFragment extends Fragment implements
        View.OnClickListener {

    /**
     * Host activity set in onAttach; the navigation helpers build intents from it and finish it
     * when isFinish is true.
     */
    public Activity mContext;

    /**
     * Set only when onAttach gets a non-null activity; the getResourceStr methods throw
     * NullPointerException while it is still null.
     */
    public Resources mResources;

    /**
     * Kept across view recreation so the layout is inflated and set up only once per fragment
     * instance.
     */
    protected View rootView; // 缓存视图

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.mContext = context;
        if (context != null) {
            this.mContext = context;
            this.mResources = context.getResources();
        }
        AppUtils.setStatusBar(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call inflates and initialises; later calls, such as when the fragment comes
        // back from the back stack, reuse the cached view.
        if (rootView == null) {
            rootView = getChildView(inflater, container);
            initData(); // 初始化数据
            initListener(); // 初始化监听器
            viewInit(); // 初始化view
        }
        else {
            // 把它从父控件中移除
            ViewGroup parent = (ViewGroup)rootView.getParent();
            // A View can have only one parent, so the cached view is detached from its old
            // container before the framework adds it again; without this the add throws
            // IllegalStateException.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 当 View布局 创建成功之后就会被调用 其实就是在onCreateView()执行之后就会执行
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs on every view creation, including when rootView was reused, unlike the one-time
        // hooks in onCreateView.
        initViews(view);
    }

    /**
     * 获取页面数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is null when no arguments were set, so overrides of getDatas must handle
        // a null Bundle.
        getDatas(getArguments());// 获取arguments
        initEvents();
        loadDatas();
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化页面View
     */
    protected void viewInit() {
    }

    protected void initListener() {
    }

    /**
     * 得到的数据 View装载数据
     */
    protected void getDatas(Bundle arguments) {
    }

    /**
     * 初始化view之后 主要是view事件绑定
     */
    protected void initEvents() {
    }

    /**
     * 获得当前页面view
     */
    protected abstract View getChildView(LayoutInflater inflater,
                                         ViewGroup container);

    /**
     * 主要用于初始化数据 初始化view的数据
     */
    protected void loadDatas() {
    }

    /**
     * 数据装载完之后的view布局初始化
     */
    protected void initViews(View view) {
    }

    @Override
    public void onClick(View v) {
    }

    // 重置selector选项（重选搜索）
    protected void resetOptions(FragmentOptionsUtil mFragmentOptionsUtil,
                                int nowSlectedItem, LinearLayout[] lls) { // 单个item选中
        mFragmentOptionsUtil.clearAllSelected(nowSlectedItem, lls);
    }

    // Toast
    protected void ToastMsg(Context context, String str) {
        // Concatenating with "" turns a null message into the text "null" instead of failing.
        Toast.makeText(context, "" + str, Toast.LENGTH_SHORT).show();
    }

    protected void ToastMsg() {
    }

    public void startActivityClearTop(Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        // If an instance of clazz is already in the task, the activities above it are finished and
        // it comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//回到根部
        startActivity(intent);
    }

    public void startActivityNewTask(Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        // Clears the whole task so the started activity becomes its only, root activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void startActivity(Class<?> clazz, boolean isFinish) {
        startActivity(clazz, isFinish, null);
    }

    public void startActivity(Class<?> clazz, boolean isFinish,
                              Bundle bundle) {
        // A request code of -1 makes startActivityForResult behave like a plain start, with no
        // result delivered back.
        startActivity(clazz, isFinish, bundle, -1);
    }

    public void startActivity(Class<?> clazz, boolean isFinish,
                              int requestCode) {
        startActivity(clazz, isFinish, null, requestCode);
    }

    public void startActivity(Class<?> clazz, boolean isFinish,
                              Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-negative requestCode delivers the result to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
        if (isFinish) {
            // Finishes the host activity right after the start, so it leaves the back stack.
            mContext.finish();
        }
    }

    public Bundle getBundle() {
        return new Bundle();
    }

    public void showToast(String message) {
        // Builds the toast from the application context rather than the activity, unlike showMsg
        // and ToastMsg.
        Toast.makeText(mContext.getApplicationContext(), message,
                Toast.LENGTH_SHORT).show();
    }

    public String getResourceStr(int paramInt) {
        return this.mResources.getString(paramInt);
    }

    public String getResourceStr(int paramInt, String paramString) {
        return this.mResources.getString(paramInt, paramString);
    }

    public String getResourceStr(int paramInt1, int paramInt2) {
        return this.mResources.getString(paramInt1, paramInt2);
    }

    public void showMsg(String str) {
        Toast.makeText(mContext, "" + str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

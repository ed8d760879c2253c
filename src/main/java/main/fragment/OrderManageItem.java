/*
 * Keeps the extra and user strings passed to its constructor in fields on a BasePage; the
 * constructor calls no initView, so no layout is bound here.
 */
package main.fragment;

import android.content.Context;

import com.google.gson.Gson;

import main.base.BasePage;

public class OrderManageItem extends BasePage{
    private static final String TAG = OrderManageItem.class.getSimpleName();
    private OrderManageItem mSelf;
    private Gson mGson;
    private String mExtra;
    private String mUser;

    public OrderManageItem(Context context, String extra, String user) {
        super(context);
        mExtra = extra;
        mUser = user;
    }

}

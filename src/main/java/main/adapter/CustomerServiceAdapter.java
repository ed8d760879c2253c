/*
 * Binds contact entries to the item_contact row, showing the name, phone and QQ text. Tapping the
 * phone or QQ view opens the dialer or a QQ chat for that entry. Both actions start activities
 * from the inherited context and catch failures, logging or showing a toast instead.
 */
package main.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.test.common.R;

import java.util.List;

import main.calculator.ContactsBean;
import main.utils.utilslibary.util.LogUtils;
import main.utils.utilslibary.util.ToastUtils;

public class CustomerServiceAdapter extends BaseAdapter<ContactsBean> {



    public CustomerServiceAdapter(Context context, List<ContactsBean> dates) {
        super(context, dates);
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_contact;
    }

    /**
     * The label prefix is always shown, and a null or empty Mobile or Qq leaves only the prefix.
     * The listeners are set again on each bind, so a recycled row acts on the entry it now shows.
     */
    @Override
    protected void bindData(BaseViewHolder hodler, int position, ContactsBean dateBean) {
        hodler.setText(R.id.name, dateBean.RealName);

        hodler.setText(R.id.tel, "手机：" + (TextUtils.isEmpty(dateBean.Mobile) ? "" : dateBean.Mobile));
        hodler.setText(R.id.qq, "QQ：" + (TextUtils.isEmpty(dateBean.Qq) ? "" : dateBean.Qq));
        hodler.getView(R.id.tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(dateBean.Mobile);
            }
        });
        hodler.getView(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpQq(dateBean.Qq);
            }
        });
    }

    @Override
    protected void onItemClickListener(View view, int position, ContactsBean dateBean) {

    }

    /**
     * 跳转拨打电话的界面
     *
     * @param mPhoneCode
     */
    public void callPhone(String mPhoneCode) {
        // Empty input returns early. Otherwise surrounding whitespace is trimmed before building
        // the tel: URI, and a value of only spaces trims to empty and also returns.
        if (TextUtils.isEmpty(mPhoneCode)) {
            return;
        }
        String a = mPhoneCode.trim();
        if (a == null || a.equals("")) {
            return;
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // If no app handles it, startActivity throws and the message is logged.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + a));
            mContext.startActivity(intent);
        } catch (Exception e) {

            LogUtils.e("ContactUsActivity", e.getMessage());
        }

    }

    /**
     * 跳转至qq
     */
    public void jumpQq(String qq) {
        if (TextUtils.isEmpty(qq))
            return;
        try {
            // The QQ number is appended to the mqqwpa chat URI. If no app handles it,
            // startActivity throws and a toast asks the user to add the friend by hand.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.showShort("打开qq失败请手动添加好友");
        }
    }

    /**
     * 检查第三方应用是否安装
     *
     * @param context
     * @param packageName
     */
    public boolean checkApkExist(Context context, String packageName) {
        // An empty name returns false without a lookup. getApplicationInfo throws
        // NameNotFoundException for an unknown package, which is turned into false.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}

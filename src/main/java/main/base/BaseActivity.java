/*
 * Base for app activities. onCreate sets mContext and filePath, registers the activity with
 * SysApplication, sets the layout from contentView(), and then calls initViews() before
 * initEvents(), so the events can use views already set up. It also implements
 * View.OnClickListener with an empty onClick for subclasses to override. It adds a camera and
 * storage permission check, a jump to the app's settings page and a short toast.
 */
package main.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import main.utils.SysApplication;

/**
 * Activity基类：子类通过 contentView() 提供布局，在 initViews() / initEvents() 中初始化控件和事件
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    /** 应用的文件目录，以 "/" 结尾 */
    protected String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // If getExternalFilesDir returns null, string concatenation makes filePath "null/".
        filePath = getExternalFilesDir(null) + "/";
        SysApplication.getInstance().addActivity(this);
        setContentView(contentView());
        initViews();
        initEvents();
    }

    /**
     * @return 布局id
     */
    protected abstract int contentView();

    protected void initViews() {
    }

    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 是否已有拍照和存储权限
     */
    protected boolean isHavePermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // Returns false as soon as any one of the three permissions is not granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开本应用的设置页面
     */
    protected void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public void showMsg(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}

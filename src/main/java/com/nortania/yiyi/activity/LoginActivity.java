/*
 * Shows the login screen, sends account or SMS-code logins to the server, and saves the returned
 * session data before opening the home page. onCreate builds the views, restores saved account
 * fields, and starts a version check and a notice fetch. Every HTTP reply lands in onResponse or
 * onFailure, told apart by the integer flag passed with its request. A successful login writes
 * user, role and rate data to SharePrefsUtil and may first warn about a weak password. When the
 * server reports a newer version, a dialog offers an APK download, which is installed only if its
 * package name and signatures match the running app.
 */
package com.nortania.yiyi.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.nortania.yiyi.R;
import com.google.gson.Gson;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import main.activity.WebActivity;
import main.config.HttpUrls;
import main.model.NativeLoginBean;
import main.model.NoticeListBean;
import main.model.RateBean;
import main.model.SimpleResultBean;
import main.model.WebEvent;
import main.utils.AlertDialogUtil;
import main.utils.HtmlDownLoadUtil;
import main.utils.MyOkHttpUtil;
import main.utils.NoticeDialog;
import main.utils.NotificationsUtils;
import main.utils.OkUtils;
import main.utils.OptionsUtils;
import main.utils.PermissionUtil;
import main.utils.SharePrefsUtil;
import main.utils.StatusBarUtils;
import main.utils.SysApplication;
import main.utils.UpdateInfo;
import main.utils.UpdateInfoParser;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.utilslibary.util.ToastUtils;
import main.view.AlertLoadingDialog;
import main.view.EditTextWithDel;

@Route(value = "login")
public class LoginActivity extends Activity implements MyOkHttpUtil.OnDownDataListener, View.OnClickListener {
    /**
     * Request code checked in onActivityResult; a result with this code re-checks storage
     * permission and resumes the APK download.
     */
    public static final int OPEN_SETTING = 123;
    private static final String TAG = LoginActivity.class.getSimpleName();
    private static final int REQUEST_INSTALL_PACKAGES = 1000;
    // 请求标识
    private static final int LOGIN = 1;
    private static final int RATE = 2;
    private static final int VALIDATE_CODE = 122;
    /**
     * Flag for the notice request, whose reply onResponse unescapes differently and never tests
     * for msgcode.
     */
    private static final int NOTICE = 999999;
    private EditTextWithDel mName;
    private EditTextWithDel mPassword;
    /**
     * Phone number or account name, and code or password, captured when the login button is
     * pressed and read again in onResponse to save them and to test password strength.
     */
    private String mUserID;
    private String mPwd;
    private Button mAb;
    private LoginActivity mSelf;
    /**
     * Snapshots of the checkboxes taken only in the account-login branch of onClick; login and
     * onResponse read these rather than the live checkboxes.
     */
    private boolean mIsRememberPwd;
    private boolean mIsTeamLogin;
    private CheckBox mCbRememberPw;
    private TextView mRs;
    private EditTextWithDel mEd_telNumber;
    private EditTextWithDel mEd_validateCode;
    private Button mBt_getCode;
    private AlertDialog dialog;
    /**
     * Set by checkVersion's callback; showUpdateDialog and downLoadApk read it, so they only run
     * after a parsed update reply.
     */
    private UpdateInfo updateInfo;
    private ImageView mLoginIv;
    private Gson mGson;
    private LinearLayout mParentLl;
    /**
     * sp and mPrefsUtil are both filled from SharePrefsUtil.getInstance(); sp is set in onCreate
     * and mPrefsUtil in initView.
     */
    private SharePrefsUtil sp;
    private SharePrefsUtil mPrefsUtil;
    /**
     * Created anew by each login call and dismissed by the LOGIN branch of onResponse or by
     * onFailure.
     */
    private AlertLoadingDialog mLoadingDialog;
    private NativeLoginBean mLoginBean;
    private TextView mForgetPw;
    private LinearLayout mLl_customerLogin;
    private LinearLayout mLl_mobileLogin;
    private CheckBox mCbType;
    private CheckBox mCb_login_way;
    private TextView mTvTitle;
    private PopupWindow mPopupWindow;
    /**
     * Permissions that must all be granted before the update download starts; filled by
     * checkPermissions.
     */
    private String[] mPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system brings this task forward with FLAG_ACTIVITY_BROUGHT_TO_FRONT, the
        // activity closes at once, before any view or request is set up.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(OptionsUtils.getTheme());
        sp = SharePrefsUtil.getInstance();
        SysApplication.getInstance().addActivity(this);
        StatusBarUtils.setWindowStatusBarColor(this, OptionsUtils.getThemeColor(this));
        setContentView(R.layout.activity_newlogin);
        mSelf = this;
        checkPermissions();
        // initView must run before getNotice, because mGson is only created inside initView and
        // getNotice serialises its body with it.
        initView();
        getNotice();//通知
        loadData();
        NotificationsUtils.checkeIsNotificationEnabled(mSelf);
    }

    /**
     * Only records which permissions the update download needs; nothing is requested here.
     */
    private void checkPermissions() {
        mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private void loadData() {
        HtmlDownLoadUtil.loadImage(mSelf);
    }

    /**
     * Asks for the first page of notices, up to 500 entries; the reply comes back in onResponse
     * under the NOTICE flag.
     */
    private void getNotice() {
        Map<String, String> map = new HashMap<>();
        map.put("PageIndex", "1");
        map.put("PageSize", "500");
        map.put("Reader", "3");
        MyOkHttpUtil.postRequest(mSelf, OptionsUtils.getNotice(), mGson.toJson(map), NOTICE, mSelf);
    }

    public void initView() {
        //parent
        mParentLl = (LinearLayout) findViewById(R.id.parent_ll);
        //模块切换
        mLl_customerLogin = (LinearLayout) findViewById(R.id.ll_customerLogin);
        mLl_mobileLogin = (LinearLayout) findViewById(R.id.ll_mobileLogin);
        //title
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLoginIv = (ImageView) findViewById(R.id.login_iv);
        //用户名密码
        mName = (EditTextWithDel) findViewById(R.id.name);
        mPassword = (EditTextWithDel) findViewById(R.id.password);
        //手机号登录
        mEd_telNumber = (EditTextWithDel) findViewById(R.id.ed_telNumber);
        mEd_validateCode = (EditTextWithDel) findViewById(R.id.ed_validateCode);
        mCbRememberPw = (CheckBox) findViewById(R.id.cb_remember_pw);
        mForgetPw = (TextView) findViewById(R.id.forget_pw);
        mAb = (Button) findViewById(R.id.ab);

        mRs = (TextView) findViewById(R.id.rs);
        mBt_getCode = (Button) findViewById(R.id.bt_getCode);
        mCbType = (CheckBox) findViewById(R.id.cb_type);
        mCb_login_way = (CheckBox) findViewById(R.id.cb_login_way);


        // Only these four views route to this activity's onClick; the code button and the
        // checkboxes get their own listeners below.
        mLoginIv.setOnClickListener(this);
        mForgetPw.setOnClickListener(this);
        mRs.setOnClickListener(this);
        mAb.setOnClickListener(this);
        mGson = new Gson();
        mPrefsUtil = SharePrefsUtil.getInstance();
        // Restores saved state: an is_team value of "2" switches the screen to team login, the
        // account name is refilled when present, and the password only when is_remember_pwd is
        // true.
        String userId = mPrefsUtil.getString("user_id");
        String pwd = mPrefsUtil.getString("pwd");
        if ("2".equals(mPrefsUtil.getString("is_team"))) {
            mTvTitle.setText("团队登录");
            // This runs before the mCbType listener is attached below, so restoring the state does
            // not trigger that listener.
            mCbType.setChecked(true);
        }
        boolean isRemPwd = mPrefsUtil.getBoolean("is_remember_pwd", false);
        if (!TextUtils.isEmpty(userId))
            mName.setText(userId);
        if (isRemPwd) {
            mCbRememberPw.setChecked(true);
            if (!TextUtils.isEmpty(pwd))
                mPassword.setText(pwd);
        }
        // Posts a reLogin WebEvent with an ok message to EventBus subscribers each time the views
        // are set up.
        EventBus.getDefault().post(new WebEvent("reLogin", "{\"msg\":\"ok\"}"));
        // A failure while starting the version check is only logged, so the login screen still
        // comes up.
        try {
            checkVersion();
        } catch (Exception e) {
            LogUtils.e(TAG, "版本更新出错：" + e.getMessage());
        }

        // Team mode writes is_team "2", hides the phone-login toggle and unchecks it, which
        // through that toggle's own listener swaps back to the account form; leaving team mode
        // writes "1" and shows the toggle again without changing which form is visible.
        mCbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPrefsUtil.putString("is_team", "2");
                    mTvTitle.setText("团队登录");
                    mCb_login_way.setVisibility(View.GONE);
                    mCb_login_way.setChecked(false);
                    mLl_customerLogin.setVisibility(View.VISIBLE);
                    mLl_mobileLogin.setVisibility(View.GONE);
                } else {
                    mPrefsUtil.putString("is_team", "1");
                    mTvTitle.setText("客户登录");
                    mCb_login_way.setVisibility(View.VISIBLE);
                }
            }
        });
        mCb_login_way.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mLl_customerLogin.setVisibility(View.GONE);
                    mLl_mobileLogin.setVisibility(View.VISIBLE);
                } else {
                    mLl_customerLogin.setVisibility(View.VISIBLE);
                    mLl_mobileLogin.setVisibility(View.GONE);
                }
            }
        });
        mBt_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telNumber = mEd_telNumber.getText().toString();
                if (!TextUtils.isEmpty(telNumber)) {
                    if (AppUtils.isMobileNumber(telNumber)) {
                        AppUtils.getTimer(mBt_getCode, 60 * 1000, 1000, null, null).start();

                        getValidateCode(telNumber);

                    } else {
                        showMsg("请输入正确的手机号码");
                    }
                } else {
                    showMsg("请填写手机号码");
                }
            }
        });
    }

    /**
     * The VALIDATE_CODE branch of onResponse does nothing with a successful reply; a failed one is
     * dropped without a message.
     */
    private void getValidateCode(String phoneNumber) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Tel", phoneNumber);
        hashMap.put("code", 1);
        MyOkHttpUtil.postRequest(mSelf, HttpUrls.URL_VALIDATECODE, mGson.toJson(hashMap), VALIDATE_CODE, mSelf);
    }

    /**
     * 填充保存的账号和密码
     */
    private void autoLogin() {
        // Net effect: the account name is filled whenever one is saved, and the password plus the
        // remember box only when both values are non-empty and is_remember_pwd is true. Called
        // when the update dialog is declined.
        boolean isRemPwd = sp.getBoolean("is_remember_pwd", false);
        String userId = sp.getString("user_id", "");
        String pwd = sp.getString("pwd", "");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(pwd)) {
            if (isRemPwd) {
                mName.setText(userId);
                mPassword.setText(pwd);
                mCbRememberPw.setChecked(true);
            } else {
                mName.setText(userId);
            }
        }
        if (!TextUtils.isEmpty(userId))
            mName.setText(userId);
    }

    @Override
    public void onClick(View v) {
        // For the login button, the phone-login toggle decides which pair of fields is read, and
        // an empty field stops with a message before any request. The account name is trimmed; the
        // password and phone fields are taken as typed.
        switch (v.getId()) {
            case R.id.ab:
                if (mCb_login_way.isChecked()) {
                    //手机号登录
                    mUserID = mEd_telNumber.getText().toString();
                    mPwd = mEd_validateCode.getText().toString();
                    if (TextUtils.isEmpty(mUserID)) {
                        showMsg("请输入手机号");
                    } else if (TextUtils.isEmpty(mPwd)) {
                        showMsg("请输入验证码");
                    } else {
                        login(true, mUserID, mPwd);
                    }
                } else {
                    //正常登录
                    mUserID = mName.getText().toString().trim();
                    mPwd = mPassword.getText().toString();
                    if (TextUtils.isEmpty(mUserID)) {
                        showMsg("请输入账号");
                    } else if (TextUtils.isEmpty(mPwd)) {
                        showMsg("请输入密码");
                    } else {
                        // Team and remember flags are captured only here; phone login reuses
                        // whatever values they already hold.
                        mIsTeamLogin = mCbType.isChecked();
                        mIsRememberPwd = mCbRememberPw.isChecked();
                        login(false, mUserID, mPwd);
                    }
                }
                break;
            case R.id.rs:
                // Opens the registration page in WebActivity.
                Intent intent3 = new Intent(mSelf, WebActivity.class);
                intent3.putExtra("web_url", HttpUrls.URL_REGISTER);
                startActivity(intent3);
                break;
            case R.id.forget_pw:
                showMsg("请联系客服");
                break;
            default:
                break;
        }
    }

    /**
     * @param isMobile 是否是手机登录
     */
    public void login(boolean isMobile, String name, String password) {
        // Sends two requests at once: the login to one of three URLs (phone, team or customer) and
        // the rate query. The map is cleared and reused only after toJson has turned it into a
        // string, so the login body is unaffected.
        Map<String, String> map = new HashMap<>();
        mLoadingDialog = new AlertLoadingDialog(mSelf);
        mLoadingDialog.builder().show();
        String url;
        if (isMobile) {
            url = HttpUrls.NATIVE_LOGIN_MOBILE;
            map.put("Mobile", name);
            map.put("SmsCode", password);
        } else {
            if (mIsTeamLogin) {
                url = HttpUrls.NATIVE_LOGIN_TEAM;
            } else {
                url = HttpUrls.NATIVE_LOGIN_CUSTOMER;
            }
            map.put("Name", name);
            map.put("Pwd", password);
        }
        MyOkHttpUtil.postRequest(mSelf, url, mGson.toJson(map), LOGIN, mSelf);
        map.clear();
        map.put("ConfigProducts", "diamond|parcel|ring|gem|emerald|other");
        MyOkHttpUtil.postRequest(mSelf, HttpUrls.NATIVE_GET_RATE, mGson.toJson(map), RATE, mSelf);
    }

    @Override
    public void onResponse(String url, int flag, String s) {
        LogUtils.e("TAG", "处理前数据-----" + s);
        String data = "";
        if (flag == NOTICE) {
            // Notice replies only lose their outer characters here; the NOTICE branch below
            // unescapes them.
            data = s.substring(1, s.length() - 1);
        } else {
            s = s.substring(1, s.length() - 1).replace("\\\\\\", "**").replace("\\", "").replace("**", "\\");
            //处理返回的错误信息
            SimpleResultBean resultBean = mGson.fromJson(s, SimpleResultBean.class);
            // A false msgcode ends handling for any flag; only a LOGIN failure closes the loading
            // dialog and shows msginfo, and only when msginfo is a String, so RATE and code
            // failures pass silently.
            if (!resultBean.msgcode) {

                if (flag == LOGIN) {
                    mLoadingDialog.dismiss();
                }
                if (resultBean.msginfo != null && resultBean.msginfo instanceof String && flag == LOGIN)
                    showMsg((String) resultBean.msginfo);//展示错误信息
                return;
            }
        }

        switch (flag) {
            case LOGIN:
                mLoadingDialog.dismiss();
                mLoginBean = mGson.fromJson(s, NativeLoginBean.class);
                // Account name, password and the remember flag are saved only for account login;
                // the password is stored as an empty string when remember is off.
                if (!mCb_login_way.isChecked()) {
                    mPrefsUtil.putString("user_id", mUserID);
                    mPrefsUtil.putString("pwd", mIsRememberPwd ? mPwd : "");
                    mPrefsUtil.putBoolean("is_remember_pwd", mIsRememberPwd);
                }
                mPrefsUtil.putBoolean("is_auto_login", true);
                if (mIsTeamLogin) {
                    mPrefsUtil.putString("is_team", "2");
                } else {
                    mPrefsUtil.putString("is_team", "1");
                }

                if (mIsTeamLogin) {
                    //如果是团队登录，则存储团队数据
                    mPrefsUtil.putString("UserRoles", mLoginBean.data.UserRoles);
                    mPrefsUtil.putString("RoleID", mLoginBean.data.RoleID);
                    mPrefsUtil.putString("SupplierKey", mLoginBean.data.SupplierKey);
                    mPrefsUtil.putString("UserID", mLoginBean.data.UserID + "");
                } else {
                    //如果是客户登录，则存储客户权限
                    mPrefsUtil.putString("UserID", mLoginBean.data.CustomerID + "");
                    mPrefsUtil.putString("CustomerID", mLoginBean.data.CustomerID + "");
                    mPrefsUtil.putString("Discounts", mLoginBean.data.Discounts + "");
                    mPrefsUtil.putString("CustomerRights", mLoginBean.data.Rights);
                }
                //是否是客户登录且不是手机号登录，如果是则需要做密码判断
                if (!mIsTeamLogin && !mCb_login_way.isChecked() && (mPwd.matches("^[0-9]+$") || mPwd.matches("^[A-Za-z]+$"))) {
                    AlertDialogUtil.showAlertDialog(mSelf, false, "提示", "密码过于简单请更改密码", "取消", "修改", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isOk, int id) {

                            // Change opens the reset-password page and leaves this activity open;
                            // cancel goes to the home page just like the plain path.
                            if (isOk) {//修改密码
                                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                                intent.putExtra("web_url", HttpUrls.URL_RESET_PWD);
                                startActivity(intent);
                            } else {//取消
                                Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mSelf);
                                finish();
                            }
                        }
                    });
                } else {
                    // The home page is opened with islogin true and FLAG_ACTIVITY_CLEAR_TOP, then
                    // this activity finishes.
                    Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mSelf);
                    finish();
                }

                break;
            case VALIDATE_CODE:
                break;

            case RATE:
                // Entries with SysSettingID 1, 2 and 3 fill DiasRate, ParcelRate and RingRate;
                // other IDs are skipped and a repeated ID overwrites the earlier value. CurrentSet
                // and the purchase exchange rate are read from the first entry, which the size
                // check ensures exists.
                RateBean bean = mGson.fromJson(s, RateBean.class);
                if (bean.msgcode) {
                    if (bean.msginfo.size() > 0) {
                        for (int i = 0; i < bean.msginfo.size(); i++) {
                            if (1 == bean.msginfo.get(i).SysSettingID) {
                                mPrefsUtil.putString("DiasRate", bean.msginfo.get(i).Rate + "");
                            }
                            if (2 == bean.msginfo.get(i).SysSettingID) {
                                mPrefsUtil.putString("ParcelRate", bean.msginfo.get(i).Rate + "");
                            }

                            if (3 == bean.msginfo.get(i).SysSettingID) {
                                mPrefsUtil.putString("RingRate", bean.msginfo.get(i).Rate + "");
                            }
                        }
                        mPrefsUtil.putInt("CurrentSet", bean.msginfo.get(0).CurrentSet);
                        mPrefsUtil.putString("DiaPurchaseExchangerate", bean.msginfo.get(0).PurchaseExchangerate + "");
                    }
                }
                break;
            case NOTICE:
                // Turns escaped quotes back into quotes and each \\n into \n so Gson reads a
                // newline escape; a body without PageSize is ignored.
                data = data.replace("\\\"", "\"");
                LogUtils.w("NOTICE", data.replace("\\\\n", "\\n"));
                if (data.contains("PageSize")) {
                    NoticeListBean.MsginfoEntity msginfoEntity = mGson.fromJson(data.replace("\\\\n", "\\n"), NoticeListBean.MsginfoEntity.class);
                    if (msginfoEntity.Data == null || msginfoEntity.Data.isEmpty()) break;
                    // Only the first notice is shown: its Content, or its Title when Content is
                    // blank after trimming.
                    NoticeDialog noticeDialog = new NoticeDialog(LoginActivity.this, R.style.TipsDialog)
                            .addContent(TextUtils.isEmpty(msginfoEntity.Data.get(0).Content.trim()) ? msginfoEntity.Data.get(0).Title : msginfoEntity.Data.get(0).Content);
                    noticeDialog.show();
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, int flag, String s) {
        // Only LOGIN failures reach the user; failed notice, rate or code requests are just
        // logged.
        LogUtils.e(TAG, "登录异常错误：" + s);
        if (flag == LOGIN) {
            SharePrefsUtil.getInstance().putBoolean("s", true);
            mLoadingDialog.dismiss();
            ToastUtils.showShort("登录异常，请稍后重试！");
        }
    }

    /**
     * Returns the installed versionName of this package; a failed lookup propagates as an
     * exception to the caller.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }


    protected void showUpdateDialog() {
        // The dialog ignores back presses and outside taps, so one of the two buttons decides:
        // confirm downloads only when every permission in mPermissions is granted and otherwise
        // sends the user toward app settings; cancel refills the saved login fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("版本升级");
        builder.setMessage(updateInfo.getUpInfo());
        // 当点确定按钮时从服务器上下载新的apk然后安装
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i(TAG, "下载apk,更新");
                if (PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions)) {
                    downLoadApk();
                } else {
                    PermissionUtil.showDialogTipUserGoToAppSetting(mSelf, "手机存储");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消更新apk,回填登录信息
                autoLogin();
            }
        });

        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void downLoadApk() {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        String downUrl = updateInfo.getApkUrl();
        if (!downUrl.contains("http"))
            downUrl = "http://" + downUrl;
        // The file is written to the root of external storage as nortania.apk, the same path
        // onSuccess rebuilds to check and install it.
        FileCallback fileCallback = new FileCallback(Environment.getExternalStorageDirectory().getAbsolutePath(), "nortania.apk") {
            @Override
            public void onSuccess(Response<File> response) {
                pd.dismiss();
                String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nortania.apk";
                // Installs only when the downloaded package matches this app's package name and
                // signatures; otherwise the file is deleted and the download is reported as
                // failed.
                if (hasSameSignature(apkPath)) {
                    AppUtils.installApp(apkPath, OptionsUtils.getAuthority());
                } else {
                    new File(apkPath).delete();
                    showMsg("下载失败");
                }
            }

            @Override
            public void onError(Response<File> response) {
                pd.dismiss();
                showMsg("下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Byte counts are cast to int for the progress bar and shown as megabytes with two
                // decimals, e.g. 1572864 of 5242880 bytes shows 1.50M/5.00M.
                int max = (int) progress.totalSize;
                int progressInt = (int) progress.currentSize;
                pd.setMax(max);
                pd.setProgress(progressInt);
                float currProgress = (float) (progress.currentSize * 1.0f / 1024 / 1024);
                float totalProgress = (float) (progress.totalSize * 1.0f / 1024 / 1024);
                pd.setProgressNumberFormat(String.format("%.2fM/%.2fM", currProgress, totalProgress));
            }
        };
        OkUtils.FileDownLoad(downUrl, fileCallback);


    }

    private boolean hasSameSignature(String apkPath) {
        // Returns false when the archive cannot be parsed, has no signatures, the installed info
        // has no signatures, or any lookup throws; otherwise the package name and the signature
        // arrays, compared element by element in order, must both be equal.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    public void showMsg(String msg) {
        // Empty or null messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mSelf, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果开启了允许存储权限
        if (requestCode == OPEN_SETTING && Build.VERSION.SDK_INT >= 23) {
            int r = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (r == PackageManager.PERMISSION_GRANTED) {
                downLoadApk();
            } else {
                PermissionUtil.showDialogTipUserGoToAppSetting(this, "存储权限");
            }
        }
    }

    private void checkVersion() {
        // The reply body is parsed as XML into updateInfo, and the update dialog appears only when
        // the server version is strictly greater. Parse errors, including non-numeric version
        // parts, are printed and ignored; a failed request does nothing.
        AppUtils.checkAppVersion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.w("checkAppVersion", response.body().toString());
                try {
                    //解析xml对象并获取
                    updateInfo = UpdateInfoParser.getUpdateInfo(new ByteArrayInputStream(response.body().toString().getBytes()));

                    if (compareVersion(updateInfo.getVersions(), AppUtils.getAppVersionName()) > 0) {
                        showUpdateDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        }, null);
    }

    /**
     * 按段比较版本号 ("2.0" 比 "1.9.9" 新)
     */
    private static int compareVersion(String v1, String v2) {
        // Compares numerically part by part, padding the shorter version with zeros: "1.2" against
        // "1.2.0" gives 0, and "1.10" against "1.9" gives 1 because 10 > 9. Returns 1, -1 or 0; a
        // non-numeric part makes Integer.parseInt throw.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) return x > y ? 1 : -1;
        }
        return 0;
    }
}

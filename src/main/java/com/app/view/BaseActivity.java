package com.app.view;

import android.app.Activity;

/**
 * 旧界面的基类
 */
public class BaseActivity extends Activity {
}

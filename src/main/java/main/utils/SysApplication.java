/*
 * Singleton registry of opened activities: addActivity prunes entries that are null or finishing
 * before appending, and exit finishes each still-running one and empties the list.
 */
package main.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开的Activity，退出时统一关闭
 */
public class SysApplication {

    private static SysApplication instance;
    private List<Activity> mList = new LinkedList<Activity>();

    private SysApplication() {
    }

    public synchronized static SysApplication getInstance() {
        if (null == instance) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        for (Iterator<Activity> it = mList.iterator(); it.hasNext(); ) {
            Activity old = it.next();
            if (old == null || old.isFinishing()) {
                it.remove();
            }
        }
        // An activity added twice is stored twice; exit still finishes it once, as the second
        // entry is then already finishing.
        mList.add(activity);
    }

    /**
     * 关闭所有记录的Activity
     */
    public void exit() {
        for (Activity activity : mList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mList.clear();
    }
}

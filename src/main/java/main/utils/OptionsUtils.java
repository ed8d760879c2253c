/*
 * Resolves per-build settings and display labels for an app that ships under several package
 * names. Most methods read the running package name from AppUtils.getAppPackageName and compare it
 * against a fixed set of package literals in an if-else chain. Each returns that build's value,
 * such as its upgrade URL, file-provider authority, server base URL, host, colors, theme style,
 * notice URL or display name. When no literal matches, each falls back to one default value. The
 * remaining methods turn integer codes or localized titles into string resources or request keys.
 * No state is kept between calls, so the methods can run in any order, but adding a build means
 * adding a branch to every package-keyed method, or that build silently gets the defaults.
 */
package main.utils;

import android.content.Context;

import com.test.common.R;

import main.utils.utilslibary.util.AppUtils;

/**
 * Has only static methods and no fields. Each call reads the package name again, so every result
 * follows whatever AppUtils reports at the time of the call.
 */
public class OptionsUtils {

    /**
     * Turns a numeric sex code into a label taken from the given context's string resources, so
     * the text follows the device locale.
     */
    public static String getSex(int mSex, Context context) {
        String sex;
        // Code 0 gives the R.string.lady text and code 1 gives the R.string.Sir text. The two
        // checks are written in different operand orders but compare the same way.
        if (mSex == 0) {
            sex = context.getResources().getString(R.string.lady);
        } else if (1 == mSex) {
            sex = context.getResources().getString(R.string.Sir);
        } else {
            sex = context.getResources().getString(R.string.Secrecy);
        }
        return sex;
    }

    /**
     * Maps a field title shown on screen back to the key string for that field. The first four
     * titles are matched against localized resources, so the title must be exactly the text the
     * current locale produced. Each resource is paired with a fixed key: a title equal to
     * R.string.Nickname returns "RealName", and one equal to R.string.Company_abbreviation returns
     * "NickName".
     */
    public static String getKey(String mTitile, Context context) {
        String key;
        if (context.getResources().getString(R.string.Company_Name).equals(mTitile)) {
            key = "CompanyName";
        } else if (context.getResources().getString(R.string.Email).equals(mTitile)) {
            key = "Email";
        } else if (context.getResources().getString(R.string.Company_abbreviation).equals(mTitile)) {
            key = "NickName";
        } else if (context.getResources().getString(R.string.Nickname).equals(mTitile)) {
            key = "RealName";
        } else if ("Skype".equals(mTitile)) {
            key = "Skype";
        } else if ("QQ".equals(mTitile)) {
            key = "QQ";
        } else {
            key = "Sex";
        }
        return key;
    }

    /**
     * Gives the filter label for codes 0 through 9 from string resources. The codes are checked
     * one by one in ascending order, and each returns as soon as it matches.
     */
    public static String getFilterItme(int type, Context context) {
        if (type == 0) {
            return context.getResources().getString(R.string.All);
        } else if (type == 1) {
            return context.getResources().getString(R.string.Pending_purchase);
        } else if (type == 2) {
            return context.getResources().getString(R.string.arriving);
        } else if (type == 3) {
            return context.getResources().getString(R.string.Waiting_delivery);
        } else if (type == 4) {
            return context.getResources().getString(R.string.Shipped);
        } else if (type == 5) {
            if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
                return context.getResources().getString(R.string.Obsoletexdz);
            }
            return context.getResources().getString(R.string.Obsolete);
        } else if (type == 6) {
            if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
                return context.getResources().getString(R.string.Retainedxdz);
            }
            return context.getResources().getString(R.string.Retained);
        } else if (type == 7) {
            return context.getResources().getString(R.string.Returned);
        } else if (type == 8) {
            return context.getResources().getString(R.string.Normal);
        } else if (type == 9) {
            return context.getResources().getString(R.string.Abnormal);
        }
        // Codes outside 0 to 9, such as -1 or 10, return the generic R.string.Filter label instead
        // of throwing.
        return context.getResources().getString(R.string.Filter);
    }

    /**
     * 版本更新地址
     */
    public static String getUpdateVersion() {
        // Picks the upgrade descriptor URL for the running build, with a separate host for each
        // listed package. Each of the fourteen branches calls getAppPackageName again, so one
        // lookup may make that call up to fourteen times.
        if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-a.example/app/storage/tenant-a.example/upgrade.xml";
        } else if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-b.example/app/storage/tenant-b.example/upgrade.xml";
        } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-c.example/app/storage/tenant-c.example/upgrade.xml";
        } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-d.example/app/storage/tenant-d.example/upgrade.xml";
        } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-e.example/app/storage/tenant-e.example/upgrade.xml";
        } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-f.example/app/storage/tenant-f.example/upgrade.xml";
        } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-g.example/app/storage/tenant-g.example/upgrade.xml";
        } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-h.example/app/storage/tenant-h.example/upgrade.xml";
        } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-i.example/app/storage/tenant-i.example/upgrade.xml";
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-j.example/app/storage/tenant-j.example/upgrade.xml";
        } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-k.example/app/storage/tenant-k.example/upgrade.xml";
        } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-l.example/app/storage/tenant-l.example/upgrade.xml";
        } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-m.example/app/storage/tenant-m.example/upgrade.xml";
        } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
            return "http://tenant-n.example/app/storage/tenant-n.example/upgrade.xml";
        }

        // Reached for any package not listed above, including a package whose literal above is
        // mistyped, so an unknown build checks the default host for upgrades.
        return "http://tenant-o.example/app/storage/tenant-o.example/upgrade.xml";
    }


    /**
     * Returns the authority string for the build. For each listed package it is the package name
     * followed by ".FileProvider", so renaming a package means changing its literal and its result
     * together.
     */
    public static String getAuthority() {
        if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
            return "com.nortania.yiyi.FileProvider";
        } else if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
            return "com.cddiam.app.FileProvider";
        } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
            return "com.cosygems.app.FileProvider";
        } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
            return "com.kmgia.app.FileProvider";
        } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
            return "com.musegia.app.FileProvider";
        } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
            return "com.xdzgia.app.FileProvider";
        } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
            return "com.xiaoqiangia.app.FileProvider";
        } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
            return "com.yiyidiamond.app.FileProvider";
        } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
            return "com.yfgia.app.FileProvider";
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            return "com.zuanfeifan.app.FileProvider";
        } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
            return "com.wubagia.app.FileProvider";
        } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
            return "com.ywgia.app.FileProvider";
        } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
            return "com.yuehuagia.app.FileProvider";
        } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
            return "com.mengkegia.app.FileProvider";
        }
        // Unlisted packages get an authority built from a package name that none of the checks
        // above tests, so the default does not follow the package-plus-suffix pattern.
        return "com.yxygia.app.FileProvider";
    }

    /**
     * 地址
     */
    public static String getRequestUrl(boolean isTestURL) {
        // When isTestURL is true, the test server base is returned for every build before the
        // package name is read at all.
        if (isTestURL) {
            return "http://wap.test.example/";
        } else {
            // In release mode the base URL is chosen by package. Each URL ends with a slash so
            // callers can append a path directly. One branch uses https while the others use http.
            if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-a.example/";
            } else if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-b.example/";
            } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-c.example/";
            } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
                return "https://wap.tenant-d.example/";
            } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-e.example/";
            } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-f.example/";
            } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-g.example/";
            } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-h.example/";
            } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-i.example/";
            } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-j.example/";
            } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-k.example/";
            } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-l.example/";
            } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-m.example/";
            } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
                return "http://wap.tenant-n.example/";
            }
        }
        // Only reached when isTestURL is false and no package matched, because the test branch has
        // already returned.
        return "http://wap.tenant-o.example/";
    }

    /**
     * 域名
     */
    public static String getTopImg() {
        // Returns, for each package, the same host as getRequestUrl's release value, but without
        // the scheme and still with a trailing slash, so a caller must add the scheme itself. It
        // has no test-mode switch, so it keeps pointing at the release host even while
        // getRequestUrl is in test mode.
        if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-a.example/";
        } else if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-b.example/";
        } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-c.example/";
        } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-d.example/";
        } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-e.example/";
        } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-f.example/";
        } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-g.example/";
        } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-h.example/";
        } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-i.example/";
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-j.example/";
        } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-k.example/";
        } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-l.example/";
        } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-m.example/";
        } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
            return "wap.tenant-n.example/";
        }
        // This default host is the same one getRequestUrl returns for unlisted packages in release
        // mode.
        return "wap.tenant-o.example/";
    }

    /**
     * 主题色
     */
    public static int getThemeColor(Context context) {
        String se = AppUtils.getAppPackageName();
        // Returns a resolved color int, not a resource ID, by reading it through the context's
        // Resources. Two packages share R.color.violet, and each of the others has its own color
        // resource.
        if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.violet);
        } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.violet);
        } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.yiyiviolet);
        } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.museviolet);
        } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.xdzviolet);
        } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.xqviolet);
        } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.kmviolet);
        } else if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.eegiaviolet);
        } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.yfgiaviolet);
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.zffviolet);
        } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.wubaviolet);
        } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.ywviolet);
        } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.yuehuaviolet);
        } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.mengkegiaviolet);
        }
        // Fallback color for any package not matched above.
        return context.getResources().getColor(R.color.yxyviolet);
    }

    /**
     * 副主题颜色
     */
    public static int getSubtopicColor(Context context) {
        // Like getThemeColor, this returns a resolved color int rather than an ID. The first three
        // packages share R.color.subtopic.
        if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.subtopic);
        } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.subtopic);
        } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.subtopic);
        } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.muse_subtopic);
        } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.xdz_subtopic);
        } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.xq_subtopic);
        } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.km_subtopic);
        } else if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.nortania_subtopic);
        } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.yfgia_subtopic);
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            // For this package and the four after it, the secondary color is the same resource
            // that getThemeColor returns, so both colors come out identical for those builds.
            return context.getResources().getColor(R.color.zffviolet);
        } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.wubaviolet);
        } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.ywviolet);
        } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.yuehuaviolet);
        } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
            return context.getResources().getColor(R.color.mengkegiaviolet);
        }
        // Fallback secondary color for unlisted packages.
        return context.getResources().getColor(R.color.yxy_subtopic);
    }

    /**
     * 主题
     */
    public static int getTheme() {
        // Returns a style resource ID rather than a resolved value, so the caller has to apply it
        // itself. For example, Activity.setTheme takes effect only if it is called before the
        // content view is set.
        if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
            return R.style.commonAppTheme;
        } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
            return R.style.commonAppTheme;
        } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
            return R.style.yiyiAppTheme;
        } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.museAppTheme;
        } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.xdzAppTheme;
        } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.xqAppTheme;
        } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.kmAppTheme;
        } else if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
            return R.style.nortaniaAppTheme;
        } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.yfgiaAppTheme;
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            return R.style.zuanfeifanAppTheme;
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            return R.style.zuanfeifanAppTheme;
        } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.wubagiaAppTheme;
        } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.ywgiaAppTheme;
        } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.yuehuagiaAppTheme;
        } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
            return R.style.mengkegiaAppTheme;
        }
        // Default style for any package not matched above.
        return R.style.yxyAppTheme;
    }


    /**
     * 公告
     */
    public static String getNotice() {
        // Returns the full notice endpoint URL: the host getRequestUrl uses for the same package,
        // plus "Team/GetNotices". The URL is written out in full rather than built from
        // getRequestUrl. As a result it ignores test mode, it uses http even for the one build
        // whose request base is https, and a host change must be made in both methods.
        if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-a.example/Team/GetNotices";
        } else if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-b.example/Team/GetNotices";
        } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-c.example/Team/GetNotices";
        } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-d.example/Team/GetNotices";
        } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-e.example/Team/GetNotices";
        } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-f.example/Team/GetNotices";
        } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-g.example/Team/GetNotices";
        } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-h.example/Team/GetNotices";
        } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-i.example/Team/GetNotices";
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-j.example/Team/GetNotices";
        } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-k.example/Team/GetNotices";
        } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-l.example/Team/GetNotices";
        } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-m.example/Team/GetNotices";
        } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
            return "http://wap.tenant-n.example/Team/GetNotices";
        }
        // Fallback notice URL, on the same default host as getRequestUrl and getTopImg.
        return "http://wap.tenant-o.example/Team/GetNotices";
    }


    /**
     * Returns the build's display name as a fixed literal per package rather than a string
     * resource, so the name stays the same in every locale.
     */
    public static String getAppName() {
        if ("com.nortania.yiyi".equals(AppUtils.getAppPackageName())) {
            return "Shop A";
        } else if ("com.cddiam.app".equals(AppUtils.getAppPackageName())) {
            return "Shop B";
        } else if ("com.cosygems.app".equals(AppUtils.getAppPackageName())) {
            return "Shop C";
        } else if ("com.kmgia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop D";
        } else if ("com.musegia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop E";
        } else if ("com.xdzgia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop F";
        } else if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop G";
        } else if ("com.yiyidiamond.app".equals(AppUtils.getAppPackageName())) {
            return "Shop H";
        } else if ("com.yfgia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop I";
        } else if ("com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {
            return "Shop J";
        } else if ("com.wubagia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop K";
        } else if ("com.ywgia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop L";
        } else if ("com.yuehuagia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop M";
        } else if ("com.mengkegia.app".equals(AppUtils.getAppPackageName())) {
            return "Shop N";
        }
        // Display name for any package not listed above.
        return "Shop O";
    }
}

/*
 * Holds the app's shared constants, plus two small helpers that read the default locale. getWebURL
 * passes the static isTest flag to OptionsUtils.getRequestUrl to get the request base URL.
 * getOptionsKey maps the locale's language to 2 for English or 1 otherwise, and that value is
 * frozen into OPTIONS_VALUE when the class first loads. The rest are plain values: per-shop sets
 * of provider authority, app name and server URLs with matching application ids, integer codes for
 * gem kinds, goods types and results, and string keys for screen extras, event messages, stored
 * settings and cookie fields. Several keys share the same string or number, so those pairs are
 * interchangeable wherever they are looked up.
 */
package main.config;

import java.util.Locale;
import java.util.UUID;

import main.utils.OptionsUtils;

/**
 * Web 常量设置
 *
 */

public class WebConstants {

    /**
     * Both branches make the same call with isTest as the only argument, so the language only
     * decides which branch runs, not what is passed. Every call reads Locale.getDefault() and the
     * mutable static isTest afresh, so setting isTest before calling switches the target and
     * nothing is cached here.
     */
    public static String getWebURL() {
        String language = Locale.getDefault().getLanguage();
        if (language != null) {
            if (language.contains("en")) {
                return OptionsUtils.getRequestUrl(isTest);
            } else {
                return OptionsUtils.getRequestUrl(isTest);
            }
        }
        return "";
    }
    /**
     * 测试项目
     */
    public static boolean isTest = false;           // 更改自由切换

    /**
     * Created once when the class is initialised, so every reader in the same process sees the
     * same random value, and a new value appears after each restart.
     */
    public static final String uuid = UUID.randomUUID().toString();

    /**
     * Base for both offset groups below. Gem kinds take OPTIONS_KEY plus 0 to 4 (ruby 0, sapphire
     * 1, emerald 2, tanzanite 3, tourmaline 4), and gem attributes take plus 1 to 8, so the groups
     * overlap: OPTIONS_GEMS_CUT and OPTIONS_GEMS_TANZANITE are both 3. A value only has meaning
     * once you know which group it belongs to, and changing OPTIONS_KEY shifts every derived
     * constant at once.
     */
    public static final int OPTIONS_KEY = 0;
    // 平台
    public static final int OPTIONS_GEMS = 10;
    /**
     * Equals OPTIONS_KEY, hence 0, the same number as OPTIONS_GEMS_RUBY.
     */
    public static final int OPTIONS_GEMS_PLACE = OPTIONS_KEY;
    // 红宝石
    public static final int OPTIONS_GEMS_RUBY = OPTIONS_KEY;
    // 蓝宝石
    public static final int OPTIONS_GEMS_SAPPHIRE = OPTIONS_KEY + 1;
    // 祖母绿
    public static final int OPTIONS_GEMS_EMERALD = OPTIONS_KEY + 2;
    // 坦桑石
    public static final int OPTIONS_GEMS_TANZANITE = OPTIONS_KEY + 3;
    // 碧玺
    public static final int OPTIONS_GEMS_TOURMALINE = OPTIONS_KEY + 4;

    // 证书
    public static final int OPTIONS_GEMS_CERTTYPE = OPTIONS_KEY + 5;
    // 颜色
    public static final int OPTIONS_GEMS_COLOR = OPTIONS_KEY + 1;
    // 切工
    public static final int OPTIONS_GEMS_CUT = OPTIONS_KEY + 3;
    // 切割方法
    public static final int OPTIONS_GEMS_CUTMETHOD = OPTIONS_KEY + 4;
    // 工艺
    public static final int OPTIONS_GEMS_PROCESS = OPTIONS_KEY + 2;
    /**
     * The attribute group runs 1 through 8 with no gaps: color 1, process 2, cut 3, cut method 4,
     * cert type 5, shape 6, weight 7, and this one at 8, the highest.
     */
    public static final int OPTIONS_GEMS_OILY = OPTIONS_KEY + 8;
    // 形状
    public static final int OPTIONS_GEMS_SHAPE = OPTIONS_KEY + 6;
    // 重量
    public static final int OPTIONS_GEMS_WEIGHT = OPTIONS_KEY + 7;
    /**
     * Evaluated once during class initialisation, so a locale change made later in the process
     * does not alter it; call getOptionsKey directly to get the value for the current locale.
     */
    public static final int OPTIONS_VALUE = getOptionsKey();

    // 英文返回 2，其他返回 1
    public static int getOptionsKey() {
        // The check is a substring test on the language code: "en" gives 2, "zh" gives 1, and any
        // other code without "en" in it also gives 1.
        String language = Locale.getDefault().getLanguage();
        if (language != null) {
            if (language.contains("en")) {
                return 2;
            } else {
                return 1;
            }
        }
        return 1;
    }

    /**
     * 链接数据
     */
    public static final String AUTHORITY_YIYIDIAMOND = "com.yiyidiamond.app.FileProvider";
    /**
     * Each shop below has five constants of the same shape: a FileProvider authority formed as its
     * application id plus ".FileProvider", an app name, a request base URL ending in "/", an image
     * host that is the same host without a scheme, and a notice URL formed as the request base
     * plus "Team/GetNotices". A new shop should follow the same shape so its values line up with
     * the others.
     */
    public static final String APP_NAME_YIYIDIAMOND = "Shop11";
    public static final String REQUEST_YIYIDIAMOND = "http://wap.shop11.example/";
    public static final String HOMEPAGEIMG_YIYIDIAMOND = "wap.shop11.example/";
    public static final String NOTICE_YIYIDIAMOND = "http://wap.shop11.example/Team/GetNotices";


    public static final String AUTHORITY_ZFF = "com.zuanfeifan.app.FileProvider";
    public static final String APP_NAME_ZFF = "Shop15";
    public static final String REQUEST_ZFF = "http://wap.shop15.example/";
    public static final String HOMEPAGEIMG_ZFF = "wap.shop15.example/";
    public static final String NOTICE_ZFF = "http://wap.shop15.example/Team/GetNotices";

    public static final String AUTHORITY_CDDIAM = "com.cddiam.app.FileProvider";
    public static final String APP_NAME_CDDIAM = "Shop01";
    public static final String REQUEST_CDDIAM = "http://wap.shop01.example/";
    public static final String HOMEPAGEIMG_CDDIAM = "wap.shop01.example/";
    public static final String NOTICE_CDDIAM = "http://wap.shop01.example/Team/GetNotices";


    public static final String AUTHORITY_MENGKEGIA = "com.mengkegia.app.FileProvider";
    public static final String APP_NAME_MENGKEGIA = "Shop05";
    public static final String REQUEST_MENGKEGIA = "http://wap.shop05.example/";
    public static final String HOMEPAGEIMG_MENGKEGIA = "wap.shop05.example/";
    public static final String NOTICE_MENGKEGIA = "http://wap.shop05.example/Team/GetNotices";

    public static final String AUTHORITY_KMGIA = "com.kmgia.app.FileProvider";
    public static final String APP_NAME_KMGIA = "Shop04";
    /**
     * The only request base here that uses https, while NOTICE_KMGIA keeps http. They are separate
     * literals, so changing the scheme of one leaves the other as it is.
     */
    public static final String REQUEST_KMGIA = "https://wap.shop04.example/";
    public static final String HOMEPAGEIMG_KMGIA = "wap.shop04.example/";
    public static final String NOTICE_KMGIA = "http://wap.shop04.example/Team/GetNotices";

    public static final String AUTHORITY_WUBAGIA = "com.wubagia.app.FileProvider";
    public static final String APP_NAME_WUBAGIA = "Shop07";
    public static final String REQUEST_WUBAGIA = "http://wap.shop07.example/";
    public static final String HOMEPAGEIMG_WUBAGIA = "wap.shop07.example/";
    public static final String NOTICE_WUBAGIA = "http://wap.shop07.example/Team/GetNotices";

    /**
     * Built from the application id in NORTANIA, whose last segment is "yiyi" rather than "app",
     * so the ".FileProvider" suffix follows that id rather than the usual ".app" form.
     */
    public static final String AUTHORITY_NORTANIA = "com.nortania.yiyi.FileProvider";
    public static final String APP_NAME_NORTANIA = "Shop03";
    public static final String REQUEST_NORTANIA = "http://wap.shop03.example/";
    public static final String HOMEPAGEIMG_NORTANIA = "wap.shop03.example/";
    public static final String NOTICE_NORTANIA = "http://wap.shop03.example/Team/GetNotices";

    public static final String AUTHORITY_YUEHUAGIA = "com.yuehuagia.app.FileProvider";
    public static final String APP_NAME_YUEHUAGIA = "Shop12";
    public static final String REQUEST_YUEHUAGIA = "http://wap.shop12.example/";
    public static final String HOMEPAGEIMG_YUEHUAGIA = "wap.shop12.example/";
    public static final String NOTICE_YUEHUAGIA = "http://wap.shop12.example/Team/GetNotices";

    public static final String AUTHORITY_XIAOQIANGIA = "com.xiaoqiangia.app.FileProvider";
    public static final String APP_NAME_XIAOQIANGIA = "Shop09";
    public static final String REQUEST_XIAOQIANGIA = "http://wap.shop09.example/";
    public static final String HOMEPAGEIMG_XIAOQIANGIA = "wap.shop09.example/";
    public static final String NOTICE_XIAOQIANGIA = "http://wap.shop09.example/Team/GetNotices";

    public static final String AUTHORITY_XDZGIA = "com.xdzgia.app.FileProvider";
    public static final String APP_NAME_XDZGIA = "Shop08";
    public static final String REQUEST_XDZGIA = "http://wap.shop08.example/";
    public static final String HOMEPAGEIMG_XDZGIA = "wap.shop08.example/";
    public static final String NOTICE_XDZGIA = "http://wap.shop08.example/Team/GetNotices";

    public static final String AUTHORITY_MUSEGIA = "com.musegia.app.FileProvider";
    public static final String APP_NAME_MUSEGIA = "Shop06";
    public static final String REQUEST_MUSEGIA = "http://wap.shop06.example/";
    public static final String HOMEPAGEIMG_MUSEGIA = "wap.shop06.example/";
    public static final String NOTICE_MUSEGIA = "http://wap.shop06.example/Team/GetNotices";

    public static final String AUTHORITY_YFGIA = "com.yfgia.app.FileProvider";
    public static final String APP_NAME_YFGIA = "Shop10";
    /**
     * Named REQUEST_YF, without the GIA that its sibling constants in this group carry, so a
     * search for REQUEST_YFGIA finds nothing.
     */
    public static final String REQUEST_YF = "http://wap.shop10.example/";
    public static final String HOMEPAGEIMG_YFGIA = "wap.shop10.example/";
    public static final String NOTICE_YFGIA = "http://wap.shop10.example/Team/GetNotices";

    public static final String AUTHORITY_COSYGEMS = "com.cosygems.app.FileProvider";
    public static final String APP_NAME_COSYGEMS = "Shop02";
    public static final String REQUEST_COSYGEMS = "http://wap.shop02.example/";
    public static final String HOMEPAGEIMG_COSYGEMS = "wap.shop02.example/";
    public static final String NOTICE_COSYGEMS = "http://wap.shop02.example/Team/GetNotices";

    public static final String AUTHORITY_YWGIA = "com.ywgia.app.FileProvider";
    public static final String APP_NAME_YWGIA = "Shop13";
    public static final String REQUEST_YWGIA = "http://wap.shop13.example/";
    public static final String HOMEPAGEIMG_YWGIA = "wap.shop13.example/";
    public static final String NOTICE_YWGIA = "http://wap.shop13.example/Team/GetNotices";

    public static final String AUTHORITY_YXYGIA = "com.yxygia.app.FileProvider";
    public static final String APP_NAME_YXYGIA = "Shop14";
    public static final String REQUEST_YXYGIA = "http://wap.shop14.example/";
    public static final String HOMEPAGEIMG_YXYGIA = "wap.shop14.example/";
    public static final String NOTICE_YXYGIA = "http://wap.shop14.example/Team/GetNotices";


    /**
     * Application ids, one for each of the fifteen shop groups above. Each equals the matching
     * AUTHORITY_ value with ".FileProvider" removed; for example, YIYI + ".FileProvider" gives
     * AUTHORITY_YIYIDIAMOND. Renaming an id means editing both constants.
     */
    public static final String YIYI = "com.yiyidiamond.app";
    public static final String COSY = "com.cosygems.app";
    public static final String KM = "com.kmgia.app";
    public static final String MENGKEGIA = "com.mengkegia.app";
    public static final String MUSE = "com.musegia.app";
    public static final String XDZ = "com.xdzgia.app";
    public static final String XIAOQIAN = "com.xiaoqiangia.app";
    public static final String YUEHUAGIA = "com.yuehuagia.app";
    public static final String ZFF = "com.zuanfeifan.app";
    public static final String CDDIAM = "com.cddiam.app";
    public static final String NORTANIA = "com.nortania.yiyi";
    public static final String WUBAGIA = "com.wubagia.app";
    public static final String YF = "com.yfgia.app";
    public static final String YWGIA = "com.ywgia.app";
    public static final String YXY = "com.yxygia.app";


    public static final int DIAMOND_BAY_BUCK = 0x52;
    public static final int DIAMOND_BAY_BUCK_CONTACT = 0x53;

    public static final String ISHTTPS = "s";                                   //判断http
    public static final String REMEBERPW = "userinfo";                          //用户信息

    /**
     * activity 参数
     */
    // type 页面
    public static final String GOODS_TYPE = "goods_type";
    /**
     * Goods-type codes in this class are 0x01 stocks, 0x02 parcel, 0x03 inlays, 0x04 claw inlay
     * and 0x07 empty setting; no constants for 5 or 6 are defined here.
     */
    public static final int WEB_GOODS_TYPE_PARCEL = 0x02;
    public static final String GOODS_TYPE_STOCKS = "goods_type_stocks";// 现货
    public static final String GOODS_TYPE_INLAYS = "goods_type_inlays";// 镶嵌
    public static final String GOODS_TYPE_INLAYS_EMPTY = "goods_type_inlays_empty";// 空托
    public static final String SEARCH_GOODSTYPE = "search_goodsType";
    public static final String WEB_IS_ONLINE_SEARCH = "web_is_online_search";
    public static final String SEARCH_OL = "search_ol";
    public static final String SEARCH_REQUESTMAP = "requestMap";
    /**
     * Same text as GOODS_TYPE and WEB_GOODS_TYPE, so a value stored under any of the three is read
     * back under the other two.
     */
    public static final String SEARCH_GOODS_TYPE = "goods_type";
    /**
     * The key text is "search_is_customer" rather than anything containing "team", so the stored
     * value lives under that string.
     */
    public static final String WEB_IS_TEAM = "search_is_customer";
    public static final String WEB_LOADING_METHOD = "load_method";                      // 加载方法 loadUrl loadDataWithBaseURL postUrl
    public static final String WEB_URL = "web_url";// 网址
    public static final String WEB_REGISTER = "web_register";// web 注册
    public static final String WEB_RESET_PWD = "web_reset_pwd";// web 重置密码
    public static final String WEB_TITLE = "web_title";// 标题
    public static final String WEB_MENU_STOCKS = "web_menu_stocks";// 网页现货
    public static final String WEB_MENU_INLAYS = "web_menu_inlays";// 网页镶嵌
    public static final String WEB_MENU_ORDER = "web_menu_order";// 网页订单
    public static final String WEB_MENU_ABOUT_ME = "web_menu_about_me";//会员中心 web_menu_about_me
    /**
     * Same text as WEB_MENU_ORDER, so once a value is stored or received under it, the two keys
     * cannot be told apart.
     */
    public static final String WEB_MENU_SPOT = "web_menu_order";// 现货订单(同网页订单一致)
    public static final int WEB_GOODS = 0;
    public static final String WEB_GOODS_SEARCH = "goods_search";// 网页 搜索商品(现货和镶嵌)
    public static final String WEB_ORDER_SEARCH = "order";// 网页 搜索订单
    public static final String WEB_IS_POST_REQUEST = "web_is_post_request";// post 方式
    /**
     * Holds the same JSON text as EVENT_BUS_DEFAULT_VALUE, an object whose msg is "ok", with the
     * quotes escaped for Java.
     */
    public static final String WEB_DEFAULT_CONTENT = "{\"msg\":\"ok\"}";// web 返回的数据
    public static final String EVENT_BUS_DEFAULT_VALUE = "{\"msg\":\"ok\"}";// event bus 默认值
    public static final String WEB_SOTCKS_SEARCH_TYPE = "web_is_stocks_search_type";// 现货 搜索结果 标志
    public static final int WEB_GOODS_TYPE_STOCKS = 0x01;
    public static final int WEB_GOODS_TYPE_INLAYS = 0x03;// 镶嵌
    public static final int WEB_GOODS_TYPE_INLAY = 0x04;//爪镶
    public static final int WEB_GOODS_TYPE_INLAYS_EMPTY = 0x07;// 空托
    public static final String WEB_GOODS_TYPE = "goods_type";
    public static final String WEB_EDIT = "web_edit";
    public static final String WEB_PRODUCT_DETAIL = "web_product_detail";//商品详情
    public static final String WEB_ADD = "web_add";
    public static final String WEB_BACK = "web_back";
    public static final String WEB_DISMISSDIALOG = "web_dismissDialog";// web 消除 对话 框
    public static final String WEB_SHOWDIALOG = "web_showDialog";// web 显示 对话 框
    /**
     * Shares "web_menu_inlays" with WEB_MENU_INLAYS, so the shopping cart key and the inlays menu
     * key are one and the same string.
     */
    public static final String WEB_MENU_SHOPPING_CART = "web_menu_inlays";// 网页购物车
    public static final String WEB_MENU_CUSTOMER_MANAGEMENT = "web_menu_customer_management";
    public static final String WEB_REFRESH = "web_refresh";//刷新
    public static final String WEB_PART = "web_part";
    public static final String WEB_LOAD_ERROR = "web_error";
    public static final String WEB_LOAD_FINISH = "web_finish";
    public static final String WEB_LOGIN_RESULT = "web_login_result";
    public static final String WEB_LOGOUT_RESULT = "web_logout_result";

    public static final String WEB_SHOPPING_CART = "shopping_cart";
    public static final String WEB_ORDERING_CART = "ordering_cart";


    public static final String WEB_LOAD_TYPE = "web_load_type";

    public static final int HP_DATA = 23;
    public static final String SP_ROLE_ID = "role_id";
    public static final int SP_TEAM = 2;
    public static final int SP_CUSTOMER = 3;
    public static final int GET_ORDER_NUMBER = 5;
    /**
     * "is_logined" differs from SP_IS_LOGINED, which is "is_logged_in", so these are two separate
     * keys and a value written under one is not found under the other.
     */
    public static final String IS_LOGINED = "is_logined";
    public static final String LOGIN_IN = "islogin";
    public static final String EVENTBUS_FINISH = "finish";                        //关闭页面
    public static final String EVENTBUS_BACK = "back";                            //返回当前页面
    public static final String EVENTBUS_REFRESH = "refresh";                       //刷新当前页面
    public static final String EVENTBUS_RELOAD = "reload";
    public static final String EVENTBUS_RESET_PWD = "reset_pwd";                      //清空重设
    public static final String EVENTBUS_REGISTER = "register";                      //注册
    public static final String EVENTBUS_SIGNOUT = "signOut";                    //退出当前账号
    public static final String EVENTBUS_RELOGIN = "reLogin";
    /**
     * Same string as ORDER_NUMBER_REFRESH, so anything that compares against one of them also
     * matches the other.
     */
    public static final String EVENTBUS_ORDER_NUMBER = "order_number";            //订单提交是否成功
    public static final String EVENTBUS_EDIT_GOODS = "edit_goods";                   //编辑商品信息
    public static final String EVENTBUS_SHARE = "share";                        //分享图片
    public static final String ORDER_NUMBER_REFRESH = "order_number";              //刷新订单
    /**
     * 0x7B is 123 and 0x6F is 111, and both differ from ORDER_SEARCH_ADAPTER at 100, so the three
     * codes in this group can be told apart.
     */
    public static final int ORDER_SEARCH_CLARITY = 0x7B;                            //净度
    public static final int ORDER_SEARCH_ADAPTER = 100;                             //钻石搜索
    public static final int ORDER_SEARCH_COLOR = 0x6F;                             //颜色
    public static final int ERRORCODE_PWDERROR = 40110;                            //密码错误
    /**
     * Codes in this block overlap: GEMS_SEARCHRESULT and LOGIN are both 1, and GET_RATE shares 2
     * with SP_TEAM. A single switch over these values cannot separate those pairs.
     */
    public static final int GEMS_SEARCHRESULT = 1;                                  //返回搜索结果
    public static final int GET_RATE = 2;                                           //获取汇率
    public static final int LOGIN = 1;                                              //登录
    public static final int GOODS_GEMS = 10300;                                      //下单
    public static final int NOTICE = 999999;                                          //公告
    public static final String ISCHECKPORTRAIT = "isCheckPortrait";
    public static final String EVENTBUS_SHOW_MEDIA = "show_media";

    public static final String JAVASCRIPTINTERFACE_NAME = "YiYi_APP";

    /************************* sp config *************************/
    public static final String SP_SPNAME = "ApiRequest";
    public static final String SP_IS_LOGINED = "is_logged_in";
    public static final String SP_IS_REMEMBER_PWD = "is_remember_pwd";
    public static final String SP_IS_AUTOLOGIN = "is_auto_login";
    public static final String SP_IS_TEAM = "is_team";

    /**
     * Three separate user id keys exist: SP_USER_ID is "user_id", SP_USERID is "sp_userId" and
     * SP_COOKIE_USER_ID is "UserID". They are distinct strings, so each reader has to use the same
     * key its writer used.
     */
    public static final String SP_USER_ID = "user_id";
    public static final String SP_USERID = "sp_userId";
    /**
     * Capitalised "CustomerID", in the style of the cookie keys below rather than the snake_case
     * of its neighbours, so the exact spelling matters when reading it back.
     */
    public static final String SP_CUSTOMER_ID = "CustomerID";
    public static final String SP_PWD = "pwd";

    /**
     * cookie
     */

    // 用户 ID
    public static final String SP_COOKIE_USER_ID = "UserID";
    // 用户角色列表
    public static final String SP_COOKIE_USER_ROLES = "UserRoles";
    // 用户权限列表
    public static final String SP_COOKIE_CUSTOMER_RIGHTS = "CustomerRights";
    // 用户折扣列表
    public static final String SP_COOKIE_DISCOUNTS = "Discounts";
    //  用户供应商列表
    public static final String SP_COOKIE_SUPPLIER_KEY = "SupplierKey";
    //现货钻石成本汇率 DiasRate
    public static final String SP_COOKIE_DIAS_RATE = "DiasRate";
    // 钻石成本最近采购汇率
    public static final String SP_COOKIE_DIA_PURCHASE_EXCHANGE_RATE = "DiaPurchaseExchangerate";
    // 空托成本最近采购汇率
    public static final String SP_COOKIE_PARCEL_RATE = "ParcelRate";
    // 成品戒指成本最近采购汇率
    public static final String SP_COOKIE_RING_RATE = "RingRate";
    //当前账户角色
    public static final String SP_COOKIE_ROLE_ID = "RoleID";
    // 彩宝成本汇率
    public static final String SP_COOKIE_EMERALD_RATE = "EmeraldRate";
    /**
     * Lowercase "info", unlike the capitalised cookie keys above. Java strings compare
     * case-sensitively, so "Info" would be a different key.
     */
    public static final String SP_COOKIE_PRODUT_INFO = "info";

    /**
     * The last cookie key, capitalised like most of the others, so it has to be spelled exactly
     * "CurrentSet" wherever it is read or written.
     */
    public static final String SP_COOKIE_CURRENT_SET = "CurrentSet";

}

/*
 * Collects the app's endpoint addresses as static strings. A few are absolute addresses; most are
 * built by joining WebConstants.getWebURL() with a path. The expressions include method calls, so
 * they are not compile-time constants. They are evaluated once, when HttpUrls is first
 * initialized, and later changes to the base address or to OptionsUtils.getTopImg() do not reach
 * them. The three file and image fields are not final, so code can reassign them at runtime.
 */
package main.config;

import android.os.Environment;

import main.utils.OptionsUtils;

public class HttpUrls {

    /**
     * Each download address differs only in its host. The host numbering does not follow
     * declaration order: MENGKEGIA uses store05 and MUSEGIA uses store06.
     */
    public static final String APP_DOWNLOAD_COSYGEMS = "http://store01.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_NORTANIA = "http://store02.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_GIA163 = "http://store03.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_KM = "http://store04.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_MUSEGIA = "http://store06.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_NGTCGIA = "http://store07.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_WUBAGIA = "http://store08.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_XIAOQIANGIA = "http://store09.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_MENGKEGIA = "http://store05.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_YFGIA = "http://store10.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_YIYIGIA = "http://store11.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_YXYGIA = "http://store12.example/team/DownLoadApp";
    public static final String APP_DOWNLOAD_ZUANFEIFAN = "http://store13.example/team/DownLoadApp";

    /**
     * Version-check addresses repeat the host inside the storage path. YWGIA and YUEHUAGIA have a
     * version address here but no download address above.
     */
    public static final String APP_VERSION_COSYGEMS = "http://store01.example/app/storage/store01.example/upgrade.xml";
    public static final String APP_VERSION_NORTANIA = "http://store02.example/app/storage/store02.example/upgrade.xml";
    public static final String APP_VERSION_GIA163 = "http://store03.example/app/storage/store03.example/upgrade.xml";
    public static final String APP_VERSION_KM = "http://store04.example/app/storage/store04.example/upgrade.xml";
    public static final String APP_VERSION_MUSEGIA = "http://store06.example/app/storage/store06.example/upgrade.xml";
    public static final String APP_VERSION_NGTCGIA = "http://store07.example/app/storage/store07.example/upgrade.xml";
    public static final String APP_VERSION_WUBAGIA = "http://store08.example/app/storage/store08.example/upgrade.xml";
    public static final String APP_VERSION_XIAOQIANGIA = "http://store09.example/app/storage/store09.example/upgrade.xml";
    public static final String APP_VERSION_MENGKEGIA = "http://store05.example/app/storage/store05.example/upgrade.xml";
    public static final String APP_VERSION_YFGIA = "http://store10.example/app/storage/store10.example/upgrade.xml";
    public static final String APP_VERSION_YIYIGIA = "http://store11.example/app/storage/store11.example/upgrade.xml";
    public static final String APP_VERSION_YXYGIA = "http://store12.example/app/storage/store12.example/upgrade.xml";
    public static final String APP_VERSION_ZUANFEIFAN = "http://store13.example/app/storage/store13.example/upgrade.xml";
    public static final String APP_VERSION_YWGIA = "http://store15.example/app/storage/store15.example/upgrade.xml";
    public static final String APP_VERSION_YUEHUAGIA = "http://store14.example/app/storage/store14.example/upgrade.xml";

    /**
     * This is absolute and does not use the base address. The trailing slash means any appended
     * text becomes the next path segment.
     */
    public static final String CERT_CHECK = "https://api.vendor.example/api/v2/certs/";

    public static final String NATIVE_LOGIN_MOBILE = WebConstants.getWebURL()
            + "Customer/MobileLogin";

    public static final String NATIVE_LOGIN_CUSTOMER = WebConstants.getWebURL()
            + "Customer/CustomerLogin";

    public static final String NATIVE_LOGIN_TEAM = WebConstants.getWebURL()
            + "Team/UserLogin";

    public static final String NATIVE_GET_RATE = WebConstants.getWebURL()
            + "Team/GetGlobals";

    /**
     * The image folder comes from OptionsUtils.getTopImg() at initialization. If it returned
     * "t1/", the result would be the base plus "ico/t1/b1.jpg".
     */
    public static final String URL_BANNER = WebConstants.getWebURL() + "ico/" + OptionsUtils
            .getTopImg() + "b1.jpg";

    public static final String URL_BANNER_HOMEPAGE = (WebConstants.getWebURL() + "ico/" +
            OptionsUtils.getTopImg()
            + "b1.jpg").replaceAll("https", "http");

    public static final String URL_NOTICELIST =
            WebConstants.getWebURL() + "Team/GetNoticeList";


    /**
     * This uses lowercase "team", unlike most Team paths. URL_CUSTOMER resolves to the same string
     * as SALES_LIST.
     */
    public static final String URL_ADS = WebConstants.getWebURL() + "team/getimages";

    public static final String URL_CUSTOMER = WebConstants.getWebURL() + "team/GetSaleList";

    /**
     * This is the bare base address with no path appended.
     */
    public static final String URL_LOGIN = WebConstants.getWebURL();

    /**
     * URL_REGISTER and URL_RESETPWD end with a slash, unlike the other Customer paths.
     */
    public static final String URL_REGISTER = WebConstants.getWebURL() + "Customer/Register/";

    public static final String URL_VALIDATECODE = WebConstants.getWebURL() + "Customer/ValidateCode";

    public static final String URL_RESET_PWD = WebConstants.getWebURL() + "Customer/ModifyPwd";

    public static final String URL_RESETPWD = WebConstants.getWebURL() + "Customer/Forgot/";

    public static final String URL_CONTACT = WebConstants.getWebURL() + "team/GetLinkInfo";

    public static final String URL_ORDER_NUMBER_STOCKS = WebConstants.getWebURL() + "Team/OrderNumber";

    /**
     * URL_ORDER_NUMBER_INLAYS and URL_ORDER_NUMBER_INLAYS_EMPTY hold the same address, so any
     * difference between them has to come from how the request is made.
     */
    public static final String URL_ORDER_NUMBER_INLAYS =
            WebConstants.getWebURL() + "Team/GetOrderNewNumber";

    public static final String URL_ORDER_NUMBER_INLAYS_EMPTY =
            WebConstants.getWebURL() + "Team/GetOrderNewNumber";

    /**
     * Customer search pages pass team=0. The Team online searches below pass team=1, and the Team
     * "IM" searches pass team=2.
     */
    public static final String WEB_URL_CUSTOMER_SEARCH_WHITE =
            WebConstants.getWebURL() + "Customer/WhiteDias?team=0";

    public static final String WEB_URL_CUSTOMER_SEARCH_PARCEL =
            WebConstants.getWebURL() + "Customer/WhiteParcels?team=0";

    public static final String WEB_URL_CUSTOMER_SEARCH_INLAYS =
            WebConstants.getWebURL() + "Customer/Ring?team=0";

    public static final String WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY =
            WebConstants.getWebURL() + "Customer/inlaysettings?team=0";

    public static final String WEB_URL_CUSTOMER_SEARCH_GEM =
            WebConstants.getWebURL() + "Customer/Gem?team=0";

    /**
     * WEB_URL_CUSTOMER_ORDER and WEB_URL_CUSTOMER_ORDER_STOCKS resolve to the same address.
     */
    public static final String WEB_URL_CUSTOMER_ORDER =
            WebConstants.getWebURL() + "Customer/DiaOrder";

    public static final String WEB_URL_CUSTOMER_SHOPPINGCART =
            WebConstants.getWebURL() + "Customer/DiaCart";

    /**
     * This matches MENU_ABOUT_US character for character.
     */
    public static final String WEB_URL_CUSTOMER_ABOUT_ME
            = WebConstants.getWebURL() + "customer/info";

    public static final String WEB_URL_CUSTOMER_ORDER_STOCKS =
            WebConstants.getWebURL() + "Customer/DiaOrder";

    public static final String WEB_URL_CUSTOMER_ORDER_INLAYS
            = WebConstants.getWebURL() + "Customer/RingOrder";

    public static final String WEB_URL_CUSTOMER_ORDER_INLAYS_EMPTY
            = WebConstants.getWebURL() + "Customer/InlaySettingsOrder";

    public static final String WEB_URL_TEAM_ORDER_STOCKS =
            WebConstants.getWebURL() + "Team/Order";

    /**
     * Team inlay order pages add a type parameter, unlike the Team stock order page.
     */
    public static final String WEB_URL_TEAM_ORDER_INLAYS
            = WebConstants.getWebURL() + "Team/RingOrder?type=rings";

    public static final String WEB_URL_TEAM_ORDER_INLAYS_EMPTY
            = WebConstants.getWebURL() + "Team/InlaySettingsOrder?type=inlaysettings";

    /**
     * This equals WEB_URL_TEAM_ORDER_STOCKS.
     */
    public static final String WEB_URL_TEAM_ORDER =
            WebConstants.getWebURL() + "Team/Order";

    public static final String WEB_URL_TEAM_SHOPPINGCART
            = WebConstants.getWebURL() + "Team/Cart?type=1";

    public static final String WEB_URL_TEAM_ORDERING =
            WebConstants.getWebURL() + "Team/ordering?team=1";

    public static final String WEB_URL_TEAM_CUSTOMER_MANAGEMENT =
            WebConstants.getWebURL() + "Team/customer";

    public static final String WEB_URL_TEAM_FINANCE
            = WebConstants.getWebURL() + "/";

    public static final String WEB_URL_TEAM_ABOUT_ME
            = WebConstants.getWebURL() + "team/Info";

    /**
     * WEB_URL_TEAM_SOPT and WEB_URL_TEAM_SEARCH_IM_PARCEL resolve to the same address.
     */
    public static final String WEB_URL_TEAM_SOPT =
            WebConstants.getWebURL() + "Team/MyParcel?team=2";

    public static final String WEB_URL_TEAM_SEARCH_OL_WHITE =
            WebConstants.getWebURL() + "Team/WhiteDias?team=1";

    public static final String WEB_URL_TEAM_SEARCH_OL_PARCEL =
            WebConstants.getWebURL() + "Team/WhiteParcels?team=1";

    public static final String WEB_URL_TEAM_SEARCH_OL_INLAYS =
            WebConstants.getWebURL() + "Team/Ring?team=1";

    public static final String WEB_URL_TEAM_SEARCH_OL_INLAYS_EMPTY =
            WebConstants.getWebURL() + "Team/InlaySettings?team=1";

    public static final String WEB_URL_TEAM_SEARCH_OL_GEM =
            WebConstants.getWebURL() + "Team/Gem?team=1";

    public static final String WEB_URL_TEAM_SEARCH_IM_WHITE =
            WebConstants.getWebURL() + "Team/MyDias?team=2";

    public static final String WEB_URL_TEAM_SEARCH_IM_PARCEL =
            WebConstants.getWebURL() + "Team/MyParcel?team=2";

    /**
     * The two inlay "IM" searches carry a second parameter, type=3 or type=7, on top of team=2.
     */
    public static final String WEB_URL_TEAM_SEARCH_IM_INLAYS =
            WebConstants.getWebURL() + "Team/MyRing?team=2&type=3";

    public static final String WEB_URL_TEAM_SEARCH_IM_INLAYS_MEPTY =
            WebConstants.getWebURL() + "Team/MyInlaySettings?team=2&type=7";

    public static final String WEB_URL_TEAM_SEARCH_IM_GEM =
            WebConstants.getWebURL() + "Team/MyGem?team=2";

    public static final String MENU_ABOUT_US =
            WebConstants.getWebURL() + "customer/info";

    /**
     * These list endpoints all sit under the Team path. SALES_LIST duplicates URL_CUSTOMER apart
     * from the case of "Team".
     */
    public static final String CUSTOMERS_LIST =
            WebConstants.getWebURL() + "Team/GetCustomerList";

    public static final String SUPPLIERS_LIST =
            WebConstants.getWebURL() + "Team/GetSupplierList";

    public static final String GETJOBTITLEINFO_LIST =
            WebConstants.getWebURL() + "Team/GetJobTitleInfo";

    public static final String SALES_LIST =
            WebConstants.getWebURL() + "Team/GetSaleList";

    public static final String PURCHASES_LIST =
            WebConstants.getWebURL() + "Team/GetPurchaseList";

    public static final String USERS_LIST =
            WebConstants.getWebURL() + "Team/GetUsers";

    public static final String NOTICE =
            WebConstants.getWebURL() + "Team/GetNotices";

    /**
     * Environment.getExternalStorageDirectory() returns a File, and its string form is joined with
     * "/images" at initialization. The field is not final, so another assignment replaces the
     * folder for every later reader.
     */
    public static String PDF_FILE_DIR =
            Environment.getExternalStorageDirectory() + "/images";

    /**
     * This starts empty and is not final; readers see whatever value was last assigned.
     */
    public static String JPG_FILE_DIR = "";

    /**
     * This is an absolute address that does not depend on the base, and it can be reassigned.
     */
    public static String SHARE_DEFAULT_JPG =
            "https://api.vendor.example/static/img/diamond_share_default.jpg";

    /**
     * Profile endpoints come in Team and Customer pairs for reading info, editing the user and
     * changing the password.
     */
    public static final String ABOUTME_GETUSERINFO =
            WebConstants.getWebURL() + "Team/GetUserInfo";

    public static final String ABOUTME_GETCUSTOMERINFO =
            WebConstants.getWebURL() + "Customer/GetCustomerInfo";

    public static final String ABOUTME_EDITUSERTEAM =
            WebConstants.getWebURL() + "Team/EditUser";

    public static final String ABOUTME_EDITUSERCUSTOMER =
            WebConstants.getWebURL() + "Customer/EditUser";

    public static final String ABOUTME_TEAMMODIFYPASSWORD =
            WebConstants.getWebURL() + "Team/TeamModifyPassword";

    public static final String ABOUTME_CUSTOMERMODIFYPASSWORD =
            WebConstants.getWebURL() + "Customer/CustomerModifyPassword";

    public static final String HP_DATA = WebConstants.getWebURL() + "team/GetAllProducts";

    /**
     * Each detail prefix ends in "?ID=", so the item id is appended directly. For example,
     * appending 42 to PRODUCT_INLAYS_HEAD_URL_CUSTOMER gives the base plus
     * "Customer/RingDetails/?ID=42". INLAY constants point to InlaySettingsDetails and INLAYS
     * constants point to RingDetails.
     */
    public static final String PRODUCT_INLAY_HEAD_URL_CUSTOMER =
            WebConstants.getWebURL() + "Customer/InlaySettingsDetails/?ID=";

    public static final String PRODUCT_INLAYS_HEAD_URL_CUSTOMER =
            WebConstants.getWebURL() + "Customer/RingDetails/?ID=";

    public static final String PRODUCT_INLAY_HEAD_URL_TEAM =
            WebConstants.getWebURL() + "Team/InlaySettingsDetails/?ID=";

    public static final String PRODUCT_INLAYS_HEAD_URL_TEAM =
            WebConstants.getWebURL() + "Team/RingDetails/?ID=";

    /**
     * Both buy-back endpoints use lowercase "team" and are resolved at initialization like the
     * other relative addresses.
     */
    public static final String DIAMOND_BUY_BACK =  WebConstants.getWebURL() + "team/GetValuationErp";

	public static final String DIAMOND_BUY_BACK_CONTACT =  WebConstants.getWebURL() + "team/GetContactsAvailable";
}

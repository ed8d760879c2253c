/*
 * Shared string keys and integer codes for the goods screens. The strings name goods types and the
 * keys of Intent extras that search fragments put and result screens read; the integers are
 * goods-type codes, operation codes and option indices. GemsFragment, for example, uses
 * SEARCH_REQUESTMAP, SEARCH_ISONLINESEARCH, SEARCH_GOODS_TYPE, WEB_URL and WEB_TITLE as extra
 * keys, sends GOODS_GEMS as the goods-type value, and passes the OPTIONS_GEMS_ indices to
 * FragmentOptionsUtil. Every member is a compile-time constant, so no instance is needed and
 * callers get the values inlined.
 */
package main.products.uitls_product;

/**
 * 商品常量
 */
public class GoodsConstants {
    /***********goods_type***************/
    public static final String GOODS_TYPE_DIAMOND = "diamond";
    public static final String GOODS_TYPE_GEMS = "gems";
    public static final String GOODS_TYPE_INLAYS = "inlays";
    public static final String GOODS_TYPE_PARCEL = "parcel";


    /**
     * Keys for Intent extras and request parameters. The string value is what is sent, not the
     * constant's name, so WEB_ISCUSTOM_MSG sends the mixed-case "web_isCustom_msg". Sender and
     * receiver should both use the constant rather than retype the text.
     */
    public static final String SEARCH_GOODS_MAINTYPE = "goods_main_type";
    public static final String SEARCH_GOODS_CATEGORY = "goods_category";
    public static final String SEARCH_GOODS_TYPE = "goods_type";
    public static final String SUPPLIER = "supplier";
    public static final String ADD_GOODS_TYPE = "add_goods_type";
    public static final String WEB_CONTENT = "web_content";
    public static final String ADD_GOODS_URL = "add_goods_url";
    public static final String INLAYS_ADD_URL = "inlays_add_url";
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_IS_SHARE = "web_is_share";
    public static final String WEB_ISCUSTOM_MSG = "web_isCustom_msg";
    public static final String WEB_RIGHT_FILTER = "web_right_filter";
    public static final String WEB_EDIT = "web_edit";
    public static final String WEB_INTENT = "web_intent";
    public static final String WEB_INTENT_GOODS_DETAIL = "1";
    public static final String EMPTY_FILTER = "empty_filer";
    public static final String INLANS_FILTER = "inlays_filer";
    public static final String SEARCH_ISONLINESEARCH = "isOnlineSearch";
    public static final String SEARCH_REQUESTMAP = "requestMap";


    /*************活动意图****************/
    public static final String INTENT_ = "intent_";
    public static final String INTENT_GO_PAY = INTENT_ + "pay";
    public static final String INTENT_GO_UPLOAD_DATA = INTENT_ + "upload_data";
    public static final String INTENT_GO_LOGIN = INTENT_ + "login";

    /* -----------------------码值------------------------ */
    public static final int GOODS_PARCEL = 10100;
    public static final int GOODS_INLAYS = 10200;
    public static final int GOODS_GEMS = 10300;

    /** 包裹******************************** */
    public static final int GOODS_INLAYS_SEARCH = 1020002;
    public static final int GOODS_INLAYS_ADD = 1020000;
    public static final int GOODS_INLAYS_EDIT = 1020003;
    public static final int GOODS_INLAYS_DELETE = 1020001;
    /**
     * These option indices are positions inside one option group, not unique ids. Several names
     * share a value (FANCY and COLOR are both 2, CLARITY and RUBY are both 3), so which option an
     * index means depends on the group the caller passes with it.
     */
    public static final int OPTIONS_PARCEL = 0;         // 包裹产地
    public static final int OPTIONS_PARCEL_WHITE = 1;    // 白钻
    public static final int OPTIONS_PARCEL_FANCY = 2;    // 彩钻
    public static final int OPTIONS_PARCEL_COLOR = 2;    // 彩钻颜色
    public static final int OPTIONS_PARCEL_CLARITY = 3;    // 彩钻净度
    public static final int OPTIONS_PARCEL_RUBY = 3;
    public static final int OPTIONS_PARCEL_SAPPHIRE = 4;
    public static final int OPTIONS_PARCEL_WEIGHT = 4;
    public static final int OPTIONS_PARCEL_SIZE = 5;
    public static final int OPTIONS_PARCEL_EMERALD = 5;
    public static final int OPTIONS_PARCEL_TANZANITE = 6;
    public static final int OPTIONS_PARCEL_PLACE = 6;
    public static final int OPTIONS_PARCEL_SHAPE = 1;
    public static final int OPTIONS_PARCEL_TOURMALINE = 7;
    public static final int OPTIONS_PARCEL_OTHERSIZE = 7;

    /** 镶嵌***************************** */
    public static final int GOODS_GEMS_SEARCH = 1030002;
    public static final int GOODS_GEMS_ADD = 1030000;
    public static final int GOODS_GEMS_EDIT = 1030003;
    public static final int GOODS_GEMS_DELETE = 1030001;
    /**
     * Inlay indices overlap in the same way: COLOR and RUBY are both 4, and STATUS and TECHNOLOGY
     * are both 11. WEIGHT is 3, out of step with the numeric order of its neighbours.
     */
    public static final int OPTIONS_INLAYS_TYPE = 2;        // 珠宝品类
    public static final int OPTIONS_INLAYS = 0;             // 主石类型
    public static final int OPTIONS_INLAYS_EMPTY = 1;      //空托
    public static final int OPTIONS_INLAYS_WHITE = 2;     // 风格-白钻
    public static final int OPTIONS_INLAYS_FANCY = 3;      // 风格-彩钻
    public static final int OPTIONS_INLAYS_COLOR = 4;      // 彩钻颜色
    public static final int OPTIONS_INLAYS_RUBY = 4;      //红宝石
    public static final int OPTIONS_INLAYS_STYLE = 5;      //主石风格
    public static final int OPTIONS_INLAYS_SAPPHIRE = 5;   //蓝宝石
    public static final int OPTIONS_INLAYS_PRICE = 6;   //其他宝石
    public static final int OPTIONS_INLAYS_EMERALD = 6;    //祖母绿
    public static final int OPTIONS_INLAYS_PLACE = 7;      //主石产地
    public static final int OPTIONS_INLAYS_TANZANITE = 7;      //坦桑石
    public static final int OPTIONS_INLAYS_TOURMALINE = 8;      //碧玺
    public static final int OPTIONS_INLAYS_WEIGHT = 3;      //主石重量
    public static final int OPTIONS_INLAYS_DEAL = 8;      //标签-交易价
    public static final int OPTIONS_INLAYS_SELL = 9;      //标签-售价
    public static final int OPTIONS_INLAYS_CLARITY = 10;      //彩钻净度
    public static final int OPTIONS_INLAYS_STATUS = 11;      //状态
    public static final int OPTIONS_INLAYS_TECHNOLOGY = 11;      //其他-工艺
    public static final int OPTIONS_INLAYS_MATERIAL = 12;      //其他-材质
    public static final int ORDER_ADDRESS_LIST = 874;
    public static final int ORDER_ADDRESS_ADD = 841;
    public static final int ORDER_ADDRESS_EDIT = 821;
    public static final int ORDER_ADDRESS_DELETE = 831;
    /**
     * Gem indices go to FragmentOptionsUtil.getGemsOptions and getOptionsList. GemsFragment uses
     * SHAPE 6, WEIGHT 7 and CERTTYPE 5, always with 10 as the first numeric argument. The stone
     * names at the end reuse these numbers: RUBY 0, SAPPHIRE 1, EMERALD 2, TANZANITE 3 and
     * TOURMALINE 4.
     */
    public static final int OPTIONS_GEMS_PLACE = 0;       //宝石产地
    public static final int OPTIONS_GEMS_PROCESS = 2;         //加工工艺
    public static final int OPTIONS_GEMS_SHAPE = 6;  //shape
    public static final int OPTIONS_GEMS_WEIGHT = 7;    //weight
    public static final int OPTIONS_GEMS_COLOR = 1;    //merchantRank-type-color
    public static final int OPTIONS_GEMS_EMERALD = 2;       //祖母绿
    public static final int OPTIONS_GEMS_SAPPHIRE = 1;
    public static final int OPTIONS_GEMS_RUBY = 0;
    public static final int OPTIONS_GEMS_CUT = 3;       //切工
    public static final int OPTIONS_GEMS_CUTMETHOD = 4;   //cut-傅氏料
    public static final int OPTIONS_GEMS_CERTTYPE = 5;   //证书
    public static final int OPTIONS_GEMS_OILY = 8;
    public static final int OPTIONS_GEMS_TOURMALINE = 4;
    public static final int OPTIONS_GEMS_TANZANITE = 3;

}

/*
 * Static tables of option values for colour, main colour, clarity, main clarity, place and status.
 * Each table is a pair of parallel arrays: a front array of labels, some of them in Chinese, and a
 * norm array of codes at the same positions. The list getters copy one array into a new ArrayList.
 * The map getters pair front[i] with norm[i] in a new HashMap, which turns a front label into its
 * code. Each pair must keep the same length and order, because the maps index both arrays using
 * the front array's length.
 */
package main.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The arrays are public, static and not final, so any change made through them shows up in every
 * list and map built from them afterwards.
 */
public class BaseOptions {

    public static String[] front_colors = new String[]{"D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O-P", "Q-R", "S-T", "U-V", "W-X", "Y-Z", "NN", "黄色", "粉色", "橙色", "绿色", "灰色", "黑色", "棕色", "蓝色", "紫色", "其它"};
    /**
     * Same 28 positions as front_colors; the first 18 entries are identical in both arrays, and
     * the rest replace Chinese names with English codes.
     */
    public static String[] norm_colors = new String[]{"D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O-P", "Q-R", "S-T", "U-V", "W-X", "Y-Z", "NN", "YELLOW", "PINK", "ORANGE", "GREEN", "GRAY", "BLACK", "BROWN", "BLUE", "PURPLE", "OTHER"};

    public static String[] front_main_colors = new String[]{"D-E", "F-G", "H", "I-J", "K-L", "M-N", "5A", "4A", "3A", "2A", "1A", "帕拉伊巴", "西瓜", "卢比来", "红色", "蓝色", "绿色", "木佐", "VVGREEN", "薰衣草", "皇家兰", "VVBLUE", "彩色蓝宝", "鸽血红", "VVRED", "VRED", "PINK-RED", "RED-PINK", "黄色", "粉色", "黑色", "啡色", "香槟", "矢车菊", "双色", "彩色", "其它"};
    /**
     * 37 entries aligned with front_main_colors; adding a value means inserting its partner at the
     * same index in both arrays.
     */
    public static String[] norm_main_colors = new String[]{"D-E", "F-G", "H", "I-J", "K-L", "M-N", "5A", "4A", "3A", "2A", "1A", "PARAIBA", "WATERMELON", "RUPIAH", "RED", "BLUE", "GREEN", "MUZO", "VVGREEN", "LAVENDER", "ROYALBLUE", "VVBLUE", "COLORBLUE", "VIVIDRED", "VVRED", "VRED", "PINK-RED", "RED-PINK", "YELLOW", "PINK", "BLACK", "BROWN", "ORANGE", "CORNFLOWERBLUE", "TWO-TONE", "COLOUR", "OTHER"};

    public static String[] front_main_claritys = new String[]{"VVS", "VS", "SI", "P", "其他"};
    public static String[] norm_main_claritys = new String[]{"VVS", "VS", "SI", "P", "OTHER"};

    public static String[] front_claritys = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};
    /**
     * Identical to front_claritys, so getNormClarityMap maps each grade to itself, for example
     * "VVS1" to "VVS1".
     */
    public static String[] norm_claritys = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};

    public static String[] front_places = new String[]{"中国", "香港", "印度", "美国", "比利时", "以色列", "泰国", "阿联酋", "深圳", "广州", "北京", "其他"};
    /**
     * Place codes matched by index; for example, getNormPlaceMap maps front_places[3] to "USA".
     */
    public static String[] norm_places = new String[]{"CHN", "HK", "IND", "USA", "BEL", "ISR", "THA", "ARE", "SZ", "GZ", "BJ", "OTHER"};

    public static String[] front_status = new String[]{"在库", "借出", "实验室", "保留", "展会", "报关中"};
    /**
     * Status codes are the 1-based positions of front_status, so its first label maps to "1" and
     * its sixth to "6".
     */
    public static String[] norm_status = new String[]{"1", "2", "3", "4", "5", "6"};

    public static List<String> getFrontColorList() {
        // Each call returns a new list, so callers may add or remove items without touching the
        // array; the other list getters work the same way.
        List<String> strs = new ArrayList<String>();
        for (String s : front_colors) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getNormColorList() {
        List<String> strs = new ArrayList<String>();
        for (String s : norm_colors) {
            strs.add(s);
        }
        return strs;

    }

    public static List<String> getFrontMainColorList() {
        List<String> strs = new ArrayList<String>();
        for (String s : front_main_colors) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getNormMainColorList() {
        List<String> strs = new ArrayList<String>();
        for (String s : norm_main_colors) {
            strs.add(s);
        }
        return strs;
    }


    public static List<String> getFrontClarityList() {
        List<String> strs = new ArrayList<String>();
        for (String s : front_claritys) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getNormClarityList() {
        List<String> strs = new ArrayList<String>();
        for (String s : norm_claritys) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getFrontPlaceList() {
        List<String> strs = new ArrayList<String>();
        for (String s : front_places) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getNormPlaceList() {
        List<String> strs = new ArrayList<String>();
        for (String s : norm_places) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getFrontStatusList() {
        List<String> strs = new ArrayList<String>();
        for (String s : front_status) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getNormStatusList() {
        List<String> strs = new ArrayList<String>();
        for (String s : norm_status) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getFrontMainClarityList() {
        List<String> strs = new ArrayList<String>();
        for (String s : front_main_claritys) {
            strs.add(s);
        }
        return strs;
    }

    public static List<String> getNormMainClarityList() {
        List<String> strs = new ArrayList<String>();
        for (String s : norm_main_claritys) {
            strs.add(s);
        }
        return strs;
    }


    public static Map<String, String> getNormColorMap() {
        Map<String, String> map = new HashMap<String, String>();
        // Loops over the front array's length, so a shorter norm array throws
        // ArrayIndexOutOfBoundsException and extra norm entries are ignored; the other map getters
        // follow the same pattern.
        for (int i = 0; i < front_colors.length; i++) {
            // A label repeated in the front array would keep only its last code, because put
            // replaces the earlier value.
            map.put(front_colors[i], norm_colors[i]);
        }
        // Calling get with a label that is not in front_colors returns null, so callers must check
        // the result.
        return map;
    }


    public static Map<String, String> getNormMainColorMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < front_main_colors.length; i++) {
            map.put(front_main_colors[i], norm_main_colors[i]);
        }
        return map;
    }

    public static Map<String, String> getNormClarityMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < front_claritys.length; i++) {
            map.put(front_claritys[i], norm_claritys[i]);
        }
        return map;
    }


    public static Map<String, String> getNormMainClarityMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < front_main_claritys.length; i++) {
            map.put(front_main_claritys[i], norm_main_claritys[i]);
        }
        return map;
    }


    public static Map<String, String> getNormPlaceMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < front_places.length; i++) {
            map.put(front_places[i], norm_places[i]);
        }
        return map;
    }

    public static Map<String, String> getNormStatusMap() {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < front_status.length; i++) {
            // Built fresh on every call; callers that look up often can keep one map instead of
            // rebuilding it.
            map.put(front_status[i], norm_status[i]);
        }
        return map;
    }
}

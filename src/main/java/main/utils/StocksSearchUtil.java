/*
 * Holds fixed option tables for a stone search filter and turns each one into a fresh list of
 * SearchFilterBean objects. Every table row is a string array whose column 0 becomes Default,
 * column 1 CN and column 2 EN; the fourth constructor argument, Default_Min, is column 3 for the
 * weight tables and column 0 again for the rest. The tables are public static mutable arrays
 * shared by all callers, so editing a row changes every list built afterwards. Several tables list
 * their rows interleaved in pairs rather than in one ascending run, and the getters keep each
 * table's order.
 */
package main.utils;

import java.util.ArrayList;
import java.util.List;

public class StocksSearchUtil {
    /**
     * Twelve rows of weight ranges in ascending order; column 3 is a narrower range starting at
     * the same lower bound as column 0, for example 0.30-0.39 against 0.30-0.33.
     */
    public static String[][] mix_weights = {{"0.30-0.39", "0.30-0.39", "0.30", "0.30-0.33"}, {"0.40-0.49", "0.40-0.49", "0.40", "0.40-0.43"}, {"0.50-0.59", "0.50-0.59", "0.50", "0.50-0.53"}, {"0.60-0.69", "0.60-0.69", "0.60", "0.60-0.63"}, {"0.70-0.79", "0.70-0.79", "0.70", "0.70-0.73"}, {"0.80-0.89", "0.80-0.89", "0.80", "0.80-0.83"}, {"1.00-1.10", "1.00-1.10", "1.00", "1.00-1.05"}, {"1.50-1.60", "1.50-1.60", "1.50", "1.50-1.55"}, {"2.00-2.10", "2.00-2.10", "2.00", "2.00-2.05"}, {"3.00-3.50", "3.00-3.50", "3.00", "3.00-3.50"}, {"4.00-4.50", "4.00-4.50", "4.00", "4.00-4.50"}, {"5.00-5.50", "5.00-5.50", "5.00", "5.00-5.50"}};
    /**
     * The same twelve rows as mix_weights, reordered so row 2k is row k of the lower six and row
     * 2k+1 is row k+6, e.g. index 0 is 0.30-0.39 and index 1 is 1.00-1.10. It must have at least
     * as many rows as mix_weights, because getMixWeightList indexes it using that array's length.
     */
    public static String[][] mix_weights_adapter = {{"0.30-0.39", "0.30-0.39", "0.30", "0.30-0.33"}, {"1.00-1.10", "1.00-1.10", "1.00", "1.00-1.05"},
            {"0.40-0.49", "0.40-0.49", "0.40", "0.40-0.43"}, {"1.50-1.60", "1.50-1.60", "1.50", "1.50-1.55"},
            {"0.50-0.59", "0.50-0.59", "0.50", "0.50-0.53"}, {"2.00-2.10", "2.00-2.10", "2.00", "2.00-2.05"},
            {"0.60-0.69", "0.60-0.69", "0.60", "0.60-0.63"}, {"3.00-3.50", "3.00-3.50", "3.00", "3.00-3.50"},
            {"0.70-0.79", "0.70-0.79", "0.70", "0.70-0.73"}, {"4.00-4.50", "4.00-4.50", "4.00", "4.00-4.50"},
            {"0.80-0.89", "0.80-0.89", "0.80", "0.80-0.83"}, {"5.00-5.50", "5.00-5.50", "5.00", "5.00-5.50"}};

    /**
     * Columns 0 and 2 hold the same numeric code and column 1 the Chinese label; the getter also
     * passes column 0 as Default_Min.
     */
    public static String[][] shapes = {{"1", "圆形", "1"}, {"3", "长祖母绿", "3"}, {"8", "心形", "8"}, {"17", "方祖母绿", "17"}, {"6", "梨形", "6"}, {"4", "长雷迪恩", "4"}, {"2", "公主方", "2"}, {"18", "方雷迪恩", "18"}, {"10", "垫形", "10"}, {"9", "三角形", "9"}, {"5", "椭圆形", "5"}, {"11", "其它", "11"}, {"7", "马眼形", "7"}};
    /**
     * Rows alternate between the D-J run and the K-NN run (D, K, E, L, ...), the same paired
     * ordering as mix_weights_adapter.
     */
    public static String[][] colors_white = {{"D", "D", "D"}, {"K", "K", "K"}, {"E", "E", "E"}, {"L", "L", "L"}, {"F", "F", "F"}, {"M", "M", "M"}, {"G", "G", "G"}, {"N", "N", "N"}, {"H", "H", "H"}, {"O-T", "O-T", "O-T"}, {"I", "I", "I"}, {"U-Z", "U-Z", "U-Z"}, {"J", "J", "J"}, {"NN", "NN", "NN"}};
    public static String[][] colors_fancy = {{"yellow", "黄色", "yellow"}, {"black", "黑色", "black"}, {"pink", "粉色", "pink"}, {"brown", "棕色", "brown"}, {"orange", "橙色", "orange"}, {"blue", "蓝色", "blue"}, {"green", "绿色", "green"}, {"purple", "紫色", "purple"}, {"gray", "灰色", "gray"}, {"other", "其它", "other"}};
    /**
     * Paired order again: FL, SI1, IF, SI2, ..., alternating between the FL-VS2 run and the SI1-NN
     * run.
     */
    public static String[][] claritys = {{"FL", "FL", "FL"}, {"SI1", "SI1", "SI1"}, {"IF", "IF", "IF"}, {"SI2", "SI2", "SI2"}, {"VVS1", "VVS1", "VVS1"}, {"SI3", "SI3", "SI3"}, {"VVS2", "VVS2", "VVS2"}, {"I1", "I1", "I1"}, {"VS1", "VS1", "VS1"}, {"I2-I3", "I2-I3", "I2-I3"}, {"VS2", "VS2", "VS2"}, {"NN", "NN", "NN"}};
    public static String[][] fluenscences = {{"N", "N", "N"}, {"VSL", "VSL", "VSL"}, {"F", "F", "F"}, {"M", "M", "M"}, {"S", "S", "S"}, {"VS", "VS", "VS"}, {"NN", "NN", "NN"}};
    /**
     * Column 0 is the lowercase code kept in Default and Default_Min; columns 1 and 2 are display
     * forms that match except in the other row.
     */
    public static String[][] certTypes = {{"gia", "GIA", "GIA"}, {"igi", "IGI", "IGI"}, {"hrd", "HRD", "HRD"}, {"egl", "EGL", "EGL"}, {"ngtc", "NGTC", "NGTC"}, {"other", "其它", "other"}, {"nn", "NN", "NN"}};
    /**
     * Column 0 is the short code stored in Default and Default_Min, while columns 1 and 2 carry
     * the display form, e.g. EX is shown as 3EX.
     */
    public static String[][] cuts = {{"EX", "3EX", "3EX"}, {"VG", "VG+", "VG+"}, {"GD", "GD+", "GD+"}, {"FR", "F+", "F+"}, {"PR", "P+", "P+"}, {"NN", "NN", "NN"}};
    public static String[][] shots = {{"DIS", "退点", "DIS"}, {"PER", "单价", "PER"}, {"TOTAL", "总价", "TOTAL"}};
    /**
     * shots without its DIS row.
     */
    public static String[][] shots_fancy = {{"PER", "单价", "PER"}, {"TOTAL", "总价", "TOTAL"}};
    public static String[][] prices = {{"0-3000", "小于3K", ""}, {"3000-5000", "3K-5K", ""}, {"5000-8000", "5K-8K", ""}, {"8000-10000", "8K-10K", ""}, {"10000-20000", "1W-2W", ""}, {"20000-30000", "2W-3W", ""}, {"30000-50000", "3W-5W", ""}, {"50000-80000", "5W-8W", ""}, {"80000-100000", "8W-10W", ""}, {"100000-90000000", "大于10W", ""}};

    /**
     * Loops over mix_weights.length but reads from whichever table isAdapter picks, copying all
     * four columns, so the result is 12 beans either way, in ascending or in interleaved order.
     */
    public static List getMixWeightList( boolean isAdapter){
        List list = new ArrayList();
        for (int i = 0; i < mix_weights.length; i++) {

            if (isAdapter){
                list.add(new SearchFilterBean(mix_weights_adapter[i][0], mix_weights_adapter[i][1], mix_weights_adapter[i][2],mix_weights_adapter[i][3]));
            }else {
                list.add(new SearchFilterBean(mix_weights[i][0], mix_weights[i][1], mix_weights[i][2],mix_weights[i][3]));
            }
        }
        return list;
    }

    /**
     * Each call builds a new list of new beans, so callers can change the result without touching
     * the tables.
     */
    public static List getShapeList( boolean flag){
        List list = new ArrayList();
        for (int i = 0; i < shapes.length; i++) {
            list.add(new SearchFilterBean(shapes[i][0], shapes[i][1], shapes[i][2], shapes[i][0]));
        }
        return list;
    }

    /**
     * isFancy true gives the ten fancy colour rows, false the fourteen white rows; both set
     * Default_Min equal to Default.
     */
    public static List getColorList(boolean isFancy){
        List list = new ArrayList();
        if (isFancy){
            for (int i = 0; i < colors_fancy.length; i++) {
                list.add(new SearchFilterBean(colors_fancy[i][0], colors_fancy[i][1], colors_fancy[i][2], colors_fancy[i][0]));
            }
        }else {
            for (int i = 0; i < colors_white.length; i++) {
                list.add(new SearchFilterBean(colors_white[i][0], colors_white[i][1], colors_white[i][2], colors_white[i][0]));
            }
        }
        return list;
    }

    public static List getCertTypeList( boolean flag){
        List list = new ArrayList();
        for (int i = 0; i < certTypes.length; i++) {
            list.add(new SearchFilterBean(certTypes[i][0], certTypes[i][1], certTypes[i][2], certTypes[i][0]));
        }
        return list;
    }

    public static List getClarityList(boolean flag){
        List list = new ArrayList();
        for (int i = 0; i < claritys.length; i++) {
            list.add(new SearchFilterBean(claritys[i][0], claritys[i][1], claritys[i][2], claritys[i][0]));
        }
        return list;
    }

    public static List getCutList( boolean flag){
        List list = new ArrayList();
        for (int i = 0; i < cuts.length; i++) {
            list.add(new SearchFilterBean(cuts[i][0], cuts[i][1], cuts[i][2], cuts[i][0]));
        }
        return list;
    }

    public static List getFluorescenceList(boolean flag){
        List list = new ArrayList();
        for (int i = 0; i < fluenscences.length; i++) {
            list.add(new SearchFilterBean(fluenscences[i][0], fluenscences[i][1], fluenscences[i][2], fluenscences[i][0]));
        }
        return list;
    }

    /**
     * The test is inverted: fancy false yields the three rows of shots, fancy true the two rows of
     * shots_fancy.
     */
    public static List getShotList(boolean fancy){
        List list = new ArrayList();
        if (!fancy){
            for (int i = 0; i < shots.length; i++) {
                list.add(new SearchFilterBean(shots[i][0], shots[i][1], shots[i][2], shots[i][0]));
            }
        }else {
            for (int i = 0; i < shots_fancy.length; i++) {
                list.add(new SearchFilterBean(shots_fancy[i][0], shots_fancy[i][1], shots_fancy[i][2], shots_fancy[i][0]));
            }
        }
        return list;
    }

    /**
     * Plain holder with public mutable fields; nothing is validated, so nulls or empty strings
     * from a table pass straight through.
     */
    public static   class  SearchFilterBean{
        public String  CN;
        public String  EN;
        public String  Default;
        public String  Default_Min;

        /**
         * Argument order differs from field order: the first argument becomes Default, and CN and
         * EN come second and third.
         */
        public SearchFilterBean( String aDefault, String CN, String EN,String default_min) {
            this.CN = CN;
            this.EN = EN;
            Default = aDefault;
            Default_Min = default_min;
        }

    }
}

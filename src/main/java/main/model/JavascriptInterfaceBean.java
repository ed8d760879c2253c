/*
 * A serializable carrier of many loosely related public values: strings, booleans, an int index, a
 * list of image strings, and two nested objects, other_info and moment. Callers read and write the
 * fields directly; getters and setters exist only for moment and index. Serializing an instance
 * also writes other_info and moment, so both nested types implement Serializable.
 */
package main.model;

import java.io.Serializable;
import java.util.List;

public class JavascriptInterfaceBean implements Serializable{

    public String function_menu;
    public String functionName;
    public String pdfUrl;
    public String intent;
    public String data;
    public String title;
    public String left_btn_text;
    public String right_btn_text;
    public String userId;
    public String message;
    public String CustomerId;
    public String RoleID;
    public OtherInfoEntity other_info;
    public MomentEntity moment;
    /**
     * List itself is not Serializable, so serialization succeeds only when the runtime list is
     * serializable, such as an ArrayList, or is null.
     */
    public List<String> images;
    public String callback;
    /**
     * Boolean fields read as false when never assigned.
     */
    public boolean result;
    public boolean is_login_succeed;
    public String msg;
    public boolean is_chat_available;
    public String targetId;
    public boolean is_cannot_send_msg;
    public String targetName;
    public boolean isCancelable;
    public String text;
    public String type;
    public String content;
    public String placeholder;


    public boolean isShare;

    public String imgUrl;

    //分享
    public String goodUrl;
    public String copy_text;

    //更新状态
    public boolean isRefreshGoods;
    public String goods_type;

    //供应商
    public String DiasRate;
    public String EmeraldRate;
    public String GemRate;
    public String ParcelRate;
    public String RingRate;

    //刷新列表
    public boolean isReFreshList;

    /**
     * A plain int, so an unset index reads as 0 rather than null.
     */
    public int index;
    public String pwd;

    //报告
    public String certNumber;
    public String certType;
    public String url;

    public String QQ;
    public String WeChat;
    public String Tel;

    public void setMoment(MomentEntity moment) {
        this.moment = moment;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MomentEntity getMoment() {
        return moment;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Prices come in pairs, one in rmb and one in dollars, as doubles. discount alone is a float,
     * and isFancy is an int rather than a boolean, so callers compare it with a number.
     */
    public static class OtherInfoEntity implements Serializable {
        public double total_price_rmb;
        public double total_price_dollar;
        public String cert_type;
        public String certNo;
        public double unit_price_rmb;
        public double unit_price_dollar;
        public double international_quotation_rmb;
        public double international_quotation_dollar;
        public String color;
        public float discount;
        public double weight;
        public String clarity;
        public String goods_type;
        public int isFancy;
        public double rate;

    }

    /**
     * Holds text plus a list of ImagesEntity; that list must be a serializable implementation, or
     * null, for the enclosing bean to serialize.
     */
    public static class MomentEntity implements Serializable {

        public String text;
        public List<ImagesEntity> images;


        public void setText(String text) {
            this.text = text;
        }

        public void setImages(List<ImagesEntity> images) {
            this.images = images;
        }

        public String getText() {
            return text;
        }

        public List<ImagesEntity> getImages() {
            return images;
        }

        /**
         * Four string fields for one image, small, large and original variants plus a filename,
         * each with a plain getter and setter.
         */
        public static class ImagesEntity implements Serializable {

            public String small;
            public String large;
            public String original;
            public String filename;


            public void setSmall(String small) {
                this.small = small;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getSmall() {
                return small;
            }

            public String getLarge() {
                return large;
            }

            public String getOriginal() {
                return original;
            }

            public String getFilename() {
                return filename;
            }
        }
    }
}

/*
 * Holds a msgcode flag and a msginfo object whose Data list carries notice entries with Title,
 * Content and an untyped RealName.
 */
package main.model;

import java.util.List;

/**
 *
 * @des: 公告
 */

public class NoticeListBean{

    public boolean msgcode;
    public MsginfoEntity msginfo;


    public void setMsgcode(boolean msgcode) {
        this.msgcode = msgcode;
    }

    public void setMsginfo(MsginfoEntity msginfo) {
        this.msginfo = msginfo;
    }

    public boolean isMsgcode() {
        return msgcode;
    }

    public MsginfoEntity getMsginfo() {
        return msginfo;
    }

    public static class MsginfoEntity {

        public List<DataEntity> Data;
        /**
         * FooterData and PageSize have no accessors and are reached only through the public
         * fields; PageSize reads 0 when unset.
         */
        public Object FooterData;
        public int PageSize;


        public void setData(List<DataEntity> Data) {
            this.Data = Data;
        }

        public List<DataEntity> getData() {
            return Data;
        }


        public static class DataEntity {

            public String Content;
            public Object RealName;
            public String Title;

        }
    }
}

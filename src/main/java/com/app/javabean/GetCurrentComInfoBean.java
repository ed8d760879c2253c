/*
 * Public-field holder for a nested company record and an error message string; it has no methods,
 * so its fields are read directly.
 */
package com.app.javabean;

public class GetCurrentComInfoBean {
    public ConInfo _ComInfo;

    public class ConInfo {
        public String FComID;
        public String ComNo;
        public String ComShortName;
        public String ComFullName;
        public String ComLogoPath;
        public String ComApiUrl;
    }

    public String ExceptionMsg;
}

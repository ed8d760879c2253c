/*
 * Event carrying a filter string, a JSON payload and an optional message, count, callback and
 * token, received over EventBus by subscribers such as BasePage.onEventMainThread. Each
 * constructor fills a different subset of fields.
 */
package main.base;

public class JsonEvent {
    public String mFilter;
    public String json;
    public String msg;
    /**
     * Stays 0 when the event is built by a constructor that takes no count; unset string fields
     * stay null.
     */
    public int count;
    public String callBack;
    public String token;


    public JsonEvent(String mFilter, String json) {
        super();
        this.json = json;
        this.mFilter = mFilter;
    }
    public JsonEvent(String mFilter, int count) {
        super();
        this.mFilter = mFilter;
        this.count = count;
    }

    public JsonEvent(String mFilter, String json, String msg) {
        super();
        this.json = json;
        this.mFilter = mFilter;
        this.msg = msg;
    }
    public JsonEvent(String mFilter, String json,String callBack,int count) {
        super();
        this.callBack = callBack;
        this.count = count;
        this.mFilter = mFilter;
        this.json = json;
    }

    public JsonEvent(String mFilter, String json,String token,String callBack,int count) {
        super();
        this.callBack = callBack;
        this.count = count;
        this.mFilter = mFilter;
        this.token=token;
        this.json = json;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getmFilter() {
        // Returns a single space instead of null, so callers can use string methods without a null
        // check; an unset filter then looks the same as one set to " ".
        return mFilter == null ? " " : mFilter;
    }

    public void setmFilter(String mFilter) {
        this.mFilter = mFilter;
    }

    public String getJson() {
        // Same null substitution as getmFilter; getMsg, getCallBack and getToken return null
        // unchanged.
        return json == null ? " " : json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Carries a typed message with either JSON text or a parameter map, depending on which constructor
 * built it; the other one stays null.
 */
package main.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 网页通过 JS 接口 (YiYi_APP) 或页面加载结果发出的消息，经 EventBus 送到各界面
 * filter：消息类型；content：网页传来的 JSON 文本；map：界面之间传递的参数
 */
public class WebEvent {
    private String filter;
    private String content;
    private Map<String, Object> map;

    public WebEvent(String filter, String content) {
        this.filter = filter;
        this.content = content;
    }

    public WebEvent(String filter, Map<String, Object> map) {
        this.filter = filter;
        this.map = map;
    }

    public String getFilter() {
        return filter;
    }

    public String getContent() {
        return content;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    /**
     * content 中的 msg 字段 (如加载框的提示文字)，没有时为空串
     */
    public String getMsg() {
        // content is parsed on each call: a missing msg key gives an empty string through
        // optString, and invalid JSON or null content gives an empty string through the catch.
        try {
            return new JSONObject(content).optString("msg");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }
}

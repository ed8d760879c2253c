/*
 * Turns a response into a typed list: findArray locates a JSON array in the parsed tree, then each
 * element is mapped to the given class with Gson.
 */
package main.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把接口返回的数组数据转成对象列表：json 可以是数组本身，也可以是带数组字段 (data / msginfo) 的对象
 */
public class JsonArrayDataEntity {

    /**
     * @return 解析出的列表；json 中没有数组时返回 null
     */
    public static <T> List<T> jsonToArrayList(String json, Class<T> clazz) {
        JsonArray array = findArray(new JsonParser().parse(json));
        if (array == null) {
            return null;
        }
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    private static JsonArray findArray(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // Known keys are tried first in this order; failing those, the first array-valued
            // field in the object's entry order is used. Example: {"code":0,"list":[...]} has none
            // of the keys, so list is taken.
            for (String key : new String[]{"data", "Data", "msginfo"}) {
                if (object.has(key) && object.get(key).isJsonArray()) {
                    return object.get(key).getAsJsonArray();
                }
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    return entry.getValue().getAsJsonArray();
                }
            }
        }
        // A JSON primitive, or an object with no array field, ends here and makes jsonToArrayList
        // return null.
        return null;
    }
}

/*
 * Deletes in place every entry whose value is null or a zero-length CharSequence; a blank string
 * such as " " has length 1 and stays.
 */
package main.utils;

import java.util.Iterator;
import java.util.Map;

/**
 * 移除 Map 中值为 null 或空字符串的键值对
 */
public class RemoveNullKeyUtil {

    public static void removeNullEntry(Map map) {
        if (map == null) {
            return;
        }
        Iterator iterator = map.values().iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            if (value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0)) {
                iterator.remove();
            }
        }
    }
}

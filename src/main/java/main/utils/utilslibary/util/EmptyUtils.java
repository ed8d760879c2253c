/*
 * Treats null, a zero-length CharSequence, an empty Collection and an empty Map as empty; any
 * other non-null object, arrays included, is not.
 */
package main.utils.utilslibary.util;

import java.util.Collection;
import java.util.Map;

/**
 * 判空相关工具类
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence && obj.toString().length() == 0) return true;
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) return true;
        if (obj instanceof Map && ((Map) obj).isEmpty()) return true;
        return false;
    }
}

/*
 * Wraps one shared Gson instance to turn objects into JSON and back. Parsing returns null on blank
 * input or a syntax error instead of throwing.
 */
package com.galvedex.teslayun.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

//Gson 序列化/反序列化
public class JsonParseUtil {

    /**
     * Gson instances are thread-safe, so this one is shared by all callers and also returned by
     * getGson.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * 空串或格式错误时为 null。
     */
    public static <T> T jsonStrToObject(String json, Class<T> clazz) {
        return jsonStrToObject(json, (Type) clazz);
    }

    public static <T> T jsonStrToObject(String json, Type type) {
        if (StringUtils.isBlank(json)) return null;
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Logs.e("JsonParseUtil", "jsonStrToObject: " + e.getMessage());
            return null;
        }
    }
}

/*
 * Converts between objects and JSON with one shared Gson instance.
 */
package cn.evmerix.aishangyichu.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与对象互相转换（Gson）
 */
public class ConverUtil {

    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> List<T> jsonToBeanList(String json, Class<T> clazz) {
        // The parameterised List type tells Gson the element class, so the list holds T objects
        // rather than generic maps; null input gives null.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}

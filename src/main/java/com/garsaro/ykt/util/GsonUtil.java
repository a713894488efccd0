/*
 * Holds one Gson instance, built when the class loads, for turning objects into JSON text and JSON
 * text into objects of a given class. Each method returns null only if that instance is missing.
 */
package com.garsaro.ykt.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static Gson mGson;
    /**
     * 生成Gson对象
     */
    static {
        mGson = new Gson();
    }

    /**
     * 将对象转换成json格式
     *
     * @param ts
     * @return
     */
    public static String GsonString(Object ts) {
        String jsonString = null;
        if(mGson!=null){
            // Gson writes a null argument as the text "null".
            jsonString = mGson.toJson(ts);
        }

        return jsonString;
    }

    /**
     * 将json转换成bean对象
     *
     * @param jsonString
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T GsonToBean(String jsonString, Class<T> cls) {
        T t = null;
        if(mGson!=null){
           t = mGson.fromJson(jsonString, cls);
        }
        return t;
    }

}

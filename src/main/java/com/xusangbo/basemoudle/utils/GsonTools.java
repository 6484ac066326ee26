/*
 * One Gson instance, which Gson allows to be shared across threads, serves both directions.
 * Malformed input makes changeGsonToBean throw Gson's JsonSyntaxException.
 */
package com.xusangbo.basemoudle.utils;

import com.google.gson.Gson;

/**
 * Objects to JSON and back.
 */
public class GsonTools {
    private static final Gson gson = new Gson();

    public static String createGsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }
}

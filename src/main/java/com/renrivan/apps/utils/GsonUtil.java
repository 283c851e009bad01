package com.renrivan.apps.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a server reply into its bean.
 */
public class GsonUtil {

    /**
     * Returns null for an empty reply, and for one that is not JSON of that shape, such as a
     * server's error page, where Gson itself would throw.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

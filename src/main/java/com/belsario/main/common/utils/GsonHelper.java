/*
 * Serialises any object to JSON with a new default Gson each call; null gives the text null.
 */
package com.belsario.main.common.utils;

import com.google.gson.Gson;

/**
 * JSON 转换
 */
public class GsonHelper {

    public static String objectToString(Object object) {
        return new Gson().toJson(object);
    }
}

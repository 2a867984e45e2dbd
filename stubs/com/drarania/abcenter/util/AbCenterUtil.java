// Stand-in for the A/B center's JSON helper, which this project does not hold: the real Gson.
package com.drarania.abcenter.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AbCenterUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * A JSON array of strings as a list.
     */
    public static List<String> getListFromJson(String json) {
        return GSON.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}

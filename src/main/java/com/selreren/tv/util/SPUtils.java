package com.selreren.tv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selreren.tv.bean.UserBean;

/**
 * Plain values and the signed-in user, kept in shared preferences. The file is the one the chat UI
 * reads user_id, username and img from.
 */
public class SPUtils {
    public static final String FILE_NAME = "easeui";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void saveObJ1(Context context, String key, UserBean userBean) {
        saveString(context, key, new Gson().toJson(userBean));
    }

    public static UserBean getObJ1(Context context, String key) {
        String json = getString(context, key);
        return json.isEmpty() ? null : new Gson().fromJson(json, UserBean.class);
    }
}

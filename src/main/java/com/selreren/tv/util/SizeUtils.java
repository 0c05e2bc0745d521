package com.selreren.tv.util;

import java.util.List;

public class SizeUtils {
    /**
     * Joins the chosen spec labels or ids with commas.
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }
}

/*
 * Holds one process-wide mutable flag, IsTop, which stays false until some code sets it.
 */
package com.selreren.tv;

public class Constants {
    public static boolean IsTop = false;
}

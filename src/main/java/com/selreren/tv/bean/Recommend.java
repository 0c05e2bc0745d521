/*
 * Serves only to enclose an empty nested RoomBean; neither class holds any data.
 */
package com.selreren.tv.bean;

public class Recommend {

    public static class RoomBean {
    }
}

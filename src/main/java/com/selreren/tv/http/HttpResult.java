package com.selreren.tv.http;

/**
 * The backend's reply envelope: status "1" is success, msg says why otherwise, data is the payload.
 */
public class HttpResult<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{status=" + status + ", msg=" + msg + ", data=" + data + "}";
    }
}

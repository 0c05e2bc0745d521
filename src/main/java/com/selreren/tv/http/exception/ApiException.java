/*
 * Wraps a failure cause with a numeric code; the public message field starts null.
 */
package com.selreren.tv.http.exception;

/**
 * 描述 自定义异常类
 */
public class ApiException extends Exception {

    public String message;
    public int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

}

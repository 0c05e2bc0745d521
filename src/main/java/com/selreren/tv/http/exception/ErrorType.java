package com.selreren.tv.http.exception;

/**
 * Failure codes start at 1000, so they stay apart from SUCCESS, which is 0.
 */
public interface ErrorType {
    /*未知错误*/
    int UNKNOWN = 1000;
    /*解析错误*/
    int PARSE_ERROR = 1001;
    /*网络错误*/
    int NETWORD_ERROR = 1002;
    /*协议出错*/
    int HTTP_ERROR = 1003;

    /*成功*/
    int SUCCESS = 0;
}

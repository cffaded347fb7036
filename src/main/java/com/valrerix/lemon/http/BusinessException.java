package com.valrerix.lemon.http;

/**
 * A response whose envelope code is not 0: the server's code and msg, handed to
 * DataListener.onError by MyStringCallback.
 */
public class BusinessException extends RuntimeException {

    private final int code;
    private final String msg;

    public BusinessException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

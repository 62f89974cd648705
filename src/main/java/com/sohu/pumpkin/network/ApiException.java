/*
 * Carries the server's result code with its message, or CODE_NETWORK for anything else. from keeps
 * an existing ApiException and turns any other throwable into a fixed network-failure message,
 * dropping the cause.
 */
package com.sohu.pumpkin.network;

/**
 * A failed request: the server's code and message, or code -1 for a network or other failure.
 */
public class ApiException extends RuntimeException {

    public static final int CODE_NETWORK = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiException from(Throwable e) {
        return e instanceof ApiException ? (ApiException) e : new ApiException(CODE_NETWORK, "网络连接失败，请检查网络");
    }

    public int getCode() {
        return code;
    }
}

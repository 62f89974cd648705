/*
 * Gson fills code, message and data from each answer, and data is null when the answer has none.
 * isSuccess tests code against CODE_SUCCESS, and ResponseMapper uses it to either return data or
 * throw.
 */
package com.sohu.pumpkin.network;

/**
 * The envelope of every server answer: {"code":0,"message":"","data":...}. Code 0 is success;
 * any other code comes with the message shown to the user.
 */
public class HttpResult<T> {

    public static final int CODE_SUCCESS = 0;

    /**
     * Stands in the stream for the null data of a void answer (RxJava 2 can't emit null);
     * ApiObserver hands its data hook null again.
     */
    static final Object NO_DATA = new Object();

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}

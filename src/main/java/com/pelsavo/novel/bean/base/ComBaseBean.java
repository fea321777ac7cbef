package com.pelsavo.novel.bean.base;

/**
 * The server's answer: code 0 is success, msg says why not, data is the payload.
 */
public class ComBaseBean<T> {
    public int code;
    public String msg;
    /**
     * data stays null when the answer carries none.
     */
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

package com.dalmerel.reader.base_ereader.network_ereader.response_ereader;

import java.io.Serializable;

/**
 * 接口返回的外层数据 {code, msg, data}. Gson fills the fields by name; data is the payload of the
 * call and may be null. ResponseTransformer treats code 0 and 200 as success, as isSuccess does.
 */
public class HttpResponse<T> implements Serializable {
    private int code;//服务器返回码
    private String msg;//服务器返回信息
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The same text as getMsg.
     */
    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0 || code == 200;
    }
}

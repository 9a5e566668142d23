/*
 * Generic envelope bean; T is the payload type, chosen by whoever decodes the reply.
 */
package com.galvedex.teslayun.model.server.vo;

import java.io.Serializable;

/**
 * 服务器返回数据的统一外壳: {"success": boolean, "code": int, "msg": String, "data": T}.
 * The request layer unwraps it: success → data goes to the listener, otherwise msg.
 */
public class RequestResult<T> implements Serializable {
    private boolean success;
    /**
     * Primitive int, so a reply without a code reads as 0.
     */
    private int code;
    private String msg;
    private T data;

    /**
     * Lets a decoder create an empty instance and fill its fields afterwards.
     */
    public RequestResult() {
    }

    public RequestResult(boolean success, int code, String msg, T data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * getSuccess and isSuccess read the same field, so they can never disagree.
     */
    public boolean getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data through its own toString, so a large payload makes a long line. msg is
        // wrapped in quotes and data is not.
        return "RequestResult{success=" + success + ", code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}

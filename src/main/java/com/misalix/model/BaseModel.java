package com.misalix.model;

/**
 * 描述: REST reply of the api-* services: {"code":200,"success":true,"message":"...","data":...}.
 * code 200 means the call went through; data holds the reply body of type T.
 */
public class BaseModel<T> {

    /**
     * Public: some callers read response.code directly.
     */
    public int code;
    private boolean success;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

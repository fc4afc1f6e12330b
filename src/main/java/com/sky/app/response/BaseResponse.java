/*
 * Parent of the reply classes, so every reply exposes the same status fields. Callers must check
 * errorCode before using any data.
 */
package com.sky.app.response;

import java.io.Serializable;

/**
 * Common part of every reply: errorCode ("1" means success) and message.
 */
public class BaseResponse implements Serializable {
    /**
     * Subclasses declare their own serialVersionUID as well.
     */
    private static final long serialVersionUID = 5508514160694478751L;
    /**
     * Kept as a string and compared by Constant.judgesuccess rather than parsed as a number.
     */
    private String errorCode;
    /**
     * Text from the server, shown to the user as the error when errorCode is not success.
     */
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

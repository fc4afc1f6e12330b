// Part of the stand-in for the app's backend (stubs/server): a business failure a handler throws;
// Api turns it into the envelope with errorCode "0" and this message, still HTTP 200.
package com.sky.stubserver;

public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final Object data;

    public ApiError(String message) {
        this(message, null);
    }

    /** data goes into the envelope's data field (sms/code/send shows data, not message). */
    public ApiError(String message, Object data) {
        super(message);
        this.data = data;
    }

    public Object data() {
        return data;
    }
}

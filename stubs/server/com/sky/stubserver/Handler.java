// Part of the stand-in for the app's backend (stubs/server): one endpoint. Api calls it with the
// store locked, so a handler may read and write the store freely.
package com.sky.stubserver;

public interface Handler {

    /** Returns the reply; may throw ApiError for a business failure. */
    Reply handle(Req req);
}

package com.sylanor.xiaomiiot;

import okhttp3.Request;

/**
 * Result of an HTTP request made by MyService. onBefore and onAfter do nothing unless overridden;
 * on failure onError is called with a message (the request and exception may be null).
 */
public abstract class HttpCallback<T> {

    /**
     * The body is empty so that subclasses override only the hooks they use.
     */
    public void onBefore(Request request) {
    }

    public abstract void onResponse(T response);

    public abstract void onError(Request request, Exception e, String msg);

    public void onAfter() {
    }
}

/*
 * Stand-in for the Facebook SDK's FacebookCallback (com.facebook): the callback the stand-in
 * LoginManager calls. Only onSuccess is ever called, with the local test profile's token; no
 * Facebook server is reached.
 */
package com.facebook;

public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}

/*
 * Gson fills data with the type named by the TypeToken that the request passes to ResponseCall.
 */
package com.qisi.model.app;

/**
 * A server answer's body.
 */
public final class ResultData<T> {
    public T data;
}

package com.garsaro.ykt.http;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for a request whose answer a screen handles itself: code 0 calls onSuccess with the
 * data, any other code calls onFailure with the server's code and message. A request that fails
 * (no connection, unreadable answer) also ends in onFailure, with code -1.
 */
public abstract class HttpSubscriber<T> extends DisposableSubscriber<BaseResponse<T>> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable t) {
        onFailure(-1, t.getMessage());
    }

    @Override
    public void onComplete() {
    }
}

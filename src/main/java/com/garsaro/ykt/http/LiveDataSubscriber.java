package com.garsaro.ykt.http;

import com.garsaro.ykt.util.LogUtil;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for the repositories: every answer, whatever its code, goes to onResponse, which
 * posts it into a LiveData. A request that fails is only logged.
 */
public abstract class LiveDataSubscriber<T> extends DisposableSubscriber<BaseResponse<T>> {

    public abstract void onResponse(BaseResponse<T> response);

    @Override
    public void onNext(BaseResponse<T> response) {
        onResponse(response);
    }

    @Override
    public void onError(Throwable t) {
        LogUtil.e("request failed: " + t);
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Shows a splash screen with a transparent status bar, waits three seconds on an RxJava timer,
 * then opens either the login screen or Main2Activity and closes itself. The timer's Disposable is
 * kept in mDisposable so that onDestroy can cancel a pending switch. Both loading hooks do
 * nothing.
 */
package com.garsaro.ykt.ui.startup;

import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.ui.login.WXLoginActivity;
import com.garsaro.ykt.ui.main.Main2Activity;
import com.garsaro.ykt.util.AppUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StartUpActivity extends BaseActivity {
    /**
     * Set in onSubscribe as soon as the timer is subscribed. It stays null until then, which is
     * why onDestroy checks for null before disposing.
     */
    private Disposable mDisposable;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        // reset() clears any earlier bar settings first. The layout then draws under a transparent
        // status bar instead of being pushed below it.
        ImmersionBar.with(this).reset()
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        // Emits a single value after three seconds and then completes. No observeOn is applied, so
        // onNext does not run on the main thread.
        Observable.timer(3,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A null result from getUserBean means the login screen opens; anything else
                        // opens Main2Activity.
                        if(getUserBean()==null) {
                            AppUtil.LaunchActivity(mContext, WXLoginActivity.class);
                        }else{
                            AppUtil.LaunchActivity(mContext, Main2Activity.class);
                        }
                        // Finishing removes the splash from the back stack, so pressing Back on
                        // the next screen does not return here.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen early cancels the timer, so no next screen opens.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup;
    }
}

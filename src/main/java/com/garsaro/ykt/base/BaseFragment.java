/*
 * Abstract base for fragments that inflates and binds the subclass layout, then, once the host
 * activity is created, runs createViewModel, onCreateUI and a first fetchData. Three public flags
 * gate fetchData. After the first load it runs again each time the fragment is shown through
 * onHiddenChanged(false), but not on a change to hidden. onDestroyView clears the binding and
 * resets the flags so a recreated view loads afresh.
 */
package com.garsaro.ykt.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.util.LogUtil;

public abstract class BaseFragment extends Fragment {

    private Unbinder mUnBinder;
    protected View mView;
    protected Activity mActivity;
    public boolean hasInitialized = false;
    public boolean hasLoaded = false;
    public boolean hasHidden = true;

    @Override
    public void onAttach(Context context) {
        // The host is kept as an Activity; getUser further requires it to be a BaseActivity.
        mActivity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.e("onCreateView----");
        // false: the container only supplies layout params, and the fragment manager attaches the
        // view itself.
        mView = inflater.inflate(getLayoutId(), container, false);

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.e("onActivityCreated----");
        hasInitialized = true;
        createViewModel();
        onCreateUI(savedInstanceState);
        isCanLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * 开启加载数据
     */
    private void isCanLoadData() {
        LogUtil.e("是否可见" + hasHidden + "是否懒加载" + !hasLoaded);
        // Trace: at start hidden=true and loaded=false, so the first call fetches; with
        // hidden=true and loaded=true a call is skipped; after onHiddenChanged(false)
        // hidden=false, so it fetches again.
        if (hasInitialized&&!(hasHidden && hasLoaded)) {
            fetchData();
            hasLoaded = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("是否可见1111"+ hidden);
        hasHidden = hidden;
        if (!hasHidden){
            isCanLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Flags are reset only when a binding existed, that is after onViewCreated ran.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
            hasInitialized = false;
            hasLoaded = false;
            hasHidden = true;
        }
    }

    protected UserBean getUser() {
        return ((BaseActivity) mActivity).getUserBean();
    }


    protected abstract int getLayoutId();

    protected abstract void createViewModel();

    protected abstract void onCreateUI(Bundle savedInstanceState);

    protected abstract void fetchData();

    protected void dataObserver() {
    }

    public void gotoActivity(Class<?> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    protected boolean isNeedReload() {
        return true;
    }
}

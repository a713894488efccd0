/*
 * Shows a web page in a WebView, taking the address and title from the launching intent's
 * "webLoadUrl" and "webTitle" extras. oncreateUI sets up the status bar and picks a cache mode
 * from the network state. It then enables JavaScript and storage, keeps link clicks inside the
 * view, and loads the address. The lifecycle overrides pause and resume the view with the
 * activity. onDestroy tears the view down, and the Back key walks the WebView history before the
 * screen closes.
 */
package com.garsaro.ykt.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.garsaro.ykt.R;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.NetWorkUtil;

public class WebPageActivity extends BaseActivity {

    private String webLoadUrl="";
    private String webTitle="";
    @BindView(R.id.wv_page)
    WebView wvPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webpage;
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorTheme)
                .init();
        WebSettings webSettings=wvPage.getSettings();
        // When online, the cache is skipped so every load is fresh. When offline, cached copies
        // are used even if expired, and the network is tried only if nothing is cached.
        if(NetWorkUtil.isNetWrok(this)){
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }else{
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //视频播放
        wvPage.setWebChromeClient(new WebPageChormeClient());
        // Loading the URL in this same view and returning true keeps every followed link inside
        // this screen instead of handing it to another app.
        wvPage.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        showTitleBar();
        // The title extra may be absent, in which case null is passed to setTitle.
        setTitle(getIntent().getStringExtra("webTitle"));
        webLoadUrl=getIntent().getStringExtra("webLoadUrl");
        // A missing or empty address loads nothing, leaving a blank page under the title bar.
        if(!TextUtils.isEmpty(webLoadUrl)){
            wvPage.loadUrl(webLoadUrl);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        wvPage.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one, so
        // they must stay paired with the activity's resume and pause.
        wvPage.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wvPage.onPause();
        wvPage.pauseTimers();
    }

    /**
     * Full-screen video requests only get logged; showing and hiding the custom view is left to
     * the default WebChromeClient behaviour.
     */
    private class WebPageChormeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            LogUtil.e("视频全屏---"+view);

        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }

    @Override
    protected void onDestroy() {
        if(wvPage!=null){
            // An empty document is loaded first to stop the running page, then history is cleared.
            // The view is detached from its parent before destroy, and the field is nulled so
            // later calls skip this block.
            wvPage.loadDataWithBaseURL(null,"", "text/html",  "utf-8", null);
            wvPage.clearHistory();
            ((ViewGroup)wvPage.getParent()).removeView(wvPage);
            wvPage.destroy();
            wvPage=null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.e("webview"+wvPage.canGoBack());
        // Back returns to the previous page while there is one, and closes the screen after that.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvPage.canGoBack()) {
            wvPage.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

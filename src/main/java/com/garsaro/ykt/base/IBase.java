/*
 * Loading-indicator contract; BaseActivity declares it, so concrete activities implement both.
 */
package com.garsaro.ykt.base;

public interface IBase {

    void showLoading();

    void hideLoading();


}

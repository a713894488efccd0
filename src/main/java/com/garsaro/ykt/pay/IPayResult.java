/*
 * Callbacks through which AliPay and WXPay report a payment's outcome.
 */
package com.garsaro.ykt.pay;

/**
 * 描述：支付结果通知
 *
 */

public interface IPayResult {

    void onPaySuccess();

    void onPayCancel();

    void onPayError(int errorCode);

}

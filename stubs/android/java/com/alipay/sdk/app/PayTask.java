// Stand-in for the Alipay SDK's PayTask, written for this project: a stand-in for a billing service that always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment front end with no Alipay service behind it: every payment comes back unpaid.
 */
public class PayTask {

    /** Alipay's status code for "order payment failed". */
    private static final String STATUS_PAY_FAILED = "4000";

    /**
     * @param activity the paying screen; unused, since nothing is shown
     */
    public PayTask(Activity activity) {
    }

    /**
     * Never pays and shows nothing: answers resultStatus "4000" (payment failed), a memo saying
     * no Alipay service is available, and an empty result. The map is a HashMap.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_PAY_FAILED);
        result.put("memo", "支付宝服务不可用 (no Alipay service is available here)");
        result.put("result", "");
        return result;
    }
}

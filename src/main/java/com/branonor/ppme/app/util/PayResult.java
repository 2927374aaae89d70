package com.branonor.ppme.app.util;

import java.util.Map;

/**
 * Result of an Alipay payV2 call; resultStatus "9000" means the payment succeeded.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

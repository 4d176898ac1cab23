/*
 * Copies the three entries of the given map into fields. A null map leaves all three null, and a
 * missing key leaves just its own field null.
 */
package com.qj.aiznms.wxpay;

import java.util.Map;

/** The result map of Alipay's PayTask.payV2: resultStatus ("9000" paid, "8000" pending, …), result and memo. */
public class PayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /**
     * Public, and called a second time by the payment handler; reading the same map again gives
     * the same values.
     */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}

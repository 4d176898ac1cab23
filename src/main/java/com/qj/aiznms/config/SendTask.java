/*
 * Packages the arguments of one request into a Runnable so it can be handed to an executor; run
 * forwards every stored field unchanged to AgreementDialog.sendRequest, including the
 * CountDownLatch shared with the code that built the task.
 */
package com.qj.aiznms.config;

import java.util.concurrent.CountDownLatch;

public final class SendTask implements Runnable {

    public final AgreementDialog client;
    public final String url;
    public final int mode;
    public final int flags;
    public final String body;
    public final Integer code;
    /**
     * The same latch object the creator holds, passed through rather than copied.
     */
    public final CountDownLatch latch;

    public SendTask(AgreementDialog client, String url, int mode, int flags, String body, Integer code, CountDownLatch cdl) {
        this.client = client;
        this.url = url;
        this.mode = mode;
        this.flags = flags;
        this.body = body;
        this.code = code;
        this.latch = cdl;
    }

    @Override
    public final void run() {
        this.client.sendRequest(this.url, this.mode, this.flags, this.body, this.code, this.latch);
    }
}

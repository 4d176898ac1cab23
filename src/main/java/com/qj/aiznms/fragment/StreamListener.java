/*
 * Callback tied to one question and answer pair of a ChatFragment request. onError wraps the
 * received JSON in a ChatReplyTask and posts it to the fragment, and onFinish and onCancel reset
 * the fragment's request state.
 */
package com.qj.aiznms.fragment;

import android.view.View;

import com.qj.aiznms.network.bean.StreamInfo;
import com.qj.aiznms.callback.TaskCallback;

import okhttp3.sse.EventSource;

class StreamListener implements TaskCallback {
    final StreamInfo answer;
    final StreamInfo question;
    final ChatFragment fragment;

    StreamListener(ChatFragment fragment, StreamInfo answer, StreamInfo question) {
        this.fragment = fragment;
        this.answer = answer;
        this.question = question;
    }

    @Override
    public void onFinish() {
        fragment.isRequesting = false;
        fragment.chatAdapter.setLoading(false);
        // onFinish also removes the loading placeholder and hides the stop control, while onCancel
        // only clears the flags.
        fragment.chatAdapter.getData().remove(fragment.loadingInfo);
        fragment.stopAnswerGv.setVisibility(View.GONE);
    }

    @Override
    public void onError(EventSource loadingDialog, String errorMessage, String responseCode, String json) {
        fragment.post(new ChatReplyTask(this, json, loadingDialog));
    }

    @Override
    public void onCancel() {
        fragment.isRequesting = false;
        fragment.chatAdapter.setLoading(false);
    }
}

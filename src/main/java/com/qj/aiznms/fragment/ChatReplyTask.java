/*
 * Interprets one JSON payload from the chat stream and applies it to the ChatFragment reached
 * through the StreamListener, updating the pending answer and the fragment's request list. run
 * first checks for a code of "406", then parses a StreamChatInfo and branches into success (200),
 * rejection (400), missing-user and generic-error paths. Any exception falls back to reparsing the
 * payload as a StreamChatErrInfo. A new answer or a 400 message is written in two steps: its first
 * character is stored on the answer, and the rest goes to the adapter's last item 50 ms later
 * through a private update helper.
 */
package com.qj.aiznms.fragment;

import android.view.View;

import com.qj.app.R;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.network.bean.MessageResultBean;
import com.qj.aiznms.network.bean.StreamChatErrInfo;
import com.qj.aiznms.network.bean.StreamChatInfo;
import com.qj.aiznms.chat.CoinConsumer;
import com.qj.aiznms.config.BanManager;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import org.json.JSONObject;

import com.qj.aiznms.utils.LogUtils;
import okhttp3.sse.EventSource;

class ChatReplyTask implements Runnable {
    /**
     * Raw payload text, parsed twice: once with org.json for the code check and once with Gson
     * into a bean.
     */
    final String json;
    /**
     * Stream source for the request; it is cancelled on the ban, rejection, missing-user and
     * exception paths, and left open on success and on generic errors.
     */
    final EventSource loadingDialog;
    /**
     * Supplies the fragment and the question and answer StreamInfo pair that this payload belongs
     * to.
     */
    final StreamListener listener;

    ChatReplyTask(StreamListener listener, String json, EventSource loadingDialog) {
        this.listener = listener;
        this.json = json;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws if there is no code key, which sends the payload to the catch
            // block; the comparison uses the string form, so a numeric 406 also matches.
            if ("406".equals(jsonObject.getString("code"))) {
                listener.answer.setSensitiveWords(true);
                listener.question.setSensitiveWords(true);
                // Both messages are flagged and then removed from requestList, and the stream is
                // cancelled before the ban dialog opens.
                listener.fragment.requestList.remove(listener.question);
                listener.fragment.requestList.remove(listener.answer);
                loadingDialog.cancel();
                BanManager.getInstance().showBanDialog(listener.fragment.requireActivity(), UserInfoStore.getInstance().userId);
                // The fragment still receives the parsed object and the answer after the dialog is
                // shown, and the early return skips the bean parsing.
                listener.fragment.handleStreamMessage(jsonObject, listener.answer);
                return;
            }
            StreamChatInfo streamChatInfo = GsonUtils.jsonToBean(json, StreamChatInfo.class);
            if (streamChatInfo != null && streamChatInfo.code == 200) {
                // A null content marks the first text chunk for this answer; later chunks take the
                // else branch.
                if (listener.answer.getContent() == null) {
                    // An empty first chunk is ignored, so no coin is consumed and the content
                    // stays null until a chunk with text arrives.
                    if (StringUtil.isEmpty(streamChatInfo.getChatInfo())) {
                        return;
                    }
                    CoinConsumer coinConsumer = new CoinConsumer(listener.fragment.requireActivity());
                    // One unit is consumed per answer, only on its first non-empty chunk.
                    coinConsumer.consume(1);
                    // Example: a first chunk of "Hello" stores "H" here, and updateAndShowText
                    // later gives "ello" to the last adapter item.
                    listener.answer.setContent(streamChatInfo.getChatInfo().substring(0, 1));
                    // Overwrites the last adapter entry with the answer, which assumes the entry
                    // for this answer is currently last.
                    listener.fragment.chatAdapter.getData().set(listener.fragment.chatAdapter.getItemCount() - 1, listener.answer);
                    listener.fragment.requestList.add(listener.answer);
                    listener.fragment.postDelayed(() -> updateAndShowText(streamChatInfo), 50);
                } else {
                    // Later chunks pass the chunk's full text, not a substring, to the last item.
                    listener.fragment.postDelayed(() -> updateChatText(streamChatInfo), 50);
                }
            } else {
                if (streamChatInfo.code == 400) {
                    listener.answer.setSensitiveWords(true);
                    listener.question.setSensitiveWords(true);
                    listener.fragment.requestList.remove(listener.question);
                    listener.fragment.requestList.remove(listener.answer);
                    loadingDialog.cancel();
                    // The fallback text ensures that substring(0, 1) below has at least one
                    // character to take.
                    if (StringUtil.isEmpty(streamChatInfo.message)) {
                        streamChatInfo.message = "服务器错误，请修改后重试!";
                    }
                    // The message may itself be JSON with a result field; when that parses to a
                    // non-empty result, it replaces the raw message.
                    MessageResultBean messageResultBean = GsonUtils.jsonToBean(streamChatInfo.message, MessageResultBean.class);
                    if (messageResultBean != null && !StringUtil.isEmpty(messageResultBean.getResult())) {
                        streamChatInfo.message = messageResultBean.getResult();
                    }
                    // Same split as the first success chunk: the first character now, the rest
                    // through updateMessageText after 50 ms; the answer is not added back to
                    // requestList.
                    listener.answer.setContent(streamChatInfo.message.substring(0, 1));
                    listener.fragment.chatAdapter.getData().set(listener.fragment.chatAdapter.getItemCount() - 1, listener.answer);
                    listener.fragment.postDelayed(() -> updateMessageText(streamChatInfo), 50);
                    // When the message is exactly 次数已用完, a toast is shown; logged-in users get the
                    // today-trial string, while users who are not logged in get the trial string
                    // and are sent to the VIP center.
                    if ("次数已用完".equals(streamChatInfo.message)) {
                        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isVip()) {
                            listener.fragment.showToast(R.string.today_trial_procedure);
                        } else if (UserManager.getInstance().isLoggedIn()) {
                            listener.fragment.showToast(R.string.today_trial_procedure);
                        } else {
                            listener.fragment.showToast(R.string.trial_procedure);
                            Utils.goVipCenter(listener.fragment.requireActivity(), 0);
                        }
                    }
                } else if ("用户id不存在".equals(streamChatInfo.message)) {
                    loadingDialog.cancel();
                    Utils.goLogin(listener.fragment.requireActivity());
                } else {
                    // Any other failure shows the message and removes the loading placeholder, but
                    // leaves the stream open and the messages in requestList.
                    listener.fragment.showError(streamChatInfo.message);
                    listener.fragment.chatAdapter.getData().remove(listener.fragment.loadingInfo);
                    listener.fragment.chatAdapter.notifyDataSetChanged();

                }
            }
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            loadingDialog.cancel();
            // Any exception from the branches above, including a missing code key, lands here; the
            // reparsed payload is handled only when its code is 200.
            StreamChatErrInfo streamChatErrInfo = GsonUtils.jsonToBean(json, StreamChatErrInfo.class);
            if (streamChatErrInfo != null && streamChatErrInfo.getCode() == 200) {
                try {
                    // Uses the first entry of data.results; a null data, an empty list or a
                    // non-String entry throws, and the message is used instead.
                    listener.answer.setContent((String) streamChatErrInfo.getData().getResults().get(0));
                } catch (Exception e1) {
                    listener.answer.setContent(streamChatErrInfo.getMessage());
                }
                listener.answer.setSensitiveWords(true);
                listener.question.setSensitiveWords(true);
                listener.fragment.requestList.remove(listener.question);
                listener.fragment.requestList.remove(listener.answer);
                // Unlike the normal paths, the placeholder is removed and the answer is appended,
                // instead of overwriting the last item.
                listener.fragment.chatAdapter.getData().remove(listener.fragment.loadingInfo);
                listener.fragment.chatAdapter.getData().add(listener.answer);
                listener.fragment.chatAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateMessageText(StreamChatInfo streamChatInfo) {
        // The last row is refreshed with its one-character content before the remaining text is
        // handed to it at the same position.
        listener.fragment.chatAdapter.notifyItemChanged(listener.fragment.chatAdapter.getItemCount() - 1);
        listener.fragment.chatAdapter.setItemText(streamChatInfo.message.substring(1), listener.fragment.chatAdapter.getItemCount() - 1);
    }

    private void updateChatText(StreamChatInfo streamChatInfo) {
        // There is no notify call here; the row was already refreshed when the first chunk was
        // shown.
        listener.fragment.chatAdapter.setItemText(streamChatInfo.getChatInfo(), listener.fragment.chatAdapter.getItemCount() - 1);
    }

    private void updateAndShowText(StreamChatInfo streamChatInfo) {
        listener.fragment.chatAdapter.notifyItemChanged(listener.fragment.chatAdapter.getItemCount() - 1);
        listener.fragment.chatAdapter.setItemText(streamChatInfo.getChatInfo().substring(1), listener.fragment.chatAdapter.getItemCount() - 1);
        // The stop control appears only once the first text is shown; StreamListener.onFinish
        // hides it again.
        listener.fragment.stopAnswerGv.setVisibility(View.VISIBLE);
    }
}

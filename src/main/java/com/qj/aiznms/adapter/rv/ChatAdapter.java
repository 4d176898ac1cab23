/*
 * Shows chat messages as one of three row kinds, chosen by each item's role, and types answer text
 * into place with a Runnable that posts itself again. appendText queues characters in a shared
 * buffer and starts typeNext once. Each typeNext tick moves one character from the buffer onto the
 * target item, redraws that row and asks for a scroll to the bottom, until the buffer is empty.
 * cancelRequest stops the ticks and clears the buffer without calling the end listener.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.callback.StreamCallback;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.network.bean.StreamInfo;
import com.qj.baseutils.image.ImageLoader;

import java.util.List;

/**
 * The chat list of ChatFragment: questions on the right, answers on the left, and a waiting row
 * for the "load" placeholder. Answer text handed to appendText is typed into its row one
 * character at a time; when nothing is left to type, the typing-end listener's onFinish runs.
 */
public class ChatAdapter extends BaseStreamAdapter<StreamInfo> implements ActivityListener {

    private static final int TYPE_ASSISTANT = 0;
    private static final int TYPE_USER = 1;
    private static final int TYPE_LOADING = 2;
    /** Milliseconds between two typed characters. */
    private static final long DELAY_MS = 50;

    private final StringBuilder pending = new StringBuilder();
    /**
     * The row that receives typed characters. It is -1 until appendText first runs, and every
     * later call moves it to that call's position.
     */
    private int typingPosition = -1;
    /**
     * True from the first queued text until the buffer runs dry or is cancelled. It keeps
     * appendText from posting a second chain of ticks.
     */
    private boolean typing;
    private boolean sending;
    private StreamCallback onTypingEndListener;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            // An empty buffer or a position outside the list ends typing. For example, appending
            // "abc" types a, b and c on the ticks at 50, 100 and 150 ms; the tick at 200 ms finds
            // nothing left and calls onFinish.
            if (pending.length() == 0 || typingPosition < 0 || typingPosition >= getItemCount()) {
                pending.setLength(0);
                typing = false;
                if (onTypingEndListener != null) {
                    onTypingEndListener.onFinish();
                }
                return;
            }
            StreamInfo item = getItem(typingPosition);
            String content = item.getContent() == null ? "" : item.getContent();
            item.setContent(content + pending.charAt(0));
            pending.deleteCharAt(0);
            notifyItemChanged(typingPosition);
            RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
            MAIN_HANDLER.postDelayed(this, DELAY_MS);
        }
    };

    public ChatAdapter(@NonNull Context context) {
        super(context);
    }

    public void setData(List<StreamInfo> data) {
        setItems(data);
    }

    public List<StreamInfo> getData() {
        return getItems();
    }

    /** Queues text to be typed onto the end of the item at position. */
    public void appendText(String text, int position) {
        // Null or empty text leaves the typing state unchanged.
        if (text == null || text.isEmpty()) {
            return;
        }
        typingPosition = position;
        pending.append(text);
        // While a chain is already running, the new text only joins the buffer and is typed after
        // what is already queued.
        if (!typing) {
            typing = true;
            MAIN_HANDLER.postDelayed(typeNext, DELAY_MS);
        }
    }

    public boolean isTyping() {
        return typing;
    }

    /** Stops typing; text not yet typed is dropped. */
    public void cancelRequest() {
        // Removing the posted Runnable before clearing the buffer keeps a pending tick from
        // calling onFinish afterwards.
        MAIN_HANDLER.removeCallbacks(typeNext);
        pending.setLength(0);
        typing = false;
    }

    public void setOnTypingEndListener(StreamCallback listener) {
        onTypingEndListener = listener;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public boolean isSend() {
        return sending;
    }

    /** This list has no header row; the fragment hides its own header view. */
    public void hideHeader() {
    }

    public void removeLoading(StreamInfo loadingInfo) {
        // Removal uses equals on the list, and the whole list is redrawn only when an item was
        // actually removed.
        if (getItems() != null && getItems().remove(loadingInfo)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        String role = getItem(position).getRole();
        if (StreamInfo.USER.equals(role)) {
            return TYPE_USER;
        }
        if (StreamInfo.ASSISTANT.equals(role)) {
            return TYPE_ASSISTANT;
        }
        // Any role other than user or assistant, such as the waiting placeholder, gets the
        // animated loading row.
        return TYPE_LOADING;
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_USER) {
            return new TextViewHolder(R.layout.item_chat_right);
        }
        if (viewType == TYPE_ASSISTANT) {
            return new TextViewHolder(R.layout.item_chat_letf);
        }
        return new SimpleViewHolder(R.layout.item_chat_letf_anim);
    }

    final class TextViewHolder extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final TextView contentView;
        private final ImageView headView;

        TextViewHolder(int layoutId) {
            super(layoutId);
            contentView = findViewById(R.id.content_tv);
            headView = findViewById(R.id.head_iv);
        }

        @Override
        public void bind(int position) {
            StreamInfo item = getItem(position);
            contentView.setText(item.getContent());
            // Only the user's rows load the avatar. headView is checked because a layout may not
            // contain head_iv.
            if (StreamInfo.USER.equals(item.getRole()) && headView != null) {
                ImageLoader.with(getContext()).placeholder(R.mipmap.icon_defult_head)
                        .load(UserInfoStore.getInstance().photo).into(headView);
            }
        }
    }
}

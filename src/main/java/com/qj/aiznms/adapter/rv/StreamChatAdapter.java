/*
 * Shows a chat list in a RecyclerView where assistant replies appear with a typewriter effect.
 * Streamed text chunks queue in messages through addMessage. When no animation is running,
 * addMessage scrolls to the target row, finds its holder after layout and calls typeText, whose
 * reposting runnable appends one character every DELAY_MS, copies the growing text back into that
 * row's StreamInfo and then drains any chunks queued meanwhile. The fields currentIndex,
 * animating, streamEnded and session are shared between callers and these runnables; reset(),
 * which clear() also runs, stops a running animation by raising session. When the queue drains
 * with streamEnded set, the listener's onCancel is called.
 */
package com.qj.aiznms.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.callback.TaskCallback;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.StreamInfo;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.TextColorSizeHelper;
import com.qj.baseutils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StreamChatAdapter extends BaseStreamAdapter<StreamInfo> implements ActivityListener, BaseApi {

    /**
     * Queue of text chunks waiting to be typed; entries before currentIndex are already done and
     * are only removed by reset().
     */
    private List<String> messages = new ArrayList<>();
    private static final int TYPE_ASSISTANT = 0;
    private static final int TYPE_USER = 1;
    /**
     * Rows whose role is neither "user" nor "assistant", for example a waiting placeholder, get
     * this type and the animated holder.
     */
    private static final int TYPE_UNKNOWN =-1 ;
    // 每个字符的打字间隔时间（毫秒）
    public static final long DELAY_MS = 50;
    // 当前正在处理的消息索引
    private volatile int currentIndex = 0;
    // 标记当前是否正在执行打字动画
    private volatile boolean animating = false;
    /**
     * Set by the caller once the stream has no more chunks; advance() fires onCancel only when
     * this is true and the queue is empty.
     */
    private volatile boolean streamEnded = false;
    private String lastText = null;
    // Raised by reset(), so a typing runnable started before it stops.
    private volatile int session = 0;

    // 监听器接口，用于通知动画结束
    private TaskCallback listener;

    public StreamChatAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * Maps the row's role to a holder type; a null or unrecognised role falls through to
     * TYPE_UNKNOWN.
     */
    @Override
    public int getItemViewType(int position) {
        StreamInfo streamInfo = getMessage(position);
        if ("user".equals(streamInfo.getRole())){
            return TYPE_USER;
        }else if ("assistant".equals(streamInfo.getRole())){
            return TYPE_ASSISTANT;
        }
        return TYPE_UNKNOWN;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * Resets typing state along with the list items, so a pending runnable cannot write into a row
     * that no longer exists.
     */
    @Override
    public void clear() {
        super.clear();
        reset();
    }

    public boolean isStreamEnded() {
        return streamEnded;
    }

    public void setStreamEnded(boolean streamEnded) {
        this.streamEnded = streamEnded;
    }

    /**
     * Returns the typing state to its initial values; incrementing session makes any
     * already-posted runnable return on its next tick, and clearing animating lets the next
     * addMessage start fresh.
     */
    public void reset(){
        messages.clear();
        currentIndex = 0;
        animating = false;
        streamEnded = false;
        // lastText is cleared along with the rest of the typing state.
        lastText = null;
        session++;
    }

    /**
     * 设置动画结束监听器
     *
     * @param listener 动画结束的监听器
     */
    public void setListener(TaskCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.MediaSource onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown types fall to the animated left holder, so a row without a role shows the frame
        // animation instead of text.
        switch (viewType){
            case TYPE_ASSISTANT:
                return new LeftViewHolder();
            case TYPE_USER:
                return new RightViewHolder();
            default:
                return new LeftAnimViewHolder();
        }
    }

    /**
     * 添加新消息
     *
     * @param message 要添加的消息内容
     */
    public synchronized void addMessage(String message,int position) {
        messages.add(message);
        // Typing starts only when no animation is running; otherwise the running animation picks
        // up the queued message itself in advance().
        if (!animating) {
            // The outer post scrolls first, and the inner post looks up the holder after that
            // scroll has been laid out; if the row still has no holder or is not a LeftViewHolder,
            // no typing starts and the chunk stays queued until a later addMessage starts typing.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    // 滚动到指定位置
                    getRecyclerView().scrollToPosition(position);
                    // 再次使用 post 确保滚动完成
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            // 获取该位置 item 的 ViewHolder
                            RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(position);
                            if (viewHolder instanceof LeftViewHolder) {
                                typeText(position,((LeftViewHolder) viewHolder).contentView);
                            }else if (viewHolder instanceof LeftAnimViewHolder){

                            }else if (viewHolder instanceof RightViewHolder){

                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * Guard against a second runnable: only one typing loop may run, because both loops would
     * share currentIndex and write into the same row.
     */
    final synchronized void typeText(int position,TextView textView) {
        if (animating){
            return;
        }
        animating = true;
        postDelayed(new Runnable() {
            // 记录当前打字位置
            int charIndex = 0;
            // 当前正在输入的消息内容
            String text = messages.get(currentIndex);
            // The reset() session this runnable belongs to.
            final int runSession = session;

            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // A runnable started before the last reset() does not continue.
                if (runSession != session) {
                    return;
                }
                // Empty messages are skipped.
                if (!StringUtil.isEmpty(text)){
                    // 如果当前消息还有未输入的字符
                    if (charIndex < text.length()) {
                        // 追加下一个未输入字符
                        String temp = textView.getText().toString()+text.charAt(charIndex);
                        // Once the text holds a ``` marker after index 0, the span runs from the
                        // first marker to the last one. While the closing marker is still missing,
                        // it runs to the end; for example, "ab```x" gives start 2, end 6 and the
                        // span "```x".
                        int start = temp.indexOf("```");
                        if (start>0){
                            int end = temp.lastIndexOf("```");
                            if (start==end){
                                end = temp.length();
                            }
                            List<String> codePairs = new ArrayList<>();
                            String codeBlock = temp.substring(start,end);
                            List<TextColorSizeHelper.SpanInfo> spanList = new ArrayList<>();
                            // The span is drawn in green and copies its code text to the clipboard
                            // when tapped.
                            spanList.add(new TextColorSizeHelper.SpanInfo(codeBlock,com.dmcbig.mediapicker.utils.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194.鼾觛项塘灅荩钭蘸烞愯堣(getContext(),16f), Color.parseColor("#43B478"), new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // ✅ 复制功能
                                    ClipboardHelper.getInstance().copyAfterPermission(getContext(),codeBlock);
                                }
                            },false,false));
                            textView.setText(TextColorSizeHelper.getTextSpan(getContext(),temp,spanList));
                        }else {
                            textView.setText(temp);
                        }
                        // Writes the partial text into the row's data so that a rebind during
                        // typing shows what has been typed so far.
                        getMessage(position).setContent(textView.getText().toString());
                        charIndex++;
                        // 递归执行，继续输入下一个字符
                        postDelayed(this, DELAY_MS);
                    } else {
                        // Records the last fully typed text.
                        lastText = text;
                        // Each finished or empty chunk calls advance(), which either reposts this
                        // runnable for the next chunk or ends the loop.
                        advance();
                    }
                } else {
                    advance();
                }
                // Runs on every tick, including the final one, and publishes a SCROLL_BOTTOM
                // RefreshEvent on the "refresh" RxBus tag.
                StreamChatAdapter.this.postScrollBottom();
            }

            /**
             * 前进到下一条消息或结束动画
             */
            private void advance() {
                // 如果还有未处理的消息
                if (currentIndex < messages.size() - 1) {
                    // Example: with three queued chunks, typing goes through indexes 0, 1 and 2;
                    // at index 2 the check 2 < 2 fails and the else branch ends the loop.
                    currentIndex++; // 移动到下一条消息
                    charIndex = 0; // 重置字符索引
                    text = messages.get(currentIndex); // 获取下一条消息

                    postDelayed(this, DELAY_MS);
                } else {
                    // 所有消息已处理完毕，结束动画
                    currentIndex++; // Points at the next message still to be typed.
                    // The position check protects against the list having shrunk while typing ran.
                    animating = false;
                    if (position<getItemCount()){
                        // 更新消息内容
                        getMessage(position).setContent(textView.getText().toString());
                    }
                    // 通知监听器动画结束
                    if (listener != null&&streamEnded) {
                        listener.onCancel();
                    }
                }
            }
        }, DELAY_MS);
    }

    final class LeftAnimViewHolder extends MediaSource {
        /**
         * Field initialisers run after the super constructor inflates the layout, so the lookup
         * finds anim_iv.
         */
        private final ImageView animView = findViewById(R.id.anim_iv);
        private final AnimationDrawable drawable;
        private LeftAnimViewHolder() {
            super(R.layout.item_chat_letf_anim);
            drawable = (AnimationDrawable) animView.getDrawable();
        }

        @Override
        public void bind(int position) {
            // A recycled holder may already be mid-animation, so it is stopped and rewound to
            // frame 0 before it starts again.
            drawable.stop();
            drawable.selectDrawable(0);
            drawable.start();
        }
    }

    final class LeftViewHolder extends MediaSource {
        final TextView contentView;
        private LeftViewHolder() {
           super(R.layout.item_chat_letf);
            this.contentView = findViewById(R.id.content_tv);
        }
        @Override
        public void bind(int position) {
            StreamInfo streamInfo = getMessage(position);
            // Finished content is shown with the ``` markers removed. For example, "hi```code```"
            // has markers at 2 and 9, substring(2,9) is "```code", the span text becomes "code"
            // and the view shows "hicode".
            int start = streamInfo.getContent().indexOf("```");
            if (start>0){
                int end = streamInfo.getContent().lastIndexOf("```");
                if (start==end){
                    end = streamInfo.getContent().length();
                }
                List<String> codePairs = new ArrayList<>();
                String codeBlock = streamInfo.getContent().substring(start,end).replaceAll("```","");
                List<TextColorSizeHelper.SpanInfo> spanList = new ArrayList<>();
                spanList.add(new TextColorSizeHelper.SpanInfo(codeBlock,com.dmcbig.mediapicker.utils.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194.鼾觛项塘灅荩钭蘸烞愯堣(getContext(),16f), Color.parseColor("#43B478"), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // ✅ 复制功能
                        ClipboardHelper.getInstance().copyAfterPermission(getContext(),codeBlock);
                    }
                },false,false));
                contentView.setText(TextColorSizeHelper.getTextSpan(getContext(),streamInfo.getContent().replaceAll("```",""),spanList));
                // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());

            }else {
                contentView.setText(streamInfo.getContent());
            }
        }
    }

    final class RightViewHolder extends MediaSource {
        private final TextView contentView;
        private final ImageView avatarView;

        private RightViewHolder() {
            super(R.layout.item_chat_right);
            this.contentView = findViewById(R.id.content_tv);
            this.avatarView = findViewById(R.id.head_iv);
        }

        @Override
        public void bind(int position) {
            StreamInfo itemBean = getMessage(position);
            contentView.setText(itemBean.getContent());
            // The avatar comes from the stored user photo, and the default head image is shown
            // while it loads.
            ImageLoader.with(getContext()).placeholder(R.mipmap.icon_defult_head).load(UserInfoStore.getInstance().photo).into(avatarView);
        }
    }
    /**
     * 通过 RxBus 发送滚动到底部的事件
     */
    private void postScrollBottom() {
        RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
    }

}

/*
 * Listens on the bus tag "refresh" for a RefreshEvent tagged "long_text_topic" and sends its text
 * to the long text chat request as {"content": topic}. It then shows the answer's result lines. It
 * reuses the long text layout with the input part and create button hidden, so this page only
 * displays output. The bus subscription lasts from onCreateView to onDestroyView. A good answer
 * also posts "LONG_TEXT_FINISH"; a failed request only hides the animation and shows the error as
 * a toast.
 */
package com.qj.aiznms.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.binding.FragmentLongTextBinding;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.ChatInfo;
import com.qj.app.BaseFragment;

import java.util.Collections;

/**
 * The second page of long text writing: writes the text of the topic the first page hands on and
 * shows it; when it is done the screen hears "LONG_TEXT_FINISH".
 */
public class ChoiceFragment extends BaseFragment {
    private FragmentLongTextBinding binding;

    public static ChoiceFragment newInstance() {
        return new ChoiceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLongTextBinding.inflate(inflater, container, false);
        // Input comes from the bus event, so the typing area and create button are hidden.
        binding.contentLl.setVisibility(View.GONE);
        binding.createTv.setVisibility(View.GONE);
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime.
        RxBus.get().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Every "refresh" event reaches this method, including this page's own "LONG_TEXT_FINISH".
        // Only "long_text_topic" starts writing.
        if ("long_text_topic".equals(event.tag)) {
            write(event.getText());
        }
    }

    private void write(String topic) {
        binding.animationView.setVisibility(View.VISIBLE);
        // The old result is cleared before each new request.
        binding.resultTv.setText("");
        // Gson builds and escapes the body, e.g. topic spring gives {"content":"spring"}.
        String params = new Gson().toJson(Collections.singletonMap("content", topic));
        ApiClient.requestChat(requireContext(), ApiConfig.CODE_LONG_TEXT, params, new StringResultCallback() {
            @Override
            public void onSuccess(String result) {
                post(() -> {
                    ChatInfo info;
                    try {
                        info = new Gson().fromJson(result, ChatInfo.class);
                    } catch (JsonParseException e) {
                        // An unparsable answer is treated like one without data: the animation is
                        // hidden and nothing else is shown.
                        info = null;
                    }
                    binding.animationView.setVisibility(View.GONE);
                    if (info == null || info.data == null || info.data.results == null) {
                        return;
                    }
                    // The lines are joined by newlines, e.g. ["a","b"] gives "a\nb". The finish
                    // event follows only once text is set.
                    binding.resultTv.setText(String.join("\n", info.data.results));
                    RxBus.get().post("refresh", new RefreshEvent("LONG_TEXT_FINISH"));
                });
            }

            @Override
            public void onFailed(String errorMessage) {
                post(() -> {
                    // A failure posts no finish event and leaves resultTv empty.
                    binding.animationView.setVisibility(View.GONE);
                    showToast(errorMessage);
                });
            }
        });
    }
}

/*
 * Takes the topic typed on the first long text page. It checks the quota through
 * Utils.writeRequestHelp(1, ...). On success it hands the topic to the writing page by posting a
 * RefreshEvent tagged "long_text_topic" on the "refresh" bus tag, then asks the host to move to
 * page 0. The cast requires the host activity to be a LongTextWriteActivity. Fail codes 5 and 3
 * each show their own toast, and 5 also opens the VIP center; any other code shows nothing.
 */
package com.qj.aiznms.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.activity.creater.LongTextWriteActivity;
import com.qj.aiznms.binding.FragmentLongTextBinding;
import com.qj.aiznms.callback.TaskStateListener;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.app.BaseFragment;
import com.qj.app.R;

/**
 * The first page of long text writing: the topic. Writing passes the quota gate, then hands the
 * topic to the next page ("long_text_topic") and shows it.
 */
public class TextWriteFragment extends BaseFragment {
    private FragmentLongTextBinding binding;

    public static TextWriteFragment newInstance() {
        return new TextWriteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLongTextBinding.inflate(inflater, container, false);
        // Only the input part of the shared layout is used here, so the result area and the
        // animation are hidden.
        binding.resultMarkdownLl.setVisibility(View.GONE);
        binding.animationView.setVisibility(View.GONE);
        binding.createTv.setOnClickListener(v -> write());
        // The delete button only clears the input; it sends no event.
        binding.deleteLl.setOnClickListener(v -> binding.inputEt.setText(""));
        return binding.getRoot();
    }

    private void write() {
        // Trimming makes an input of spaces only count as empty.
        String topic = binding.inputEt.getText().toString().trim();
        if (StringUtil.isEmpty(topic)) {
            showToast("请先输入文案!");
            return;
        }
        Utils.writeRequestHelp(1, new TaskStateListener() {
            @Override
            public void onSuccess(int taskId) {
                // This tag must match the check in ChoiceFragment.onRefresh, which only writes for
                // "long_text_topic". The topic travels in the event's text.
                RefreshEvent event = new RefreshEvent("long_text_topic");
                event.setText(topic);
                RxBus.get().post("refresh", event);
                ((LongTextWriteActivity) requireActivity()).moveToPage(0);
            }

            @Override
            public void onFailed(int failAction) {
                // Code 5 shows trial_procedure and opens the VIP center with 0. Code 3 shows
                // today_trial_procedure.
                if (failAction == 5) {
                    showToast(getString(R.string.trial_procedure));
                    Utils.goVipCenter(requireActivity(), 0);
                } else if (failAction == 3) {
                    showToast(getString(R.string.today_trial_procedure));
                }
            }
        });
    }
}

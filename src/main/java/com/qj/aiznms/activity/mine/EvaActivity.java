/*
 * Collects a star rating and an optional comment and submits them as a satisfaction survey entry.
 * initView binds the views, then installs listeners that keep score and content current while the
 * user edits. Submitting requires a score and a logged-in user; only then is a loading indicator
 * shown and the feedback sent. The send's callback hides the indicator and either shows a failure
 * toast or closes the screen on success.
 */
package com.qj.aiznms.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.Block;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.GradientView;

public class EvaActivity extends BaseActivity {
    LinearLayout rootLayout;
    TextView titleView;
    private ImageView backView;
    SimpleRatingBar ratingBar;
    EditText inputEdit;
    TextView limitView;
    private GradientView submitView;

    /**
     * Stays null until the rating bar reports a change, so a submit before the stars are touched
     * is refused; holds the float as text.
     */
    String score;
    /**
     * Null until the text box is first edited; string concatenation in submitComment would then
     * send the text null after the separator.
     */
    String content;

    private void onSubmitClick(View v) {
        handleClick(v);
    }

    private void onBackClick(View v) {
        handleClick(v);
    }

    private void bindViews(View root) {
        rootLayout = root.findViewById(R.id.m_root_ll);
        titleView = root.findViewById(R.id.m_title_tv);
        ratingBar = root.findViewById(R.id.m_eva_star);
        inputEdit = root.findViewById(R.id.m_input_et);
        limitView = root.findViewById(R.id.m_limit_tv);
        backView = root.findViewById(R.id.m_back_iv);
        submitView = root.findViewById(R.id.m_eva_tv);
        backView.setOnClickListener(v -> onBackClick(v));
        submitView.setOnClickListener(v -> onSubmitClick(v));
    }

    /**
     * Both clickable views route here and are told apart by id.
     */
    void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_eva_tv) {
            if (StringUtil.isEmpty(score)) {
                ToastUtils.showToast(this, "请给满意度打分!");
            } else {
                UserInfoStore userInfo = UserInfoStore.getInstance();
                // The login check comes before showLoading, so the redirect to the pre-login
                // screen leaves no indicator open and the chosen score is kept for a later submit.
                if (!userInfo.isLoggedIn()) {
                    PreLoginActivity.start(this);
                    return;
                }
                showLoading("提交中...");
                submitComment();
            }
        }
    }

    private void submitComment() {
        // score and comment text are sent together, separated by "|"
        new Block(this).submitFeedback("满意度测评", "满意度", score + "|" + content, "", "", new StringResultCallback() {
            // The screen stays open on failure, so the user can submit again.
            @Override
            public void onFailed(String error) {
                ToastUtils.showToast(EvaActivity.this, "满意度提交失败!");
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                ToastUtils.showToast(EvaActivity.this, "满意度测评已提交!");
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Must run first, because every view field used below is null until it is bound.
        bindViews(getWindow().getDecorView());
        titleView.setText("满意度测评");
        setupImmersiveBar(rootLayout);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text from the field; for example, 37 characters shows
                // "37/200", with 200 being fixed display text.
                content = inputEdit.getText().toString();
                limitView.setText(content.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Stores the float as text, for example 3.5 becomes "3.5".
                score = rating + "";
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eva;
    }
}

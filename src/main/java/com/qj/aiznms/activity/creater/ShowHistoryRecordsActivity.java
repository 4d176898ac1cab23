/*
 * Displays one stored history record as rendered Markdown and lets the user copy its text.
 * initView reads a record id from the Intent and observes that record from AppDatabase. On each
 * update, it renders the content into a StreamEditText through Markwon and keeps the raw text in
 * recordId. The button passes that text to ClipboardHelper unless the view reports it is still
 * sending.
 */
package com.qj.aiznms.activity.creater;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.qj.app.BaseActivity;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.config.ClipboardHelper;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.db.favorite.HistoryRecordView;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.widget.StreamEditText;

import io.noties.markwon.Markwon;
import io.noties.markwon.image.glide.GlideImagesPlugin;

public class ShowHistoryRecordsActivity extends BaseActivity implements BaseApi {

    /**
     * If the Intent lacks this extra, the id defaults to -1 and no database lookup is made.
     */
    public static final String    KEY_SHOW_HISTORY_RECORD = "KEY_SHOW_HISTORY_RECORD";

    private Markwon              markwon = null;
    private StreamEditText       contentView;
    private LinearLayout         rootLayout;
    private ImageView            backView;
    private Button               historyButton;
    private TextView             titleView;
    /**
     * Despite its name, this holds the record's content text, which is what gets copied. It stays
     * null until the observer first delivers a record.
     */
    String                       recordId;

    private void bindViews(View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.m_root_ll);
        contentView = (StreamEditText) view.findViewById(R.id.show_history_records_text);
        historyButton = (Button) view.findViewById(R.id.show_history_records_btn);
        titleView  = (TextView) view.findViewById(R.id.m_title_tv);
        backView = (ImageView) view.findViewById(R.id.m_back_iv);
        backView.setOnClickListener(v -> onBackButtonClick(v));
        historyButton.setOnClickListener(v -> onShowButtonClick(v));
    }

    private void onBackButtonClick(final View view) {
        onViewClick(view);
    }

    private void onViewClick(final View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.show_history_records_btn) {
            // While the text view is still sending, copying is refused and the title shows a wait
            // message instead.
            if (contentView.isSending()) {
                setTitleText("思考中，请稍后尝试");
                return;
            }
            ClipboardHelper.getInstance().copyAfterPermission(this, recordId);

        }
    }

    private void onShowButtonClick(final View view) {
        onViewClick(view);
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        titleView.setText("历史记录");
        ImmersionBar.with(this).titleBar(rootLayout).statusBarDarkFont(false).navigationBarDarkIcon(false).keyboardEnable(true).keyboardMode(16).init();
        // The Glide image plugins let images referenced in the Markdown load through Glide, one
        // tied to the application and one to this activity.
        markwon = Markwon.builder(BaseApplication.getInstance())
                    .usePlugin(GlideImagesPlugin.create(BaseApplication.getInstance()))
                    .usePlugin(GlideImagesPlugin.create(Glide.with(this)))
                    .build();
        // The int extra is widened to long for getRecordById, and -1 marks a missing id.
        long record_id = getIntent().getIntExtra(KEY_SHOW_HISTORY_RECORD, -1);
        if (record_id != -1) {
            // Observing with the activity as lifecycle owner stops updates once it is destroyed.
            // Any later change to the row renders the content again.
            AppDatabase.getInstance().getRecordById(record_id).observe(this, new Observer<HistoryRecordView>() {
                @Override
                public void onChanged(final HistoryRecordView records) {
                    // A null value means no row matched the id, so the view is left empty.
                    if (records != null) {
                        markwon.setMarkdown(contentView, records.content);
                        recordId = records.content;
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() { return R.layout.activity_show_history_records; }

}

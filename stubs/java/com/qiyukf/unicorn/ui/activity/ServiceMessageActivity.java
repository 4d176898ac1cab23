// Stand-in for the Qiyu customer-service SDK's chat screen (not served by Maven Central). No
// service agent can be reached here: the screen shows the title it was opened with, where the
// consultation comes from, and that no agent is online.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConsultSource source = (ConsultSource) getIntent().getSerializableExtra(EXTRA_SOURCE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (String line : new String[]{getIntent().getStringExtra(EXTRA_TITLE),
                source == null ? null : "来自：" + source.sourceTitle, "客服暂不在线，请稍后再试。"}) {
            if (line == null) continue;
            TextView text = new TextView(this);
            text.setPadding(24, 24, 24, 0);
            text.setText(line);
            root.addView(text);
        }
        setContentView(root);
    }
}

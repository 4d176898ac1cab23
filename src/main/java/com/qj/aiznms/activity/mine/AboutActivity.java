/*
 * Shows the app's About screen and routes taps on its rows to other screens, web pages or short
 * messages. bindViews looks up every view in the window's decor view and gives each one a small
 * listener that forwards to handleClick, which chooses the action by view id. initView must run
 * bindViews first, because it then fills in the title and version text and shows or hides the
 * blocked and publicity rows. A rapid-tap detector on the logo keeps its recent tap times in
 * clickTimes between calls. openAppMarket and openMarket send the user to this app's listing in
 * the first installed store from a fixed list.
 */
package com.qj.aiznms.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qj.app.AppConstants;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.config.BanManager;
import com.qj.aiznms.network.personal.PersonalActivity;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {
    private LinearLayout m_root_ll;
    private TextView m_title_tv;
    private TextView m_version_num_tv;
    private TextView m_company_tv;
    private ImageView m_back_iv;

    private LinearLayout m_version_ll;

    private LinearLayout m_log_ll;

    private LinearLayout m_contact_ll;
    private LinearLayout m_feedback_ll;
    MultiImageView logo;
    private TextView icp_tv;

    private LinearLayout m_eva_ll;

    private LinearLayout m_privacy_ll;
    private LinearLayout m_publicity_ll;

    private LinearLayout m_user_statement_ll;
    private LinearLayout m_personal_ll;

    private LinearLayout blocked_ll;

    /**
     * Number of logo taps that must fall inside the time window before the channel toast appears;
     * it also sets the size of the clickTimes window.
     */
    final int clickCount = 3;
    /**
     * Sliding window of the uptime values of the most recent taps, oldest at index 0; it starts as
     * all zeros.
     */
    long[] clickTimes = new long[clickCount];


    // 打开应用市场
    private void openAppMarket() {
        // Checks the store packages one at a time in a fixed order and opens the listing for
        // "com.qj.aiznms" in the first one that is installed; when none of them is installed the
        // method returns without doing anything. Each check calls isPackageInstalled, which reads
        // the full installed-package list again.
        boolean isInstalled = isPackageInstalled(this, "com.tencent.android.qqdownloader");
        if (isInstalled) {
            openMarket(this, "com.qj.aiznms", "com.tencent.android.qqdownloader");
            return;
        } else {
            isInstalled = isPackageInstalled(this, "com.huawei.appmarket");
            if (isInstalled) {
                openMarket(this, "com.qj.aiznms", "com.huawei.appmarket");
                return;
            } else {
                isInstalled = isPackageInstalled(this, "com.bbk.appstore");
                if (isInstalled) {
                    openMarket(this, "com.qj.aiznms", "com.bbk.appstore");
                    return;
                } else {
                    isInstalled = isPackageInstalled(this, "com.oppo.market");
                    if (isInstalled) {
                        openMarket(this, "com.qj.aiznms", "com.oppo.market");
                        return;
                    } else {
                        isInstalled = isPackageInstalled(this, "com.sec.android.app.samsungapps");
                        if (isInstalled) {
                            openMarket(this, "com.qj.aiznms", "com.sec.android.app.samsungapps");
                            return;
                        } else {
                            isInstalled = isPackageInstalled(this, "com.xiaomi.market");
                            if (isInstalled) {
                                openMarket(this, "com.qj.aiznms", "com.xiaomi.market");
                                return;
                            } else {
                                isInstalled = isPackageInstalled(this, "com.qihoo.appstore");
                                if (isInstalled) {
                                    openMarket(this, "com.qj.aiznms", "com.qihoo.appstore");
                                    return;
                                } else {
                                    isInstalled = isPackageInstalled(this, "com.wandoujia.phoenix2");
                                    if (isInstalled) {
                                        openMarket(this, "com.qj.aiznms", "com.wandoujia.phoenix2");
                                        return;
                                    } else {
                                        isInstalled = isPackageInstalled(this, "com.taobao.appcenter");
                                        if (isInstalled) {
                                            openMarket(this, "com.qj.aiznms", "com.taobao.appcenter");
                                            return;
                                        } else {
                                            isInstalled = isPackageInstalled(this, "com.hiapk.marketpho");
                                            if (isInstalled) {
                                                openMarket(this, "com.qj.aiznms", "com.hiapk.marketpho");
                                                return;
                                            } else {
                                                isInstalled = isPackageInstalled(this, "cn.goapk.market");
                                                if (isInstalled) {
                                                    openMarket(this, "com.qj.aiznms", "cn.goapk.market");
                                                    return;
                                                } else {
                                                    isInstalled = isPackageInstalled(this, "com.baidu.appsearch");
                                                    if (isInstalled) {
                                                        openMarket(this, "com.qj.aiznms", "com.baidu.appsearch");
                                                        return;
                                                    }

                                                }

                                            }

                                        }
                                    }

                                }
                            }

                        }

                    }
                }

            }
        }


    }

    /**
     * 判断app是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags 0 asks only for basic package info, which is enough because only packageName is
        // read.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // Exact string match against the collected names, so a partial package name returns false.
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }


    private void handleClick(View v) {
        // Every row listener sends its view here, so this id chain is the single place that
        // decides what a tap does; a view with no matching id, such as the blocked row, does
        // nothing.
        int viewId = v.getId();
        if (viewId == R.id.icp_tv) {
            HelpActivity.startFromActivity(this, "ICP备案", "https://beian.miit.gov.cn/#");
        } else if (viewId == R.id.m_personal_ll) {
            Intent i = new Intent(this, PersonalActivity.class);
            startActivity(i);
        } else if (viewId == R.id.logo) {
            // Passes 3 taps within 1000 ms; the 3 matches clickCount, so the window that is
            // rebuilt on a hit has the same length as the original one.
            checkRapidClicks(3, 1000);
        } else if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.m_contact_ll) {
            Intent i = new Intent(this, ContactActivity.class);
            startActivity(i);

        } else if (viewId == R.id.m_eva_ll) {
            Intent i = new Intent(this, EvaActivity.class);
            startActivity(i);
        } else if (viewId == R.id.m_publicity_ll) {
            Intent i = new Intent(this, PublicityActivity.class);
            startActivity(i);
        } else if (viewId == R.id.m_feedback_ll) {
            Intent i = new Intent(this, FeedBackActivity.class);
            startActivity(i);
        } else if (viewId == R.id.m_log_ll) {
            Intent i = new Intent();
            i.setClass(this, LogActivity.class);
            startActivity(i);
        } else if (viewId == R.id.m_privacy_ll) {
            // The page title is the app name from resources followed by the privacy-policy label,
            // and the URL comes from Utils.
            HelpActivity.startFromActivity(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
        } else if (viewId == R.id.m_user_statement_ll) {
            HelpActivity.startFromActivity(this, "用户服务条款", Utils.getUserStatementUrl());
        } else if (viewId == R.id.blocked_ll) {

        } else if (viewId == R.id.m_version_ll) {
            // Shows a fixed message only; no version lookup is done here.
            showToast("已是最新版!");
        }
    }

    public static void openMarket(Context context, String appPackageName, String marketPackageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty store name leaves the intent unpinned, so the system may offer a chooser; a
            // non-empty name limits the intent to that single store.
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            // NEW_TASK is set because the given context might not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // If no activity can handle the intent, for example because the store was uninstalled
            // after the check, startActivity throws; the exception is only printed and the tap has
            // no effect.
            e.printStackTrace();
        }
    }

    private void checkRapidClicks(final int count, final long time) {
        // Shifts the window left by one and drops the oldest time. The newest tap is then written
        // into the last slot.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        //赋值数组
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the last three taps is no more than time ms old. Example with
        // taps at 5000, 5300 and 5800: clickTimes[0]=5000 and 5800-1000=4800, so the toast shows.
        // With taps at 4000, 5300 and 5800, 4000 < 4800 and nothing happens. Until three real taps
        // are recorded, the zero entries fail the test as long as uptime is above the window.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - time)) {
            //清空点击时间数组
            clickTimes = new long[count];
            Toast.makeText(this, Utils.getAppChannel(), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews(View view) {
        // All views are looked up in the decor view passed in by initView, so this must run after
        // the layout has been set; otherwise the fields stay null and the listener calls below
        // throw.
        m_root_ll = (LinearLayout) view.findViewById(R.id.m_root_ll);
        m_title_tv = (TextView) view.findViewById(R.id.m_title_tv);
        m_version_num_tv = (TextView) view.findViewById(R.id.m_version_num_tv);
        m_company_tv = (TextView) view.findViewById(R.id.m_company_tv);
        blocked_ll = (LinearLayout) view.findViewById(R.id.blocked_ll);
        m_publicity_ll = (LinearLayout) view.findViewById(R.id.m_publicity_ll);
        m_personal_ll = (LinearLayout) view.findViewById(R.id.m_personal_ll);


        logo = (MultiImageView) view.findViewById(R.id.logo);
        m_back_iv = (ImageView) view.findViewById(R.id.m_back_iv);
        m_log_ll = (LinearLayout) view.findViewById(R.id.m_log_ll);
        m_contact_ll = (LinearLayout) view.findViewById(R.id.m_contact_ll);
        m_eva_ll = (LinearLayout) view.findViewById(R.id.m_eva_ll);
        m_feedback_ll = (LinearLayout) view.findViewById(R.id.m_feedback_ll);
        m_version_ll = (LinearLayout) view.findViewById(R.id.m_version_ll);
        m_privacy_ll = (LinearLayout) view.findViewById(R.id.m_privacy_ll);
        m_user_statement_ll = (LinearLayout) view.findViewById(R.id.m_user_statement_ll);
        icp_tv = (TextView) view.findViewById(R.id.icp_tv);

        // Each row gets its own small wrapper method, but every wrapper just forwards to
        // handleClick.
        m_personal_ll.setOnClickListener(v -> onPersonalClick(v));


        logo.setOnClickListener(v -> onLogoClick(v));

        m_back_iv.setOnClickListener(v -> onBackClick(v));

        m_log_ll.setOnClickListener(v -> onLogClick(v));

        m_contact_ll.setOnClickListener(v -> onContactClick(v));

        m_eva_ll.setOnClickListener(v -> onEvaClick(v));

        m_feedback_ll.setOnClickListener(v -> onFeedbackClick(v));

        m_version_ll.setOnClickListener(v -> onVersionClick(v));

        m_privacy_ll.setOnClickListener(v -> onPrivacyClick(v));

        m_publicity_ll.setOnClickListener(v -> onPublicityClick(v));

        m_user_statement_ll.setOnClickListener(v -> onUserStatementClick(v));

        blocked_ll.setOnClickListener(v -> onBlockedClick(v));

        icp_tv.setOnClickListener(v -> onIcpClick(v));

    }

    private void onLogClick(View v) {
        handleClick(v);
    }

    private void onBackClick(View v) {
        handleClick(v);
    }

    private void onFeedbackClick(View v) {
        handleClick(v);
    }

    private void onEvaClick(View v) {
        handleClick(v);
    }

    private void onLogoClick(View v) {
        handleClick(v);
    }

    private void onBlockedClick(View v) {
        handleClick(v);
    }

    private void onPrivacyClick(View v) {
        handleClick(v);
    }

    private void onVersionClick(View v) {
        handleClick(v);
    }

    private void onIcpClick(View v) {
        handleClick(v);
    }

    private void onContactClick(View v) {
        handleClick(v);
    }

    private void onPublicityClick(View v) {
        handleClick(v);
    }

    private void onUserStatementClick(View v) {
        handleClick(v);
    }

    private void onPersonalClick(View v) {
        handleClick(v);
    }

    @Override
    protected void initView() {
        View contentView = getWindow().getDecorView();
        bindViews(contentView);
        m_title_tv.setText("关于");
        // setupImmersiveBar comes from BaseActivity and receives the root layout, presumably to
        // adjust it for the status bar.
        setupImmersiveBar(m_root_ll);
        m_version_num_tv.setText("版本号：" + Utils.getVersionName());

        // The blocked row is made visible only when BanManager reports bans and also returns a
        // non-null map; otherwise its visibility stays as the layout defines it.
        if (BanManager.getInstance().hasBans() && BanManager.getInstance().getBanMap() != null) {
            blocked_ll.setVisibility(View.VISIBLE);
        }
        // The publicity row is shown only when the shared focusedViewTag constant equals this
        // exact literal, compared case-sensitively; for any other value the row is removed from
        // the layout with GONE.
        if (AppConstants.focusedViewTag.equals("oppo")) {
            m_publicity_ll.setVisibility(View.VISIBLE);
        } else {
            m_publicity_ll.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        // BaseActivity uses this layout id to inflate the screen before initView runs.
        return R.layout.activity_about;
    }


}

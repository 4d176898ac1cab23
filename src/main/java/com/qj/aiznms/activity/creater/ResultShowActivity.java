/*
 * Shows streamed creation results in a pager, with one page per selected model or a single page
 * when no model is selected. The two static start methods pack a key, parcelable params and a JSON
 * list of models into the Intent. initView unpacks them, derives comma-joined plate codes and tab
 * titles, and builds one ResultShowFragment per title, collecting each fragment's stream listener
 * into requests. loadData then waits 800 ms, and dispatchRequest picks a ChatStreamClient send
 * method by key and hands it those listeners so replies reach the pages. The shared client is
 * disconnected when the activity is destroyed.
 */
package com.qj.aiznms.activity.creater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.callback.TaskCallback;
import com.qj.aiznms.chat.ChatStreamClient;
import com.qj.aiznms.fragment.ResultShowFragment;
import com.qj.aiznms.network.bean.ModelBean;
import com.qj.aiznms.network.bean.ParamsInfos;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.widget.SegmentTabLayout2;

import com.qj.aiznms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ResultShowActivity extends BaseActivity {

    private SegmentTabLayout2  tabLayout;
    private ViewPager     viewPager;
    MainPagerAdapter pagerAdapter;
    private LinearLayout rootLayout;
    private ImageView backView;
    private TextView titleView;
    /**
     * Kept in step with requests: index i of both lists belongs to the same page.
     */
    private ArrayList<Fragment> fragments       = new ArrayList<>();
    String[]            tabTitles       = {};

    ParamsInfos        params;
    String             key;
    String             plateCodes;
    String             plateNames;
    List<ModelBean>    selectedModels;
    /**
     * Filled by setupPages in tab order during initView; dispatchRequest passes the whole list, so
     * it must be populated before the delayed request fires.
     */
    List<TaskCallback> requests        = new ArrayList<>();
    boolean            finishedFlag    = false;

    /**
     * The model list travels as a JSON string extra and is read back in initView with
     * GsonUtils.jsonToList.
     */
    public static void startWithModels(Context context, String key, ParamsInfos params, List<ModelBean> selectedModels) {
        Intent intent = new Intent(context, ResultShowActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("key_index", params);
        intent.putExtra("KEY_MODEL_SELECT_LIST", GsonUtils.beanToJson(selectedModels));
        context.startActivity(intent);
    }

    private void dispatchRequest() {
        // A key matching no case sends nothing. The last three cases take no plate codes, and the
        // first four use plateCodes, which stays null when no model was selected.
        switch (key) {
            case "1012": {
                ChatStreamClient.getInstance().sendBdStream(params, plateCodes, requests);
                break;
            }
            case "1019": {
                ChatStreamClient.getInstance().sendPseudoBd(params, plateCodes, requests);
                break;
            }
            case "1020": {
                ChatStreamClient.getInstance().sendPseudoMaxBd(params, plateCodes, requests);
                break;
            }
            case "1038": {
                ChatStreamClient.getInstance().sendMagicChat(params, plateCodes, requests);
                break;
            }
            case "1075": {
                ChatStreamClient.getInstance().sendSupTrans(params, requests);
                break;
            }
            case "1076": {
                ChatStreamClient.getInstance().sendCopyWrite(params, requests);
                break;
            }
            case "1079": {
                ChatStreamClient.getInstance().sendArticleIllegal(params, requests);
                break;
            }
        }
    }

    public static void startWithoutModels(Context context, String key, ParamsInfos params) {
        Intent intent = new Intent(context, ResultShowActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("key_index", params);
        // An empty JSON array parses to an empty list, which selects the single-result branch in
        // initView.
        intent.putExtra("KEY_MODEL_SELECT_LIST", "[]");
        context.startActivity(intent);
    }

    private void bindViews(final View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.m_root_ll);
        tabLayout = (SegmentTabLayout2) view.findViewById(R.id.stl_top);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        titleView = (TextView) view.findViewById(R.id.m_title_tv);
        backView  = (ImageView) view.findViewById(R.id.m_back_iv);
        // Clicks pass through onViewClick to onBackClick, which finishes only when the view id is
        // the back icon.
        backView.setOnClickListener(v -> onViewClick(v));
    }

    private void onViewClick(final View view) {
        onBackClick(view);
    }

    private void onBackClick(final View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
            return;
        }
    }

    /**
     * When the first title is the fixed result title, the one fragment gets an empty plate code.
     * Otherwise page i uses selectedModels.get(i), so the titles must line up index by index with
     * the models.
     */
    private void setupPages() {
        for (int i = 0; i < tabTitles.length; i++) {
            ResultShowFragment fragment = null;
            if (Objects.equals(tabTitles[0], "结果")) {
                fragment = ResultShowFragment.newInstance("", params, key);
            } else {
                fragment = ResultShowFragment.newInstance(selectedModels.get(i).getPlateCode(), params, key);
            }
            fragments.add(fragment);
            // Registering the listener in page order lets the client route each model's stream to
            // the page that shows it.
            requests.add(fragment.getStreamListener());

            // This runs on every loop pass, so the adapter is rebuilt and another page listener is
            // added each time. After the last pass, the adapter holds every fragment.
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
            pagerAdapter.setFragments(fragments);
            viewPager.setAdapter(pagerAdapter);
            // An offscreen limit equal to the page count keeps every page alive, so content
            // streamed into a hidden page is kept.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the tab strip in step when the user swipes between pages.
                        tabLayout.setCurrentTab(position);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {}

                    @Override
                    public void onPageScrollStateChanged(int arg0) {}
                }
            );
            viewPager.setCurrentItem(0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        setupImmersiveBar(rootLayout);
        titleView.setText("创作结果");
        key = getIntent().getStringExtra("key");
        params = getIntent().getParcelableExtra("key_index");
        selectedModels = GsonUtils.jsonToList(getIntent().getStringExtra("KEY_MODEL_SELECT_LIST"), ModelBean.class);
        // An empty list gives one result tab. More than one model uses only the first two. Exactly
        // one model uses that model alone.
        if (selectedModels.size() == 0) {
            tabTitles = new String[]{"结果"};
        } else if (selectedModels.size() > 1) {
            //两个模型大于1
            String modelCode1 = selectedModels.get(0).getPlateCode();
            String modelCode2 = selectedModels.get(1).getPlateCode();
            // For example, plate codes "a" and "b" with names "X" and "Y" give plateCodes "a,b"
            // and tabTitles {"X", "Y"}.
            plateCodes = modelCode1 + "," + modelCode2;
            String modelName1 = selectedModels.get(0).getPlateName();
            String modelName2 = selectedModels.get(1).getPlateName();
            plateNames = modelName1 + "," + modelName2;
            tabTitles = plateNames.split(",");
        } else {
            plateCodes = selectedModels.get(0).getPlateCode();
            plateNames = selectedModels.get(0).getPlateName();
            tabTitles = plateNames.split(",");
        }
        if (tabTitles[0] == "结果") {
            tabLayout.setVisibility(View.GONE);
        }
        //动态加载并请求接口
        tabLayout.setTabData(tabTitles);
        // Must follow the title setup above, because setupPages reads tabTitles, selectedModels
        // and params.
        setupPages();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Mirrors tab taps onto the pager, the reverse of the page listener set up in
                // setupPages.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {}
        });
        // Runs last, so requests already holds every page's listener when the send is scheduled.
        loadData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseResources();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is a shared singleton, so leaving this screen closes whatever stream it has
        // open.
        ChatStreamClient.getInstance().disconnect();
    }

    @Override
    protected void setupBackButton() {
        onBackPressed();
    }

    public void loadData() {
        // Without a key or params there is nothing to dispatch. The check also keeps a null key
        // out of the switch in dispatchRequest.
        if (StringUtil.isEmpty(key) || params == null) {
            LogUtils.debug("mKey or mParams is null??");
            return;
        }
        // The request goes out 800 ms later rather than at once.
        postDelayed(() -> dispatchRequest(), 800);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_show;
    }

}

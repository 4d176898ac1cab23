/*
 * Shows one category of the app's personal-data collection list, picked by the integer "type"
 * intent extra. initView binds the views, reads the extra and calls loadData. loadData sets the
 * heading and fills the titles array and the PersonalInfo entries. Both are then handed to
 * PersonalInfoAdapter2, which backs the ListView. Collection counts come from two places: integers
 * read through SPUtils, or the size of record lists held by the PersonalInfoStore singleton. The
 * back icon closes the screen.
 */
package com.qj.aiznms.network.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.PersonalInfoAdapter2;
import com.qj.aiznms.network.bean.PersonalInfo;
import com.qj.aiznms.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class Personal2Activity extends BaseActivity {
    LinearLayout rootLl;
    TextView titleTv;
    ImageView backIv;
    ListView listView;
    TextView nameTv;
    PersonalInfoAdapter2 adapter;
    /**
     * Holds the row titles for the chosen category. It stays null until loadData runs, and also
     * stays null when type is not 0 to 3.
     */
    String[] titles;
    int type;
    /**
     * In every branch of loadData, the entries are added in the same order as the titles and match
     * them in count: 2, 2, 1 and 10.
     */
    List<PersonalInfo> infoList = new ArrayList<>();

    @Override
    protected void initView() {
        // Each id looked up here must exist in the layout that getLayoutId returns, or
        // findViewById yields null and the calls below fail.
        rootLl = findViewById(R.id.m_root_ll);
        titleTv = findViewById(R.id.m_title_tv);
        listView = findViewById(R.id.m_personal_lv);
        nameTv = findViewById(R.id.m_name_tv);
        backIv = findViewById(R.id.m_back_iv);
        setupImmersiveBar(rootLl);
        titleTv.setText("个人信息收集清单");
        // A missing extra defaults to 0, so the screen then shows the basic user information
        // category.
        type = getIntent().getIntExtra("type", 0);
        // This must run before the adapter is set up, because setTitles and setInfos take the
        // titles array and list that loadData fills. Called after them, the adapter would receive
        // a null titles array.
        loadData();
        adapter = new PersonalInfoAdapter2(this);
        adapter.setTitles(titles);
        adapter.setMode(2);
        adapter.setInfos(infoList);
        listView.setAdapter(adapter);
        // The method reference routes the back icon's click to onBackClick.
        backIv.setOnClickListener(this::onBackClick);
    }

    // Fills the heading, titles and entries for the category given by the "type" extra
    private void loadData() {
        // For type 0, each count is read from SPUtils with a default of 0 and cast to int. With
        // nothing stored under the key, the text becomes "收集情况：0次". Any type outside 0 to 3
        // matches no branch, so the heading is left unchanged and the list stays empty.
        if (type == 0) {
            nameTv.setText("用户基本信息");
            titles = new String[]{"手机号", "第三方登录账号"};
            int collect = (int) SPUtils.get(PersonalInfoStore.USERINFO_PHONE_KEY, 0);
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = "使用目的：注册创建或绑定账号,完善网络身份标识";
            personalInfo.scene = "使用场景：创建账号,客服服务";
            personalInfo.collectNum = "收集情况：" + collect + "次";
            // Type 0 entries set only a look tag and leave key unset, unlike the store-backed
            // entries of types 2 and 3.
            personalInfo.look = "userinfo_phone";
            infoList.add(personalInfo);
            int thirdCollect = (int) SPUtils.get(PersonalInfoStore.USERINFO_THIRD_KEY, 0);
            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：利用第三方账号信息注册创建账号,完善网络身份标识";
            personalInfo2.scene = "使用场景：第三方账号注册/登录";
            personalInfo2.collectNum = "收集情况：" + thirdCollect + "次";
            personalInfo2.look = "userinfo_third";
            infoList.add(personalInfo2);
        } else if (type == 1) {
            nameTv.setText("使用记录");
            titles = new String[]{"写作作品", "订单信息"};
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = "使用目的：文字合成服务，售后服务";
            personalInfo.scene = "使用场景：制作作品时收集使用的参数信息、文本内容以进行准确的智能写作合成；若用户制作有问题，可根据制作信息联系客服对接优化。";
            personalInfo.collectNum = "收集情况：0次";
            personalInfo.look = "peiyin";
            infoList.add(personalInfo);
            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：每次提交支付时生成订单供用户查看；若订单有疑问可根据订单信息联系客服咨询确认。";
            personalInfo2.scene = "使用场景：历史订单保存和展示，售后服务";
            personalInfo2.collectNum = "收集情况：0次";
            personalInfo2.look = "consume";
            infoList.add(personalInfo2);
        }else if (type == 2){
            nameTv.setText("设备内容读取");
            titles =new String[]{"设备剪切板内容读取"};
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = "使用目的：创作文案时对文案进行复制粘贴";
            personalInfo.scene = "使用场景：对创作文案进行复制";
            // For example, if the store returns a list of three records for this key, collectNum
            // becomes "收集情况：3次".
            int number = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.CLIPBOARD_KEY).size();
            personalInfo.collectNum = "收集情况：" +  number + "次";
            personalInfo.look = "history";
            personalInfo.key = PersonalInfoStore.CLIPBOARD_KEY;
            infoList.add(personalInfo);
        }  else if (type == 3) {
            nameTv.setText("设备属性信息");
            titles = new String[]{"硬件型号(Model)", "操作系统版本", "SN", "OAID", "AndroidID", "App安装信息", "分辨率", "登录IP信息", "运营商", "系统日志"};
            PersonalInfo personalInfo = new PersonalInfo();
            personalInfo.objective = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            personalInfo.scene = "使用场景：APP稳定运行";
            int number = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.MODEL_KEY).size();
            personalInfo.collectNum = "收集情况：" +  number + "次";
            personalInfo.look = "history";
            personalInfo.key = PersonalInfoStore.MODEL_KEY;
            infoList.add(personalInfo);

            PersonalInfo personalInfo2 = new PersonalInfo();
            personalInfo2.objective = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            personalInfo2.scene = "使用场景：APP稳定运行";
            int number2 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.SYSTEM_VERSION_KEY).size();
            personalInfo2.collectNum = "收集情况：" +  number2 + "次";
            personalInfo2.look = "history";
            personalInfo2.key = PersonalInfoStore.SYSTEM_VERSION_KEY;
            infoList.add(personalInfo2);

            PersonalInfo personalInfo3 = new PersonalInfo();
            personalInfo3.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo3.scene = "使用场景：APP安全运行";
            int number3 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.SN_KEY).size();
            personalInfo3.collectNum = "收集情况：" +  number3 + "次";
            personalInfo3.look = "history";
            personalInfo3.key = PersonalInfoStore.SN_KEY;
            infoList.add(personalInfo3);

            PersonalInfo personalInfo4 = new PersonalInfo();
            personalInfo4.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo4.scene = "使用场景：APP安全运行";
            int number4 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.OAID_ALT_KEY).size();
            personalInfo4.collectNum = "收集情况：" +  number4 + "次";
            personalInfo4.look = "history";
            personalInfo4.key = PersonalInfoStore.OAID_ALT_KEY;
            infoList.add(personalInfo4);

            PersonalInfo personalInfo5 = new PersonalInfo();
            personalInfo5.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            personalInfo5.scene = "使用场景：APP安全运行";
            int number5 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.ANDROID_ID_ALT_KEY).size();
            personalInfo5.collectNum = "收集情况：" +  number5 + "次";
            personalInfo5.look = "history";
            personalInfo5.key = PersonalInfoStore.ANDROID_ID_ALT_KEY;
            infoList.add(personalInfo5);

            PersonalInfo personalInfo6 = new PersonalInfo();
            // This entry is the one in this branch whose objective and scene differ from the
            // compatibility and security wording used by the entries around it.
            personalInfo6.objective = "使用目的：第三方应用安装信息判断。";
            personalInfo6.scene = "使用场景：联系客服、导出作品时";
            int number6 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.PACKAGE_INFO_KEY).size();
            personalInfo6.collectNum = "收集情况：" +  number6 + "次";
            personalInfo6.look = "history";
            personalInfo6.key = PersonalInfoStore.PACKAGE_INFO_KEY;
            infoList.add(personalInfo6);

            PersonalInfo personalInfo7 = new PersonalInfo();
            personalInfo7.objective = "使用目的：界面布局适配，提升视觉体验。";
            personalInfo7.scene = "使用场景：APP稳定运行";
            int number7 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.SCREEN_DISPLAY_KEY).size();
            personalInfo7.collectNum = "收集情况：" +  number7 + "次";
            personalInfo7.look = "history";
            personalInfo7.key = PersonalInfoStore.SCREEN_DISPLAY_KEY;
            infoList.add(personalInfo7);

            PersonalInfo personalInfo8 = new PersonalInfo();
            personalInfo8.objective = "使用目的：判断账号状态，进行安全校验，数据分析。";
            personalInfo8.scene = "使用场景：APP安全运行";
            int number8 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.IP_INFO_KEY).size();
            personalInfo8.collectNum = "收集情况：" +  number8 + "次";
            personalInfo8.look = "history";
            personalInfo8.key = PersonalInfoStore.IP_INFO_KEY;
            infoList.add(personalInfo8);

            PersonalInfo personalInfo9 = new PersonalInfo();
            personalInfo9.objective = "使用目的：判断网络状态，统计运营商分布以做产品适配，提升用户体验。";
            personalInfo9.scene = "使用场景：APP稳定运行";
            // The "运营商" row is counted from the WIFI_STATUS_KEY list, not from a key named for the
            // carrier.
            int number9 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.WIFI_STATUS_KEY).size();
            personalInfo9.collectNum = "收集情况：" +  number9 + "次";
            personalInfo9.look = "history";
            personalInfo9.key = PersonalInfoStore.WIFI_STATUS_KEY;
            infoList.add(personalInfo9);

            PersonalInfo personalInfo10 = new PersonalInfo();
            personalInfo10.objective = "使用目的：分析应用运行情况，提升服务稳定性。";
            personalInfo10.scene = "使用场景：应用崩溃时";
            // The system log row is the last title and the last entry, so both arrays end together
            // at index 9.
            int number10 = PersonalInfoStore.getInstance().getPersonalInfo(PersonalInfoStore.SYSTEM_LOG_KEY).size();
            personalInfo10.collectNum = "收集情况：" +  number10 + "次";
            personalInfo10.look = "history";
            personalInfo10.key = PersonalInfoStore.SYSTEM_LOG_KEY;
            infoList.add(personalInfo10);
        }
    }

    /**
     * Finishing the activity removes this screen. No state is saved, because the lists are rebuilt
     * from the extra on each launch.
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // The layout resource that supplies every view id looked up in initView.
        return R.layout.activity_personal2;
    }
}

/*
 * Shows the logged-in user's purchase history and lets the user request an invoice for some
 * entries. initView binds the views and attaches a BillAdapter, then calls loadHistory only when a
 * user is logged in. BillFetcher's callback does not touch views; it posts message 1000 (new list)
 * or 2000 (error text) to a Handler, which applies them on the looper of the thread that built the
 * activity. Tapping a row of type 12, 13 or 14 opens a bottom-sheet form. Its toggles write the
 * activity's invoiceType and headerType fields, and its submit button turns those fields and the
 * typed text into a JSON request with code "1177".
 */
package com.qj.aiznms.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.BillAdapter;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.chat.BillFetcher;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.network.bean.Bills;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.ListViewForScrollView;

import java.util.HashMap;
import java.util.List;

/**
 * 消费记录
 *
 */
public class BillsActivity extends BaseActivity {
    /**
     * headerType and invoiceType are shared with the dialog's listeners: toggles write them and
     * submit reads them. invoiceType is "1" for ordinary and "2" for special, and headerType is
     * "1" for company and "2" for person. The string fields after them are overwritten with the
     * form text on every submit tap.
     */
    String headerType = "1";
    String personNum;
    String personName;
    String idCard;
    String personEmail;
    String headerTitle;
    String taxId;
    String email;
    String phone;
    String enterprisePhone;
    String enterpriseAddress;
    String openBank;
    String bankAccount;
    String invoiceType = "1";
    String unusedCode;
    String remark;

    private LinearLayout rootLayout;
    private TextView titleView;
    private ListViewForScrollView billListView;
    private LinearLayout emptyLayout;
    private ImageView backButton;

    /**
     * The id check means only the back icon finishes the activity, even if this listener is
     * attached to other views.
     */
    private void onBackClick(View view){
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bills;
    }

    /**
     * Created in initView before loadHistory can run, so the handler always finds it set when
     * message 1000 arrives.
     */
    BillAdapter billAdapter;
    private void loadHistory() {
        BillFetcher fetcher = new BillFetcher(this);
        fetcher.fetchBills(new BillFetcher.BillCallback() {
            @Override
            public void onBills(Bills bills) {
                // An empty result returns without posting, so historyList and the adapter keep
                // their previous contents.
                if (bills.getHistory().size() == 0) {
                    return;
                }
                // Stored before posting so the handler and the row click listener see the same
                // list. The click listener indexes it by adapter position, so it must be the list
                // last given to the adapter.
                historyList = bills.getHistory();
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onError(String error) {
                // Empty or null error text is dropped, so no toast appears for it.
                if (!StringUtil.isEmpty(error)) {
                    Message msg = new Message();
                    msg.obj = error;
                    msg.what = 2000;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    List<Bills.HistoryBean> historyList;
    /**
     * Message codes: 1000 means historyList is ready for the adapter, and 2000 carries an error
     * string in obj.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Skips view work once the activity is finishing, because callbacks can arrive after
            // the user leaves.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {
                billAdapter.setItems(historyList);
                billAdapter.notifyDataSetChanged();
            } else if (msg.what == 2000) {
                String error = (String) msg.obj;
                ToastUtils.showToast(BillsActivity.this, error);
            }
            return false;
        }
    });

    private void bindViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.m_root_ll);
        titleView = rootView.findViewById(R.id.m_title_tv);
        billListView = rootView.findViewById(R.id.m_bill_lv);
        emptyLayout = rootView.findViewById(R.id.m_empty_ll);
        backButton = rootView.findViewById(R.id.m_back_iv);
        // Wired here, after findViewById, so that backButton is not null.
        backButton.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    protected void initView() {
        // Searching the decor view finds ids anywhere in the window. rootLayout must be bound
        // before setupImmersiveBar receives it.
        bindViews(getWindow().getDecorView());

        setupImmersiveBar(rootLayout);

        titleView.setText("消费记录");

        billAdapter = new BillAdapter(this);
        billListView.setAdapter(billAdapter);
        // The empty layout shows whenever the adapter reports zero items, which covers the
        // logged-out case and an empty history.
        billListView.setEmptyView(emptyLayout);
        billListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only types 12, 13 and 14 open the invoice form. Taps on any other row do
                // nothing.
                if ("12".equals(historyList.get(position).getType())||
                        "13".equals(historyList.get(position).getType())||
                        "14".equals(historyList.get(position).getType())){
                    showInvoiceDialog(BillsActivity.this,historyList.get(position));
                }
            }
        });
        UserInfoStore userInfoStore = UserInfoStore.getInstance();
        // Logged-out users send no request, so the list stays empty.
        if (userInfoStore.isLoggedIn()) {
            loadHistory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 1000/2000 messages so nothing reaches the adapter or shows a toast after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * This builds the invoice form for one bill. The choice fields invoiceType and headerType live
     * on the activity; headerType is reset to company to match the form's default block, while
     * invoiceType keeps the previous selection.
     */
    public void showInvoiceDialog(Activity context, Bills.HistoryBean billBean) {
        headerType = "1";
        BottomDialog.Builder builder = new BottomDialog.Builder<>(context);
        builder.setLayoutId(R.layout.dialog_invoice)//显示的view
                .setHeight(80)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });

        //发票开具类型
        TextView ordinaryInvoice = (TextView) builder.findViewById(R.id.ordinary_invoice);
        TextView specialInvoice = (TextView) builder.findViewById(R.id.special_invoice);

        //抬头类型
        TextView headingTypeEnterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);
        TextView headingTypePerson = (TextView) builder.findViewById(R.id.heading_type_person);
        //个人发票
        LinearLayout personLl = (LinearLayout) builder.findViewById(R.id.person_ll);
        //企业发票
        LinearLayout enterpriseLl = (LinearLayout) builder.findViewById(R.id.enterprise_ll);
        //点击普通发票
        ordinaryInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle pair swaps background and text color so that exactly one option
                // looks selected. Only the field assignment affects what is sent.
                invoiceType = "1";
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                specialInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                specialInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
            }
        });
        //点击专用发票
        specialInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = "2";
                specialInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                specialInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
            }
        });
        //点击企业单位
        headingTypeEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting company hides the person block and shows the company block. Both
                // blocks keep their typed text, because submit reads both.
                headerType = "1";
                headingTypeEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
                headingTypeEnterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                headingTypePerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingTypePerson.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                personLl.setVisibility(View.GONE);
                enterpriseLl.setVisibility(View.VISIBLE);
            }
        });
        //点击个人
        headingTypePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting person sets headerType to "2", so submit takes the person branch and
                // validates only the person fields.
                headerType = "2";
                headingTypePerson.setBackgroundResource(R.drawable.rect_theme_7);
                headingTypePerson.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                headingTypeEnterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingTypeEnterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                personLl.setVisibility(View.VISIBLE);
                enterpriseLl.setVisibility(View.GONE);
            }
        });


        //个人发票
        EditText personNumEt = (EditText) builder.findViewById(R.id.person_num_et);//开票手机号
        EditText personNameEt = (EditText) builder.findViewById(R.id.person_name_et);//用户姓名
        EditText personCardEt = (EditText) builder.findViewById(R.id.person_card_et);//身份证号(选填)
        EditText personMailBoxEt = (EditText) builder.findViewById(R.id.person_mailbox_et);//电子信箱
        //企业发票
        EditText enterpriseNameEt = (EditText) builder.findViewById(R.id.enterprise_name_et);//公司名称
        EditText enterpriseTaxEt = (EditText) builder.findViewById(R.id.enterprise_tax_et);//纳税人识别号
        EditText enterpriseMailBoxEt = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);//电子信箱
        EditText enterpriseNumEt = (EditText) builder.findViewById(R.id.enterprise_num_et);//开票手机号
        EditText enterprisePhoneEt = (EditText) builder.findViewById(R.id.enterprise_phone_et);//注册号码(选填)
        EditText enterpriseAddressEt = (EditText) builder.findViewById(R.id.enterprise_address_et);//注册地址(选填)
        EditText enterpriseBankEt = (EditText) builder.findViewById(R.id.enterprise_bank_et);//开户银行(选填)
        EditText enterpriseBankNumEt = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);//银行账户(选填)
        TextView applyFor = (TextView) builder.findViewById(R.id.apply_for);
        // The failure callback captures this to close the sheet.
        BottomDialog.Builder finalBuilder = builder;
        applyFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text from both blocks is copied into activity fields whatever the header type.
                // Only the branch below decides which values go into the map.
                personNum = personNumEt.getText().toString();
                personName = personNameEt.getText().toString();
                idCard = personCardEt.getText().toString();
                personEmail = personMailBoxEt.getText().toString();
                headerTitle = enterpriseNameEt.getText().toString();
                taxId = enterpriseTaxEt.getText().toString();
                email = enterpriseMailBoxEt.getText().toString();
                phone = enterpriseNumEt.getText().toString();
                enterprisePhone = enterprisePhoneEt.getText().toString();
                enterpriseAddress = enterpriseAddressEt.getText().toString();
                openBank = enterpriseBankEt.getText().toString();
                bankAccount = enterpriseBankNumEt.getText().toString();
                HashMap<String, Object> map = new HashMap<>();
                // These four keys come from the tapped bill and are sent for both header types.
                map.put("invoice_type", invoiceType);
                map.put("bill_id", billBean.getBill_id());
                map.put("out_trade_no", billBean.getTradeno());
                map.put("fee", billBean.getFee());
                //抬头类型 1单位 2个人
                if ("1".equals(headerType)) {
                    // The company branch requires name, tax id, email and phone. The check
                    // compares only with "", so text made of spaces passes. Optional fields are
                    // sent even when empty.
                    if ("".equals(headerTitle)||"".equals(taxId)||"".equals(email)||"".equals(phone)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    map.put("header_type", headerType);//类型
                    map.put("header_title", headerTitle);//发票抬头
                    map.put("tax_id", taxId);//纳税人识别号
                    map.put("email", email);//电子邮箱
                    map.put("phone", phone);//手机号
                    map.put("enterprise_phone", enterprisePhone);//注册电话(选填)
                    map.put("enterprise_address", enterpriseAddress);//注册地址(选填)
                    map.put("open_bank", openBank);//开户银行(选填)
                    map.put("bank_account", bankAccount);//银行账户(选填)
                } else {
                    // The person branch requires phone, name and email. The id card is optional
                    // but is always put in the map. For example, name "A" with phone and email
                    // filled passes, and "A" is sent as header_title.
                    if ("".equals(personNum)||"".equals(personName)||"".equals(personEmail)) {
                        showToast("请填写完整的信息!");
                        return;
                    }
                    map.put("header_type", headerType);//抬头类型 1单位 2个人
                    map.put("header_title", personName);//发票抬头
                    map.put("email", personEmail);//电子邮箱
                    map.put("phone", personNum);//手机号
                    map.put("id_card", idCard);//身份证号
                }
                // The loading indicator is shown only after validation passes. Both callbacks hide
                // it.
                showLoading("申请中...");
                // On success the whole activity finishes, which closes the list together with the
                // sheet. On failure the error is appended to the toast and the sheet is dismissed.
                // A new row tap builds a fresh form with empty inputs, while invoiceType keeps its
                // last value.
                ApiClient.requestChatOnce(BillsActivity.this,"1177", new Gson().toJson(map), new StringResultCallback() {
                    @Override
                    public void onSuccess(String value) {
                        showToast("申请成功");
                        hideLoading();
                        BillsActivity.this.finish();
                    }
                    @Override
                    public void onFailed(String error) {
                        showToast("申请失败！"+error);
                        hideLoading();
                        finalBuilder.dismiss();
                    }
                });
            }
        });
        // The sheet becomes visible only after every listener is attached, so no tap can reach an
        // unwired control.
        builder.show();
    }
}

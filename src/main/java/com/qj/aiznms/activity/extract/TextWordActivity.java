/*
 * Lets the user pick a document from external storage and hands the choice to other screens as an
 * RxBus "refresh" event. initView shows a scanning dialog and runs scanFiles on a TaskExecutor
 * thread. scanFiles walks the storage tree recursively and posts each matching non-empty file to
 * the UI thread, where it is appended to allFiles, the list the adapter shows. Typing in the
 * search box calls applyFilter, which rebuilds filterFiles from allFiles and clears the selection.
 * Pressing next resolves adapter.selectedPosition against whichever list is on screen, posts the
 * event and closes the screen.
 */
package com.qj.aiznms.activity.extract;

import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.Mp3Info;
import com.qj.aiznms.adapter.Mp3ChoiceAdapter;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.dialog.ConfirmDialog;
import com.qj.aiznms.dialog.LoadingDialog;
import com.qj.aiznms.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

public class TextWordActivity extends BaseActivity {


    private LinearLayout m_root_ll;
    private TextView m_title_tv;
    private ListView m_txt_lv;

    private TextView m_next_tv;
    private EditText m_input_et;
    private ImageView m_back_iv;

    /**
     * Set from the "from" intent extra and turned into "" when empty, so scanFiles can call equals
     * on it; the value "ppt" widens the accepted extensions.
     */
    String from;
    private List<Mp3Info> allFiles = new ArrayList<>();
    private List<Mp3Info> filterFiles = new ArrayList<>();
    private List<Mp3Info> filterFiles2 = new ArrayList<>();
    Mp3ChoiceAdapter adapter;
    LoadingDialog loadingDialog3 ;

    private void onClick(View view) {
        if(view.getId() == R.id.m_back_iv){
            finish();
        }else if(view.getId() == R.id.m_next_tv){
            // A value of -1 means nothing is selected; applyFilter also sets it back to -1, so an
            // index from an earlier list is never used.
            if(adapter.selectedPosition == -1){
                ConfirmDialog dialog = new ConfirmDialog(TextWordActivity.this);
                dialog.setTitleText("出错了");
                dialog.setMessageText("请先选择文件，然后才可以进入下一步！");
                dialog.setPositiveButton("知道了",0,0, new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }else {
                // The position indexes the list currently shown, so the same emptiness test
                // applyFilter uses picks allFiles or filterFiles here.
                Mp3Info info = StringUtil.isEmpty(m_input_et.getText().toString()) ? allFiles.get(adapter.selectedPosition) : filterFiles.get(adapter.selectedPosition);
                RefreshEvent event = new RefreshEvent("update_audio");
                event.setAudio(info);
                event.setType("txt");
                // Listeners on the "refresh" tag get the chosen Mp3Info with action "update_audio"
                // and type "txt".
                RxBus.get().post("refresh", event);
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_word;
    }


    /**
     * Matching is a case-sensitive substring test on the file name, so typing "no" keeps
     * "notes.txt" but drops "Notes.txt"; an empty box shows every scanned file again.
     */
    private void applyFilter() {
        filterFiles.clear();
        adapter.selectedPosition = -1;
        String inputName = m_input_et.getText().toString();
        if (StringUtil.isEmpty(inputName)) {
            adapter.setMp3Infos(allFiles);
            adapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < allFiles.size(); i++) {
            if (allFiles.get(i).getFileName().contains(inputName)) {
                filterFiles.add(allFiles.get(i));
            }
        }
        adapter.setMp3Infos(filterFiles);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        ImmersionBar.with(this)
                .statusBarView(m_root_ll)
                .statusBarDarkFont(false)
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .keyboardMode(16)
                .init();
        from = getIntent().getStringExtra("from");
        if(StringUtil.isEmpty(from)){
            from = "";
        }
        m_title_tv.setText("导入文本");
        if(loadingDialog3 == null) {
            loadingDialog3 = new LoadingDialog(this, "扫描中...");
            loadingDialog3.setCanceledOnTouchOutside(false);
        }
        // The dialog is closed either when the first matching file is added or when the background
        // scan ends, whichever comes first.
        loadingDialog3.showIfNotShowing();
        adapter = new Mp3ChoiceAdapter(this);
        m_txt_lv.setAdapter(adapter);
        m_txt_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
        // Binds allFiles as the adapter's data before the scan begins adding to it.
        if(adapter.getMp3Infos() == null){
            adapter.setMp3Infos(allFiles);
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The scan runs off the UI thread; the post that follows closes the dialog on the
                // UI thread once the whole tree has been walked.
                scanFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
                post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog3.dismissIfShowing();
                    }
                });
            }
        });
        m_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every change, including each typed or deleted character.
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * listFiles returns null for a directory that cannot be read; the loop then throws, the catch
     * logs it, and that directory is skipped. Any other exception here also drops the remaining
     * entries of the same directory.
     */
    private void scanFiles(File directory) {
        // 获取目录中的所有文件和子目录
        File[] files = directory.listFiles();
        try {
            // 遍历文件列表
            for (final File f : files) {
                LogUtils.debug("f.getName() = " + f.getName());
                if (f.isDirectory()) {
                    // 如果是目录，则递归调用
                    scanFiles(f);
                } else {
                    boolean b;
                    // Extension checks are case-sensitive, so "A.TXT" is not matched.
                    if (from.equals("ppt")) {
                        b = (f.getName().endsWith(".txt") || f.getName().endsWith(".doc") || f.getName().endsWith(".docx") || f.getName().endsWith(".pdf"));
                    } else
                        b = f.getName().endsWith(".txt");
                    if (b ) {
                        final long length = f.length();
                        // Empty files are never listed.
                        if(length != 0) {
                            // The Mp3Info is built and added on the UI thread, so allFiles and the
                            // adapter are only changed from there.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    String fileForamt = "B";
                                    String sizeStr = "0";
                                    // Worked sizes: 500 bytes gives "500B"; 1536 gives "1.50 KB";
                                    // 3145728 gives "3.00 MB". Only the formatted values carry a
                                    // space, and %.2f follows the default locale, so the decimal
                                    // mark may be a comma.
                                    if (length < 1024) {
                                        sizeStr = String.valueOf(length);
                                    } else {
                                        fileForamt = "KB";
                                        if (length >= 1024 && length < 1024 * 1024) {
                                            double l = length / 1024.0;
                                            sizeStr = String
                                                    .format("%.2f ",
                                                            l);
                                        }

                                        if (length >= 1024 * 1024) {
                                            fileForamt = "MB";
                                            double l = length / (1024 * 1024.0);
                                            sizeStr = String
                                                    .format("%.2f ",
                                                            l);
                                        }
                                    }
                                    Mp3Info mp3Info = new Mp3Info();
                                    mp3Info.setFileName(f.getName());
                                    mp3Info.setUrl(f.getAbsolutePath());
                                    mp3Info.setFileSize(sizeStr + fileForamt);
                                    allFiles.add(mp3Info);
                                    // Closing the dialog at the first hit shows the list while the
                                    // scan keeps adding files.
                                    loadingDialog3.dismissIfShowing();
                                    adapter.notifyDataSetChanged();
                                }
                            });

                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void bindViews(View rootView) {
        m_root_ll = rootView.findViewById(R.id.m_root_ll);
        m_title_tv = rootView.findViewById(R.id.m_title_tv);
        m_txt_lv = rootView.findViewById(R.id.m_txt_lv);
        m_next_tv = rootView.findViewById(R.id.m_next_tv);
        m_input_et = rootView.findViewById(R.id.m_input_et);
        m_back_iv = rootView.findViewById(R.id.m_back_iv);
        // Both buttons go through the shared onClick, which dispatches on the view id.
        m_back_iv.setOnClickListener(v -> onClick(v));
        m_next_tv.setOnClickListener(v -> onClick(v));
    }
}

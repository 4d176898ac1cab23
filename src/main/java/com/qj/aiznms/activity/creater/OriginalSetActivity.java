/*
 * Lets the user pick a voice-change type from a horizontal list and a tone from a three-column
 * grid, where the tone at index 5 opens a free-text field. Both choices are loaded from SPUtils
 * when the screen opens. Each click on a different item writes its index straight back to SPUtils,
 * so the choice stays stored even if the user leaves by back. Save turns the current indices into
 * a change-type value and a tone text and returns them in an Intent with RESULT_CODE. The click
 * listeners share previous and current index fields so that only the two affected rows are
 * redrawn.
 */
package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseActivity;
import com.qj.app.R;
import com.qj.aiznms.adapter.rv.OriginalExtraFunctionAdapter;
import com.qj.aiznms.network.bean.OriginalExtraInfo;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.Utils;
import com.qj.aiznms.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.List;

public class OriginalSetActivity extends BaseActivity implements BaseApi
{

    /**
     * Result code passed to setResult when the user saves; back never sets it.
     */
    public static final int RESULT_CODE = 1;
    private LinearLayout rootLl;
    private TextView titleTv, sizeTv, saveTv;
    private RecyclerView toneRv, extraRv;
    private ConstraintLayout customCl;
    private ChineseNumberEditText customEt;
    private ImageView backIv;

    OriginalExtraFunctionAdapter extraAdapter;
    OriginalExtraFunctionAdapter toneAdapter;

    /**
     * Looks up every view from the decor view, so it must run before any code touches these
     * fields; initView calls it first.
     */
    private void bindViews(View view)
    {
        rootLl = view.findViewById(R.id.m_root_ll);
        titleTv = view.findViewById(R.id.m_title_tv);
        toneRv = view.findViewById(R.id.original_tone_rv);
        extraRv = view.findViewById(R.id.original_extra_rv);
        customCl = view.findViewById(R.id.custom_cl);
        customEt = view.findViewById(R.id.custom_et);
        backIv = view.findViewById(R.id.m_back_iv);
        saveTv = view.findViewById(R.id.m_save_tv);
        sizeTv = view.findViewById(R.id.m_size_tv);
        backIv.setOnClickListener(v -> onBackClick(v));
        saveTv.setOnClickListener(v -> onSaveClick(v));
    }

    private void onSaveClick(View v)
    {
        onViewClick(v);
    }

    private void onBackClick(View v)
    {
        onViewClick(v);
    }

    /**
     * Type fields are positions in the horizontal list, not change-type values: previousType marks
     * the row currently highlighted, and currentType is what save reads.
     */
    private int originalType = 1;// 保存的变声类型
    private int previousType = 1;
    private int currentType = 1;

    /**
     * Tone fields work like the type fields; index 5 is the custom-text slot.
     */
    private int savedTone = 0;
    private int previousTone = 0;
    private int currentTone = 0;

    private void onViewClick(View v)
    {
        Intent data = new Intent();
        // Back finishes without a result, but any earlier click has already stored its index in
        // SPUtils.
        if(v.getId() == R.id.m_back_iv)
        {
            finish();
        } else if(v.getId() == R.id.m_save_tv)
        {
            // Resolves the tone text: for index 5 it is the typed custom text, otherwise the label
            // of the selected grid item, e.g. currentTone 2 gives the third label.
            String tone = currentTone == 5 ? customEt.getText().toString() : toneAdapter.getItem(currentTone).getExtraText();
            // An empty tone shows a toast and keeps the screen open, so no result is returned.
            if(tone.isEmpty())
            {
                showToast("请输入自定义类型");
                return;
            }
            // Sends the type value taken from the int array at the selected position, not the
            // position itself, as a string.
            data.putExtra("changeType", String.valueOf(extraAdapter.getItem(currentType).getChangeType()));
            data.putExtra("tone", tone);
            setResult(RESULT_CODE, data);
            finish();

        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_original_set;
    }

    @Override
    protected void initView()
    {
        bindViews(getWindow().getDecorView());
        // Resize mode with keyboard support keeps the custom input visible above the soft
        // keyboard.
        ImmersionBar.with(this)
                .titleBar(rootLl)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        // Paired with unregister in onDestroy.
        RxBus.get().register(this);
        titleTv.setText("高级设置");
        //1.从SP中获取到原声的变声类型和语气
        originalType = (int) SPUtils.get("original_type", 1);
        savedTone = (int) SPUtils.get("original_tone", 0);
        // 当前选中项与保存的设置保持一致
        previousType = currentType = originalType;
        previousTone = currentTone = savedTone;
        // The custom box starts visible only when the stored tone is the custom slot.
        customCl.setVisibility(savedTone == 5 ? View.VISIBLE : View.GONE);

        //2.变声类型设置
        extraRv.setLayoutManager(new LinearLayoutManager(OriginalSetActivity.this, LinearLayoutManager.HORIZONTAL, false));
        extraRv.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 5dp gap to the right of each type item.
                outRect.set(0, 0, Utils.dip2px(OriginalSetActivity.this, 5), 0);
            }
        });
        List<OriginalExtraInfo> functionList = new ArrayList<>();
        String[] functionTextList = getResources().getStringArray(R.array.original_extra_function_text_list);
        // Text and type arrays are paired by index, and the loop runs over the text array's
        // length.
        int[] functionTypeList = getResources().getIntArray(R.array.original_extra_function_type_list);
        int length = functionTextList.length;
        for(int i = 0; i < length; i++)
        {
            OriginalExtraInfo extraInfo = new OriginalExtraInfo();
            extraInfo.setExtraText(functionTextList[i]);
            extraInfo.setChangeType(functionTypeList[i]);
            // Highlights the stored position so that the list opens on the saved choice.
            extraInfo.setSelect(i == originalType);
            functionList.add(extraInfo);
        }
        extraAdapter = new OriginalExtraFunctionAdapter();
        extraAdapter.setOnItemClickListener(typeClickListener);
        extraAdapter.setList(functionList);
        extraRv.setAdapter(extraAdapter);

        //3.语气的设置
        toneRv.setLayoutManager(new GridLayoutManager(OriginalSetActivity.this, 3));
        toneRv.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 7dp right gap and an 8dp bottom gap to each grid cell.
                outRect.set(0, 0, Utils.dip2px(OriginalSetActivity.this, 7), Utils.dip2px(OriginalSetActivity.this, 8));
            }
        });
        // Tone items carry only a label; no change type is set on them.
        List<OriginalExtraInfo> toneList = new ArrayList<>();
        String[] toneTextList = getResources().getStringArray(R.array.original_tone_function_text_list);
        length = toneTextList.length;
        for(int i = 0; i < length; i++)
        {
            OriginalExtraInfo extraInfo = new OriginalExtraInfo();
            extraInfo.setExtraText(toneTextList[i]);
            extraInfo.setSelect(i == savedTone);
            toneList.add(extraInfo);
        }
        toneAdapter = new OriginalExtraFunctionAdapter();
        toneAdapter.setOnItemClickListener(toneClickListener);
        toneAdapter.setList(toneList);
        toneRv.setAdapter(toneAdapter);


        customEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Shows the current length against 20. This only displays the count; it does not
                // limit the input.
                sizeTv.setText(customEt.getText().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no bus events reach a destroyed activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * 变声类型的点击事件
     */
    OnItemClickListener typeClickListener = new OnItemClickListener()
    {

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
        {
            // Clicking the row that is already highlighted changes nothing and writes nothing.
            if(position == previousType)
                return;
            currentType = position;
            // Stored at once, so the choice persists even if save is never pressed.
            SPUtils.put("original_type", position);
            OriginalExtraInfo currentItem = ((OriginalExtraInfo) adapter.getItem(position));
            // This local variable shadows the field, so the field must be reached through the
            // outer class name.
            OriginalExtraInfo previousType = ((OriginalExtraInfo) adapter.getItem(OriginalSetActivity.this.previousType));
            currentItem.setSelect(true);
            previousType.setSelect(false);

            // Redraws only the new row and the old row instead of the whole list.
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(OriginalSetActivity.this.previousType);
            // Updated only after both notifications, because they still need the old index.
            OriginalSetActivity.this.previousType = position;
        }
    };

    /**
     * 语气的点击事件
     */
    OnItemClickListener toneClickListener = new OnItemClickListener()
    {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
        {

            // Visibility is set before the same-item check, so tapping the custom slot again still
            // shows the box.
            if(position == 5)
            {
                customCl.setVisibility(View.VISIBLE);
            } else
            {
                customCl.setVisibility(View.GONE);
            }
            if(position == previousTone)
                return;
            currentTone = position;
            // Stores the tone index right away, just as the type listener stores its position.
            SPUtils.put("original_tone", position);
            OriginalExtraInfo currentItem = ((OriginalExtraInfo) adapter.getItem(position));
            OriginalExtraInfo previousType = ((OriginalExtraInfo) adapter.getItem(OriginalSetActivity.this.previousTone));
            currentItem.setSelect(true);
            previousType.setSelect(false);
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(OriginalSetActivity.this.previousTone);
            // Becomes the row whose highlight the next tone click will clear.
            OriginalSetActivity.this.previousTone = position;
        }
    };
}

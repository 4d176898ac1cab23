/*
 * Shows a searchable list of tools, each with a title, a text and an icon looked up by resource
 * name. setNewData hands the data to the base adapter for display and also copies it into items,
 * which stays the unfiltered source. filterByTitle rebuilds the displayed list from that source,
 * so it relies on setNewData having run first.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qj.app.R;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.network.bean.ToolsBean;
import com.qj.aiznms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PrivateSortAdapter extends BaseStreamAdapter<ToolsBean> {

    private int layoutId = -1;
    //定义数据源
    List<ToolsBean> items = new ArrayList<>();

    public PrivateSortAdapter(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_private_sort;
    }

    public PrivateSortAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    /**
     * 正则表达式的执行，利用Java中的正则表达式的替换来实现
     * @param text text
     */
    public void filterByTitle(String text) {
        // Backslashes are removed from the query before it becomes a regex; the rest is quoted so
        // it is matched literally.
        String target = text;
        if (!StringUtil.isEmpty(text)) {
            target = Pattern.quote(text.replaceAll("\\\\", ""));
        }

        // Only the shown list is cleared here. items is a separate list, so filtering can be
        // repeated and widened again.
        getItems().clear();
        // 将现在的字符串编译成正则字符串(?i)标识忽略大小写的检索
        Pattern pattern = Pattern.compile("(?i)" + target);
        for (int i = 0; i < items.size(); i++) {
            // 如果text的文本可以与字符串匹配到相同的文字则表示存在这个东西
            if (pattern.matcher(items.get(i).title).find()) {
                getItems().add(items.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrivateSortViewHolder();
    }

    public void setNewData(@Nullable List<ToolsBean> data) {
        super.setItems(data);
        // Every call replaces the contents of items, so the filter source holds only the latest data.
        items.clear();
        items.addAll(data);
    }

    private final class PrivateSortViewHolder extends AdapterListeners<?>.BaseViewHolder {

        /**
         * Field initializers run after super(layoutId), so these lookups happen once per holder,
         * right after it is constructed.
         */
        private final TextView titleView = findViewById(R.id.title_tv);
        private final TextView textView = findViewById(R.id.text_tv);
        private final ImageView headView = findViewById(R.id.head_iv);

        private PrivateSortViewHolder() {
            super(layoutId);
        }

        @Override
        public void bind(int position) {
            TextBean textBean = getItem(position);
            titleView.setText(textBean.title);
            textView.setText(textBean.text);
            // getIdentifier returns 0 when no mipmap has the name in imgIdKey, so such items fall
            // back to the ic_private_sort_xxgw icon.
            int id = getResources()
                    .getIdentifier(textBean.imgIdKey, "mipmap", getContext().getPackageName());
            if (id == 0) {
                id = R.mipmap.ic_private_sort_xxgw;
            }
            headView.setImageResource(id);
        }
    }
}

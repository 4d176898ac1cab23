/*
 * Checks SortAdapter.filter on three categories. A one-character query keeps the items that hold
 * it in either title or content, in their original order. An empty query brings the full list
 * back, and the list handed to setNewData keeps all its items throughout.
 */
package com.qj.aiznms.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.qj.aiznms.adapter.rv.SortAdapter;
import com.qj.aiznms.network.bean.SortInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Searching the writing categories narrows the grid; an empty search brings all back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortAdapterTest {

    /**
     * Fills only title and content, the two fields the filter is tested against.
     */
    private static SortInfo sort(String title, String content) {
        SortInfo info = new SortInfo();
        info.title = title;
        info.content = content;
        return info;
    }

    @Test
    public void filterNarrowsAndRestores() {
        List<SortInfo> sorts = new ArrayList<>();
        sorts.add(sort("工作总结", "年终汇报"));
        sorts.add(sort("旅游攻略", "行程规划"));
        sorts.add(sort("年会致辞", "开场白"));
        SortAdapter adapter = new SortAdapter();
        adapter.setNewData(sorts);

        // "年" is in the first item's content and the third item's title but nowhere in the second,
        // so two remain, first and third in that order.
        adapter.filter("年");
        assertEquals(2, adapter.getData().size());
        assertEquals("工作总结", adapter.getData().get(0).title);
        assertEquals("年会致辞", adapter.getData().get(1).title);
        // Filtering must not shrink the caller's list, since the empty query below restores all
        // three items.
        assertEquals(3, sorts.size());

        adapter.filter("");
        assertEquals(3, adapter.getData().size());
    }
}

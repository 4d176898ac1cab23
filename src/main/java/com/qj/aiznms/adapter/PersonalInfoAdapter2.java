/*
 * Binds a list of titled rows that expand one at a time, accordion style, to show details from a
 * parallel list of PersonalInfo records. Callers set titles, infos and mode through the setters;
 * the setters only store values, so the owner must refresh the list for changes to show. getView
 * reads expandedMap to pick the expanded or collapsed look, and a row tap rewrites the map and
 * calls notifyDataSetChanged, which rebinds every visible row. In the expanded state, the record's
 * look string picks which screen the detail link opens.
 */
package com.qj.aiznms.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.activity.HomeActivity;
import com.qj.aiznms.activity.mine.BillsActivity;
import com.qj.aiznms.activity.mine.UserInfoActivity;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.aiznms.network.bean.PersonalInfo;
import com.qj.aiznms.network.personal.HistoryActivity;
import com.qj.aiznms.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

public class PersonalInfoAdapter2 extends BaseAdapter {
    Context context;
    String[] titles;
    /**
     * Maps row position to expanded state; the tap handler keeps at most one true entry.
     */
    HashMap<Integer, Boolean> expandedMap = new HashMap<>();
    /**
     * Indexed by the same position as titles, so it needs an entry for every title that can be
     * expanded.
     */
    List<PersonalInfo> infos;
    /**
     * A value of 1 shows titles only, with no detail area and no tap handling.
     */
    int mode;

    public PersonalInfoAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes from titles alone; infos does not affect it.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every branch below sets visibility, icon and listeners again
        // instead of trusting the recycled view's old state.
        PersonalInfoViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            holder = new PersonalInfoViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.m_name_tv);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.m_arrow_iv);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.m_info_ll);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.objectiveView = (TextView) convertView.findViewById(R.id.m_objective_tv);
            holder.sceneView = (TextView) convertView.findViewById(R.id.m_scene_tv);
            holder.collectNumView = (TextView) convertView.findViewById(R.id.m_collect_num_tv);
            holder.lookView = (TextView) convertView.findViewById(R.id.m_look_tv);
            convertView.setTag(holder);
        } else {
            holder = (PersonalInfoViewHolder) convertView.getTag();
        }
        holder.nameView.setText(titles[position]);
        // In mode 1 the details stay hidden and neither listener is attached, so rows in this mode
        // cannot be expanded.
        if (mode == 1) {
            holder.detailLayout.setVisibility(View.GONE);
        } else {
            if (expandedMap.get(position) != null && expandedMap.get(position)) {//当前项已展开
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.arrowView.setImageResource(R.mipmap.icon_arrow_down_gray);
                holder.objectiveView.setText(infos.get(position).objective);
                holder.sceneView.setText(infos.get(position).scene);
                // Throws if look is null; the "peiyin" and "consume" entries hide the count and
                // every other value shows collectNum.
                if (infos.get(position).look.equals("peiyin") || infos.get(position).look.equals("consume")) {
                    holder.collectNumView.setVisibility(View.GONE);
                } else {
                    holder.collectNumView.setVisibility(View.VISIBLE);
                    holder.collectNumView.setText(infos.get(position).collectNum);
                }

                // Set on each bind because a recycled view would otherwise keep the listener, and
                // the captured position, of the row it showed before.
                holder.lookView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent();
                        // Compares look against fixed values to pick the target screen; any
                        // unmatched value does nothing when tapped.
                        if (infos.get(position).look.equals("userinfo_phone") ||
                                infos.get(position).look.equals("userinfo_third")) {
                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);
                        } else if (infos.get(position).look.equals("peiyin")) {
                            intent.setClass(context, HomeActivity.class);
                            intent.putExtra("index", 0);
                            // Clears the "cache" preference and posts the "refresh" event before
                            // starting HomeActivity at index 0, so subscribers see both changes
                            // before the screen opens.
                            SPUtils.put("cache", "");
                            RxBus.get().post("refresh", new RefreshEvent("txtInput"));
                            context.startActivity(intent);
                        } else if (infos.get(position).look.equals("consume")) {
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        } else if (infos.get(position).look.equals("history")) {
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key", infos.get(position).key);
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                holder.detailLayout.setVisibility(View.GONE);
                holder.arrowView.setImageResource(R.mipmap.icon_arrow_right_gray);
            }

            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on an open row closes it. A tap on any other row clears the map first,
                    // so if row 2 is open and row 4 is tapped, the map becomes {4: true} and the
                    // rebind collapses row 2.
                    if (expandedMap.get(position) != null && expandedMap.get(position)) {//当前项已展开
                        expandedMap.put(position, false);
                    } else {
                        expandedMap.clear();
                        expandedMap.put(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Caches view lookups on the row's tag so a recycled row skips findViewById.
     */
    static class PersonalInfoViewHolder {
        TextView nameView;
        ImageView arrowView;
        LinearLayout infoLayout;
        LinearLayout detailLayout;
        TextView objectiveView;
        TextView sceneView;
        TextView collectNumView;
        TextView lookView;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setInfos(List<PersonalInfo> infos) {
        this.infos = infos;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

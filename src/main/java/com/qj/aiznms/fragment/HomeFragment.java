/*
 * Builds the home screen: a banner carousel and two grids of feature entries, each tap opening a
 * feature screen and most also logging an analytics event. onCreateView binds the views, registers
 * with RxBus, then builds both adapters and the banner, and onDestroy unregisters. Banner pages
 * depend on a remote flag, either one year-end image or five regular images, and a click is mapped
 * by page position. Hot grid taps dispatch on fixed ids 0 to 5, while main grid taps pass their id
 * as a string to openFeature, which opens dedicated screens for negative ids and looks up the rest
 * in DataCache.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.R;
import com.qj.aiznms.activity.creater.AICreateActivity;
import com.qj.aiznms.activity.creater.ChatActivity;
import com.qj.aiznms.activity.creater.CreateActivity;
import com.qj.aiznms.activity.creater.LongTextWriteActivity;
import com.qj.aiznms.activity.creater.OriginalActivity;
import com.qj.aiznms.activity.creater.SuperImitateWriteActivity;
import com.qj.aiznms.activity.creater.SuperTranslationActivity;
import com.qj.aiznms.activity.creater.WritingIllustrationsActivity;
import com.qj.aiznms.activity.creater.YearEndTopicActivity;
import com.qj.aiznms.activity.draw.AIDrawActivity;
import com.qj.aiznms.activity.draw.AIPortraitActivity;
import com.qj.aiznms.activity.draw.PortraitAndIDCardActivity;
import com.qj.aiznms.activity.extract.ExtractCopyActivity;
import com.qj.aiznms.activity.ppt.PPTMakeActivity;
import com.qj.aiznms.adapter.rv.HomeMenuRVAdapter;
import com.qj.aiznms.network.bean.ExampleBean;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.app.AppConstants;
import com.qj.app.BaseFragment;
import com.qj.aiznms.config.DataCache;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.UmengUtil;
import com.qj.aiznms.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Adapter for the three-column hot grid; onHotItemClick reads the tapped item back from it by
     * position.
     */
    HomeMenuRVAdapter hotMenuAdapter;
    /**
     * Adapter for the two-column main grid; onMenuItemClick reads the tapped item back from it by
     * position.
     */
    HomeMenuRVAdapter menuAdapter;

    private RecyclerView hotRecyclerView;
    private RecyclerView createRecyclerView;
    private ConvenientBanner banner;
    private TextView tipView;

    /**
     * Fills the banner with drawable resource ids and wires clicks; the remote flag is read once
     * and captured by the click lambda, so click mapping matches the pages that were built.
     */
    private void initBanner() {
        List<Integer> mImages = new ArrayList<>();
        // When true, only a single page exists, so clicks can only arrive with position 0.
        boolean isYearEndTopic = RemoteConfig.getInstance().isShowYearEnd();
        if (isYearEndTopic) {
            mImages.add(R.mipmap.bg_home_banner_year_end_topic);
        } else {
            mImages.add(R.mipmap.bg_home_banner_1);
            mImages.add(R.mipmap.bg_home_banner_2);
            mImages.add(R.mipmap.bg_home_banner_3);
            mImages.add(R.mipmap.bg_home_banner_4);
            mImages.add(R.mipmap.bg_home_banner_5);
        }

        // Indicator drawables are given in unfocused, focused order.
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Each page inflates banner_items and a BannerViewHolder shows the resource id; the chain
        // enables looping and auto-turns every 3000 ms, and looping is later switched off again
        // for the single-image case.
        banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
                        return new BannerViewHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_items;
                    }
                }, mImages)
                .setPointViewVisible(false)
                .setCanLoop(true)
                .startTurning(3000)
                .setOnItemClickListener(position -> {
                    // Position is the page index in mImages, so with five regular images it ranges
                    // 0 to 4.
                    onBannerClick(isYearEndTopic, position);
                });

        // 默认切换到第0项
        banner.setCurrentItem(0, true);
        // 多于一项时才开启
        banner.setCanLoop(mImages.size() > 1);

    }

    // banner 点击事件
    private void onBannerClick(boolean isYearEndTopic, int position) {
        // One Intent is shared by the position branches; they are independent ifs, and any
        // position outside 0 to 4 does nothing.
        Intent intent = new Intent();
        // Example: year-end flag true, position 0, opens YearEndTopicActivity with no analytics
        // event; flag false opens ChatActivity titled via the "TITLE" extra.
        if (position == 0) {
            if (isYearEndTopic) {
                startActivity(new Intent(getActivity(), YearEndTopicActivity.class));
            } else {
                intent.setClass(getActivity(), ChatActivity.class);
                intent.putExtra("TITLE", "AI聊天");
                startActivity(intent);
                UmengUtil.enterEvent("首页banner", "AI聊天");
            }
        }
        // VIP users get no navigation here, but the event is still logged for every user.
        if (position == 1) {
            if (!UserManager.getInstance().isVip()) {
                Utils.goVipCenter(getActivity(), 1);
            }
            UmengUtil.enterEvent("首页banner", "会员中心");
        }
        if (position == 2) {
            intent.setClass(getActivity(), AICreateActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("首页banner", "智能写作");
        }
        if (position == 3) {
            intent.setClass(getActivity(), ExtractCopyActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("首页banner", "文案提取");
        }
        if (position == 4) {
            intent.setClass(getActivity(), PPTMakeActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("首页banner", "PPT制作");
        }
    }

    /**
     * Reads the bean from menuAdapter rather than the adapter parameter, logs it as JSON and turns
     * its int id into a string; tapping the "文章续写" entry passes "30".
     */
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        TextBean bean = menuAdapter.getItem(position);
        com.qj.aiznms.utils.LogUtils.d(GsonUtils.beanToJson(bean));
        openFeature(bean.id + "");
    }

    /**
     * Order here is grid order; ids -1 to -5 select dedicated screens in openFeature, and positive
     * ids are keys for DataCache sort info.
     */
    private List<TextBean> buildMenuList() {

        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(-1, "AI绘画", "文字变成图片！", R.mipmap.bg_home_menu_01));
        list.add(new TextBean(-2, "超级仿写", "文章仿写，爆款不是梦！", R.mipmap.bg_home_menu_02));
        list.add(new TextBean(30, "文章续写", "输入文本，我来帮您进行智能续写", R.mipmap.bg_home_menu_03));
        list.add(new TextBean(-3, "超级翻译", "远超传统机翻效果！", R.mipmap.bg_home_menu_04));
        list.add(new TextBean(-4, "AI写真", "智能生成个性写真新体验", R.mipmap.bg_home_menu_15));
        list.add(new TextBean(95, "短视频文案", "输入您的内容主题，比如：“女装”", R.mipmap.bg_home_menu_06));
        list.add(new TextBean(-5, "证件照", "AI一键速成标准证件照", R.mipmap.bg_home_menu_16));
        list.add(new TextBean(78, "新媒体写作", "自媒体创作者必备的工具，根据关键词生成高质量原创爆款文章，适用于公众号、朋友圈等各场合", R.mipmap.bg_home_menu_05));
        list.add(new TextBean(221, "思想汇报", "用于生成思想汇报及获取官方发布最新政策", R.mipmap.bg_home_menu_07));
        list.add(new TextBean(91, "笔记文案", "告诉我笔记主体，我来帮您写笔记文案，比如：“滋润男士洗发水”", R.mipmap.bg_home_menu_08));
        list.add(new TextBean(159, "大会心得", "交稿心得不用愁", R.mipmap.bg_home_menu_09));
        list.add(new TextBean(128, "教案助手", "教学的得力助手", R.mipmap.bg_home_menu_10));
        list.add(new TextBean(70, "AI写小说", "我是一个小说生成器，请您输入小说主题，我将为您续写精彩小说", R.mipmap.bg_home_menu_11));
        list.add(new TextBean(126, "好评神器", "帮您轻松写出商品好评，例如“真丝阔腿裤”，我会为您生成对应的商品好评", R.mipmap.bg_home_menu_12));
        list.add(new TextBean(163, "简历撰写", "找工作不用愁写简历咯！", R.mipmap.bg_home_menu_13));
        list.add(new TextBean(63, "短视频推广标题", "填写产品名称和特性，我将为您生成爆款标题", R.mipmap.bg_home_menu_14));
        return list;
    }

    /**
     * The five negative ids are checked first and each returns early; any other id goes through
     * the sort info lookup.
     */
    private void openFeature(String id) {
        if (id.equals("-1")) {
            startActivity(new Intent(requireActivity(), AIDrawActivity.class));
            UmengUtil.enterEvent("首页", "AI绘画");
            return;
        } else if (id.equals("-2")) {
            startActivity(new Intent(requireActivity(), SuperImitateWriteActivity.class));
            UmengUtil.enterEvent("首页", "超级仿写");
            return;
        } else if (id.equals("-3")) {
            startActivity(new Intent(requireActivity(), SuperTranslationActivity.class));
            UmengUtil.enterEvent("首页", "超级翻译");
            return;
        } else if (id.equals("-4")) {
            startActivity(new Intent(requireActivity(), AIPortraitActivity.class));
            UmengUtil.enterEvent("首页", "AI写真");
            return;
        } else if (id.equals("-5")) {
            // The "type" extra value 2 is passed to PortraitAndIDCardActivity for the ID photo
            // entry.
            Intent intent = new Intent(requireActivity(), PortraitAndIDCardActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            UmengUtil.enterEvent("首页", "证件照");
            return;
        }
        Intent intent = new Intent();

        // If no sort info exists for the id, the method returns silently: no screen opens and no
        // event is logged.
        SortInfo sortInfo = DataCache.getInstance().requireSortInfo(id);
        if (sortInfo == null) {
            return;
        }
        intent.setClass(getActivity(), CreateActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // The cast selects the Serializable overload of putExtra for the creaters list.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        List<ExampleBean> exampleBeans = sortInfo.example;
        // The "examples" extra is only added when the list is non-null, so the receiving screen
        // may find no such key.
        if (exampleBeans != null) {
            intent.putExtra("examples", (Serializable) exampleBeans);
        }
        // The event is logged with the sort info title before the screen starts.
        UmengUtil.enterEvent("首页", sortInfo.title);
        startActivity(intent);
    }

    /**
     * Ids 0 to 5 match the switch cases in onHotItemClick; these entries use the constructor
     * without a description.
     */
    private List<TextBean> buildHotList() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(0, "智能写作", R.mipmap.ic_home_hot_01));
        list.add(new TextBean(1, "伪原创", R.mipmap.ic_home_hot_02));
        list.add(new TextBean(2, "文案提取", R.mipmap.ic_home_hot_03));
        list.add(new TextBean(3, "一键生成PPT", R.mipmap.ic_home_hot_04));
        list.add(new TextBean(4, "长文本写作", R.mipmap.ic_home_hot_05));
        list.add(new TextBean(5, "写作配图", R.mipmap.ic_home_hot_06));
        return list;
    }

    /**
     * The item is cast from the adapter's getItem; an id outside 0 to 5 matches no case and
     * nothing happens.
     */
    private void onHotItemClick(BaseQuickAdapter<?, ?> rv, View view, int position) {
        TextBean textBean = (TextBean) hotMenuAdapter.getItem(position);
        switch (textBean.id) {
            case 0:
                startActivity(new Intent(requireActivity(), AICreateActivity.class));
                UmengUtil.enterEvent("首页", "智能写作");
                break;
            case 1:
                startActivity(new Intent(requireActivity(), OriginalActivity.class));
                UmengUtil.enterEvent("首页", "伪原创");
                break;
            case 2:
                startActivity(new Intent(requireActivity(), ExtractCopyActivity.class));
                UmengUtil.enterEvent("首页", "文案提取");
                break;
            case 3:
                startActivity(new Intent(requireActivity(), PPTMakeActivity.class));
                UmengUtil.enterEvent("首页", "PPT制作");
                break;
            case 4:
                startActivity(new Intent(requireActivity(), LongTextWriteActivity.class));
                UmengUtil.enterEvent("首页", "长文本写作");
                break;
            case 5:
                startActivity(new Intent(requireActivity(), WritingIllustrationsActivity.class));
                UmengUtil.enterEvent("首页", "写作配图");
                break;

        }
    }

    /**
     * Must run before initViews and initBanner, which use all four fields.
     */
    private void bindViews(View root) {
        hotRecyclerView = root.findViewById(R.id.recycler_view);
        createRecyclerView = root.findViewById(R.id.create_rv);
        banner = root.findViewById(R.id.banner);
        tipView = root.findViewById(R.id.m_tip_tv);
    }

    /**
     * Sets up the tip visibility, both grids and the banner, in that order.
     */
    private void initViews() {
        applyStatusBarPadding(null, false);
        // The tip is visible only when the tag equals "oppo"; any other value hides it and frees
        // its space.
        if (AppConstants.focusedViewTag.equals("oppo")) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        hotMenuAdapter = new HomeMenuRVAdapter();
        // Hot items are built fresh on each call, so repeated view creation replaces the adapter
        // and its data.
        hotMenuAdapter.setNewData(buildHotList());
        hotMenuAdapter.setOnItemClickListener((adapter, view, position) -> onHotItemClick(adapter, view, position));
        // Three columns, so the six hot entries fill two rows.
        hotRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        hotRecyclerView.setAdapter(hotMenuAdapter);

        menuAdapter = new HomeMenuRVAdapter();
        // Sixteen menu entries in two columns give eight rows.
        menuAdapter.setList(buildMenuList());
        menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(adapter, view, position));
        createRecyclerView.setAdapter(menuAdapter);
        // Setting the layout manager after the adapter still works; the grid lays out once both
        // are set.
        createRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        // banner
        initBanner();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied from a parent.
        View inflate = inflater.inflate(R.layout.fragment_home, null);
        bindViews(inflate);
        // Registration happens each time the view is created, while unregistering happens only in
        // onDestroy.
        RxBus.get().register(this);
        initViews();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView so RxBus stops delivering to this fragment.
        RxBus.get().unregister(this);
    }

    /**
     * 自定义ViewHolder
     */
    public static class BannerViewHolder extends com.bigkoo.convenientbanner.holder.Holder<Integer> {
        /**
         * Set in initView and used by updateUI, so updateUI relies on initView having run first.
         */
        private ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateUI(Integer data) {
            // Data is one of the drawable resource ids collected in initBanner.
            imageView.setImageResource(data);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.m_banner_iv);
        }
    }
}

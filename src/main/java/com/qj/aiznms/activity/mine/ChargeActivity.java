/*
 * Runs a membership purchase screen with a ViewPager of product and membership pages, a looping
 * image banner, and a coupon offer shown on exit. The product list comes from the UserManager
 * cache or from ChargeProductLoader, with an encrypted local file as the fallback. Both paths end
 * in filterVipCharges and then setupPages, followed by a coupon check delayed one second through
 * the Handler. The coupon check either reuses an unexpired coupon cached in a file, which it
 * broadcasts on the "refresh" RxBus tag, or fetches one from the server. The shared flag
 * exitSelect decides whether back finishes at once or first offers the coupon dialog.
 */
package com.qj.aiznms.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.app.BaseActivity;
import com.qj.app.BaseApplication;
import com.qj.aiznms.event.RefreshEvent;
import com.qj.app.R;
import com.qj.aiznms.adapter.MainPagerAdapter;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ChargeProductLoader;
import com.qj.aiznms.chat.ThreadedFetcher;
import com.qj.aiznms.config.ChargeInfoCache;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.config.VipManager;
import com.qj.aiznms.wxpay.VipPaymentHelper;
import com.qj.aiznms.wxpay.WechatPayHelper;
import com.qj.aiznms.db.UserInfoStore;
import com.qj.aiznms.dialog.CouponDialog;
import com.qj.aiznms.fragment.MembershipFragment;
import com.qj.aiznms.fragment.VipFragment;
import com.qj.aiznms.manager.bean.ChargeInfo;
import com.qj.aiznms.network.bean.CouponInfos;
import com.qj.aiznms.utils.Base64DES;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.SPUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.util.DateUtil;
import com.qj.baseutils.toast.ToastUtils;

import com.qj.aiznms.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends BaseActivity {

    private LinearLayout rootLayout;
    private ViewPager viewPager;
    /**
     * Index of the page on screen. handleExit offers a coupon only on page 0, and the value is
     * passed to CouponDialog as its coupon type.
     */
    int currentPage;
    private ImageView backIv;
    private TextView titleTv;
    private ConvenientBanner banner;
    private LinearLayout svipLayout;
    private TextView fuelBagTv;
    /**
     * Coupon from the local file or the first one from the server. When it is null,
     * showCouponDialog just finishes.
     */
    CouponInfos couponInfo;
    /**
     * Filled in page order by setupPages. It is never cleared, so running setupPages again would
     * append duplicate pages.
     */
    ArrayList<Fragment> fragments = new ArrayList();


    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    filterVipCharges();
                    setupPages();
                    // Same one-second delay as the cached-list path in initView, so the coupon
                    // check always follows page setup.
                    handler.sendEmptyMessageDelayed(2000, 1000);
                    break;
                //延迟去检查缓存
                case 2000:
                    checkLocalCoupon();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        RxBus.get().register(this);
        ImmersionBar.with(this).titleBarMarginTop(rootLayout).statusBarDarkFont(false).navigationBarDarkIcon(false).init();
        titleTv.setText("会员中心");
        // The "index" extra picks the starting page and defaults to 0.
        initIndex = startIndex = getIntent().getIntExtra("index", 0);
        currentPage = initIndex;
        //初始化支付
        VipManager.getInstance(BaseApplication.getInstance()).pay("", null);
        //1.先去缓存，有数据去初始化页面
        chargeList = UserManager.getInstance().getChargeList();
        // A null list and an empty list both trigger a load. In that case page setup waits for
        // message 1000.
        if (null == chargeList || chargeList.size() == 0) {
            //2.没有数据需要去服务器获取
            loadChargeList();
        } else {
            //3.开始初始化页面
            filterVipCharges();
            setupPages();
            //4.延迟去检查缓存
            handler.sendEmptyMessageDelayed(2000, 1000);
        }
        // The banner does not depend on product data, so it is set up on both paths.
        initBanner();
    }

    /**
     * Builds the pages from membership state. A VIP whose end time is longer than 9 characters has
     * its first four characters, which must be digits, read as the year. For example, end year
     * 2030 against a current year of 2025 gives 5, which is under 30, so the product page is added
     * before the membership page. End year 2060 gives 35, so the svip tab is hidden and the
     * membership page alone sits at index 0. A non-VIP gets only the product page, with the fuel
     * bag tab hidden.
     */
    private void setupPages() {
        //判断是会员/超级会员
        if (UserManager.getInstance().isVip()) {
            String vipEndTime = CommonSetting.instance().getVipEndTime();
            if (!StringUtil.isEmpty(vipEndTime) && vipEndTime.length() > 9) {
                String endYear = vipEndTime.substring(0, 4);
                // The current time is handed over as a string of seconds and formatted to its
                // four-digit year.
                String curYear = DateUtil.format("" + System.currentTimeMillis() / 1000, "yyyy");
                int diffYear = Integer.parseInt(endYear) - Integer.parseInt(curYear);
                //当前会员时间小于30年取消超级会员
                if (diffYear < 30) {
                    fragments.add(VipFragment.newInstance(vipChargeList));
                } else {
                    svipLayout.setVisibility(View.GONE);
                }
            }
            fragments.add(new MembershipFragment());
        } else {
            fragments.add(VipFragment.newInstance(vipChargeList));
            fuelBagTv.setVisibility(View.GONE);
        }
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mainPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(mainPagerAdapter);
        // A limit equal to the page count keeps every page alive while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the page, moves the highlight, and broadcasts the new index under
                // "coupon_index". onRefresh in this class ignores that tag.
                currentPage = position;
                updateTabSelection(position);
                RefreshEvent event = new RefreshEvent("coupon_index");
                event.index = position;
                RxBus.get().post("refresh", event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager clamps an out-of-range index, but updateTabSelection receives the raw value.
        viewPager.setCurrentItem(startIndex);
        updateTabSelection(startIndex);
    }

    private void bindViews(View root) {
        rootLayout = (LinearLayout) root.findViewById(R.id.m_root_ll);
        viewPager = root.findViewById(R.id.viewpager);
        titleTv = root.findViewById(R.id.m_title_tv);
        banner = root.findViewById(R.id.banner);
        svipLayout = root.findViewById(R.id.m_svip_ll);
        fuelBagTv = root.findViewById(R.id.m_fuel_bag_tv);
        backIv = root.findViewById(R.id.m_back_iv);
        // All three listeners go through handleClick, which dispatches on the view id.
        backIv.setOnClickListener(v -> onBackClick(v));
        svipLayout.setOnClickListener(v -> onSvipClick(v));
        fuelBagTv.setOnClickListener(v -> onFuelBagClick(v));
    }

    /**
     * The svip tab maps to page 0, the fuel bag tab to page 1, and the back icon to the same exit
     * path as the system back key.
     */
    private void handleClick(View root) {
        int viewId = root.getId();
        if (viewId == R.id.m_back_iv) {
            handleExit();
        } else if (viewId == R.id.m_svip_ll) {
            updateTabSelection(0);
            viewPager.setCurrentItem(0);
        } else if (viewId == R.id.m_fuel_bag_tv) {
            updateTabSelection(1);
            viewPager.setCurrentItem(1);
        }
    }

    private void onBackClick(View root) {
        handleClick(root);
    }

    private void onSvipClick(View root) {
        handleClick(root);
    }

    private void onFuelBagClick(View root) {
        handleClick(root);
    }


    /**
     * Every product from the cache, the server or the local file. It can be null after the local
     * fallback parse.
     */
    private List<ChargeInfo> chargeList = new ArrayList<>();
    /**
     * Products of type "2", sorted by descending price. Index 0 is the most expensive one, and
     * every coupon calculation uses it.
     */
    private List<ChargeInfo> vipChargeList = new ArrayList<>();

    /**
     * A non-empty response replaces the list and saves it to UserManager. A null or empty response
     * keeps the previous list. Either way, message 1000 continues setup.
     */
    private void loadChargeList() {
        new ChargeProductLoader(this).loadProducts(new ChargeProductLoader.ChargeCallback() {
            @Override
            public void onProductsLoaded(List<ChargeInfo> products) {
                if (products != null && products.size() > 0) {
                    chargeList = products;
                    UserManager.getInstance().saveChargeList(chargeList);
                }
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String error) {
                //线上充值数据获取失败，就用本地的充值数据
                String jsonData = Base64DES.decrypt(FileUtil.readJson(ChargeActivity.this, "charge.data"), "YOUR_DES_KEY");

                // 使用Gson解析JSON数据
                Gson gson = new Gson();
                // 使用TypeToken来指定List<ChargeInfo>的类型
                chargeList = gson.fromJson(jsonData, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * Rebuilds the VIP list from scratch each time. Products of any type other than "2" are left
     * out.
     */
    private void filterVipCharges() {
        vipChargeList.clear();
        if (chargeList == null) {
            //chargeList为空，弹出提示打开网络
            ToastUtils.show(this, "数据获取失败，请检查网络!");
            return;
        }
        for (int i = 0; i < chargeList.size(); i++) {
            if (chargeList.get(i).getProductType().equals("1")) {
                continue;
            }
            if (chargeList.get(i).getProductType().equals("2")) {
                vipChargeList.add(chargeList.get(i));
            }
        }
        // The sort works in place and returns the same list.
        vipChargeList = sortByPriceDesc(vipChargeList);

    }

    /**
     * Bubble sort that swaps neighbours when the left price is lower, so each pass moves the
     * cheapest remaining item to the end. Every price must parse as a double. For prices 30, 98,
     * 68, pass 0 swaps twice to give 98, 68, 30, and pass 1 makes no swap. Null input yields a new
     * empty list.
     */
    private static List<ChargeInfo> sortByPriceDesc(List<ChargeInfo> items) {
        if (items == null) {
            return new ArrayList<>(); // 返回空的ArrayList
        }
        for (int i = 0; i < items.size() - 1; i++) {
            for (int j = 1; j < items.size() - i; j++) {
                if (Double.valueOf(Double.parseDouble(items.get(j - 1).getPrice())).compareTo(Double.valueOf(Double.parseDouble(items.get(j).getPrice()))) < 0) {
                    ChargeInfo temp = items.get(j - 1);
                    items.set(j - 1, items.get(j));
                    items.set(j, temp);
                }
            }
        }
        return items;
    }

    private void loadCouponFromServer() {
        // "ShowCoupou" is set once the dialog has been shown. Skipping the fetch and setting
        // exitSelect lets back finish directly from then on.
        if ((boolean) SPUtils.get("ShowCoupou", false)) {
            exitSelect = true;
            return;
        }
        new ThreadedFetcher(this).fetchData(new StringResultCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // 使用Gson解析JSON数据
                CouponInfos couponInfos = gson.fromJson(response, CouponInfos.class);
                // Only the first coupon is used, and only when a VIP product exists. The
                // discounted price is the top product's promotion price minus the coupon price, so
                // 98 minus 20 gives "78.0". It is cached under the same key that showCouponDialog
                // reads. exitSelect stays as it is, so the first back still offers this coupon.
                if (couponInfos.coupo != null && couponInfos.coupo.size() > 0 && !vipChargeList.isEmpty()) {
                    couponInfo = couponInfos.coupo.get(0);
                    String couponPrice = "" + (Float.parseFloat(vipChargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponInfo.price));
                    //缓存优惠券金额对应vip充值信息(优惠券最低价格)
                    ChargeInfoCache.getInstance().put(Utils.setFormat("0", couponPrice), vipChargeList.get(0));
                }
            }

            @Override
            public void onFailed(String error) {
                LogUtils.error(error);
            }
        });
    }

    /**
     * Has four outcomes. With no file, it fetches. An unreadable or null record and an expired one
     * both delete the file and fetch. A valid coupon sets exitSelect and broadcasts "coupon_get",
     * so back then finishes without a dialog.
     */
    private void checkLocalCoupon() {
        //1.先读取本地缓存
        File fd = new File(CommonConfig.getCouponFilePath());
        if (!fd.exists()) {
            //2.使用之后从服务器获取新的
            exitSelect = false;
            loadCouponFromServer();
        } else {
            Gson gson = new Gson();
            //3.没过期执行使用
            CouponInfos couponFileInfo = gson.fromJson(Utils.readRecordFileData(CommonConfig.getCouponFilePath(), "aiznms_coupon"), CouponInfos.class);
            couponInfo = couponFileInfo;
            //4.过期了执行重新获取新的- 获取使用后自动消失
            if (null == couponInfo) {
                exitSelect = false;
                fd.delete();
                loadCouponFromServer();
            } else {
                // An empty end time becomes 0, which always counts as expired against the current
                // seconds.
                if (StringUtil.isEmpty(couponInfo.end_time)) {
                    couponInfo.end_time = "0";
                }
                long endTime = Long.parseLong(couponInfo.end_time);
                long curTime = System.currentTimeMillis() / 1000;
                // Times are in seconds. An end time equal to now still counts as valid, because 0
                // is not below 0.
                if (endTime - curTime < 0) {
                    exitSelect = false;
                    fd.delete();
                    loadCouponFromServer();
                } else {
                    exitSelect = true;
                    //发广播
                    RefreshEvent event = new RefreshEvent("coupon_get");
                    event.setCoupon(couponInfo);
                    RxBus.get().post("refresh", event);
                }
            }
        }
    }

    /**
     * True means the next back finishes. False means the first back may offer the coupon dialog.
     */
    boolean exitSelect = false;

    private void updateTabSelection(int index) {
        // Resource 0 clears the background, so an index other than 0 or 1 leaves neither tab
        // highlighted.
        svipLayout.setBackgroundResource(index == 0 ? R.drawable.rect_purse_7 : 0);
        fuelBagTv.setBackgroundResource(index == 1 ? R.drawable.rect_purse_7 : 0);
    }

    String text;

    private void showCouponDialog() {
        // With no coupon or no VIP product there is nothing to offer, so exiting simply finishes.
        if (null == couponInfo || vipChargeList.isEmpty()) {
            finish();
            return;
        }
        // Stops later loadCouponFromServer calls from fetching, so the offer is shown only once.
        SPUtils.put("ShowCoupou", true);
        // A coupon without an end time gets one here. The start is now in seconds, and the end is
        // the start plus the remote coupon time, capped by the coupon's own endtime. For example,
        // a start of 1000 and a time of 600 give 1600. A parsed endtime of 1400 lowers the end to
        // 1400, while 2000 keeps 1600.
        if (StringUtil.isEmpty(couponInfo.end_time)) {
            couponInfo.start_time = "" + System.currentTimeMillis() / 1000;
            int endTime = RemoteConfig.getInstance().getCouponTime();
            long start_time = Long.parseLong(couponInfo.start_time) + endTime;
            couponInfo.end_time = start_time + "";
            long getEndTime = Long.parseLong(DateUtil.parse(couponInfo.endtime, "yyyy-MM-dd HH:mm:ss"));
            if ((getEndTime - start_time) > 0) {
                couponInfo.end_time = start_time + "";
            } else {
                couponInfo.end_time = getEndTime + "";
            }
        }
        CouponDialog couponDialog = new CouponDialog(this);
        couponDialog.setCouponType(currentPage);
        couponDialog.setCoupon(couponInfo);
        couponDialog.setChargeInfo(vipChargeList.get(0));
        couponDialog.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Only page 0 acts on a click. showPayTip receives the clicked position, and its
                // choice 1 confirms the purchase.
                if (currentPage == 0) {
                    String price = vipChargeList.get(0).promotionPrice;
                    String couponPrice = "" + (Float.parseFloat(vipChargeList.get(0).getPromotionPrice()) - Float.parseFloat(couponInfo.price));
                    Utils.showPayTip(ChargeActivity.this, position, new ItemClickListener() {
                        @Override
                        public void onItemsClick(int choice) {
                            if (choice == 1) {
                                //5.获取新的充值对象
                                ChargeInfo couponCharge = ChargeInfoCache.getInstance().get(Utils.setFormat("0", couponPrice), vipChargeList.get(0));
                                // Position 1 pays through WechatPayHelper and any other position
                                // through VipPaymentHelper. Both receive the discounted price and
                                // the full promotion price.
                                if (position == 1) {
                                    WechatPayHelper.getInstance(ChargeActivity.this).startPayment(couponCharge.getProductId(), "vip", Double.parseDouble(couponPrice), Double.parseDouble(couponCharge.getPromotionPrice()), ChargeActivity.this);
                                } else {
                                    VipPaymentHelper.getInstance(ChargeActivity.this).purchaseVipPlan(couponCharge.getProductId(), "vip", Double.parseDouble(couponPrice), Double.parseDouble(couponCharge.getPromotionPrice()), ChargeActivity.this);
                                }
                            }
                        }
                    });
                }
            }
        });
        couponDialog.show();
    }

    /**
     * Two bundled images loop every 3000 ms. setPointViewVisible(false) hides the indicator
     * points.
     */
    private void initBanner() {
        List<Integer> localImages = new ArrayList<Integer>();
        localImages.add(R.mipmap.charge_banner_1);
        localImages.add(R.mipmap.charge_banner_2);
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public BannerViewHolder createHolder(View itemView) {
                        return new BannerViewHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_items;
                    }
                }, localImages).setPointViewVisible(false).setCanLoop(true).startTurning(3000L);
        banner.setCurrentItem(0, true);
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    int initIndex;
    int startIndex = 0;

    /**
     * The first call sets exitSelect, so a second back always finishes. A user who is not logged
     * in leaves at once. On page 0, a VIP or SVIP leaves and anyone else gets the coupon dialog.
     * On any other page, the first back only sets the flag.
     */
    private void handleExit() {
        if (exitSelect) {
            //退出销毁
            finish();
        } else {
            exitSelect = true;
            //1.判断是否是会员，是会员就直接退出
            if (!UserInfoStore.getInstance().isLoggedIn()) {
                finish();
                return;
            }
            if (currentPage == 0) {
                if (UserManager.getInstance().isVip() || UserManager.getInstance().isSvip()) {
                    finish();
                } else {
                    showCouponDialog();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending 1000 and 2000 messages keeps setup and the coupon check from running
        // after destruction. Unregistering stops RxBus delivery to this instance.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Banner page holder. initView finds the image view, and updateUI shows the given drawable id
     * scaled to fit.
     */
    public static class BannerViewHolder extends Holder<Integer> {
        private ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            bannerImage = (ImageView) itemView.findViewById(R.id.m_banner_iv);
        }

        @Override
        public void updateUI(Integer data) {
            bannerImage.setAdjustViewBounds(true);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bannerImage.setImageResource(data);
        }
    }


    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // After a successful VIP payment, the next back finishes without offering a coupon. Every
        // other tag is ignored here.
        if (event.tag.equals("pay_vip_success")) {
            exitSelect = true;
        }
    }


}

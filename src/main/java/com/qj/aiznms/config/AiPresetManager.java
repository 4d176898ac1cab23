/*
 * Serves one shared instance that hands out the app's preset option lists and fetches remote
 * catalogs on demand. Most fixed lists (media types, art styles, ratios, photo specs, templates,
 * moods) are rebuilt on every call; the video ratios and album covers are built once and then
 * reused. Each remote loader first checks its in-memory list. If that list is empty, it sends one
 * request through ApiClient, parses the JSON with Gson, stores the list and reports it through a
 * ResultCallback; later calls answer from memory. Portrait and ID-card results are also indexed by
 * name in one shared map for later lookup.
 */
package com.qj.aiznms.config;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qj.app.BaseApplication;
import com.qj.app.R;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.media.MediaSource;
import com.qj.aiznms.network.bean.BaseNetBean;
import com.qj.aiznms.network.bean.DBWorkInfo;
import com.qj.aiznms.network.bean.ExampleVideoCategory;
import com.qj.aiznms.network.bean.ExampleVideoInfo;
import com.qj.aiznms.network.bean.ModelBean;
import com.qj.aiznms.network.bean.PaintingStyleBean;
import com.qj.aiznms.network.bean.PortraitAndIDCardsBean;
import com.qj.aiznms.network.bean.PortraitAndIDCardsResult;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides the material sources for the MediaSource interface; every other member is this class's
 * own preset and catalog logic.
 */
public class AiPresetManager implements MediaSource {

    /**
     * Created lazily by getInstance; all shared state lives on this one object.
     */
    private static AiPresetManager instance;
    public static String dataManagerName = "DataManager";

    /**
     * Holds whatever setPortraitBean last stored, and stays null until the first call.
     */
    PortraitAndIDCardsBean portraitBean;
    private List<TextBean> ratioList;
    /**
     * Bound to the main looper, so anything posted here runs on the app's main thread whatever
     * thread the request answered on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<ExampleVideoCategory> exampleVideoCategories = new ArrayList<>();
    private List<ModelBean> modelBeans = new ArrayList<>();
    private List<PaintingStyleBean> paintingStyles = new ArrayList<>();
    /**
     * Both result lists start empty, and the loaders treat empty as "not yet fetched".
     */
    private List<PortraitAndIDCardsResult> idCardResults = new ArrayList<>();
    private List<PortraitAndIDCardsResult> portraitResults = new ArrayList<>();
    /**
     * Filled on the first getAlbumCovers call and returned as the live map afterwards.
     */
    HashMap<String, Integer> albumCovers = new HashMap<>();

    /**
     * A single name index shared by portrait and ID-card results, fed by cacheResults.
     */
    HashMap<String, PortraitAndIDCardsResult> resultsByName = new HashMap<>();

    /**
     * The null check is repeated inside the class lock, so two threads that both see null still
     * build only one instance.
     */
    public static AiPresetManager getInstance() {
        if (instance == null) {
            synchronized (AiPresetManager.class) {
                if (instance == null) {
                    instance = new AiPresetManager();
                }
            }
        }
        return instance;
    }

    /**
     * Later entries overwrite earlier ones with the same name. Because both loaders write into
     * this one map, a name present in both lists maps to whichever list loaded last.
     */
    private void cacheResults(List<PortraitAndIDCardsResult> results) {
        for (PortraitAndIDCardsResult result : results) {
            resultsByName.put(result.getName(), result);
        }
    }

    /**
     * Loads portrait results with request code 1201. The request is sent only when the stored list
     * is empty, so an empty reply means the next call asks the server again.
     */
    public void loadPortraitResults(ResultCallback<List<PortraitAndIDCardsResult>> callback) {
        if (portraitResults.isEmpty()) {
            Map<String, String> idcardMap = new HashMap<>();
            idcardMap.put("appid", "aiznms");
            ApiClient.requestChatOnce(BaseApplication.getInstance(), "1201", GsonUtils.beanToJson(idcardMap), new StringResultCallback() {
                @Override
                public void onFailed(String error) {
                    if (callback != null) callback.onFailed(error);
                }

                @Override
                public void onSuccess(String json) {
                    Gson gson = GsonUtils.buildGson();
                    // The anonymous TypeToken subclass keeps the full generic type at runtime, so
                    // Gson can build BaseNetBean<List<PortraitAndIDCardsResult>> despite erasure.
                    BaseNetBean<List<PortraitAndIDCardsResult>> baseBean = gson.fromJson(json, new TypeToken<BaseNetBean<List<PortraitAndIDCardsResult>>>() {
                    }.getType());
                    if (baseBean != null && callback != null) {
                        // Null data becomes an empty list, so the callback and the name index
                        // never receive null. The list is stored and indexed only in this branch,
                        // so a call with a null callback does not fill it.
                        portraitResults = baseBean.getData() != null ? baseBean.getData() : new ArrayList<PortraitAndIDCardsResult>();
                        cacheResults(portraitResults);
                        callback.onSuccess(portraitResults);
                    }
                }
            });
        } else {
            // Answers from memory without a request; the callback receives the same stored list
            // instance.
            if (callback != null) callback.onSuccess(portraitResults);
        }
    }

    // 加载模型列表
    public void loadModelBeans(ResultCallback<List<ModelBean>> callback) {
        // Loads the model list with request code 1185, using content "modelPlate"; painting styles
        // go to the same code with a different content value.
        if (modelBeans.isEmpty()) {
            Map<String, String> videoMap = new HashMap<>();
            videoMap.put("content", "modelPlate");
            ApiClient.requestRaw(BaseApplication.getInstance(), "1185", GsonUtils.beanToJson(videoMap),0, new StringResultCallback() {
                @Override
                public void onFailed(String error) {
                    if (callback != null) callback.onFailed(error);
                }

                @Override
                public void onSuccess(String json) {
                    ModelBean modelBean = GsonUtils.jsonToBean(json, ModelBean.class);
                    if (modelBean == null) {
                        if (callback != null) callback.onFailed("数据解析失败");
                        return;
                    }
                    if (callback != null) {
                        // A reply that does not parse to a bean is reported as a failure above.
                        modelBeans = modelBean.getData();
                        callback.onSuccess(modelBeans);
                    }
                }
            });
        } else {
            // Returns the stored list; no request is made once it holds any entries.
            if (callback != null) callback.onSuccess(modelBeans);
        }
    }

    /**
     * The subtitle fonts bundled as raw .ttf resources (ttfId), registered with FFmpeg at start.
     * None is bundled: subtitles use the system fonts.
     */
    public List<TextBean> getTextList() {
        return new ArrayList<>();
    }

    /**
     * Builds a new list of three entries on every call, with ids 1 to 3.
     */
    public List<TextBean> getMediaTypes() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean("视频素材", 1, true));
        list.add(new TextBean("相册视频", 2, false));
        list.add(new TextBean("相册图片", 3, false));
        return list;
    }

    /**
     * Builds nine entries; each carries a second nested style bean, so one row shows two styles,
     * 17 styles in all.
     */
    public List<TextBean> getArtStyles() {
        List<TextBean> list = new ArrayList<>();
        // Only this first entry passes the extra true argument.
        list.add(new TextBean(401, "不限定", R.mipmap.ic_ai_draw_example, true, new TextBean(202, "怪兽风格",R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(201, "日系动漫",R.mipmap.ic_ai_draw_example, new TextBean(301, "游戏卡通手绘",R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(101, "水墨",R.mipmap.ic_ai_draw_example, new TextBean(102, "概念艺术",R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(103, "油画",R.mipmap.ic_ai_draw_example, new TextBean(104, "水彩画",R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(106, "厚涂",R.mipmap.ic_ai_draw_example, new TextBean(107, "插图",R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(108, "剪纸风格",R.mipmap.ic_ai_draw_example, new TextBean(109, "印象派",R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(110, "2.5D人物",R.mipmap.ic_ai_draw_example, new TextBean(111, "肖像画",R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(112, "黑白素描",R.mipmap.ic_ai_draw_example, new TextBean(113, "赛博朋克",R.mipmap.ic_ai_draw_example)));
        // The last row has no partner, so its nested bean is null and readers of the pair must
        // allow for that.
        list.add(new TextBean(114, "科幻风格",R.mipmap.ic_ai_draw_example, null));
        return list;
    }

    /**
     * The float suffix forces float division: 9 / 16f gives 0.5625 and 3 / 4f gives 0.75, where
     * plain integer 9 / 16 would give 0.
     */
    public List<TextBean> getAspectRatios() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(1, "9:16", R.drawable.shape_video_radio1, 9 / 16f,"720x1280"));
        list.add(new TextBean(2, "1:1", R.drawable.shape_video_radio3,1f ,"720x720"));
        list.add(new TextBean(3, "3:4", R.drawable.shape_video_radio4, 3 / 4f,"768x1024"));
        return list;
    }

    /**
     * Ids 2 and 4 share the same label but differ in pixel size (413×579 against 413×531), so
     * entries must be told apart by id, not label.
     */
    public List<TextBean> getIdPhotoSpecs() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(1, "1寸照", "295×413px", "身份证|户口本|结婚证"));
        list.add(new TextBean(2, "2寸照", "413×579px", "护照|港澳通行证|签证"));
        list.add(new TextBean(3, "小1寸照", "259×377px", "驾驶证|行驶证|退伍军人证"));
        list.add(new TextBean(4, "2寸照", "413×531px", "学位证|学历证|教师资格证"));
        return list;
    }

    /**
     * Each call returns a new mutable list, so a caller can add to it without affecting any other
     * caller.
     */
    public List<TextBean> getEmptyTextBeans() {
        return new ArrayList<>();
    }

    @Override
    public List<TextBean> getMaterialSources() {
        // Builds four sources with ids 1 to 4; only the fourth is pre-selected.
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(1, "使用相册图片", "选择相册中图片，支持多选", R.mipmap.icon_album_photo));           // 相册图片
        list.add(new TextBean(2, "使用相册视频", "选择相册中视频，仅单选", R.mipmap.icon_album_video));           // 相册视频
        list.add(new TextBean(3, "使用素材库视频", "选择素材库中视频，仅单选", R.mipmap.icon_floder2));          // 素材库
        TextBean ai = new TextBean(4, "智能绘制素材", "系统自动根据文案生成画面", R.mipmap.icon_ai_camera2); // AI生成
        // Marks the AI-drawn source as the default choice and gives it an empty nested bean rather
        // than null.
        ai.selected = true;
        ai.mTextBean = new TextBean();
        list.add(ai);
        return list;
    }


    /**
     * Pairs each duration label with a text-length hint; id 1 has no limit on either.
     */
    public List<TextBean> getDurationOptions() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(1, "不限", "不限"));
        list.add(new TextBean(2, "1分钟左右", "300字左右"));
        list.add(new TextBean(3, "2分钟左右", "600字左右"));
        list.add(new TextBean(4, "3分钟以上", "900字以上"));
        return list;
    }

    /**
     * Built once and cached in ratioList. Later calls return the same list object, so any change a
     * caller makes to it shows up in every later call.
     */
    public List<TextBean> getVideoRatios() {
        if (ratioList != null && !ratioList.isEmpty()) {
            return ratioList;
        }
        ratioList = new ArrayList<>();
        // The first entry, 9:16 at 720x1280, is the fallback that findRatioByResolution returns.
        ratioList.add(new TextBean(1, "9:16", R.drawable.shape_video_radio1, 9 / 16f, "720x1280"));
        ratioList.add(new TextBean(4, "16:9", R.drawable.shape_video_radio2, 16 / 9f, "1280x720"));
        return ratioList;
    }

    /**
     * Mirrors loadPortraitResults but sends request code 1200 and fills idCardResults; both write
     * into the same name index.
     */
    public void loadIdCardResults(ResultCallback<List<PortraitAndIDCardsResult>> callback) {
        if (idCardResults.isEmpty()) {
            Map<String, String> idcardMap = new HashMap<>();
            idcardMap.put("appid", "aiznms");
            ApiClient.requestChatOnce(BaseApplication.getInstance(), "1200", GsonUtils.beanToJson(idcardMap), new StringResultCallback() {
                @Override
                public void onFailed(String error) {
                    if (callback != null) callback.onFailed(error);
                }

                @Override
                public void onSuccess(String json) {
                    Gson gson = GsonUtils.buildGson();
                    BaseNetBean<List<PortraitAndIDCardsResult>> baseBean = gson.fromJson(json, new TypeToken<BaseNetBean<List<PortraitAndIDCardsResult>>>() {
                    }.getType());
                    if (baseBean != null && callback != null) {
                        // Null data again becomes an empty list, which also leaves the list
                        // eligible for a refetch on the next call.
                        idCardResults = baseBean.getData() != null ? baseBean.getData() : new ArrayList<PortraitAndIDCardsResult>();
                        cacheResults(idCardResults);
                        callback.onSuccess(idCardResults);
                    }
                }
            });
        } else {
            if (callback != null) callback.onSuccess(idCardResults);
        }
    }

    /**
     * Only stores the reference; getPortraitBean returns the same object.
     */
    public void setPortraitBean(PortraitAndIDCardsBean bean) {
        this.portraitBean = bean;
    }

    /**
     * Each entry pairs a numeric id, 11329 to 11344, with a mipmap whose name repeats that id.
     */
    public List<TextBean> getStoryTemplates() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(11329, "民间故事", R.mipmap.ic_ai_11329));
        list.add(new TextBean(11330, "都市传奇", R.mipmap.ic_ai_11330));
        list.add(new TextBean(11331, "江湖武侠", R.mipmap.ic_ai_11331));
        list.add(new TextBean(11332, "仙侠玄幻", R.mipmap.ic_ai_11332));
        list.add(new TextBean(11333, "霸道总裁", R.mipmap.ic_ai_11333));
        list.add(new TextBean(11334, "浪漫纯爱", R.mipmap.ic_ai_11334));
        list.add(new TextBean(11335, "宫斗撕逼", R.mipmap.ic_ai_11335));
        list.add(new TextBean(11336, "穿越重生", R.mipmap.ic_ai_11336));
        list.add(new TextBean(11337, "惊悚恐怖", R.mipmap.ic_ai_11337));
        list.add(new TextBean(11338, "推理悬疑", R.mipmap.ic_ai_11338));
        list.add(new TextBean(11339, "科幻未来", R.mipmap.ic_ai_11339));
        list.add(new TextBean(11340, "古风历史", R.mipmap.ic_ai_11340));
        list.add(new TextBean(11341, "知识教育", R.mipmap.ic_ai_11341));
        list.add(new TextBean(11342, "历史人文", R.mipmap.ic_ai_11342));
        list.add(new TextBean(11343, "儿童故事", R.mipmap.ic_ai_11343));
        list.add(new TextBean(11344, "风景名胜", R.mipmap.ic_ai_11344));
        return list;
    }

    public PortraitAndIDCardsBean getPortraitBean() {
        return this.portraitBean;
    }

    // 加载示例视频
    public void loadExampleVideoCategories(ResultCallback<List<ExampleVideoCategory>> callback) {
        // Unlike the other loaders, this one posts every callback, success or failure, through
        // mainHandler, so callers receive results on the main thread.
        if (exampleVideoCategories.isEmpty()) {
            Map<String, String> videoMap = new HashMap<>();
            videoMap.put("type", "v2");
            ApiClient.requestChatOnce(BaseApplication.getInstance(), "1197", GsonUtils.beanToJson(videoMap), new StringResultCallback() {
                @Override
                public void onFailed(String error) {
                    // The error string is captured by the posted Runnable and delivered later on
                    // the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onFailed(error);
                        }
                    });
                }

                @Override
                public void onSuccess(String json) {
                    ExampleVideoInfo exampleVideoInfo = GsonUtils.jsonToBean(json, ExampleVideoInfo.class);
                    List<ExampleVideoCategory> data = exampleVideoInfo.getData();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onSuccess(data);
                        }
                    });
                }
            });
        } else {
            // Even the in-memory answer is posted rather than called directly, so the callback
            // always runs after this method returns.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onSuccess(exampleVideoCategories);
                }
            });
        }
    }

    /**
     * Returns a one-element list holding a preview image path for the given index inside the
     * work's save folder.
     */
    public List<String> prepareImagePaths(DBWorkInfo workInfo, int index) {
        // For index 3 this gives saveImagePath + "/+3+.jpg", so the plus signs are part of the
        // file name.
        String filePath = workInfo.getSaveImagePath() + "/+" + index + "+" + ".jpg";
        // Any file at the path is removed first, so the existence check below leads to a fresh
        // copy of the bg_preview resource on each call.
        FileUtil.delFile(filePath);
        if (!FileUtil.isExist(filePath)) {
            FileUtil.copyResourceToPath(BaseApplication.getInstance(), R.mipmap.bg_preview, filePath);
        }
        List<String> list = new ArrayList<>();
        list.add(filePath);
        return list;
    }

    /**
     * Ids 1 to 6 number the fixed moods in order.
     */
    public List<TextBean> getEmotionStyles() {
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(1, "幽默"));
        list.add(new TextBean(2, "惊悚"));
        list.add(new TextBean(3, "写实"));
        list.add(new TextBean(4, "离奇"));
        list.add(new TextBean(5, "激情"));
        list.add(new TextBean(6, "平实"));
        // The last entry uses id -999, set apart from the sequential ids 1 to 6 so it cannot
        // collide with them.
        list.add(new TextBean(-999, "自定义"));
        return list;
    }

    /**
     * Matches a resolution string such as "1280x720" exactly against the cached video ratios; that
     * example returns the 16:9 entry with id 4.
     */
    public TextBean findRatioByResolution(String res) {
        if(StringUtil.isEmpty(res)){
            // An empty or missing resolution falls back to the first ratio, 9:16.
            return getInstance().getVideoRatios().get(0);
        }
        List<TextBean> ratios = getInstance().getVideoRatios();
        for (TextBean item : ratios) {
            if (res.equals(item.resolution)) {
                return item;
            }
        }
        // An unknown resolution such as "1080x1920" matches nothing and also falls back to the
        // first ratio.
        return ratios.get(0);
    }

    /**
     * Maps nine album names to cover mipmaps.
     */
    public HashMap<String, Integer> getAlbumCovers() {
        // Filling happens only while the map is empty, so repeated calls do not reinsert entries.
        if (albumCovers.isEmpty()) {
            albumCovers.put("热门", R.mipmap.icon_alumb_1);
            albumCovers.put("清新自然", R.mipmap.icon_alumb_2);
            albumCovers.put("梦幻少女", R.mipmap.icon_alumb_3);
            albumCovers.put("古风遗韵", R.mipmap.icon_alumb_4);
            albumCovers.put("仙姿玉质", R.mipmap.icon_alumb_5);
            albumCovers.put("新国风", R.mipmap.icon_alumb_6);
            albumCovers.put("浪漫光影", R.mipmap.icon_alumb_7);
            albumCovers.put("新春贺岁", R.mipmap.icon_alumb_8);
            albumCovers.put("民族风情", R.mipmap.icon_alumb_9);
        }
        return albumCovers;
    }

    /**
     * Returns null for an unknown name, or before loadPortraitResults or loadIdCardResults has
     * succeeded.
     */
    public PortraitAndIDCardsResult getPortraitResultByName(String name) {
        return resultsByName.get(name);
    }

    // 加载绘画风格
    public void loadPaintingStyles(ResultCallback<List<PaintingStyleBean>> callback) {
        // Sends request code 1185 with content "mixWenImgStyle" and appid "aiznms"; otherwise it
        // follows the same fetch-once pattern as loadModelBeans.
        if (paintingStyles.isEmpty()) {
            Map<String, String> videoMap = new HashMap<>();
            videoMap.put("content", "mixWenImgStyle");
            videoMap.put("appid", "aiznms");
            ApiClient.requestRaw(BaseApplication.getInstance(), "1185", GsonUtils.beanToJson(videoMap),0, new StringResultCallback() {
                @Override
                public void onFailed(String error) {
                    if (callback != null) callback.onFailed(error);
                }

                @Override
                public void onSuccess(String json) {
                    // As in the model loader, a reply that does not parse to a bean is reported
                    // as a failure.
                    PaintingStyleBean bean = GsonUtils.jsonToBean(json, PaintingStyleBean.class);
                    if (bean == null) {
                        if (callback != null) callback.onFailed("数据解析失败");
                        return;
                    }
                    List<PaintingStyleBean> data = bean.getData();
                    if (callback != null) {
                        // The list is stored only when a callback is present, and it is stored
                        // before the callback receives it.
                        paintingStyles = data;
                        callback.onSuccess(paintingStyles);
                    }
                }
            });
        } else {
            // Answers from memory once a non-empty style list has been stored.
            if (callback != null) callback.onSuccess(paintingStyles);
        }
    }
}

/*
 * Serves app data bundled as JSON files through a singleton that keeps one in-memory list per data
 * set. Each getter parses its file on first use and returns the same list on later calls. The sort
 * list also backs lookups by prompt id, and the tool list gets its selected flags from ids saved
 * in preferences. A separate helper copies an asset to a file path.
 */
package com.qj.aiznms.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qj.app.BaseApplication;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.network.bean.BaseNetBean2;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.network.bean.MaterialTypeBean;
import com.qj.aiznms.network.bean.SortInfo;
import com.qj.aiznms.network.bean.ToolsBean;
import com.qj.aiznms.network.bean.VideoTextExampleBean;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

public class DataCache implements BaseApi {

    private static volatile DataCache instance;

    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }
        return instance;
    }

    public List<VideoTextExampleBean> getVideoTextExamples() {
        // An empty list serves as the "not yet loaded" marker, so a file that parses to an empty
        // list is read and parsed again on every call.
        if (videoTextExamples.isEmpty()) {
            String json = FileUtil.readJson(BaseApplication.getInstance(), "AICopyExampleText.data");
            List<VideoTextExampleBean> data = GsonUtils.buildGson().fromJson(json, new TypeToken<List<VideoTextExampleBean>>() {
            }.getType());
            // The cached list itself is returned, so any change a caller makes to it changes what
            // every later caller sees.
            videoTextExamples.addAll(data);
        }
        return videoTextExamples;
    }


    /**
     * Every list starts empty and is filled by its own getter; none is cleared anywhere in this
     * class once it has been filled.
     */
    List<SortInfo> sortInfos=new ArrayList<>();
    List<ToolsBean> tools=new ArrayList<>();
    List<MaterialTypeBean> materialTypes=new ArrayList<>();
    List<DBMaterialBean> dbMaterials=new ArrayList<>();
    List<VideoTextExampleBean> videoTextExamples=new ArrayList<>();
    /**
     * Linear search over getSorts(), which loads the list if needed; it returns the first entry
     * whose promptId equals id, or null. Because it calls id.equals, id must not be null, while
     * entries with a null promptId simply never match.
     */
    public SortInfo findSortByPromptId(String id) {
        for (SortInfo st:getSorts()){
            if (id.equals(st.promptId)){
                return st;
            }
        }
        return null;
    }



    @Deprecated
    public List<DBMaterialBean> getDbMaterials(){
        // This file wraps the list in a BaseNetBean2 envelope, and getData() unwraps it before
        // caching.
        if (dbMaterials.isEmpty()){
            String json=FileUtil.readJson(BaseApplication.getInstance(),"GetTuiwenSamples.data");
            BaseNetBean2<List<DBMaterialBean>> data=GsonUtils.buildGson().fromJson(json, new TypeToken<BaseNetBean2<List<DBMaterialBean>>>(){
            }.getType());
            dbMaterials.addAll(data.getData());
        }
        return dbMaterials;
    }
    /**
     * Same lookup as findSortByPromptId, but a miss also shows a toast with the id; it still
     * returns null, so callers must check for it.
     */
    public SortInfo requireSortInfo(String id){
        SortInfo sortInfo = DataCache.getInstance().findSortByPromptId(id);
        if(sortInfo==null){
            showToast(id+"异常，请联系客服");
            return null;
        }
        return sortInfo;
    }
    @Deprecated
    public List<MaterialTypeBean> getMaterialTypes(){
        if (materialTypes.isEmpty()){
            String json=FileUtil.readJson(BaseApplication.getInstance(),"GetTuiwenType.data");
            BaseNetBean2<List<MaterialTypeBean>> data=GsonUtils.buildGson().fromJson(json, new TypeToken<BaseNetBean2<List<MaterialTypeBean>>>(){
            }.getType());
            materialTypes.addAll(data.getData());
        }
        return materialTypes;
    }
    public List<ToolsBean> getCollectedTools(){
        if (tools.isEmpty()){
            // The preference holds a JSON array of ids. With the empty default, ids stays null and
            // each tool keeps the selected value parsed from the file. With "[2,5]", tools whose
            // id matches 2 or 5 become selected and every other tool becomes unselected.
            String collected=(String) SPUtils.get("sort_assistant_collect","");
            List<Integer> ids=null;
            if (!TextUtils.isEmpty(collected)) {
                ids = GsonUtils.jsonToList(collected, Integer.class);
            }
            // These flags are set only while the list is first built; later calls return the
            // cached list without reading the preference again.
            String json=FileUtil.readJson(BaseApplication.getInstance(),"sort_assistant.data");
            List<ToolsBean> sta= GsonUtils.jsonToList(json, ToolsBean.class);
            for (ToolsBean bean:sta){
                if (ids!=null){
                    bean.selected=ids.contains(bean.id);
                }
                tools.add(bean);
            }

        }
        return tools;
    }
    public List<SortInfo> getSorts() {
        if (sortInfos.isEmpty()){
            String json=FileUtil.readJson(BaseApplication.getInstance(),"sort.data");
            // sort.data holds one SortInfo object whose sorts field holds the real list; only that
            // inner list is cached.
            SortInfo sta= GsonUtils.jsonToBean(json, SortInfo.class);
            sortInfos.addAll(sta.sorts);
        }
        return sortInfos;
    }

    /**
     * destPath must have a parent directory component, because getParentFile() is dereferenced
     * directly. An IOException is logged and not rethrown, so the caller gets no signal that the
     * copy failed.
     */
    public void copyAssetToFile(Context context, String assetFileName, String destPath) {
        try {
            InputStream is = context.getAssets().open(assetFileName);
            File outFile = new File(destPath);
            if (!outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int length;
            // Copies through a 1 KB buffer until read returns -1 at the end of the asset.
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            fos.close();
            is.close();
            LogUtils.info("文件已成功复制到 " + destPath);
        } catch (IOException e) {
            LogUtils.error("复制文件失败: " + e.getMessage(), e);
        }
    }

}

/*
 * Keeps two server-fetched lists, materials and material types, behind a single lazily created
 * instance, and serves filtered views of the materials. Each load method replies at once with the
 * held list when it is non-empty. Otherwise it issues a one-off ApiClient request with a fixed
 * request code, parses the JSON envelope with Gson and hands the envelope's data to the callback.
 * loadMaterialsByType builds on loadDbMaterials, so it shares that fetch-or-cache path and its
 * failures.
 */
package com.qj.aiznms.config;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.qj.aiznms.network.bean.BaseNetBean2;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.network.bean.MaterialTypeBean;
import com.qj.aiznms.chat.ApiClient;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialCache {
    private static MaterialCache instance;
    private MaterialCache(){
    }
    public static MaterialCache getInstance() {
        if (instance == null) {
            synchronized (MaterialCache.class) {
                if (instance == null) {
                    instance = new MaterialCache();
                }
            }
        }
        return instance;
    }
    /**
     * loadDbMaterials checks whether this list is empty to choose between a network request and an
     * immediate reply.
     */
    List<DBMaterialBean> dbMaterials=new ArrayList<>();
    public void loadDbMaterials(Context context , ResultCallback<List<DBMaterialBean>> callback){
        if (dbMaterials.isEmpty()){
            // A fixed request code with an empty body selects the material list; failures are
            // passed to callback unchanged.
            ApiClient.requestChatOnce(context,"1199", "", new StringResultCallback() {
                @Override
                public void onFailed(String error) {
                    if (callback!=null)callback.onFailed(error);
                }

                @Override
                public void onSuccess(String data) {
                    // The TypeToken keeps the full generic type, so Gson builds DBMaterialBean
                    // elements inside the BaseNetBean2 envelope rather than untyped maps.
                    BaseNetBean2<List<DBMaterialBean>> baseNetBean= GsonUtils.buildGson().fromJson(data,  new TypeToken<BaseNetBean2<List<DBMaterialBean>>>() {}.getType());
                    if (callback!=null)callback.onSuccess(baseNetBean.getData());
                }
            });
        }else {
            if (callback!=null)callback.onSuccess(dbMaterials);
        }
    }
    List<MaterialTypeBean> materialTypes=new ArrayList<>();
    public void loadMaterialTypes(Context context , ResultCallback<List<MaterialTypeBean>> callback){
        if (materialTypes.isEmpty()){
            // Follows the same flow as loadDbMaterials, with its own request code and
            // MaterialTypeBean elements.
            ApiClient.requestChatOnce(context,"1198", "", new StringResultCallback() {
                @Override
                public void onFailed(String error) {
                    if (callback!=null)callback.onFailed(error);
                }

                @Override
                public void onSuccess(String data) {
                    BaseNetBean2<List<MaterialTypeBean>> baseNetBean= GsonUtils.buildGson().fromJson(data,  new TypeToken<BaseNetBean2<List<MaterialTypeBean>>>() {}.getType());
                    if (callback!=null)callback.onSuccess(baseNetBean.getData());
                }
            });
        }else {
            if (callback!=null)callback.onSuccess(materialTypes);
        }
    }

    public void loadMaterialsByType(Context context,String type,ResultCallback<List<DBMaterialBean>> callback){
        loadDbMaterials(context, new ResultCallback<List<DBMaterialBean>>() {
            @Override
            public void onSuccess(List<DBMaterialBean> data) {
                // A null or empty type means no filter, and the list goes back unchanged.
                if (StringUtil.isEmpty(type)){
                    if (callback!=null)callback.onSuccess(data);
                    return;
                }
                List<DBMaterialBean> dbMaterials = new ArrayList<>();
                // Matching uses exact, case-sensitive equals on each item's type. For items typed
                // A, B, A and type A, the result holds the two A items. A null list gives an empty
                // result.
                if (data != null) for (DBMaterialBean dbMaterial : data) {
                    if (dbMaterial.getType().equals(type)){
                        dbMaterials.add(dbMaterial);
                    }
                }
                if (callback!=null)callback.onSuccess(dbMaterials);
            }

            @Override
            public void onFailed(String error) {
                // Failures from loadDbMaterials pass straight through unchanged.
                if (callback!=null)callback.onFailed(error);
            }
        });

    }
}

/*
 * Sends PPT-related commands to a remote service and reports each reply to a StringResultCallback.
 * Every public method hands one Runnable to TaskExecutor. The Runnable builds a JSON envelope of
 * cmd, shared base info and the caller's param map, encrypts it with Base64DES.encrypt2, and POSTs
 * it to apiBaseUrl plus a query string passed through ApiConfig.url. The reply text is then
 * delivered through post. Most methods pass any reply straight to onSuccess, but editOutline
 * parses it and routes it to success, failure, the VIP center or the login screen; it is the only
 * method that reads the Context held by the instance.
 */
package com.qj.aiznms.chat;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.aiznms.network.bean.ChatInfo;
import com.qj.aiznms.network.bean.IllegalBean;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.callback.StringResultCallback;
import com.qj.aiznms.config.TaskExecutor;
import com.qj.aiznms.config.UserManager;
import com.qj.aiznms.api.config.ApiConfig;
import com.qj.aiznms.utils.Base64DES;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.Utils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import okhttp3.MediaType;
import okhttp3.ConnectionPool;
import com.qj.aiznms.utils.LogUtils;

/**
 * PPT服务实现类
 * 提供PPT相关功能服务
 */
public class PptServiceImpl implements ActivityListener 
{
    /**
     * API基础地址
     */
    private static final String apiBaseUrl = "https://api.slides.example/aippt/api/";
    
    /**
     * Only editOutline reads this field. It passes it to Utils.goVipCenter and casts it to
     * Activity for Utils.goLogin, so a Context that is not an Activity makes that branch throw
     * inside the result handler.
     */
    Context context;

    public PptServiceImpl(Context context) 
    {
        this.context = context;
    }


    /**
     * 编辑PPT信息
     * @param param 请求参数
     * @param callback 结果回调
     */
    public void editPptInfo(final HashMap<String, Object> param, final StringResultCallback callback) 
    {
        // Everything from building the envelope to invoking the callback happens inside this
        // Runnable; editPptInfo itself only submits it.
        TaskExecutor.getInstance().execute(new Runnable() 
        {
            @Override
            public void run() 
            {
            // fastjson keeps a reference to the param map, and the map is read only at
            // toJSONString, so changes made to it after submission but before the Runnable runs
            // still end up in the request.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "editPptInfo");
            jsonObject.put("base", Utils.getBaseInfos());
            jsonObject.put("param", param);
            
            String jsonBody = jsonObject.toJSONString();
            // The same literal is the second argument to encrypt2 and the c value in the URL
            // below; every method in this class pairs its cmd with one such literal used in both
            // places.
            String encryptedBody = Base64DES.encrypt2(jsonBody, "1048");
            // apiBaseUrl already ends with a slash, so the query string is appended directly here;
            // the final address is whatever ApiConfig.url makes of this string.
            String url = apiBaseUrl + "c=1048&v=4&a=aiznms";
            
            // Logs the URL, then the plain JSON before encryption, then the encrypted body.
            LogUtils.log(url);
            LogUtils.log(jsonBody);
            LogUtils.log(encryptedBody);
            
            // 创建请求体
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), encryptedBody);
            
            // 创建请求
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(ApiConfig.url(url))
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .post(requestBody)
                    .build();
            
            // Connection failures, timeouts and errors while reading the body all end in the catch
            // below.
            try 
            {
                // 发送请求
                okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
                // A new OkHttpClient with its own ConnectionPool (up to 20 idle connections kept
                // for 5 minutes) is built on every call. Connect, read and write each allow 180
                // seconds, so one slow phase can hold the worker for three minutes.
                okhttp3.Response response = client.connectTimeout(180, TimeUnit.SECONDS)
                        .readTimeout(180, TimeUnit.SECONDS)
                        .writeTimeout(180, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                        .build()
                        .newCall(request)
                        .execute();
                
                // string() reads the whole body into memory. The HTTP status is not checked, so an
                // error status that carries a body still goes to onSuccess.
                String responseStr = response.body().string();
                response.close();
                
                // The raw text is logged and then passed unchanged to onSuccess through post; the
                // caller must parse codes and messages.
                LogUtils.log(responseStr);
                
                // 成功结果
                post(() -> callback.onSuccess(responseStr));
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
                // The exception is only printed. The callback gets the fixed message meaning
                // "request failed", not the cause.
                post(() -> callback.onFailed("请求失败"));
            }
        }
    });
}


/**
 * 查询 PPT 列表（collectionPptList）
 * @param param 请求参数
 * @param callback 结果回调
 */
public void collectionPptList(final HashMap<String, Object> param, final StringResultCallback callback) 
{
    // Same flow as editPptInfo; only the cmd value and its paired literal differ.
    TaskExecutor.getInstance().execute(new Runnable() 
    {
        @Override
        public void run() 
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "collectionPptList");
            // Base info is fetched inside the Runnable, so it reflects state at execution time,
            // not at the moment collectionPptList was called.
            jsonObject.put("base", Utils.getBaseInfos());
            jsonObject.put("param", param);
            
            String jsonBody = jsonObject.toJSONString();
            String encryptedBody = Base64DES.encrypt2(jsonBody, "1072");
            String url = apiBaseUrl + "c=1072&v=4&a=aiznms";
            
            LogUtils.log(url);
            LogUtils.log(jsonBody);
            LogUtils.log(encryptedBody);
            
            // 创建请求体
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), encryptedBody);
            
            // 创建请求
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(ApiConfig.url(url))
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .post(requestBody)
                    .build();
            
            try 
            {
                // 发送请求
                okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
                // Timeouts and pool settings repeat the values used in every method here; changing
                // one method does not affect the others.
                okhttp3.Response response = client.connectTimeout(180, TimeUnit.SECONDS)
                        .readTimeout(180, TimeUnit.SECONDS)
                        .writeTimeout(180, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                        .build()
                        .newCall(request)
                        .execute();
                
                // The body is fully read before close, so the string stays valid after the
                // response is released.
                String responseStr = response.body().string();
                response.close();
                
                LogUtils.log(responseStr);
                
                // 成功结果
                post(() -> callback.onSuccess(responseStr));
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
                // Callers cannot tell a timeout from a DNS or I/O failure, because all of them
                // produce the same message.
                post(() -> callback.onFailed("请求失败"));
            }
        }
    });
}


/**
 * 查询 PPT 模板列表
 * 主要方法：查询可用的PPT模板。
 * @param param 请求参数
 * @param callback 结果回调
 */
public void listPptTemplate(final HashMap<String, Object> param, final StringResultCallback callback) 
{
    // Like the other plain methods, it returns the template list only as raw text in onSuccess and
    // leaves parsing to the caller.
    TaskExecutor.getInstance().execute(new Runnable() 
    {
        @Override
        public void run() 
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "listPptTemplate");
            jsonObject.put("base", Utils.getBaseInfos());
            jsonObject.put("param", param);
            
            String jsonBody = jsonObject.toJSONString();
            // The literal here must stay in step with the c value on the next line, like the pairs
            // in the other methods.
            String encryptedBody = Base64DES.encrypt2(jsonBody, "1047");
            String url = apiBaseUrl + "c=1047&v=4&a=aiznms";
            
            LogUtils.log(url);
            LogUtils.log(jsonBody);
            LogUtils.log(encryptedBody);
            
            // 创建请求体
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), encryptedBody);
            
            // 创建请求
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(ApiConfig.url(url))
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .post(requestBody)
                    .build();
            
            try 
            {
                // 发送请求
                okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
                okhttp3.Response response = client.connectTimeout(180, TimeUnit.SECONDS)
                        .readTimeout(180, TimeUnit.SECONDS)
                        .writeTimeout(180, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                        .build()
                        .newCall(request)
                        .execute();
                
                // A reply with a failure code in its JSON is still a success to this method,
                // because only exceptions lead to onFailed.
                String responseStr = response.body().string();
                response.close();
                
                LogUtils.log(responseStr);
                
                // 成功结果
                post(() -> callback.onSuccess(responseStr));
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
                post(() -> callback.onFailed("请求失败"));
            }
        }
    });
}

/**
 * 异步制作PPT接口
 */
public void submitAsyncPptTask(final HashMap<String, Object> param, final StringResultCallback callback) 
{
    // Only submits the task and passes the immediate reply text to onSuccess; this class has no
    // call that polls for the task's result.
    TaskExecutor.getInstance().execute(new Runnable() 
    {
        @Override
        public void run() 
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "submitAsyncPptTask");
            jsonObject.put("base", Utils.getBaseInfos());
            jsonObject.put("param", param);
            
            String jsonBody = jsonObject.toJSONString();
            String encryptedBody = Base64DES.encrypt2(jsonBody, "1078");
            String url = apiBaseUrl + "c=1078&v=4&a=aiznms";
            
            LogUtils.log(url);
            LogUtils.log(jsonBody);
            LogUtils.log(encryptedBody);
            
            // 创建请求体
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), encryptedBody);
            
            // 创建请求
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(ApiConfig.url(url))
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .post(requestBody)
                    .build();
            
            try 
            {
                // 发送请求
                okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
                okhttp3.Response response = client.connectTimeout(180, TimeUnit.SECONDS)
                        .readTimeout(180, TimeUnit.SECONDS)
                        .writeTimeout(180, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                        .build()
                        .newCall(request)
                        .execute();
                
                String responseStr = response.body().string();
                response.close();
                
                LogUtils.log(responseStr);
                
                // 成功结果
                post(() -> callback.onSuccess(responseStr));
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
                // Failure here means the submission request itself did not complete, not that the
                // task failed on the server.
                post(() -> callback.onFailed("请求失败"));
            }
        }
    });
}

/**
 * 大纲编辑接口
 */
public void editOutline(final HashMap<String, Object> param, final StringResultCallback callback) 
{
    // Sends the same kind of request as the other methods but interprets the reply before calling
    // back. The callback may get onSuccess, the one-argument onFailed, or the two-argument
    // onFailed carrying flagged texts.
    TaskExecutor.getInstance().execute(new Runnable() 
    {
        @Override
        public void run() 
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "editOutline");
            jsonObject.put("base", Utils.getBaseInfos());
            jsonObject.put("param", param);
            
            String jsonBody = jsonObject.toJSONString();
            String encryptedBody = Base64DES.encrypt2(jsonBody, "1060");
            String url = apiBaseUrl + "c=1060&v=4&a=aiznms";
            
            LogUtils.log(url);
            LogUtils.log(jsonBody);
            LogUtils.log(encryptedBody);
            
            // 创建请求体
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), encryptedBody);
            
            // 创建请求
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(ApiConfig.url(url))
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .post(requestBody)
                    .build();
            
            try 
            {
                // 发送请求
                okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
                okhttp3.Response response = client.connectTimeout(180, TimeUnit.SECONDS)
                        .readTimeout(180, TimeUnit.SECONDS)
                        .writeTimeout(180, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                        .build()
                        .newCall(request)
                        .execute();
                
                String responseStr = response.body().string();
                response.close();
                
                LogUtils.log(responseStr);
                
                // 处理结果
                post(() -> 
                {
                    // Checks run in a fixed order: flagged text in message, flagged text in data,
                    // code 406, the two known messages, then code 200. The first branch that
                    // returns decides the outcome.
                    try 
                    {
                        // 首先尝试解析响应
                        ChatInfo chatInfo = GsonUtils.jsonToBean(responseStr, ChatInfo.class);
                        if (chatInfo != null) 
                        {
                            // 检查是否包含敏感词信息
                            if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) 
                            {
                                // The message is parsed as JSON into IllegalBean whenever it
                                // merely contains the text illegalTexts; if it is not valid JSON,
                                // the parse error falls to the catch below.
                                IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                // Flagged-text rejections use the two-argument onFailed with the
                                // string 200 and the flagged texts, even though they count as
                                // failures.
                                callback.onFailed("200", illegalBean.getIllegalTexts());
                                return;
                            }
                            
                            // 检查 data 中的敏感词信息
                            if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) 
                            {
                                // This branch fires only for a non-empty list, so an empty
                                // illegalTexts collection lets the reply continue to the later
                                // checks.
                                callback.onFailed("200", chatInfo.data.getIllegalTexts());
                                return;
                            }
                            
                            if(chatInfo.code == 406)
                            {
                                // Code 406 fails with an empty message before any message or
                                // code-200 check is made.
                                callback.onFailed("");
                                return;
                            }
                            
                            // 处理其他特殊情况
                            if ("次数已用完".equals(chatInfo.message)) 
                            {
                                // 非会员跳转会员中心，会员则提示消息
                                if (!UserManager.getInstance().isVip()) 
                                {
                                    // This branch has no return. After the VIP center opens or the
                                    // toast shows, control falls through to the code check below,
                                    // so the callback is still invoked, for example with onFailed
                                    // and the same message if the code is not 200.
                                    Utils.goVipCenter(context, 0);
                                } 
                                else 
                                {
                                    ToastUtils.show(chatInfo.message);
                                }
                            } 
                            else if ("用户id不存在".equals(chatInfo.message)) 
                            {
                                // 用户不存在时跳转到登录界面
                                Utils.goLogin((Activity) context);
                                // Login opens before the failure is reported. If context is not an
                                // Activity, the cast above throws, and the catch below reparses
                                // the reply instead.
                                callback.onFailed("您尚未登录，请先登录!");
                                return;
                            }
                            
                            // 判断请求是否成功
                            if (chatInfo.code == 200) 
                            {
                                // Reached only when no earlier branch returned. onSuccess receives
                                // the raw text, not the parsed ChatInfo.
                                callback.onSuccess(responseStr);
                            }
                            else
                            {
                                // Any code other than 200 reports the server message as the
                                // failure text.
                                callback.onFailed(chatInfo.message);
                            }
                        }
                        else{
                            callback.onFailed(chatInfo.message);
                        } 
                    }
                    catch (Exception e) 
                    {
                        // This fallback runs for any exception thrown in the block above, such as
                        // a Gson parse error, the IllegalBean parse or the Activity cast, and
                        // reparses the raw text with org.json.
                        try 
                        {
                            org.json.JSONObject resObj = new org.json.JSONObject(responseStr);
                            // Both keys are required. If either one is missing, getString throws
                            // JSONException and the request is reported as failed.
                            String code = resObj.getString("code");
                            String message = resObj.getString("message");

                           LogUtils.log("code=="+code + "  message==" + message);
                            
                            // Success needs code 200 and message exactly SUCCESS, both compared as
                            // strings. For example, code 200 with message OK goes to onFailed with
                            // OK.
                            if(code.equals("200") && message.equals("SUCCESS"))
                            {
                                callback.onSuccess(responseStr);
                            } 
                            else 
                            {
                                callback.onFailed(message);
                            }

                        } 
                        catch (JSONException ex) 
                        {
                            ex.printStackTrace();
                            callback.onFailed("请求失败");
                        }
                        
                        // The original exception is printed only after the fallback has invoked
                        // the callback.
                        e.printStackTrace();
                        
                    }
                });
            } 
            catch (Exception e) 
            {
                // Only network and body-read failures reach this catch; errors in result handling
                // are dealt with inside the posted lambda.
                e.printStackTrace();
                post(() -> callback.onFailed("请求失败"));
            }
        }
    });
}


/**
 * PPT生成接口
 * @param param 请求参数
 * @param callback 结果回调
 */
public void pptGenerateFile(final HashMap<String, Object> param, final StringResultCallback callback) 
{
    // The generation reply arrives as raw text in onSuccess, and its code is not checked here.
    TaskExecutor.getInstance().execute(new Runnable() 
    {
        @Override
        public void run() 
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "pptGenerateFile");
            jsonObject.put("base", Utils.getBaseInfos());
            jsonObject.put("param", param);
            
            String jsonBody = jsonObject.toJSONString();
            String encryptedBody = Base64DES.encrypt2(jsonBody, "1046");
            String url = apiBaseUrl + "c=1046&v=4&a=aiznms";
            
            LogUtils.log(url);
            LogUtils.log(jsonBody);
            LogUtils.log(encryptedBody);
            
            // 创建请求体
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("application/json"), encryptedBody);
            
            // 创建请求
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(ApiConfig.url(url))
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .post(requestBody)
                    .build();
            
            try 
            {
                // 发送请求
                okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
                // The long timeouts matter most for this call if the server replies only after
                // finishing its work; the client gives up after 180 seconds of read inactivity.
                okhttp3.Response response = client.connectTimeout(180, TimeUnit.SECONDS)
                        .readTimeout(180, TimeUnit.SECONDS)
                        .writeTimeout(180, TimeUnit.SECONDS)
                        .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                        .build()
                        .newCall(request)
                        .execute();
                
                String responseStr = response.body().string();
                // The response is closed only after a successful read; if string() throws, the
                // catch below runs without reaching this close.
                response.close();
                
                LogUtils.log(responseStr);
                
                // 成功结果
                post(() -> callback.onSuccess(responseStr));
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
                // As in the other plain methods, any failure becomes the fixed message meaning
                // "request failed", delivered through post.
                post(() -> callback.onFailed("请求失败"));
            }
        }
    });
}


}

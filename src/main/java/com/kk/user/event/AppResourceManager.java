/*
 * Fetches the app's remote resource bundle, caches it as JSON in shared preferences under
 * "_resource", and hands the part chosen by a request code to a weakly held callback.
 * getAppResource serves from the cache when it was stamped less than a day ago, and otherwise
 * starts a request that sends the cached version. The response arrives through onDataReady, which
 * stores it with a fresh local timestamp and dispatches it, while onDataError reports failure. The
 * callback must be set before getAppResource for a cached result to be delivered, because a cache
 * hit with no callback returns without starting a request.
 */
package com.kk.user.event;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.kk.http.base.HttpDataListener;
import com.kk.tool.util.SpUtil;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.login.model.RequestResourceEntity;
import com.kk.user.presentation.login.model.ResponseResourceEntity;
import com.kk.user.request.ResourceRequestTask;

import java.lang.ref.WeakReference;

public class AppResourceManager implements HttpDataListener<ResponseResourceEntity> {

    /**
     * Held weakly so a registered screen can be collected without calling
     * removeIKKAppResourseCallback; get() may then return null.
     */
    private WeakReference<ResourceCallback> callback;

    private static class AppResourceHolder {
        private static final AppResourceManager instance = new AppResourceManager();
    }

    private AppResourceManager() {

    }




    public static final AppResourceManager getInstance() {
        return AppResourceHolder.instance;
    }


    private void requestResource(int requestCode) {

        ResourceRequestTask task = new ResourceRequestTask();
        // The cached version is sent as a string, "0" when nothing is cached; the response's
        // requestCode field is what onDataReady dispatches on.
        RequestResourceEntity entity = new RequestResourceEntity("appresource", requestCode, this, getCachedVersion()+"");
        task.execute(entity);

    }

    private long getCachedVersion() {

        ResponseResourceEntity entity = getKKAppResourceBean();
        if (entity == null) {
            return 0;
        }
        return entity.getVersion();
    }


    public void getAppResource(int requestCode) {

        ResponseResourceEntity appResourceBean = getKKAppResourceBean();
        if (appResourceBean != null) {
            // 1天以内从缓存读取
            if (System.currentTimeMillis() - getCachedLocalTime() < 24 * 3600 * 1000) {
                if (callback != null) {
                    // The cache is read and parsed again here rather than reusing appResourceBean.
                    dispatchResource(requestCode, getKKAppResourceBean());
                }
                return;
            }
        }

        requestResource(requestCode);

    }


    public ResponseResourceEntity getKKAppResourceBean() {

        // A missing or empty preference means no cache; malformed JSON is logged and also yields
        // null.
        String kkAppResourceStr = SpUtil.get("_resource", "").toString();
        if (TextUtils.isEmpty(kkAppResourceStr)) {
            return null;
        }
        ResponseResourceEntity entity = null;
        try {
            entity = JSON.parseObject(kkAppResourceStr, ResponseResourceEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;

    }

    @Override
    public void onDataError(int errorCode, String msg) {
        if (callback != null && callback.get() != null) {
            callback.get().onKKAppResourseFail("获取数据失败，错误码：" + msg);
        }
    }

    public void removeIKKAppResourseCallback() {
        callback = null;
    }

    // 设置资源加载回调
    public void setIKKAppResourseCallback(ResourceCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void onDataReady(ResponseResourceEntity entity) {

        Log.e("onDataReady", entity.toString());
        // Saved before dispatch, so the cache and its timestamp are updated even when the callback
        // throws.
        saveResourceJson(JSON.toJSONString(entity));
        try {

            dispatchResource(entity.requestCode, entity);

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.get().onKKAppResourseFail("获取数据失败");
            }
        }
    }



    private void dispatchResource(int requestCode, ResponseResourceEntity entity) {

        AppResourceEntity appResourceEntity = null;
        AppVoiceResourceEntity appVoiceResourceEntity = null;
        if (entity != null) {
            // Codes 260 and 262 both select the online-train topic sample resource, 264 is the
            // only code that yields a voice setting, and unlisted codes select nothing.
            switch (requestCode) {
                case 256:
                    appResourceEntity = entity.getConsumeSubjectCodeResource();
                    break;
                case 257:
                    appResourceEntity = entity.getMyClassesResource();
                    break;
                case 258:
                    appResourceEntity = entity.getMyOrderCourseResource();
                    break;
                case 259:
                    appResourceEntity = entity.getMyOrderGoodsResource();
                    break;
                case 260:
                    appResourceEntity = entity.getOnlineTrainTopicSampleResource();
                    break;
                case 261:
                    appResourceEntity = entity.getSportReportResource();
                    break;
                case 262:
                    appResourceEntity = entity.getOnlineTrainTopicSampleResource();
                    break;
                case 263:
                    appResourceEntity = entity.getApp_share();
                    break;
                case 264:
                    appVoiceResourceEntity = entity.getVoicesSetting();
                    break;
                case 265:
                    appResourceEntity = entity.getRunReportResource();
                    break;
                case 272:
                    appResourceEntity = entity.getMyPrivateCardTradeObject();
                    break;
                case 273:
                    appResourceEntity = entity.getMyClassesResource_new();
                    break;
            }
        }

        // A general resource takes precedence; the voice callback fires only when none was
        // selected, and nothing is reported when both are null, e.g. for code 266.
        if (appResourceEntity != null) {
            if (callback != null && callback.get() != null)
                callback.get().onKKAppResourseOK(requestCode, appResourceEntity);
        } else {
            if (appVoiceResourceEntity != null) {
                if (callback != null) {
                    if (callback.get() != null) {
                        callback.get().onKKAppResourceVoice(appVoiceResourceEntity);
                    }
                }
            }
        }


    }


    private long getCachedLocalTime() {

        ResponseResourceEntity entity = getKKAppResourceBean();
        if (entity == null) {
            return 0;
        }
        return entity.getLocaltime();
    }


    private boolean saveResourceJson(String appResourceJson) {

        try {
            ResponseResourceEntity entity = JSON.parseObject(appResourceJson, ResponseResourceEntity.class);
            // A response with version 0 is swapped for an empty entity, so only the new timestamp
            // is kept from it.
            if (entity == null || entity.getVersion() == 0) {
                entity = new ResponseResourceEntity();
            }
            entity.setLocaltime(System.currentTimeMillis());
            return saveResourceEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    private boolean saveResourceEntity(ResponseResourceEntity entity) {

        try {
            // Version 0 keeps the previously cached content and only refreshes its timestamp, so
            // that content is served from cache for another day; any other version overwrites the
            // cache entirely.
            if (entity.getVersion() == 0) {
                ResponseResourceEntity entityCache = getKKAppResourceBean();
                if (entityCache == null) {
                    entityCache = new ResponseResourceEntity();
                }
                entityCache.setLocaltime(entity.getLocaltime());
                SpUtil.put("_resource", JSON.toJSONString(entityCache));
            } else {
                SpUtil.put("_resource", JSON.toJSONString(entity));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * onKKAppResourseOK receives the request code with the selected resource, onKKAppResourseFail
     * a message, and onKKAppResourceVoice the voice setting for code 264.
     */
    public interface ResourceCallback {

        void onKKAppResourseOK(int requestCode, AppResourceEntity resourceEntity);

        void onKKAppResourseFail(String msg);

        void onKKAppResourceVoice(AppVoiceResourceEntity voiceResourceEntity);// 语音提示
    }


}

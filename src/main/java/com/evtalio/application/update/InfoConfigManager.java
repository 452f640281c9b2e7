/*
 * Keeps the global InfoConfig in step with the server's config version. getInfoConfig2 compares
 * the stored version with the server's, then reuses the in-memory config, falls back to the JSON
 * cached under "infoConfig", or fetches it. A successful fetch replaces
 * BaseApplication.infoConfig, records the version, notifies the callback and then rewrites the
 * cache.
 */
package com.evtalio.application.update;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtalio.application.base.BaseApplication;
import com.evtalio.application.net.DataObject;
import com.evtalio.application.net.NetCallBck;
import com.evtalio.application.net.NetParamsManager;
import com.evtalio.application.net.NetWorkInterface;
import com.evtalio.application.net.RetrofitUtils;
import com.evtalio.application.utils.FileCache;

import retrofit2.Call;
import retrofit2.Response;

public class InfoConfigManager {
    /**
     * One Gson serves both the cache write and the cache read, so both use the same field-name
     * mapping.
     */
    Gson gson = new Gson();

    /**
     * 请求校参
     *
     * @param callback 结果回调
     * @param configVersion_server config_version
     */

    private void requestConfig(final onGetInfoConfig callback, final int configVersion_server) {
        // Only a reply that is ok and carries data counts; otherwise neither callback fires, and
        // the stored version and the cache stay as they were.
        Call<DataObject<InfoConfig>> call = RetrofitUtils.create(NetWorkInterface.class).getInfoConfig(NetParamsManager.assembleParams(null));
        call.enqueue(new NetCallBck<InfoConfig>() {
            @Override
            public void getData(DataObject<InfoConfig> response) {
                if (response.isOk() && response.getData() != null) {
                    BaseApplication.infoConfig = response.getData();
                    // A version of 0 or less refreshes the config without recording it, so the
                    // next comparison still sees the old stored version.
                    if (configVersion_server > 0) {
                        BaseApplication.setConfigVersion(configVersion_server);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    FileCache.getInstance().write(gson.toJson(BaseApplication.infoConfig), "infoConfig");
                }
            }

            @Override
            public void error(Response<DataObject<InfoConfig>> response) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }


    /**
     * 加载缓存的校参
     *
     * @return 是否读取到缓存
     */

    private boolean loadCachedConfig() {
        boolean isCached = false;
        String config = FileCache.getInstance().read("infoConfig");
        // An empty or missing cache leaves infoConfig untouched and reports false.
        if (!TextUtils.isEmpty(config)) {
            BaseApplication.infoConfig = gson.fromJson(config, InfoConfig.class);
            isCached = true;
        }
        return isCached;
    }


    /**
     * 获取校参
     *
     * @param configVersion_server config_version
     * @param callback 结果回调
     */
    public void getInfoConfig2(final int configVersion_server, final onGetInfoConfig callback) {
        // Example: stored 3 and server 4 fetches and stores 4; stored 3 and server 3 with
        // infoConfig already set does nothing and never calls the callback.
        if (BaseApplication.getConfigVersion() == configVersion_server) {
            // 版本号未变化
            if (BaseApplication.infoConfig == null) {
                // 缓存到本地,读取
                if (loadCachedConfig()) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    requestConfig(callback, configVersion_server);
                }
            }
        } else {
            // 版本号变更,重新请求校参
            requestConfig(callback, configVersion_server);
        }
    }


    public interface onGetInfoConfig {
        void onSuccess();

        void onFailed();
    }

}

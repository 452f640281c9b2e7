package com.evtalio.application.net;

import retrofit2.Retrofit;

/**
 * 缓存一个指向 NetParamsManager.getUrl() 的 Retrofit；切换服务器地址后调用 reset 重建
 */
public class RetrofitUtils {
    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(NetParamsManager.getUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    public static synchronized void reset() {
        retrofit = null;
    }
}

/*
 * Builds one shared OkHttp client and Retrofit instance on the first getInstance call and hands
 * out API interfaces through createService. Requests pass through HttpHeaderInterceptor and then a
 * body-level logging interceptor. The logger pretty-prints JSON, masks member_token values and
 * splits long text into 4000-character log lines. Responses are converted with fastjson and can be
 * returned as RxJava 2 types.
 */
package com.weltetro.petplanet.net;

import com.common.utils.Log;
import com.weltetro.petplanet.config.HttpConfig;
import com.weltetro.petplanet.net.fastjsonconverter.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {
    private OkHttpClient mClient;
    private Retrofit mRetrofit;
    /**
     * 2 * 2 * 1000 = 4000 characters per log line.
     */
    private int LENGTH = 2 * 2 * 1000;

    /**
     * Both timeouts are in seconds, as passed with TimeUnit.SECONDS below.
     */
    private final long CONNECT_TIME = 10;
    private final long READ_TIME = 10;

    private static class LazyHolder{
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance(){
        return LazyHolder.INSTANCE;
    }

    private RetrofitManager() {
        // Called once for each line the logging interceptor emits: headers, bodies and status
        // lines alike.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 请求或者响应开始
                try {
                    // Text starting with { or [ is reparsed and indented by 4 spaces; invalid JSON
                    // or other text is logged as it came.
                    if (message.startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(message);
                        message = jsonObject.toString(4);//返回格式化的json字符串，其中的数字4是缩进字符数
                    } else if (message.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(message);
                        message = jsonArray.toString(4);
                    }
                } catch (JSONException ignored) {
                }
                // 不在日志中输出用户令牌
                message = message.replaceAll("(\"member_token\"\\s*:\\s*\")[^\"]*", "$1***");

                // For example, a 9000-character message is logged at offsets 0, 4000 and 8000: two
                // full pieces and a last piece of 1000.
                if (message.length() > LENGTH) {
                    for (int i = 0; i < message.length(); i += LENGTH) {
                        if (i + LENGTH < message.length()){
                            Log.logd(message.substring(i, i + LENGTH));
                        } else {
                            Log.logd(message.substring(i, message.length()));
                        }
                    }
                } else {
                    Log.logd(message);
                }
            }
        });
        // BODY/HEADERS
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 生成OKhttpClient
        mClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(READ_TIME, TimeUnit.SECONDS)
                .addInterceptor(new HttpHeaderInterceptor())
                .addInterceptor(interceptor)
                .build();
        // 生成mRetrofit
        mRetrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.getPublicUrl())
                .client(mClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * Returns a proxy for the given interface that uses the shared client, base URL and factories.
     */
    public <T> T createService(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }
}

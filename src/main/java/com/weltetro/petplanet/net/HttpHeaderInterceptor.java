/*
 * OkHttp interceptor that adds an Accept: application/json header to every request and rewrites
 * POST bodies into a signed JSON envelope. addPostBaseParams reads the body as UTF-8 and
 * URL-decodes it. getPublicParmJson then wraps it under "data" with timestamp, device, display,
 * version and login fields, plus a token: an MD5 over the minute time, device id, serialized data
 * and a fixed suffix, cut to 25 characters. Both time values are shifted by the "diff" stored in
 * user preferences. getToken computes the same token for empty data.
 */
package com.weltetro.petplanet.net;

import com.common.utils.Log;
import com.weltetro.petplanet.app.MyApplication;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.utils.FormatCurrentData;
import com.weltetro.petplanet.utils.MySharedPreferences;
import com.weltetro.petplanet.utils.Utils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHeaderInterceptor implements Interceptor {
    private static final String REQUEST_METHOD_POST = "POST";
    private static final String REQUEST_METHOD_GET = "GET";

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * creates the instance only once.
     */
    private static class LazyHolder{
        private static final HttpHeaderInterceptor INSTANCE = new HttpHeaderInterceptor();
    }

    public static HttpHeaderInterceptor getInstance(){
        return LazyHolder.INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .addHeader("Accept", "application/json")
                .build();
        // Only POST bodies are rewritten; GET and other methods pass through with just the added
        // header.
        if ( !REQUEST_METHOD_GET.equals(request.method())) {
            if (REQUEST_METHOD_POST.equals(request.method())) {
                request = addPostBaseParams(request);
            }
        }
        return  chain.proceed(request);
    }

    /**
     * 添加post请求公共参数
     *
     * @param request
     * @return
     */
    private Request addPostBaseParams(Request request) {
        RequestBody body = request.body();
        // A POST without a body is sent unchanged.
        if (body == null){
            return request;
        }
        // If any step below throws, this original request is returned and sent unsigned.
        Request newRequest = request;
        try {
            MediaType mediaType = body.contentType();
            String paramsStr;
            //避免乱码
            final Buffer buffer = new Buffer();
            body.writeTo(buffer);
            // The body is read as UTF-8 whatever charset its media type declares.
            Charset charset = StandardCharsets.UTF_8;
            paramsStr = buffer.readString(charset);
            // If decoding fails this stays empty; getPublicParmJson then fails to parse it and
            // returns an empty object, which becomes the whole body.
            String paramsDecode = "";
            try {
                // Every '%' becomes %25, and every '+' becomes %2B.
                // This stops URLDecoder from throwing and keeps '+' from turning into a space. For
                // example, "50%off+1" becomes "50%25off%2B1" and decodes back to "50%off+1".
                paramsStr = paramsStr.replaceAll("%", "%25")
                        .replaceAll("\\+", "%2B");
                paramsDecode = URLDecoder.decode(paramsStr, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //添加公共参数
            JSONObject jsonBody = getPublicParmJson(paramsDecode);

            // Keeps the original media type but replaces the content with the envelope;
            // builder.post keeps the URL and headers.
            body = RequestBody.create(mediaType, jsonBody.toString());
            Request.Builder builder = request.newBuilder();
            builder.post(body);
            newRequest = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newRequest;
    }

    /**
     * 添加post请求公共参数json
     *
     * @param jsonStrBody (默认{})
     * @return
     */
    private JSONObject getPublicParmJson(String jsonStrBody) {
        JSONObject jsonBody = new JSONObject();
        try {
            // The decoded body must be JSON object text. Form-encoded or array text throws here,
            // and the catch returns the envelope with none of its keys set.
            jsonBody.put("data", new JSONObject(jsonStrBody));
            // diff defaults to 0 when nothing is stored, so the device clock is used unshifted.
            long diff = MySharedPreferences.getUserInfo(MyApplication.getInstance()).getLong("diff", 0);
            jsonBody.put("tsp", "" + FormatCurrentData.getTimeSecond(diff));
            String did = AppConfig.getUdid();
            // Appending "" turns a null id into the text "null".
            jsonBody.put("udid", did + "");
            jsonBody.put("platform", "1");
            int[] display = Utils.getDisplay(MyApplication.getInstance());
            // For example, getDisplay returning {1080, 1920} gives "1080*1920".
            jsonBody.put("dpi", display[0] + "*" + display[1]);
            jsonBody.put("version", "1.3.7");//版本号
            jsonBody.put("member_token", AppConfig.getToken());
            jsonBody.put("member_id", AppConfig.getMemberId());
            //前缀
            String timeMinute = "" + FormatCurrentData.getTimeMinute(diff);
            // jsonBody.get("data") adds the JSONObject's own serialization, so the signature
            // covers the data as re-serialized here, not the raw request text.
            String tokenStr = timeMinute + did + jsonBody.get("data") + "SIGN_SALT_PLACEHOLDER";
            String token = Utils.getMD5Str(tokenStr);
            // substring(3, 28) keeps the 25 characters at indices 3 through 27; a result shorter
            // than 28 is used whole.
            if (token.length() >= 28){
                token = token.substring(3, 28);
            }
            jsonBody.put("token", token);
        } catch (JSONException e) {
            // Keys put before the failure stay in the returned object; any key after it, including
            // token, is missing.
            Log.loge("公共参数封装异常");
            e.printStackTrace();
        }

        return jsonBody;
    }

    /**
     * 获取签名
     */
    public String getToken(){
        String did = AppConfig.getUdid();
        String diff = MySharedPreferences.getUserInfo(MyApplication.getInstance()).getLong("diff", 0) + "";
        String timeMinute = "" + FormatCurrentData.getTimeMinute(Long.parseLong(diff));

        // An empty JSONObject serializes as "{}", so this matches the token getPublicParmJson
        // builds for empty data in the same minute with the same diff.
        String tokenStr = timeMinute + did + "{}SIGN_SALT_PLACEHOLDER";
        String token = Utils.getMD5Str(tokenStr);
        if (token.length() >= 28){
            token = token.substring(3, 28);
        }
        return token;
    }

    /**
     * 获取did
     */
    public String getDid(){
        return AppConfig.getUdid();
    }
}

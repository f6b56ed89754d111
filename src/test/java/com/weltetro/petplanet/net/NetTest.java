/*
 * Exercises the app's network layer against the stub server. ServerApi, created through
 * RetrofitManager, reads nested response beans and sends request beans whose fields the server
 * stores. HttpHeaderInterceptor wraps POST JSON bodies in a signed envelope and leaves GET
 * requests unchanged. DefaultObserver, behind DeafaultTransformer, routes success, business error
 * codes and transport errors to its three callbacks. The interceptor test ends the chain with its
 * own interceptor that records each request and answers an empty 200, so no connection is made.
 */
package com.weltetro.petplanet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltetro.petplanet.R;
import com.weltetro.petplanet.TestServer;
import com.weltetro.petplanet.beans.NoRequestBean;
import com.weltetro.petplanet.beans.ResponseBean;
import com.weltetro.petplanet.beans.feedpet.FeedPetReqBean;
import com.weltetro.petplanet.beans.login.LoginReqBean;
import com.weltetro.petplanet.beans.login.LoginResBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeReqBean;
import com.weltetro.petplanet.beans.petcardhome.PetCardHomeResBean;
import com.weltetro.petplanet.beans.petrecord.AddPetRecordReqBean;
import com.weltetro.petplanet.config.AppConfig;
import com.weltetro.petplanet.net.api.ServerApi;
import com.weltetro.petplanet.stubserver.StubServer;
import com.weltetro.petplanet.ui.login.LoginActivity;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * Each observer() callback appends one entry; answers come back asynchronously, so tests wait
     * on this list's size before checking entries in order.
     */
    private final List<String> calls = new ArrayList<>();

    private static ServerApi api() {
        return RetrofitManager.getInstance().createService(ServerApi.class);
    }

    @Test
    public void serverApiReadsNestedBeansAndWritesRequestBeans() {
        LoginResBean login = TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000101", "团团");
        PetCardHomeReqBean home = new PetCardHomeReqBean();
        home.setPet_id(login.getPet_id());
        // blockingFirst waits on the test thread for the first emission; without the transformer
        // the raw ResponseBean is read.
        PetCardHomeResBean data = api().getPetCardHomeData(home).blockingFirst().getData();
        assertEquals("团团", data.getPet_info().getPet_name());
        // loginWithPet registered breed_id 4, which comes back as the breed name 柯基.
        assertEquals("柯基", data.getPet_info().getBreed());
        assertEquals(100, data.getPet_coin_process().getFeed_process().getFeed_process_num());

        AddPetRecordReqBean record = new AddPetRecordReqBean();
        record.setPet_id(login.getPet_id());
        record.setType(2);
        record.setRemark("猫粮");
        record.setMoney(12.5f);
        String noteId = api().addPetRecord(record).blockingFirst().getData().getNote_id();
        // The returned note_id keys the server's records map, which shows that remark and money
        // from the request bean reached the server.
        JSONObject stored = TestServer.get().store.records.get(noteId);
        assertEquals("猫粮", stored.getString("remark"));
        assertEquals(12.5f, stored.getFloatValue("money"), 0f);
    }

    @Test
    public void interceptorSignsPostBodiesAndLeavesGetsAlone() throws Exception {
        TestServer.loginWithPet(ApplicationProvider.getApplicationContext(), "13800000102", "米粒");
        List<Request> seen = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HttpHeaderInterceptor.getInstance())
                .addInterceptor(chain -> {
                    seen.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        MediaType json = MediaType.parse("application/json; charset=UTF-8");
        // The percent sign and Chinese text check that the body passes into the envelope
        // unchanged.
        client.newCall(new Request.Builder().url("http://127.0.0.1/x").post(RequestBody.create(json, "{\"phone\":\"13800000102\",\"remark\":\"完成率%50\"}")).build()).execute();
        client.newCall(new Request.Builder().url("http://127.0.0.1/y?a=1").build()).execute();

        Buffer body = new Buffer();
        seen.get(0).body().writeTo(body);
        String text = body.readUtf8();
        // The rewritten body is an envelope: the original JSON under data, plus member_token, tsp,
        // udid and token.
        JSONObject env = JSON.parseObject(text);
        assertEquals("13800000102", env.getJSONObject("data").getString("phone"));
        assertEquals("完成率%50", env.getJSONObject("data").getString("remark"));
        assertEquals(AppConfig.getToken(), env.getString("member_token"));
        // token must equal StubServer.sign over tsp, udid and the exact original body text.
        assertEquals(StubServer.sign(env.getLongValue("tsp"), env.getString("udid"), "{\"phone\":\"13800000102\",\"remark\":\"完成率%50\"}"), env.getString("token"));
        assertEquals("GET", seen.get(1).method());
        assertNull(seen.get(1).body());
        assertEquals("http://127.0.0.1/y?a=1", seen.get(1).url().toString());
        // A GET keeps its method, URL and empty body, but still gains the Accept: application/json
        // header.
        assertEquals("application/json", seen.get(1).header("Accept"));
    }

    private DefaultObserver<Object> observer() {
        return new DefaultObserver<Object>() {
            @Override
            public void onSuccess(ResponseBean<Object> t) {
                calls.add("success");
            }

            @Override
            public void onFail(int code, String message) {
                calls.add("fail " + code + " " + message);
            }

            @Override
            public void onBusFail(int code, String message) {
                calls.add("bus " + code);
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Test
    public void defaultObserverMapsEachOutcome() {
        Application app = ApplicationProvider.getApplicationContext();
        // getServerTime needs no login, so the first recorded outcome is success.
        api().getServerTime(new NoRequestBean()).compose(DeafaultTransformer.create()).subscribe(observer());
        TestServer.await(() -> calls.size() == 1);
        LoginReqBean wrongCode = new LoginReqBean();
        wrongCode.setLogin_type("1");
        wrongCode.setPhone("13800000103");
        // The code 0000 is refused with business code 10001, which must reach onBusFail and not
        // onFail.
        wrongCode.setCode("0000");
        api().phoneLogin(wrongCode).compose(DeafaultTransformer.create()).subscribe(observer());
        TestServer.await(() -> calls.size() == 2);
        assertEquals("success", calls.get(0));
        assertEquals("bus 10001", calls.get(1));

        // no member token: the server answers 10501 and the user is sent to the login screen
        AppConfig.clearInfo(app);
        // With the login cleared, this request carries no member token.
        api().getPetAddressList(new FeedPetReqBean()).compose(DeafaultTransformer.create()).subscribe(observer());
        TestServer.await(() -> calls.size() == 3);
        assertEquals("bus 10501", calls.get(2));
        // Besides onBusFail, code 10501 makes the app start LoginActivity from the application
        // context.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Calls onError directly to check how transport errors map: a ConnectException gives code
        // -1 and the connect_error text through onFail.
        observer().onError(new ConnectException());
        assertEquals("fail -1 " + app.getString(R.string.connect_error), calls.get(3));
    }
}

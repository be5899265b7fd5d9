/*
 * Tests the network helpers against MockWebServer. RxNet.request, requestWithoutBody,
 * requestForCode and RxNetBase.request deliver outcomes to callbacks that record tagged strings in
 * calls, and await collects those strings from the main looper. The failure cases cover an error
 * code, HTTP 500, a body that is not JSON, a read timeout and a refused connection, each mapped to
 * a fixed message, with nothing reaching RxJava's global error handler. Further tests check
 * SingleRetrofit's keyed cancelling and the query and form parameters HttpInterceptor adds.
 */
package com.tortator.baseproject.okhttp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.tortator.baseproject.ServerSetting;
import com.tortator.baseproject.bean.BaseBean;
import com.tortator.baseproject.okhttp.Retrofit.RetrofitManager;
import com.tortator.baseproject.okhttp.Retrofit.SingleRetrofit;
import com.tortator.baseproject.okhttp.result.HttpResponse;
import com.tortator.baseproject.okhttp.result.HttpResponseBase;
import com.tortator.baseproject.okhttp.result.RxNetCallBack;
import com.tortator.baseproject.okhttp.result.RxNetCallBackBase;
import com.tortator.baseproject.okhttp.result.RxNetCallBackForCode;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class RxNetTest {

    /**
     * Retrofit endpoints on the mock server: get and post answer with HttpResponse, base with
     * HttpResponseBase<String>.
     */
    interface Api {
        @GET("get")
        Observable<HttpResponse> get();

        @FormUrlEncoded
        @POST("post")
        Observable<HttpResponse> post(@Field("name") String name);

        @GET("base")
        Observable<HttpResponseBase<String>> base();
    }

    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();
    /**
     * Errors routed to RxJavaPlugins' handler; the tests that install it expect it to stay empty.
     */
    private final List<Throwable> uncaught = new ArrayList<>();

    private Api api(String url) {
        // Builds a fresh client for each API with HttpInterceptor and a 1 s read timeout, so a
        // server that never answers fails within a second.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor())
                .readTimeout(1, TimeUnit.SECONDS).build();
        return new Retrofit.Builder().baseUrl(url).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    }

    private Api api() {
        return api(server.url("/").toString());
    }

    /**
     * Binds an ephemeral port and releases it at once, giving an address where nothing listens.
     */
    private Api refused() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        return api("http://127.0.0.1:" + port + "/");
    }

    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /**
     * Each callback records a tagged string, e.g. onSuccess("raw") adds "ok:raw", so a test
     * compares the whole sequence of calls.
     */
    private final RxNetCallBack<String> callBack = new RxNetCallBack<String>() {
        public void onSuccess(String data) { calls.add("ok:" + data); }
        public void onSuccessMsg(String msg) { calls.add("msg:" + msg); }
        public void onFailure(String msg) { calls.add("fail:" + msg); }
    };

    private final RxNetCallBackBase<String> baseCallBack = new RxNetCallBackBase<String>() {
        public void onSuccess(String data) { calls.add("ok:" + data); }
        public void onSuccessMsg(String msg) { calls.add("msg:" + msg); }
        public void onFailure(String msg) { calls.add("fail:" + msg); }
    };

    private final RxNetCallBackForCode codeCallBack = new RxNetCallBackForCode() {
        public void onSuccess(String data) { calls.add("ok:" + data); }
        public void onFailure(String code, String msg) { calls.add("fail:" + code + ":" + msg); }
    };

    /** Waits for the callback on the main looper, then returns and clears what it got. */
    private List<String> await() throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // Stops after the first idle that records anything, so all of a request's callbacks must
        // run within that idle to be returned together.
        while (calls.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        List<String> got = new ArrayList<>(calls);
        calls.clear();
        return got;
    }

    @After
    public void tearDown() throws Exception {
        // Removes any error handler a test installed and stops the mock server.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    @Test
    public void requestForCodeDecryptsOrReportsTheCode() throws Exception {
        ServerSetting.start();
        // This request goes through RetrofitManager, not the mock server; the data passed to
        // onSuccess must parse as BaseBean JSON with a wet item named "菜叶".
        RxNet.requestForCode(RetrofitManager.getInstance().getRubbishInfo(), codeCallBack);
        // substring(3) drops the "ok:" tag.
        String data = await().get(0).substring(3);
        assertEquals("菜叶", new Gson().fromJson(data, BaseBean.class).getRubbish_type_json().getWet().get(0).getName());

        answer("{\"errCode\":1001,\"message\":\"签名错误\"}");
        RxNet.requestForCode(api().get(), codeCallBack);
        // A nonzero errCode must go to onFailure with both code and message.
        assertEquals(Arrays.asList("fail:1001:签名错误"), await());
    }

    @Test
    public void requestWithoutBodyPassesDataOnAsItCame() throws Exception {
        answer("{\"errCode\":0,\"message\":\"成功\",\"data\":\"raw\"}");
        RxNet.requestWithoutBody(api().get(), callBack);
        // The data field reaches onSuccess as the same string.
        assertEquals(Arrays.asList("ok:raw"), await());
    }

    @Test
    public void failuresReachOnFailure() throws Exception {
        RxJavaPlugins.setErrorHandler(uncaught::add);
        answer("{\"errCode\":1001,\"message\":\"签名错误\"}");
        server.enqueue(new MockResponse().setResponseCode(500));
        answer("not json");
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        // Messages for the four queued responses, in queue order: error code, HTTP 500, a body
        // that is not JSON, and no response until the 1 s read timeout.
        String[] expected = {"签名错误", "服务器异常(500)", "数据解析错误", "网络连接超时，请稍后重试"};
        for (String message : expected) {
            RxNet.request(api().get(), callBack);
            assertEquals(Arrays.asList("fail:" + message), await());
        }
        RxNet.request(refused().get(), callBack);
        // A refused connection gets its own message, distinct from the timeout.
        assertEquals(Arrays.asList("fail:网络连接失败，请检查网络"), await());
        // No error escaped to RxJava's global handler on any of these paths.
        assertTrue(uncaught.isEmpty());
    }

    @Test
    public void rxNetBaseRequestChecksBothStatuses() throws Exception {
        RxJavaPlugins.setErrorHandler(uncaught::add);
        // retstatus 1 with status 100 must call onSuccessMsg and then onSuccess, in that order.
        answer("{\"retstatus\":1,\"retvalue\":{\"status\":100,\"msg\":\"好\",\"data\":\"d\"}}");
        RxNetBase.request(api().base(), baseCallBack);
        assertEquals(Arrays.asList("msg:好", "ok:d"), await());

        answer("{\"retstatus\":1,\"retvalue\":{\"status\":100,\"msg\":\"好\"}}");
        RxNetBase.request(api().base(), baseCallBack);
        assertEquals(Arrays.asList("msg:好", "ok:null"), await());
        // A missing data field still reaches onSuccess as null, and nothing is logged under the
        // AppLog tag.
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());

        answer("{\"retstatus\":1,\"retvalue\":{\"status\":101,\"msg\":\"错\"}}");
        RxNetBase.request(api().base(), baseCallBack);
        // Status 101 calls only onFailure, with the msg.
        assertEquals(Arrays.asList("fail:错"), await());

        RxNetBase.request(refused().base(), baseCallBack);
        assertEquals(Arrays.asList("fail:网络连接失败，请检查网络"), await());
        // One more idle lets anything posted after the failure run before the error handler is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(uncaught.isEmpty());
    }

    @Test
    public void singleRetrofitCancelsWhatItHolds() {
        SingleRetrofit retrofit = SingleRetrofit.get();
        Disposable a = Disposables.empty(), b = Disposables.empty(), c = Disposables.empty();
        retrofit.add("a", a);
        retrofit.add("b", b);
        retrofit.add("c", c);
        // cancel disposes the Disposable held under a key; remove drops a key without disposing
        // it, so cancelAll afterwards skips b but disposes c.
        retrofit.cancel("a");
        assertTrue(a.isDisposed());
        assertFalse(b.isDisposed());
        retrofit.remove("b");
        retrofit.cancelAll();
        assertFalse(b.isDisposed());
        assertTrue(c.isDisposed());
    }

    @Test
    public void interceptorSignsGetQueryAndPostForm() throws Exception {
        answer("{}");
        answer("{}");
        // blockingFirst waits for each response, so both requests have reached the server before
        // takeRequest.
        api().get().blockingFirst();
        api().post("菜叶").blockingFirst();
        HttpUrl get = server.takeRequest().getRequestUrl();
        // The form body gets a placeholder URL and "?" in front of it, so the same queryParameter
        // checks work for GET and POST.
        HttpUrl post = HttpUrl.get("http://x/?" + server.takeRequest().getBody().readUtf8());
        assertEquals("菜叶", post.queryParameter("name"));
        for (HttpUrl params : new HttpUrl[]{get, post}) {
            assertEquals("1", params.queryParameter("version"));
            assertEquals("com.tortator.baseproject", params.queryParameter("package_android"));
            assertEquals("2", params.queryParameter("platform"));
            // The expected key is the lowercase hex MD5 of the salt string followed by the
            // request's timestamp; %032x keeps leading zeros, so the key is always 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(("YOUR_SIGN_SALT" + params.queryParameter("timestamp")).getBytes(StandardCharsets.UTF_8));
            assertEquals(String.format("%032x", new BigInteger(1, digest)), params.queryParameter("key"));
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor()).build();
        answer("{}");
        // A caller's Accept-Language header must pass through the interceptor unchanged.
        client.newCall(new Request.Builder().url(server.url("/get")).header("Accept-Language", "zh").build()).execute().close();
        assertEquals("zh", server.takeRequest().getHeader("Accept-Language"));
        answer("{}");
        client.newCall(new Request.Builder().url(server.url("/put")).put(RequestBody.create(null, "菜叶")).build()).execute().close();
        // A PUT must still reach the server as PUT.
        assertEquals("PUT", server.takeRequest().getMethod());
    }
}

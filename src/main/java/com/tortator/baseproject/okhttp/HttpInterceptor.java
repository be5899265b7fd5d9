/*
 * Adds a fixed set of signing parameters to outgoing requests before they continue down the OkHttp
 * chain. GET requests get them appended to the URL query. POST requests with a form body get a
 * rebuilt form holding the original fields followed by the extra ones. Any other request passes
 * through unchanged. The key parameter is an MD5 digest of a salt joined to the current time in
 * seconds, built by the two static helpers.
 */
package com.tortator.baseproject.okhttp;

import com.tortator.baseproject.utils.Decrypt.Md5Utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        String method = request.method();
        if ("GET".equals(method)) {
            // Existing query parameters are kept and the new ones are appended, so a name that is
            // already present would appear twice in the URL.
            HttpUrl httpUrl = request.url().newBuilder()
                    .addQueryParameter("version", "1")
                    .addQueryParameter("package_android", "com.tortator.baseproject")   //包名
                    .addQueryParameter("platform", "2")
                    .addQueryParameter("timestamp", getTime() + "")
                    .addQueryParameter("key", getKey() + "")
                    .build();
            Request signedRequest = request.newBuilder()
                    .url(httpUrl)
                    .build();

            response = chain.proceed(signedRequest);
        } else if ("POST".equals(method)) {
            if (request.body() instanceof FormBody) {
                // A built FormBody cannot be changed, so a fresh builder is filled with the old
                // name/value pairs first and the extra fields after them.
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();

                //把原来的参数添加到新的构造器
                for (int i = 0; i < formBody.size(); i++) {
                    bodyBuilder.add(formBody.name(i), formBody.value(i));
                }
                bodyBuilder.add("version", "1");
                bodyBuilder.add("package_android", "com.tortator.baseproject");
                bodyBuilder.add("platform", "2");
                bodyBuilder.add("timestamp", getTime() + "");
                bodyBuilder.add("key", getKey() + "");
                formBody = bodyBuilder.build();

                //建立新的请求
                Request.Builder builder = request.newBuilder().post(formBody);
                response = chain.proceed(builder.build());
            } else {
                response = chain.proceed(request);
            }

        } else {
            response = chain.proceed(request);
        }
        return response;
    }

    /**
     * Whole seconds since the epoch as text, e.g. 1700000123456 ms becomes "1700000123".
     */
    public static String getTime() {
        return (System.currentTimeMillis() / 1000) + "";

    }
    public static String getKey() {
        // The digest covers the salt followed by the seconds string from getTime, so it changes
        // once per second.
        String salt = "YOUR_SIGN_SALT";
        return Md5Utils.md5(salt + getTime());
    }

}

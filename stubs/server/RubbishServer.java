/*
 * Stand-in for the app's server (HttpUrls.Rubbish), which can't be had: serves AppServerce's two
 * GETs on 127.0.0.1 from stubs/server/data.json, answering HttpResponse JSON whose data is
 * AES/CBC/PKCS5Padding-encrypted and Base64-encoded with the key and IV strings RxNet passes
 * (UTF-8 bytes, zero-padded or cut to 16), and checking HttpInterceptor's signature
 * (key == md5("YOUR_SIGN_SALT" + timestamp)).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each request is handled in a fixed order: parse the query, check the timestamp signature, then
 * read data.json again on every call, so edits to the file show up on the next request without a
 * restart. Any exception in those steps replaces the answer with errCode 500. Every outcome,
 * errors included, is sent as HTTP 200 with a JSON body.
 */
public class RubbishServer {
    private static final String DATA_FILE = "stubs/server/data.json";
    private static final String AES_KEY = "YOUR_AES_KEY";
    private static final String AES_IV = "YOUR_AES_IV";
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    private final HttpServer server;

    private RubbishServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving on 127.0.0.1; port 0 takes any free port. */
    public static RubbishServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/rubbish/index/get_types", new DataHandler("rubbish_type_json"));
        server.createContext("/rubbish/index/get_base_data", new DataHandler("contact_info"));
        server.start();
        return new RubbishServer(server);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers {"errCode":0,"message":..,"data":encrypt({member: data.json's member})}. */
    private static class DataHandler implements HttpHandler {
        private final String member;

        DataHandler(String member) {
            this.member = member;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JsonObject answer = new JsonObject();
            try {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                String timestamp = query.get("timestamp");
                if (timestamp == null || !md5(SIGN_SALT + timestamp).equals(query.get("key"))) {
                    answer.addProperty("errCode", 1001);
                    answer.addProperty("message", "签名错误");
                } else {
                    String json = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
                    JsonObject data = new JsonObject();
                    data.add(member, new JsonParser().parse(json).getAsJsonObject().get(member));
                    answer.addProperty("errCode", 0);
                    answer.addProperty("message", "请求成功");
                    answer.addProperty("data", encrypt(data.toString()));
                }
            } catch (Exception e) {
                answer = new JsonObject();
                answer.addProperty("errCode", 500);
                answer.addProperty("message", "服务器内部错误");
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no '=' or an empty name is dropped, and a name that appears twice keeps
            // its last value.
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Encrypts as AesEncryptionUtil.decrypt reads it, with the key and IV RxNet passes. */
    private static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(Arrays.copyOf(AES_KEY.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                new IvParameterSpec(Arrays.copyOf(AES_IV.getBytes(StandardCharsets.UTF_8), 16)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }
}

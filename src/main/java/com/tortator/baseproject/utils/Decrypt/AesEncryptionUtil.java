/*
 * Decrypts a Base64 AES-CBC ciphertext to a UTF-8 string; every failure is logged and turned into
 * null rather than thrown.
 */
package com.tortator.baseproject.utils.Decrypt;

import android.util.Base64;

import com.tortator.baseproject.utils.Log.AppLogUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 解密，key 和 iv 取 UTF-8 字节，不足16位补0，超出截断
 */
public class AesEncryptionUtil {

    /**
     * @param data Base64 密文
     * @return 明文，失败返回 null
     */
    public static String decrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
            // Malformed Base64, a wrong key or bad padding all raise exceptions that the catch
            // below handles.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            AppLogUtil.printE("decrypt error:" + e.getMessage());
            return null;
        }
    }
}

package com.misalix.utils;

import android.util.Base64;
import android.util.Log;

import com.misalix.net.ServerSettings;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The form endpoint's encoding of a reply's {@code info} field: Base64 of a 16-byte IV followed by
 * the AES/CBC/PKCS5Padding ciphertext of the UTF-8 JSON, under the key ServerSettings.protocolKey.
 */
public class AESUtils {

    private static final String TAG = "AESUtils";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * The plain text of an encrypted {@code info}; "" when there is none or it does not decrypt
     * under the current key.
     */
    public static String decrypt(String data) {
        if (data == null || data.trim().isEmpty()) {
            return "";
        }
        try {
            byte[] all = Base64.decode(data.trim(), Base64.DEFAULT);
            if (all.length <= IV_LENGTH) {
                Log.e(TAG, "decrypt: too short");
                return "";
            }
            byte[] key = ServerSettings.protocolKey.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(all, 0, IV_LENGTH)));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "decrypt failed: " + e);
            return "";
        }
    }
}

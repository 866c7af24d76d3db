package app.iptv.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the app: the channel list (CBC, Base64 text) and the scan-to-bind payload (ECB with the
 * common key that the bind QR code is made with).
 */
public class AesCipher {
    public static final String COMM_KEY = "YOUR_AES_KEY_16B";

    /**
     * Decrypts Base64 text with AES/CBC/PKCS5Padding and returns it in the given charset.
     */
    public static String transform(String str, String key, String iv, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"),
                new IvParameterSpec(iv.getBytes(charset)));
        return new String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)), charset);
    }

    public byte[] encodeAESbyComm(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, COMM_KEY.getBytes(), data);
    }

    public byte[] decodeAESbyComm(byte[] key, byte[] data) {
        return run(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] run(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}

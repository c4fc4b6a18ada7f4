/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key string
 * and the shared defaultIv. encrypt appends a marker, encrypts, Base64-encodes without line breaks
 * and can then URL-encode. decrypt undoes those steps in reverse order and returns null when
 * decryption fails. Both public methods call the two byte-level helpers, which size the key and IV
 * by the same rules.
 */
package com.velviria.common;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class Aes256Cipher {

  public static String defaultIv = "YOUR_AES_IV_HERE";
  
  /**
   * Byte length of the ciphertext from the most recent encrypt call, before Base64. It is static,
   * so every caller shares it.
   */
  public static int encryptedLength = 0;
  
  public static String decrypt(String encrypted, boolean convertUrl) throws UnsupportedEncodingException {
    if (convertUrl) encrypted = URLDecoder.decode(encrypted, "UTF-8");
    byte[] data = aesDecryptCbc("YOUR_AES256_KEY_HERE", Base64.decode(encrypted, Base64.DEFAULT), defaultIv);
    if (data == null) return null;
    return new String(data, "UTF-8");
  }
  
  public static String encrypt(String text, boolean convertUrl) throws UnsupportedEncodingException {
    encryptedLength = 0;
    // The "&end=" marker becomes part of the plaintext, and decrypt does not remove it. Example:
    // "a=1" becomes 8 bytes, which PKCS5 pads to one 16-byte block, so encryptedLength becomes 16
    // and the Base64 text is 24 characters.
    byte[] data = aesEncryptCbc("YOUR_AES256_KEY_HERE", text + "&end=", defaultIv);
    encryptedLength = data.length;
    // Base64.DEFAULT wraps its output in lines, so the newlines are stripped to keep the result on
    // one line.
    String ret = Base64.encodeToString(data, Base64.DEFAULT).replace("\n", "");
    return convertUrl ? URLEncoder.encode(ret, "UTF-8") : ret;
  }
  
  private static byte[] aesDecryptCbc(String key, byte[] data, String iv) { // 16바이트 배열, IV 벡터 사용 CBC
    try {
      // Arrays.copyOf truncates longer key bytes and zero-pads shorter ones, so the key is always
      // 32 bytes, which selects AES-256.
      byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 32);
      if (iv != null) {
        // The IV bytes are sized the same way, to the 16-byte AES block.
        byte[] ivBytes = Arrays.copyOf(iv.getBytes("UTF-8"), 16);
        System.out.println(ivBytes.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        
        IvParameterSpec ivspec = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivspec);
        
        return cipher.doFinal(data);
      } else {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

        cipher.init(Cipher.DECRYPT_MODE, keySpec);

        return cipher.doFinal(data);
      }
    } catch (Exception e) {
      // Every failure ends here, such as bad padding from corrupt input, and the method yields
      // null. The message reaches the log only when Logger.debugEnabled is set.
      Logger.logError("AES256Cipher aesDecryptCbc : " + Log.getStackTraceString(e));
    }
    return null;
  }
  
  public static byte[] aesEncryptCbc(String key, String data, String iv) { // 16바이트 배열, IV 벡터 사용 CBC
      try {
        byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 32);
        byte[] dataBytes = data.getBytes("UTF-8");
        if (iv != null) {
          byte[] ivBytes = Arrays.copyOf(iv.getBytes("UTF-8"), 16);
          Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
          SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
          
          IvParameterSpec ivspec = new IvParameterSpec(ivBytes);
          cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivspec);
          
          return cipher.doFinal(dataBytes);
        } else {
          Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
          SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

          cipher.init(Cipher.ENCRYPT_MODE, keySpec);

          return cipher.doFinal(dataBytes);
        }
      } catch (Exception e) {
        Logger.logError("AES256Cipher aesEncryptCbc: " + Log.getStackTraceString(e));
      }
      return null;
    }
}

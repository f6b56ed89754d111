package com.weltetro.petplanet.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 文件说明: AES文本加密、解密工具(长度为16)
 */

public class AESUtil {
    private static final int KEY_LENGTH = 16;
    private static final String DEFAULT_VALUE = "0";

    /**
     * AES文本加密
     *
     * @param key  设置密钥
     * @param text 原始字符串
     * @return 加密后的字符串
     * @throws Exception Exception
     */
    public static String encrypt(String key, String text) throws Exception {
        String encoded = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
        byte[] keys = toMakeKey(key, KEY_LENGTH, DEFAULT_VALUE).getBytes();
        byte[] result = getBytes(keys, encoded.getBytes("utf-8"), 1);
        byte[] code = Base64.encode(result, Base64.DEFAULT);
        return new String(code, Charset.defaultCharset());
    }

    /**
     * AES文本解密
     *
     * @param key  设置密钥
     * @param text 加密文字
     * @return 解密后的字符串
     * @throws Exception Exception
     */
    public static String decrypt(String key, String text) throws Exception {
        byte[] keys = toMakeKey(key, KEY_LENGTH, DEFAULT_VALUE).getBytes();
        byte[] texts = Base64.decode(text.getBytes(Charset.defaultCharset()), Base64.DEFAULT);
        byte[] decrypt = getBytes(keys, texts, 2);
        decrypt = Base64.decode(decrypt, Base64.DEFAULT);
        return new String(decrypt, "utf-8");
    }

    /**
     * 生成长度为16的key，长度不足的密码用默认值（0）填充。
     *
     * @param key      密码
     * @param size     长度
     * @param paddings 填充值
     * @return 填充后的key
     */
    private static String toMakeKey(String key, int size, String paddings) {
        int strLen = key.length();
        if (strLen < size) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(key);
            for (int i = 0; i < size - strLen; i++) {
                buffer.append(paddings);
            }
            key = buffer.toString();
        }
        return key;
    }

    /**
     * AES加密或解密
     *
     * @param key    密钥
     * @param text   待处理字符串
     * @param method 1(加密)or 2(解密)
     * @return 处理后的字符串
     * @throws NoSuchAlgorithmException           NoSuchAlgorithmException
     * @throws NoSuchPaddingException             NoSuchPaddingException
     * @throws InvalidKeyException                InvalidKeyException
     * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
     * @throws IllegalBlockSizeException          IllegalBlockSizeException
     * @throws BadPaddingException                BadPaddingException
     */
    private static byte[] getBytes(byte[] key, byte[] text, int method) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "算法/模式/补码方式"
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        cipher.init(method, skeySpec, ivParameterSpec);
        return cipher.doFinal(text);
    }
}

package com.zalnovio.tyjw.bean;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs API calls: the parameters sorted by name, each as name followed by value, between two
 * copies of the client secret, MD5 in upper-case hex.
 */
public class PddClient {
    public static final String data_type = "JSON";
    public static final String version = "V1";
    public static final String client_secret = "tyjw_client_secret";

    public static String getSign1(Map<String, String> params) {
        StringBuilder text = new StringBuilder(client_secret);
        // The TreeMap sorts by key, so the caller's map order doesn't matter. For example {b=2,
        // a=1} signs secret + "a1b2" + secret. A null key throws.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append(entry.getValue());
        }
        text.append(client_secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps each byte positive, giving two upper-case hex digits per byte: 32
                // characters for MD5.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so these are only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}

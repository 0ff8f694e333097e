package com.obravia.android.core.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1 {

    /**
     * @return the SHA-1 hash of the UTF-8 bytes of the text, as 40 lower-case hex digits
     */
    public static String sha1(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android platform has SHA-1.
            throw new IllegalStateException(e);
        }
        byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}

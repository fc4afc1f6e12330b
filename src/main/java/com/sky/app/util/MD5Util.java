/*
 * Computes MD5 digests of strings, byte arrays or streams and returns them as lowercase hex; every
 * entry point funnels into getMd5.
 */
package com.sky.app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5Util {

    public static String getStringMd5(String sourceString) {
        // Uses the platform default charset, so non-ASCII text can hash differently here than in
        // getStringMD5, which always uses UTF-8.
        return getMd5(sourceString.getBytes());
    }

    public static String getStringMD5(String value) {
        // Null or blank input returns null instead of a hash.
        if(null == value || value.trim().length() < 1) {
            return null;
        }
        try {
            return getMd5(value.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }


    public static String getInputStreamMd5(InputStream sourceStream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A read error stops reading and is ignored, so the hash then covers only the bytes read
        // so far; the stream is closed in finally.
        try {
            byte[] b = new byte[1024];
            while(true) {
                int n = sourceStream.read(b);
                if(n == -1) break;
                out.write(b, 0, n);
            }
        } catch(Exception e) {
            // IO操作,IO操作异常时,未不影响运行,略去此处异常
        } finally {
            try {
                if(null != sourceStream) sourceStream.close();
            } catch(Exception e) {
                // IO关闭操作,IO异常时,未不影响运行,略去此处异常
            }
        }
        return getMd5(out.toByteArray());
    }

    public static String getMd5(byte[] sourceBytes) {
        StringBuilder buf = new StringBuilder();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(sourceBytes);
            byte[] bytes = md5.digest();
            for(int i = 0; i < bytes.length; i++) {
                // Masks each byte to an unsigned value and pads single digits, so 0x0A becomes
                // "0a" and the result stays at 32 hex chars. If MD5 is unavailable, the result is
                // "".
                String s = Integer.toHexString(0xFF & bytes[i]);
                if(s.length() == 1) {
                    buf.append("0");
                }
                buf.append(s);
            }
        } catch(Exception e) {
            // 未找到MD5算法异常,不影响处理
        }
        return buf.toString();
    }

}

/* Stand-in for the XAOP library (not served here): a string key/value cache kept as one file per key
 * (MD5 of the key) in the app's cache dir, or in java.io.tmpdir before XAOP.init. */
package com.xuexiang.xaop.cache;

import com.xuexiang.xaop.XAOP;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XDiskCache {

    private static volatile XDiskCache instance;

    private XDiskCache() {
    }

    public static XDiskCache getInstance() {
        if (instance == null) {
            synchronized (XDiskCache.class) {
                if (instance == null) {
                    instance = new XDiskCache();
                }
            }
        }
        return instance;
    }

    public synchronized boolean save(String key, String value) {
        if (key == null) {
            return false;
        }
        File file = fileFor(key);
        try {
            if (value == null) {
                return !file.exists() || file.delete();
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            Files.write(file.toPath(), value.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The value saved under the key, or null when there is none. */
    public synchronized String load(String key) {
        if (key == null) {
            return null;
        }
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static File fileFor(String key) {
        File root = XAOP.getContext() != null
                ? XAOP.getContext().getCacheDir()
                : new File(System.getProperty("java.io.tmpdir"));
        return new File(new File(root, "xaop_disk_cache"), md5(key));
    }

    private static String md5(String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return String.format("%032x", new BigInteger(1, md.digest(key.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(key.hashCode());
        }
    }
}

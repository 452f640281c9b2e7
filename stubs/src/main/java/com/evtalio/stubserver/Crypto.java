// Stand-in for the Evtalio backend, which can't be had here: its check of the request signature and
// its AES decryption, with the keys that the app's own native library (utils.EvtalioEncrypt) gives.
package com.evtalio.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    private static final String NATIVE_CLASS = "com.evtalio.application.utils.EvtalioEncrypt";
    private static final String LIB = "evtalioEncrypt";

    final String securityKey;
    final String signKey;
    private final String encryptKey;
    private final String encryptIv;
    private final String encryptMode;

    Crypto() {
        try {
            Object enc = nativeClass().getConstructor().newInstance();
            securityKey = get(enc, "getSecurityKey");
            signKey = get(enc, "getSignKey");
            encryptKey = get(enc, "getEncryptKey");
            encryptIv = get(enc, "getEncryptIv");
            encryptMode = get(enc, "getEncryptMode");
        } catch (Exception e) {
            throw new IllegalStateException("the keys of lib" + LIB + " can't be read", e);
        }
    }

    private static String get(Object enc, String method) throws Exception {
        return (String) enc.getClass().getMethod(method).invoke(enc);
    }

    /**
     * A JVM binds a native library to one class loader only, and the app under test loads the same
     * one: so the server defines EvtalioEncrypt again in a loader of its own, over its own copy of
     * the library file.
     */
    private static Class<?> nativeClass() throws Exception {
        ClassLoader parent = Crypto.class.getClassLoader();
        File lib = null;
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File f = new File(dir, System.mapLibraryName(LIB));
            if (f.isFile()) {
                lib = f;
                break;
            }
        }
        byte[] bytes = null;
        try (InputStream in = parent.getResourceAsStream(NATIVE_CLASS.replace('.', '/') + ".class")) {
            if (in != null) bytes = readAll(in);
        }
        if (lib == null || bytes == null) {
            return Class.forName(NATIVE_CLASS, true, parent);
        }
        final File copy = File.createTempFile(LIB, ".so");
        copy.deleteOnExit();
        Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        final byte[] classBytes = bytes;
        ClassLoader own = new ClassLoader(parent) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(NATIVE_CLASS)) return super.loadClass(name, resolve);
                Class<?> c = findLoadedClass(name);
                return c != null ? c : defineClass(name, classBytes, 0, classBytes.length);
            }

            @Override
            protected String findLibrary(String name) {
                return LIB.equals(name) ? copy.getAbsolutePath() : null;
            }
        };
        return Class.forName(NATIVE_CLASS, true, own);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** MD5 as lowercase hex, as the app's MD5Util gives it. */
    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Base64 ciphertext of a sensitive field back to its text. */
    String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance(encryptMode);
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(encryptIv.getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}

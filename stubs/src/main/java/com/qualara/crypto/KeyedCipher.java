// Stand-in for the platform's crypto engine: AES with a key derived from a setting (system property).
package com.qualara.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class KeyedCipher
{
    /** Marks an encrypted value. */
    public static final String PREFIX = "{AES}";
    private final String m_keySetting;
    private final String m_defaultKey;

    public KeyedCipher(String keySetting, String defaultKey)
    {
        m_keySetting = keySetting;
        m_defaultKey = defaultKey;
    }

    public String encrypt(String plain)
    {
        if (plain == null)
            return null;
        try
        {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] data = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = Arrays.copyOf(iv, iv.length + data.length);
            System.arraycopy(data, 0, all, iv.length, data.length);
            return PREFIX + Base64.getEncoder().encodeToString(all);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String encrypted)
    {
        if (encrypted == null)
            return null;
        if (!encrypted.startsWith(PREFIX))
            throw new IllegalArgumentException("Not an encrypted value");
        try
        {
            byte[] all = Base64.getDecoder().decode(encrypted.substring(PREFIX.length()));
            byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(all, 16)).doFinal(all, 16, all.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalArgumentException("Cannot decrypt with the current key", e);
        }
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException
    {
        String key = System.getProperty(m_keySetting, m_defaultKey);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}

// Stand-in for the platform's server-side crypto: reversible encryption with the key of setting com.qualara.crypto.serverKey.
package com.qualara.crypto.server;

import com.qualara.crypto.KeyedCipher;

public final class ServerCrypto
{
    private static final KeyedCipher s_cipher = new KeyedCipher("com.qualara.crypto.serverKey", "server");

    private ServerCrypto()
    {
    }

    public static String encrypt(String plain)
    {
        return s_cipher.encrypt(plain);
    }

    /** Null stays null. */
    public static String decrypt(String encrypted)
    {
        return s_cipher.decrypt(encrypted);
    }

    /** Encrypts again with the current key. */
    public static String update(String encrypted)
    {
        return encrypt(decrypt(encrypted));
    }
}

// Stand-in for the platform's client-side crypto: reversible encryption with the key of setting com.qualara.crypto.clientKey.
package com.qualara.crypto;

public final class ClientCrypto
{
    private static final KeyedCipher s_cipher = new KeyedCipher("com.qualara.crypto.clientKey", "client");

    private ClientCrypto()
    {
    }

    public static String encrypt(String plain)
    {
        return s_cipher.encrypt(plain);
    }

    public static String decrypt(String encrypted)
    {
        return s_cipher.decrypt(encrypted);
    }
}

package com.qualara.language.internal.manager;

import com.qualara.language.Copyright;
import com.qualara.language.LanguageException;

/**
 * 
 * Takes a prefix and a string and makes a camelCase key from the string,
 * following other rules.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class KeyFromString {
    private int m_maxKeyKeylength = 50;

    private static final String VOWELS = "aeiou";

    private String m_prefix;
    private String m_string;
    private String m_suffix;

    /**
     * @param prefix
     *                - put in front of the key.
     * @param string
     *                - i.e., the string to be slugged.
     */
    public KeyFromString(String prefix, String string) throws LanguageException {
        m_string = string;
        // The string is stored before the null check, but a null still aborts construction.
        if (prefix == null || m_string == null) {
            throw new LanguageException(LanguageException.KEY_GENERATOR_NULL_ARG);
        }
        m_prefix = prefix;
        keyFromString();

    }

    /**
     * Turn m_string into a key.
     */
    private void keyFromString() throws LanguageException {
        StringBuilder key = new StringBuilder();
        int len = m_string.length();
        boolean nextUpper = false;
        for (int iString = 0; iString < len; iString++) {
            char ch = m_string.charAt(iString);
            if (Character.isLetterOrDigit(ch)) {
                // Uppercases only after a separator and never the first character; all other
                // characters are lowercased.
                if (!(iString == 0 || !nextUpper)) {
                    // uppercase it
                    ch = Character.toUpperCase(ch); 
                } else {
                    ch = Character.toLowerCase(ch); 
                }
                key.append(ch);
                nextUpper = false;
            } else {
                nextUpper = true;
            }
        }
        // Length left for the suffix. A prefix of 50 or more characters makes this 0 or negative,
        // and a negative value makes substring throw.
        int maxSuffix = m_maxKeyKeylength - m_prefix.length();
        String mungedKey = key.toString();
        if (mungedKey.length() > maxSuffix) {
            // too long! pull out vowels then
            key = new StringBuilder();
            len = mungedKey.length();
            for (int iString = 0; iString < len; iString++) {
                char ch = mungedKey.charAt(iString);
                // Only lower-case vowels are removed, so a capital letter after a separator stays.
                if (VOWELS.indexOf(ch) == -1) {
                    if (iString == 0) {
                        // After the first pass the first character is already lower case; this
                        // lowercases it again.
                        ch = Character.toLowerCase(ch);
                    }
                    key.append(ch);
                }
            }
            mungedKey = key.toString();
        }

        if (mungedKey.length() > maxSuffix) {
            // still too long - lop it off
            mungedKey = mungedKey.substring(0, maxSuffix);
        }
        m_suffix = mungedKey;
    }

    /**
     * @return the prefix followed by the suffix
     */
    public String getKey() {
        return m_prefix + m_suffix;
    }

    /**
     * @return the String part of the key (not the prefix)
     */
    public String getSuffix() {
        return m_suffix;
    }

    /**
     * @return the m_maxKeyKeylength
     */
    public int getMaxKeyLength() {
        return m_maxKeyKeylength;
    }

    /**
     * @param maxKeyLength
     *                the m_maxKeyKeylength to set
     */
    public void setMaxkKeyLength(int maxKeyLength) {
        // Takes effect only on later keys, because the key is built in the constructor.
        m_maxKeyKeylength = maxKeyLength;
    }

}

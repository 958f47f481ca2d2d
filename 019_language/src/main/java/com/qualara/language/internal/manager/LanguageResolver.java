package com.qualara.language.internal.manager;

import com.qualara.language.Copyright;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Tool for choosing a best-match language for a list of acceptable languages.
 * Also useful for choosing locale.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class LanguageResolver {
    private static final boolean s_debug = false;
    private List<String> m_availableLanguages = new ArrayList<String>();
    private boolean m_isSorted;
    private String m_default;

    /**
     * Add a language (or locale)
     * 
     * @param language
     */
    public void addAvailableLanguage(String language) {
        // Duplicates are kept, and any add marks the list unsorted again.
        m_availableLanguages.add(language.toLowerCase());
        m_isSorted = false;
    }

    /**
     * Find the best match for the language of the acceptable languages
     * available. The available languages are sorted by ascending length
     * first, so among equally good matches the shortest one wins.
     * 
     * @param acceptLanguage
     * @return String - locale
     */
    public String findBestMatch(AcceptLanguage acceptLanguage) {
        Iterator<String> iterator = acceptLanguage.getCodes().iterator();
        return findBestMatch(iterator);
    }

    /**
     * Find the best match for the language of the acceptable languages
     * available. The available languages are sorted by ascending length
     * first, so among equally good matches the shortest one wins.
     * 
     * @param iAcceptLanguages
     * @return String - locale, or the default if nothing matches
     */
    public String findBestMatch(Iterator<String> iAcceptLanguages) {
        // Sorts lazily, so the first lookup after adding languages reorders the list.
        if (!m_isSorted) {
            sort();
        }

        int bestScore = 0;
        String bestAvailable = null;
        while (iAcceptLanguages.hasNext()) {
            String acceptable = iAcceptLanguages.next();
            for (int iAvailable = 0; iAvailable < m_availableLanguages.size(); iAvailable++) {
                String available = m_availableLanguages.get(iAvailable);
                // Only a strictly higher score replaces the best, so among equal scores the
                // earlier, shorter entry wins.
                int score = score(acceptable, available);

                if (score > bestScore) {
                    bestScore = score;
                    bestAvailable = available;
                }

            }
            // require at least the two-letter language part to match
            if (bestScore > 1) {
                return bestAvailable;
            }
        }
        // Returns null if no default was set and nothing scores 2 or more.
        return m_default;
    }

    /**
     * Sort available codes by length.
     */
    private void sort() {
        // Despite its name, the comparator sorts in ascending length; the sort is stable, so equal
        // lengths keep their order.
        Collections.sort(m_availableLanguages, new CompareLengthDesc());

    }

    /**
     * Orders strings by length, shortest first.
     */
    class CompareLengthDesc implements Comparator<String> {
        @Override
        public int compare(String s1, String s2) {
            int length1 = s1.length();
            int length2 = s2.length();
            if (length1 == length2) {
                return 0;
            }
            if (length1 < length2) {
                return -1;
            }
            return 1;
        }
    }

    /**
     * @param acceptable
     * @param available
     * @return number of matching leading characters, where a match of three
     *         (e.g. "en-") counts as two
     */
    private int score(String acceptable, String available) {
        acceptable = acceptable.toLowerCase();
        available = available.toLowerCase();
        int commonLength = Math.min(acceptable.length(), available.length());
        int iMatching = 0;
        while (iMatching < commonLength
                && acceptable.charAt(iMatching) == available.charAt(iMatching)) {
            iMatching++;
        }
        // a match up to the dash counts no more than the language part
        if (iMatching == 3) {
            iMatching = 2;
        }
        return iMatching;
    }

    /**
     * @param aDefault
     *            the m_default to set
     */
    public void setDefault(String aDefault) {
        m_default = aDefault;
    }
}

package com.qualara.language.internal.manager;

import com.qualara.language.Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class AcceptLanguage {
    private String m_acceptLanguage;
    private List<String> m_codes;
    public static final String HEADER_ATTRIBUTE = "Accept-Language";

    /**
     * C'tor; wrapper for Accept-Language attribute in a header.
     * @param acceptLanguage
     */
    public AcceptLanguage(String acceptLanguage) {
        m_acceptLanguage = acceptLanguage;
        parseCodes();

    }

    public List<String> getCodes() {
        return m_codes;
    }

    /**
     * @return Locale of the first code, or the default Locale if there is none.
     */
    public Locale getPreferredLocale() {
        Locale locale = null;
        // Uses header order only; q weights are removed, not applied.
        if (m_codes.size() > 0) {
            locale = getLocaleForLanguage(m_codes.get(0));
        }
        if (locale == null) {
            // getLocaleForLanguage never returns null, so this only applies when the header had no
            // codes.
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * @param language
     * @return Locale from 2-letter code, or from format xx-YY.
     */
    private static Locale getLocaleForLanguage(String language) {
        Locale locale = null;
        int dash;
        if ((dash = language.indexOf('-')) == -1) {
            locale = new Locale(language, "");
        } else {
            // Only the first dash splits the code, so "zh-hant-tw" gives country "hant-tw".
            locale = new Locale(language.substring(0, dash), language
                    .substring(dash + 1));
        }
        return locale;
    }

    /**
     * Parse header string
     */
    private void parseCodes() {
        List<String> codes = new ArrayList<String>();
        // A null header gives an empty list rather than a null one.
        if (m_acceptLanguage != null) {
            // Empty tokens are skipped by StringTokenizer, but a token of only spaces becomes "".
            StringTokenizer tok = new StringTokenizer(m_acceptLanguage, ",");
            while (tok.hasMoreTokens()) {
                String code = tok.nextToken();
                codes.add(cleanup(code));
            }
        }
        m_codes = codes;
    }

    /**
     * Format: en-gb;q=0.8, en;q=0.7, en-us;q=0.6, de-de;q=0.5 lop off ";q..."
     * and trim.
     * 
     * @param languageCode
     * @return good-looking code
     */
    public static String cleanup(String languageCode) {
        int iSemicolon;
        if ((iSemicolon = languageCode.indexOf(';')) != -1) {
            languageCode = languageCode.substring(0, iSemicolon);
        }
        // "en-GB;q=0.8" becomes "en-gb"; toLowerCase follows the default locale.
        languageCode = languageCode.trim().toLowerCase();
        // if we get back zh_cn, make it zh-cn so it will match
        languageCode = languageCode.replace("_", "-");
        return languageCode;
    }

}

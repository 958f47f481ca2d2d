/*
 * Holds the message keys used in this package and resolves them to text for a given locale,
 * optionally filling in placeholders.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.shared.Copyright;
import com.qualara.language.I18nText;
import com.qualara.language.StringWorksBase;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Message keys and lookup of their localized text.
 */
@Copyright("\r\n\r\n"
         + "Licensed Materials - Property of IBM\r\n"
         + "\r\n"
         + "IBM SPSS Products: Decision Management\r\n"
         + "\r\n"
         + "\u00a9 Copyright IBM Corp. 2012\r\n"
         + "\r\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
         + "ADP\r\n"
         + "Schedule Contract with IBM Corp.\r\n"
         + "\r\n")
final class Messages {
    /**
     * Each key carries the $$dms/ prefix and is passed unchanged to I18nText.getIfPrefixed for
     * lookup.
     */
    static final String MISSING_BUILD_BRANCH = "$$dms/MissingBuildBranch";
    static final String MISSING_SCORE_BRANCH = "$$dms/MissingScoreBranch";
    static final String USE_DEPLOY_DATE_LABEL = "$$dms/UseDeployDate";
    static final String DEPLOY_START_DATE_LABEL = "$$dms/DeployStartDate";
    static final String DEPLOY_END_DATE_LABEL = "$$dms/DeployEndDate";
    static final String UNSUPPORTED_FEATURE_COINCIDENCE_MATRIX =
            "$$dms/UnsupportedFeatureCoincidenceMatrix";

    private Messages() {
    }

    static String getLocalizedMessage(Locale locale, String key) {
        // Passes null params, so the looked-up text is returned without MessageFormat processing.
        return getLocalizedMessage(locale, key, null);
    }

    /**
     * The text comes from the locale's I18nText by key. MessageFormat runs only when params is
     * non-null. With null params, braces and single quotes stay exactly as looked up. With params,
     * placeholders such as {0} are replaced and single quotes act as escape characters.
     */
    static String getLocalizedMessage(Locale locale, String key, Object[] params) {
        I18nText i18nText = StringWorksBase.getI18nText(locale);
        String message = i18nText.getIfPrefixed(key);
        if (params != null) {
            message = MessageFormat.format(message, params);
        }
        return message;
    }
}

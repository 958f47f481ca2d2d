// Stand-in for the client's model-viewer output builder: the viewer itself is not rebuilt, so the document lists its sources.
package com.qualara.clementine.component.util;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.extensions.common.ASContainerHelper;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

public final class SpvOutputUtils {
    private SpvOutputUtils() {
    }

    /** A viewer JSON document for one model: the algorithm, the locale, the PMML and the StatXML. */
    public static String createStatJson(Locale locale, String algorithm, String pmml, String statXml) {
        JSONObject json = header(locale, algorithm);
        json.put("pmml", pmml);
        json.put("statXML", statXml);
        return serialize(json);
    }

    /** A viewer JSON document for up to {@code maxModels} models, from the texts of the containers. */
    public static String createStatJson(Locale locale, String algorithm, Integer maxModels,
            ContentContainer[] containers) {
        JSONObject json = header(locale, algorithm);
        json.put("maxModels", maxModels);
        JSONArray sources = new JSONArray();
        for (ContentContainer c : containers) {
            sources.add(c == null ? null : ASContainerHelper.getFirstEntryAsText(c));
        }
        json.put("sources", sources);
        return serialize(json);
    }

    private static JSONObject header(Locale locale, String algorithm) {
        JSONObject json = new JSONObject();
        json.put("algorithm", algorithm);
        json.put("locale", locale == null ? null : locale.toLanguageTag());
        return json;
    }

    private static String serialize(JSONObject json) {
        try {
            return json.serialize();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

package com.qualara.language.internal.beans;

import com.qualara.language.Copyright;
import com.qualara.language.internal.manager.Strings;
import com.qualara.language.internal.manager.Strings.DebugMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A backing bean listing the available string debug modes.
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class StringDebugModeBean {
    private static Map<String, DebugMode> s_data;
    private static List<Row> s_list;
    private DebugMode m_currentMode;

    public static final String REQUEST_KEY = "StringDebugModeBean";

    static {
        s_data = new HashMap<String, DebugMode>();
        s_list = new ArrayList<Row>();

        // Row order here is the order getRows returns and the order modeFromKey searches.
        addRow("none", Strings.DEBUG_MODE_NONE);
        addRow("key", Strings.DEBUG_MODE_KEY);
        addRow("keyplus", Strings.DEBUG_MODE_KEY_PLUS);
        addRow("doglatin", Strings.DEBUG_MODE_DOG_LATIN);
        addRow("bigdoglatin", Strings.DEBUG_MODE_DOG_LATIN_BIG);

    }

    /**
     * Construct a row in the table and register the mode under its name.
     * 
     * @param name
     * @param mode
     */
    private static void addRow(String name, DebugMode mode) {
        // The display name is the mode's text key, which the page turns into a localized label.
        Row row = new Row(name, mode.getTextKey(), mode);
        s_list.add(row);

        // A repeated name would replace the map entry but still add a second row.
        s_data.put(name, mode);
    }

    /**
     * C'tor
     * 
     * @param currentMode
     */
    public StringDebugModeBean(DebugMode currentMode) {
        m_currentMode = currentMode;
    }

    /**
     * @return rows in the table
     */
    public Collection<Row> getRows() {
        // Returns the shared static list itself, so changes by a caller affect every bean.
        return s_list;
    }

    /**
     * 
     * @return m_current mode
     */
    public DebugMode getCurrentMode() {
        return m_currentMode;
    }

    /**
     * 
     * @param name
     * @return DebugMode for given name, or the "none" mode if unknown.
     */
    public static DebugMode modeFromName(String name) {
        // An unknown or null name falls back to the "none" mode and is never an error.
        DebugMode mode = s_data.get(name);
        if (mode == null) {
            return Strings.DEBUG_MODE_NONE;
        }
        return mode;
    }

    /**
     * @param key
     * @return DebugMode for the given text key, or the "none" mode if unknown.
     */
    public static DebugMode modeFromKey(String key) {
        // DEBUG_MODE_PREFIX is not registered, so its key also falls back to "none".
        for (Row row : s_list) {
            DebugMode debugMode = row.m_debugMode;
            // Calling equals on the mode's key means a null key just matches nothing.
            if (debugMode.getTextKey().equals(key))
                return debugMode;
        }
        return Strings.DEBUG_MODE_NONE;
    }

    /**
     * One row of the debug mode table.
     */
    public static class Row {
        private String m_modeName;
        private String m_displayName;
        private DebugMode m_debugMode;

        /**
         * C'tor
         * 
         * @param modeName
         *            - short name of the mode, as used by modeFromName().
         * @param displayName
         *            - i18n text key of the mode.
         * @param debugMode
         *            - the mode itself.
         */
        public Row(String modeName, String displayName, DebugMode debugMode) {
            m_modeName = modeName;
            m_displayName = displayName;
            m_debugMode = debugMode;
        }
        /**
         * @return the m_modeName
         */
        public String getModeName() {
            return m_modeName;
        }

        /**
         * @return the m_displayName
         */
        public String getDisplayName() {
            return m_displayName;
        }

        /**
         * @return the debug mode
         */
        public DebugMode getDebugMode() {
            return m_debugMode;
        }
    }
}

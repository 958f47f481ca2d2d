package com.qualara.language.internal.beans;

import com.qualara.language.Copyright;
import com.qualara.util.text.StringUtil;

import java.io.Serializable;
import java.util.Date;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class TextRowBean implements Serializable {
    private String m_tag;
    private String m_value;
    private String m_editedValue;
    private Date m_lastChanged;
    private int m_version;

    /**
     * Line width used only for the line guess in getLineGuess.
     */
    private static final int WIDTH = 55; // characters per line
    private String m_key;
    private String m_controlName;  // full control name: trans|<key>|<tag>
    private static final String CONTROL_NAME_TEMPLATE = "trans|{0}|{1}";

    /**
     * C'tor
     */
    public TextRowBean(String language, String value, Date lastChanged,
            int version) {
        super();
        m_tag = language;
        m_value = value;
        m_lastChanged = lastChanged;
        m_version = version;
    }

    public int getVersion() {
        return m_version;
    }

    public void setVersion(int version) {
        this.m_version = version;
    }

    public String getValue() {
        return m_value;
    }

    public String getTag() {
        return m_tag;
    }

    public void setTag(String tag) {
        this.m_tag = tag;
    }

    // also updates the last-changed date
    public void setValue(String value) {
        m_value = value;
        // Only setValue stamps the date; the constructor and setEditedValue leave it alone.
        m_lastChanged = new Date();
    }

    public Date getLastChanged() {
        return m_lastChanged;
    }

    @Override
    public String toString() {
        return m_tag;
    }

    /**
     * @return guessed number of lines the value needs
     */
    public int getLineGuess() {
        // Integer division rounds down, so 54 characters give 0 and 110 give 2; a null value
        // throws.
        return m_value.length() / WIDTH;
    }

    /**
     * @return the m_controlName
     */
    public String getControlName() {
        return m_controlName;
    }

    /**
     * Also sets the key. For key "a/b" and tag "de" the name is "trans|a/b|de", so call it after
     * the tag is set.
     */
    public void setControlName(String key) {
        this.m_key = key;
        Object[] args = { key, m_tag };
        this.m_controlName = StringUtil.format(CONTROL_NAME_TEMPLATE, args);
    }

    /**
     * @param editedValue the m_editedValue to set
     */
    public void setEditedValue(String editedValue) {
        this.m_editedValue = editedValue;
    }

    /**
     * @return the edited value if set, otherwise the original value
     */
    public String getCurrentValue() {
        if (m_editedValue != null)
            return m_editedValue;
        return m_value;
    }

    /**
     * @return whether an edited value has been set
     */
    public boolean isDirty() {
        // An edit counts as dirty even when it equals the stored value.
        return m_editedValue != null;
    }

    /**
     * @param key the m_key to set
     */
    public void setKey(String key) {
        this.m_key = key;
    }

    /**
     * @return the m_key
     */
    public String getKey() {
        return m_key;
    }
}

/*
 * Holds one key's text rows, one TextRowBean per language tag, plus a settable authoritative
 * language. ensureLanguages appends blank rows for languages not yet present and keeps the
 * existing rows. limitLanguages rebuilds the list in the order of the desired languages and drops
 * every other row. getLangCount reports the current row count.
 */
package com.qualara.language.internal.beans;

import com.qualara.language.Copyright;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class TextInfoBean {
    private String m_key;

    private List<TextRowBean> m_data = new ArrayList<TextRowBean>();
    private String m_authoritativeLanguage;


    /**
     * C'tor
     */
    public TextInfoBean(String key) {
        super();
        m_key = key;
    }

    /**
     * @return the m_authoritativeLanguage
     */
    public String getAuthoritativeLanguage() {
        return m_authoritativeLanguage;
    }

    /**
     * @param authoritativeLanguage the m_authoritativeLanguage to set
     */
    public void setAuthoritativeLanguage(String authoritativeLanguage) {
        m_authoritativeLanguage = authoritativeLanguage;
    }

    public String getKey() {
        return m_key;
    }

    public void setKey(String key) {
        m_key = key;
    }

    public void add(TextRowBean row) {
        m_data.add(row);
    }

    public List<TextRowBean> getData() {
        return m_data;
    }

    /**
     * Add an empty row for each of the given languages the bean doesn't have yet.
     * 
     * @param languages
     */
    public void ensureLanguages(Collection<String> languages) {
        // Works on a copy so the caller's collection is untouched. Tags match exactly and
        // case-sensitively, and each row removes only the first equal entry. For example,
        // languages [en, de, fr] with rows en and de leave [fr], so one blank fr row is appended.
        ArrayList<String> allLanguages = new ArrayList<String>(languages);
        for (int iData = 0; iData < m_data.size(); iData++) {
            TextRowBean textRow = m_data.get(iData);
            allLanguages.remove(textRow.getTag());
        }
        for (int iMissing = 0; iMissing < allLanguages.size(); iMissing++) {
            String missingLanguage = allLanguages.get(iMissing);
            // A new blank row has an empty value, a null last-changed date and version 0.
            TextRowBean textRow = new TextRowBean(missingLanguage, "", null, 0);
            add(textRow);
        }
    }

    @Override
    public String toString() {
        return "TextInfoBean key:" + getKey() + super.toString();
    }

    public int getLangCount() {
        return m_data.size();
    }

    /**
     * Get rid of any languages that we don't want; desired languages without
     * a row get an empty one.
     *
     * @param desiredLangauges
     */
    public void limitLanguages(Collection<String> desiredLangauges) {
        List<TextRowBean> result = new ArrayList<TextRowBean>();
        // Tags match case-insensitively, and the first matching row wins. For example, rows [DE,
        // en] with desired [en, fr] become [en, blank fr]. A desired language listed twice reuses
        // the same row object.
        for (String neededLanguage : desiredLangauges) {
            TextRowBean foundTextRow = null;
            for (TextRowBean textRow : m_data) {
                String code = textRow.getTag();
                if (code.equalsIgnoreCase(neededLanguage)) {
                    foundTextRow = textRow;
                    break;
                }
            }
            if (foundTextRow == null) {
                foundTextRow = new TextRowBean(neededLanguage, "", null, 0);
            }
            result.add(foundTextRow);
        }

        // Replaces the list wholesale, so a list previously returned by getData no longer reflects
        // the bean.
        m_data = result;
    }

}

/*
 * Tracks which languages still lack a value for one key. The constructor takes the full language
 * list, and each accountFor call strikes one language off it. hasMissing and getMissingLanguages
 * report what remains, and dump prints the result to standard output.
 */
package com.qualara.language.internal.beans;

import com.qualara.language.Copyright;

import java.util.List;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Vendor Ltd. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor Ltd.\r\n\r\n")
public class KeyStatusBean {
    private String m_key;
    private List<String> m_missingLangs;


    /**
     * Keeps the given list itself, not a copy, so it must be mutable, and accountFor shrinks the
     * caller's list too.
     */
    public KeyStatusBean(String key, List<String> allLanguages) {
        this.m_key = key;
        this.m_missingLangs = allLanguages;
    }

    /**
     * Removes the given language from the missing languages.
     * 
     * @param langauge
     */
    public void accountFor(String langauge) {
        // List.remove(Object) drops only the first equal entry, so a language listed twice stays
        // missing after one call; languages not in the list are ignored.
        m_missingLangs.remove(langauge);
    }

    public String getKey() {
        return m_key;
    }
    
    public boolean hasMissing() {
        return m_missingLangs.size() > 0;
    }
    
    public List<String> getMissingLanguages() {
        return m_missingLangs;
    }
    
    public void dump() {
        System.out.print("KeyStatusBean.dump key: " + m_key);
        if (hasMissing()) {
            System.out.print(" missing: ");
            for (String missingLanguage : m_missingLangs) {
                System.out.println(" " + missingLanguage);
            }
        } else {
            System.out.print(" complete.");
        }
        System.out.println();

    }
    
    
}

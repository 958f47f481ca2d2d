package com.qualara.examples.platform;

import com.qualara.language.I18nText;
import com.qualara.language.StringWorksBase;

import java.util.Locale;

/**
 * Installs the language component and two .tx files into the H2 database of dbconfig.xml, then
 * prints text for German and for French (which falls back to English).
 */
public final class LanguageInstall
{
    public static void main(String[] args) throws Exception
    {
        // Text is printed even when the install fails; only the exit status reports it.
        boolean installed = PlatformSetup.installLanguage();
        System.out.println("Installed: " + installed);
        // The French lookups show the fallback to English.
        for (Locale locale : new Locale[] { Locale.GERMAN, Locale.FRENCH })
        {
            I18nText text = StringWorksBase.getI18nText(locale);
            System.out.println(locale + ": " + text.getIfPrefixed("$$example/greeting;World") + " | "
                + text.get("example/farewell") + " | " + text.getIf("$$example/count;2"));
        }
        // The language service keeps a management thread running.
        System.exit(installed ? 0 : 1);
    }
}

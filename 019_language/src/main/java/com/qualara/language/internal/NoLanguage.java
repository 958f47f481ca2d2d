/*
 * Implements I18nText as an identity mapping, so callers still get readable key text when no
 * translation is loaded.
 */
package com.qualara.language.internal;

import com.qualara.language.I18nText;

import java.util.Locale;

/*
 * Fallback I18nText that returns keys and strings unchanged.
 */
final class NoLanguage implements I18nText
{
   @Override
   public String get( final String key )
   {
      return key;
   }

   @Override
   public String getIf( final String keyOrString )
   {
      return keyOrString;
   }

   @Override
   public String getIfPrefixed( final String keyOrString )
   {
      return keyOrString;
   }

   /**
    * Reports the JVM default locale at each call, so Locale.setDefault changes it.
    */
   @Override
   public Locale getLocale()
   {
      return Locale.getDefault();
   }

}

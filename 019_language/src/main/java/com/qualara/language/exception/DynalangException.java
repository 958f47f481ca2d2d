package com.qualara.language.exception;

import com.qualara.language.I18nText;
import com.qualara.util.csv.LineBuilder;
import com.qualara.util.text.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DynalangException is an abstract class to be implemented by different types of
 * localized exeptions
 * 
 * @see com.qualara.language.Installer
 * @see com.qualara.language.LanguageException
 */
public abstract class DynalangException extends Exception
{

   /**
    * Names of the exception codes, indexed by code
    * 
    * @return the code names
    */
   protected abstract String[] getCodeNames();

   /**
    * Return the internal or plain English name of this exception
    * 
    * @return the internal english name for this exception
    */
   public String getCodeName()
   {
      final int exceptionCode = getExceptionCode();
      final String[] codeNames = getCodeNames();
      // Codes at or past the end of the name table fall back to the prefix plus number, e.g. code
      // 7 with five names gives "E#: 7".
      if( exceptionCode < codeNames.length )
      {
         return codeNames[exceptionCode];
      }

      return CODE_PREFIX + exceptionCode;
   }

   /**
    * Constructs the exception with the given key prefix and exception code
    * 
    * @param stringKeyPrefix
    *           key prefix used to look up localized text
    * @param code
    *           unique exception ID
    */
   public DynalangException( final String stringKeyPrefix, final int code )
   {
      m_code = code;
      m_stringKeyPrefix = stringKeyPrefix;
   }

   /**
    * Constructs the exception with the given parameters
    * 
    * @param stringKeyPrefix
    *           key prefix used to look up localized text
    * @param code
    *           unique exception ID
    * @param arguments
    *           arguments used to populate parameters in the localized text
    * @param cause
    *           the source of the exception
    */
   public DynalangException( final String stringKeyPrefix,//
      final int code,//
      final Object[] arguments,//
      final Throwable cause )
   {
      super( cause );
      m_code = code;
      m_arguments = arguments;
      m_stringKeyPrefix = stringKeyPrefix;
   }

   /**
    * Constructs the exception with the given parameters
    * 
    * @param stringKeyPrefix
    *           key prefix used to look up localized text
    * @param code
    *           unique exception ID
    * @param arguments
    *           arguments used to populate parameters in the localized text
    */
   public DynalangException( final String stringKeyPrefix, final int code, final Object[] arguments )
   {
      m_code = code;
      m_arguments = arguments;
      m_stringKeyPrefix = stringKeyPrefix;
   }

   /**
    * Constructs the exception with the given parameters
    * 
    * @param stringKeyPrefix
    *           key prefix used to look up localized text
    * @param code
    *           unique exception ID
    * @param cause
    *           the source of the exception
    */
   public DynalangException( final String stringKeyPrefix, final int code, final Throwable cause )
   {
      super( cause );
      m_code = code;
      m_stringKeyPrefix = stringKeyPrefix;
   }

   /**
    * Get the exception's ID used to derive the lookup key
    * 
    * @return exception's ID
    */
   public int getExceptionCode()
   {
      return m_code;
   }

   /**
    * Get the exception's parameters used to populate localized text
    * 
    * @return exception parameters
    */
   public Object[] getParams()
   {
      return m_arguments;
   }

   /**
    * Returns a the unlocalized error message representing this error
    * 
    * @return error message
    */
   @Override
   public String getMessage()
   {
      return formatMessage();
   }

   public String formatMessage()
   {
      final StringBuilder message = new StringBuilder();

      message.append( CODE_PREFIX );
      message.append( getExceptionCode() );
      message.append( " " );

      final String codeName = getCodeName();
      // Only a code with a name in the table gets it appended after the prefix and number.
      if( getExceptionCode() < getCodeNames().length )
      {
         message.append( codeName );
      }

      message.append( ' ' );

      // Arguments are written as one delimited line so all parameters appear in the unlocalized
      // message.
      if( m_arguments != null )
      {
         final LineBuilder line = new LineBuilder();
         line.append( m_arguments );
         message.append( line );
      }

      final Throwable cause = getCause();
      if( cause != null )
      {
         message.append( ' ' );
         message.append( cause.toString() );
      }

      return message.toString();
   }

   /**
    * Recovers the code from a message built by formatMessage, e.g. "E#: 12 ..." gives 12; returns
    * -1 when no prefix and digits are found.
    */
   public static int parseExceptionCode( final String message )
   {
      int code = -1;
      final Pattern pattern = Pattern.compile( CODE_PREFIX + "(\\d+)" );
      final Matcher matcher = pattern.matcher( message );
      if( matcher.find() )
      {
         final String sCode = matcher.group( 1 );
         // Digits too many for an int make parseInt throw NumberFormatException.
         code = Integer.parseInt( sCode );
      }
      return code;
   }

   /**
    * Returns a localized message for this error, using the formatting parameters built into the error itself
    * 
    * @param i18nText
    *           retrieves localized text based on a key
    * @return the localized exception message
    */
   public String localizedMessage( final I18nText i18nText )
   {
      // The lookup key is the prefix joined to the code name, so codes without a name use keys
      // ending in "E#: n".
      final String key = m_stringKeyPrefix + getCodeName();
      String localized = i18nText.get( key );
      // Without arguments the text is returned as looked up, with any placeholders left in it.
      if( m_arguments != null )
      {
         localized = StringUtil.format( localized, m_arguments );
      }
      return localized;
   }

   /**
    * Both formatMessage and parseExceptionCode depend on this exact text; changing it breaks
    * parsing of existing messages.
    */
   protected static final String CODE_PREFIX = "E#: ";
   private int m_code;
   private String m_stringKeyPrefix;
   private Object[] m_arguments;
}

/*
 * Resolves which translated string table a caller gets for a locale or Accept-Language value, and
 * holds the debug-mode and cache flags that every caller shares. On the first call,
 * resolveLanguage tries the tx-file system property, then the tx-directory property, then a
 * classpath list of translation resources. Whatever loads is grouped into per-language maps by
 * loadFromTx, which also builds the resolver and the "en" fallback. If nothing loads,
 * getLangaugeResolver builds the resolver from the DAO's languages and a configured fallback, and
 * text comes from the DAO. When no classpath list exists, one instance listens for local
 * management notifications that update the shared state.
 */
package com.qualara.language.internal;

import com.qualara.language.Copyright;
import com.qualara.language.I18nText;
import com.qualara.language.LanguageException;
import com.qualara.language.internal.beans.StringDebugModeBean;
import com.qualara.language.internal.manager.AcceptLanguage;
import com.qualara.language.internal.manager.LanguageResolver;
import com.qualara.language.internal.manager.Strings;
import com.qualara.language.internal.manager.dao.LanguageDAO;
import com.qualara.language.management.LanguageManagement;
import com.qualara.language.xml.tx.Spsstx;
import com.qualara.language.xml.tx.Tuv;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.prefs.PreferenceChangeEvent;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

/**
 * This is the class that does most of the work of the Strings object that was created.
 *
 */
@Copyright("\r\n\r\n" +
		"Licensed Materials - Property of Example Corp.\r\n\r\n" +
		"Example Products: Collaboration and Deployment Services\r\n\r\n" +
		"\u00A9 Copyright Example Corp. 2000, 2011\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with Example Corp.\r\n\r\n")
public class StringsSupport implements NotificationListener {
	private static LanguageDAO s_languageDAO;
	private static LanguageResolver s_languageResolver;
	/**
	 * Per-language maps from key to text, built from tx files or resources; while non-null,
	 * resolveLanguage serves text from here instead of the DAO.
	 */
	private static Map<String, Map<String, String>> s_allLangaugesFromTmx;
	/**
	 * Text map of the default language, given to each Strings built by getI18nText as its
	 * fallback; it is null when "en" has no tx entries.
	 */
	private static Map<String, String> s_fallback;
	/**
	 * Guards the one-time file and resource check in resolveLanguage; it is set only after that
	 * check finishes without throwing.
	 */
	private static boolean s_loadFromFileChecked = false;
	/**
	 * Once true, getLangaugeResolver never rebuilds the resolver, so the one made by loadFromTx
	 * stays in use whatever the cache flag says.
	 */
	private static boolean s_loadedFromFile = false;
	public static final String PROP_TX_FILE = "com.qualara.language.txfile";
	public static final String PROP_TX_DIR = "com.qualara.language.txdir";
	private static final I18nText NOLANGUAGE = new NoLanguage();
	private static final String LOCALIZED_RESOURCE_PATH = "localizedText/";
	/**
	 * The presence of this list both enables loading from resources and turns broadcasting off;
	 * see isBroadcastEnabled.
	 */
	private static final String LOCALIZED_FILES_RESOURCE = LOCALIZED_RESOURCE_PATH + "localizedFiles.list";
	private static Logger s_log = Logger.getLogger(StringsSupport.class);

	// added for debugging text
	private static String s_prefixDebug = "xxx";
	private static Strings.DebugMode s_debugMode = Strings.DEBUG_MODE_NONE;
	private static boolean s_isCacheEnabled = true;

	/**
	 * Static initializers run in textual order, so this instance is built before the static block
	 * below, after s_log exists; its constructor may register it as a listener.
	 */
	private static final StringsSupport s_singleton = new StringsSupport();

	static {
		// Maps the debugMode system property to a mode, and an unrecognised value leaves the
		// default. A local refresh is broadcast only when the property is absent, and prefix mode
		// also reads an optional custom prefix and turns caching on.
		try {
			String debugMode = System.getProperty("com.qualara.language.debugMode");
			if (debugMode != null) {
				if ("i18nMgr/debugModeNone".equals(debugMode)) {
					setDebugMode(Strings.DEBUG_MODE_NONE);
				} else if ("i18nMgr/debugModeKey".equals(debugMode)) {
					setDebugMode(Strings.DEBUG_MODE_KEY);
				} else if ("i18nMgr/debugModeKeyPlus".equals(debugMode)) {
					setDebugMode(Strings.DEBUG_MODE_KEY_PLUS);
				} else if ("i18nMgr/debugModeDogLatin".equals(debugMode)) {
					setDebugMode(Strings.DEBUG_MODE_DOG_LATIN);
				} else if ("i18nMgr/debugModeBigDogLatin".equals(debugMode)) {
					setDebugMode(Strings.DEBUG_MODE_DOG_LATIN_BIG);
				} else if ("i18nMgr/debugModePrefix".equals(debugMode)) {
					String prefix = System.getProperty("com.qualara.language.pseudoPrefix");
					if (prefix != null) {
						s_prefixDebug = prefix;
					}
					setDebugMode(Strings.DEBUG_MODE_PREFIX);
					setCacheEnabled(true);
				}
			} else {
				if (isBroadcastEnabled()) {
					LanguageManagement.broadcastLocalRefresh("distributedToLocal");
				}
			}
		} catch (Throwable e) {
			// Catching Throwable keeps class initialisation from failing; any error, including one
			// from broadcasting, falls back to no debug mode with caching on.
			e.printStackTrace();
			s_debugMode = Strings.DEBUG_MODE_NONE;
			s_isCacheEnabled = true;
		}

	}
	/**
	 * Handle returned by registration and kept for finalize; it stays null when broadcasting is
	 * disabled.
	 */
	private ObjectName i_objectName;

	private StringsSupport() {
		if (isBroadcastEnabled()) {
			i_objectName = LanguageManagement.addLocalListener(this);
		}
	}

	@Override
	public void handleNotification( Notification inNotification, Object inHandback) {
        // Invalidate marks the DAO dirty; debug reads the mode key from element 1 of a String[]
        // payload; cache reads a Boolean from element 1 of an Object[] payload. Other types are
        // ignored. The fields are set directly rather than through the setters, so receiving a
        // notification never triggers another broadcast.
        String notificationType = inNotification.getType();

        if( "com.qualara.language.management.invalidate.local".equals( notificationType ) )
        {
            LanguageDAO.setDirty();
        }
        else if( "com.qualara.language.management.debug.local".equals( notificationType ) )
        {
            String[] userData = (String[]) inNotification.getUserData();
            s_debugMode = StringDebugModeBean.modeFromKey( userData[1] );
        }
        else if( "com.qualara.language.management.enable.cache.local".equals( notificationType ) )
        {
            Object[] userData = (Object[]) inNotification.getUserData();
            s_isCacheEnabled = ( (Boolean)userData[1] ).booleanValue();
        }
	}

	@Override
	protected void finalize() throws Throwable {
		// Unregisters the listener only if the constructor registered one.
		if (i_objectName != null) {
			LanguageManagement.removeLocalListener(i_objectName, this);
		}
		super.finalize();
	}

	/**
	 * This only exists so we can recycle a single static instance during our unit tests.
	 */
	public static void unitTestReset() {
		// Clears loaded state, so the next resolveLanguage call repeats the file and resource
		// check and rebuilds the resolver.
		s_languageDAO = null;
		s_languageResolver = null;
		s_allLangaugesFromTmx = null;
		s_fallback = null;
		s_loadFromFileChecked = false;
		s_loadedFromFile = false;
		s_debugMode = Strings.DEBUG_MODE_NONE;
	}

	public void preferenceChange(PreferenceChangeEvent evt) {
	}

	/**
	 * Finds out if dynamic update of language config settings is enabled.
	 * <p>
	 * If this function returns true then the state of the cache is monitored and updated using an MBean.
	 * <p>
	 * This function returns true if localization text resources have not been specified, and false otherwise.
	 *
	 * @return <code>true</code> if an MBean is being used, otherwise <code>false</code>.
	 */
	private static boolean isBroadcastEnabled() {
		// Each call does a classpath lookup and logs at info level; it runs from the constructor,
		// the static block and each setDebugMode or setCacheEnabled call.
		ClassLoader classLoader = StringsSupport.class.getClassLoader();

		URL     listResource    = classLoader.getResource( LOCALIZED_FILES_RESOURCE );

		boolean enabled = listResource == null;

		s_log.info("Dynamic update of language config settings is " + (enabled ? "enabled" : "disabled"));

		return enabled;
	}

	/**
	 * Loads localization resources that were specified in the jar configuration.
	 *
	 * @return
	 *     <code>true</code> if at least one non-empty resource was loaded, <code>false</code> otherwise.
	 */
	private static boolean loadFromResources()
	{
		ClassLoader classLoader = StringsSupport.class.getClassLoader();
		//--
		// Load list of localized resources
		//--
		InputStream listStream  = classLoader.getResourceAsStream( LOCALIZED_FILES_RESOURCE );

		if( listStream == null  ) {
			s_log.info("No list of translation resources was found at " + LOCALIZED_FILES_RESOURCE +
					". Translations will be loaded using default mechanism.");

			return false;
		}

		// The list is read as Properties, and only its keys are used, each naming a resource under
		// localizedText/; the values are ignored.
		Properties  props       = new Properties();
		try {
			props.load( listStream );
		}
		catch( IOException inException ) {
			s_log.warn("Invalid list of translated resources found at " + LOCALIZED_FILES_RESOURCE+
					". Reason: " + inException.toString());

			return false;
		}

		//--
		// Load specified translations
		//--
		List<Spsstx> spssTxList = new ArrayList<Spsstx>();
		// Properties key order is not fixed, so when two files define the same language and key,
		// which text loadFromTx keeps can vary.
		for( Object key : props.keySet() ) {
			String txResourceName   = StringsSupport.LOCALIZED_RESOURCE_PATH + key;
			InputStream txStream    = classLoader.getResourceAsStream( txResourceName );

			if( txStream != null ) {
				try {
					// A file that fails to parse is logged and skipped, and one with zero tuv
					// entries is skipped with a warning, so one bad file never stops the others.
					Spsstx spssTx = (Spsstx) Unmarshaller.unmarshal(Spsstx.class, new InputSource( txStream ));
					if( spssTx.getTuvCount() > 0 ) {
						spssTxList.add( spssTx );
					}
					else {
						s_log.warn("Empty translation file found. " + txResourceName);
					}
				}
				catch( Throwable inEx ) {
					s_log.warn("Error loading translated resource file " + txResourceName + ". Reason: " + inEx.toString());
				}
				finally {
					try {
						txStream.close();
					}
					catch( IOException ignored ) {
					}
				}
			}
			else {
				s_log.warn("Translated file " + txResourceName + " was not found. ");
			}
		}

		// Returns true only if at least one non-empty file parsed; in that case loadFromTx has
		// also replaced the resolver and fallback.
		if( spssTxList.size() > 0 ) {
			s_allLangaugesFromTmx   = loadFromTx( spssTxList );
		}

		return spssTxList.size() > 0;
	}

	/**
	 * Loads specified tx files.
	 *
	 * @param files
	 * 	files to read
	 */
	private static void loadTx( File[] files ) throws LanguageException {
		// Unreadable files are logged and skipped; this throws only when the total entry count is
		// zero. Example: files holding 5 entries, 0 entries and a parse error give tuvCount 5, so
		// both readable files load. An empty array throws with an empty path list.
		List<Spsstx>    spssTxList  = new ArrayList<Spsstx>();
		int             tuvCount    = 0;
		for( int i = 0 ; i < files.length ; i++ ) {
			try {
				Spsstx spssTx = getSpssTx( files[i] );
				spssTxList.add( spssTx );
				tuvCount	+= spssTx.getTuvCount();
			}
			catch( Throwable t ) {
				s_log.error("Could not load text from " + files[i].getAbsolutePath(), t);
			}
		}

		if( tuvCount == 0 ) {
			StringBuilder absolutePaths = new StringBuilder();
			for( File file : files ) {
				absolutePaths.append(file.getAbsolutePath()).append(";");
			}
			// The message lists each path followed by ';'.
			throw new LanguageException( LanguageException.NO_STRINGS_IN_FILE, null, absolutePaths.toString() );
		}


		s_allLangaugesFromTmx	= loadFromTx( spssTxList );
	}

	/**
	 * Reads spss Tx from specified file.
	 *
	 * @param file
	 *     File to read the Tx from.
	 *
	 * @return
	 *     {@link Spsstx} stored in a file.
	 *
	 * @throws LanguageException
	 *     if any error occurs.
	 */
	private static Spsstx getSpssTx( File file ) throws LanguageException {
		// Both a null argument and a path that is not a regular file give NO_FILE.
		if( file == null ) {
			throw new LanguageException(LanguageException.NO_FILE, null, "File == null");
		}

		if( ! file.isFile() ) {
			throw new LanguageException(LanguageException.NO_FILE, null, file.getAbsolutePath());
		}

		InputStreamReader   reader  = null;
		try {
			// Decodes as UTF-8 whatever the platform default is; an IOException from close is
			// printed, not thrown.
			reader = new InputStreamReader( new FileInputStream( file ), "UTF-8");
			Spsstx tx = Spsstx.unmarshal(reader);
			return tx;
		}
		catch (FileNotFoundException e) {
			throw new LanguageException(LanguageException.EXCEPTION_READING_FILE, e, file.getAbsolutePath());
		}
		catch (MarshalException e) {
			throw new LanguageException(LanguageException.EXCEPTION_READING_FILE, e, file.getAbsolutePath());
		}
		catch (ValidationException e) {
			throw new LanguageException(LanguageException.EXCEPTION_READING_FILE, e, file.getAbsolutePath());
		}
		catch(UnsupportedEncodingException e) {
			throw new LanguageException(LanguageException.EXCEPTION_READING_FILE, e, file.getAbsolutePath());
		}
		finally {
			if( reader != null ) {
				try {
					reader.close();
				}
				catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the LanguageDAO.
	 * @return
	 * 		The LanguageDAO instance for this JVM.
	 * @throws LanguageException
	 */
	private static LanguageDAO getLanguageDAO() throws LanguageException {
		if(s_languageDAO == null) {
			s_languageDAO = new LanguageDAO();
		}
		return s_languageDAO;
	}

	/**
	 * Returns the LanguageResolver. It is reused while caching is enabled and rebuilt otherwise.
	 * @return
	 * 		The LanguageResolver instance for this JVM.
	 * @throws LanguageException
	 */
	private static LanguageResolver getLangaugeResolver() throws LanguageException {
		// Rebuilt when nothing came from files and either no resolver exists yet or caching is
		// off. With caching off, each resolveLanguage call re-reads the DAO's languages and
		// fallback strings.
		if(!s_loadedFromFile && (s_languageResolver == null || ! isCacheEnabled()) ) {
			LanguageResolver    languageResolver    = new LanguageResolver();
			LanguageDAO         languageDAO         = getLanguageDAO();
			for(String language : languageDAO.getLanguages()) {
				languageResolver.addAvailableLanguage(language);
			}

			// load the fall-back configuration parameter
			ConfigHelper configHelper = new ConfigHelper();
			// The fallback language comes from configuration and defaults to "en"; it is both the
			// resolver's default and the source of s_fallback.
			String fallBackLangauge = configHelper.getProperty("com.qualara.language/fallback", "en");
			languageResolver.setDefault(fallBackLangauge);
			s_fallback = languageDAO.getStrings(fallBackLangauge);

			s_languageResolver = languageResolver;
		}
		return s_languageResolver;
	}

	public static Map<String, String> resolveLanguage( AcceptLanguage acceptLanguage) throws LanguageException {
		// Both properties may load, and the directory load replaces the file's maps because
		// loadFromTx builds a fresh map each time. Resources are tried only if neither property
		// loaded anything. If loadTx throws, the flag stays false, so the next call retries.
		if(! s_loadFromFileChecked) {
			String txFilePath = System.getProperty(PROP_TX_FILE);
			if(txFilePath != null) {
				File file = new File(txFilePath);

				StringsSupport.loadTx(new File[]{file});

				s_log.debug("Load text from: " + file.getAbsolutePath());

				s_loadedFromFile    = true;
			}

			String txDirPath = System.getProperty(PROP_TX_DIR);
			if(txDirPath != null) {
				File        dir     = new File(txDirPath);
				File[]      files   = dir.listFiles( new FileFilter() {
					public boolean accept( File inPathname ) {
						return inPathname.isFile();
					}
				});

				// listFiles returns null when the path is not a readable directory; the empty
				// array then makes loadTx throw NO_STRINGS_IN_FILE.
				if( files == null ) {
					files = new File[]{};
				}

				StringsSupport.loadTx( files );

				s_log.debug("Load text files from directory: " + dir.getAbsolutePath());

				s_loadedFromFile    = true;
			}

			if( ! s_loadedFromFile && StringsSupport.loadFromResources() ) {
				s_loadedFromFile    = true;
			}

			s_loadFromFileChecked	= true;
		}

		LanguageResolver    langaugeResolver    = getLangaugeResolver();
		final String        bestMatch           = langaugeResolver.findBestMatch(acceptLanguage);
		// Returns the map stored for the best match, or null if none is stored under that name.
		if( s_allLangaugesFromTmx != null ) {
			return s_allLangaugesFromTmx.get(bestMatch);
		}
		else {
			LanguageDAO languageDAO = getLanguageDAO();

			return languageDAO.getStrings(bestMatch);
		}
	}

	private static Map<String, Map<String, String>> loadFromTx( List<Spsstx> inSpssTxList ) {
		// Languages are normalised with AcceptLanguage.cleanup so that variant spellings share one
		// map; within a language, a later entry with the same key overwrites an earlier one.
		Map<String, Map<String, String>> allLangaugeMaps    = new HashMap<String, Map<String, String>>();

		// first stash all the translations in a Map based on the language
		// e.g. {en=>[{key=>'xxx', value=>'yyy'}], {de=>...}
		for( Spsstx spssTx : inSpssTxList ) {
			int tuvCount = spssTx.getTuvCount();

			for(int iTuv = 0; iTuv < tuvCount; iTuv++) {
				Tuv     tuv         = spssTx.getTuv(iTuv);
				String  language    = tuv.getLanguage();
				String  key         = tuv.getKey();
				String  value       = tuv.getContent();

				// cleanup all languages so that differently written forms of the same language
				// end up in the same map.
				language    = AcceptLanguage.cleanup(language);
				Map<String, String> thisLangauges   = allLangaugeMaps.get(language);
				if(thisLangauges == null) {
					thisLangauges   = new HashMap<String, String>();
					allLangaugeMaps.put(language, thisLangauges);
				}
				thisLangauges.put(key, value);
			}
		}

		// Publishes the maps as a side effect as well as returning them, so callers see them even
		// before assigning the result.
		s_allLangaugesFromTmx = allLangaugeMaps;

		// now setup the resolver to return these
		LanguageResolver    languageResolver    = new LanguageResolver();
		for(String language : allLangaugeMaps.keySet()) {
			languageResolver.addAvailableLanguage(language);
		}
		// The default here is fixed at "en", not the configured fallback, and s_fallback is null
		// when no "en" entries exist.
		languageResolver.setDefault("en");
		s_fallback = allLangaugeMaps.get("en");

		s_languageResolver = languageResolver;

		return allLangaugeMaps;
	}

	public static I18nText getI18nText( Locale locale ) {
		try {
			// Builds a language tag, adding a variant only when a country is present. Example:
			// Locale("de","CH") gives "de-CH", while Locale("en","","x") gives "en" with the
			// variant dropped.
			String        language    = locale.getLanguage();
			String        country     = locale.getCountry();
			StringBuilder acceptLanguageBuffer  = new StringBuilder(language);
			if(country != null && country.length() > 0) {
				acceptLanguageBuffer.append("-");
				acceptLanguageBuffer.append(country);
				String variant = locale.getVariant();
				if(variant != null && variant.length()>0) {
					acceptLanguageBuffer.append("-");
					acceptLanguageBuffer.append(variant);
				}
			}
			String          acceptLanguageString    = acceptLanguageBuffer.toString();
			AcceptLanguage  acceptLanguage          = new AcceptLanguage(acceptLanguageString);
			Map<String,String>  map                 = resolveLanguage(acceptLanguage);
			Strings         strings                 = new Strings( map, getFallback(), acceptLanguage.getPreferredLocale() );

			return strings;
		}
		catch(LanguageException e) {
			// Only LanguageException is turned into the no-language text; other runtime errors
			// still reach the caller.
			return getNolanguage();
		}
	}

	public static Map<String, String> getFallback() {
		return s_fallback;
	}

	public static I18nText getNolanguage() {
		return NOLANGUAGE;
	}

	public static void setDebugMode(Strings.DebugMode inDebugMode) {
		s_debugMode = inDebugMode;

        if( isBroadcastEnabled() ) {
            // Broadcasts the mode's text key, which handleNotification turns back into a mode
            // through StringDebugModeBean.modeFromKey.
            LanguageManagement.broadcastLocalDebug( "localToLocal", s_debugMode.getTextKey()  );
        }
	}

	public static Strings.DebugMode getDebugMode() {
		return s_debugMode;
	}

	public static boolean isCacheEnabled() {
		return s_isCacheEnabled;
	}

	public static void setCacheEnabled(boolean bCacheEnabled) {
		s_isCacheEnabled = bCacheEnabled;

        if( isBroadcastEnabled() ) {
            // The flag is sent as a boxed Boolean because handleNotification unboxes element 1 of
            // the payload.
            LanguageManagement.broadcastLocalEnableCache( "localToLocal", new Boolean( s_isCacheEnabled ) );
        }
	}

	public static boolean isCurrent( I18nText inI18nText ) {
		// Any text that is not a Strings counts as current. A Strings is current when its
		// "language/cache.version" entry equals the DAO version as text; for example, version 7
		// must match "7".
		if( inI18nText instanceof Strings ) {
			Strings strings = (Strings) inI18nText;
			String daoVersion = String.valueOf(LanguageDAO.getVersion());
			String stringVersion = strings.get( "language/cache.version" );
			return daoVersion.equals( stringVersion );
		}
		return true;
	}

	public static String getDebugPrefix()
	{
		// Defaults to "xxx" unless the pseudoPrefix system property was set when prefix mode was
		// chosen at class load.
		return s_prefixDebug ;
	}
}

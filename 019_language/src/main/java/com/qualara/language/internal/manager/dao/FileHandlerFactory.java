/*
 * Maps format type names to handler classes and builds handler instances from that map. A static
 * block registers the "tx" and "sql" handlers at class load. Both create and FileFormatBean
 * instantiate a handler reflectively through its public no-argument constructor. create returns
 * one ready handler for a type. getFileFormats builds a descriptive bean for every registered
 * class by asking a throwaway handler instance for its type, description, language limit and
 * import support.
 */
package com.qualara.language.internal.manager.dao;

import com.qualara.language.Copyright;
import com.qualara.language.LanguageException;
import com.qualara.language.internal.manager.filehandlers.FileHandlerSQL;
import com.qualara.language.internal.manager.filehandlers.FileHandlerSwdfTmx;
import com.qualara.language.internal.manager.filehandlers.ILangaugeFileHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileHandlerFactory is used to create ILanguageFileHandler classes, based on their data format type.
 */
@Copyright("\r\n\r\n" +
        "Licensed Materials - Property of IBM\r\n\r\n" +
        "IBM SPSS Products: Collaboration and Deployment Services\r\n\r\n" +
        "© Copyright IBM Corp. 2000, 2011\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public class FileHandlerFactory
{
	/**
	 * Registry keyed by the type string callers pass to create, such as "tx" or "sql". Lookup is
	 * exact and case-sensitive.
	 */
	private static final Map<String, Class<?>> HANDLERS = new HashMap<String, Class<?>>();
	static
	{
		add("tx", FileHandlerSwdfTmx.class);

        add("sql", FileHandlerSQL.class);
	}

    private static void add(String typeName, Class<?> handler)
    {
        HANDLERS.put(typeName, handler);
    }

    /**
     * Instantiates a file handler based on the given type.
     * 
     * @param type
     * @return an instance of the data format handler.
     * @throws LanguageException
     */
    public static ILangaugeFileHandler create(String type) throws LanguageException
	{
		// An unregistered type, including null, finds no class, so it fails here with no
		// underlying cause.
		Class<?> handler = HANDLERS.get(type);
		if (handler == null)
		{
			throw new LanguageException(LanguageException.UNKNOWN_EXPORT_TYPE, null, type);
		}
		try
		{
			// Every call builds a fresh handler, so no state is shared between callers. A missing
			// public no-argument constructor, an exception thrown by the constructor, or a class
			// that does not implement the interface all surface as the same UNKNOWN_EXPORT_TYPE
			// error, with the original exception attached.
			Constructor<?> constructor = handler.getConstructor();
			ILangaugeFileHandler result = (ILangaugeFileHandler) constructor.newInstance();
			return result;
		}
		catch (Exception e)
		{
			throw new LanguageException(LanguageException.UNKNOWN_EXPORT_TYPE, e, type);
		}
	}

	/**
	 * @return a list of FileFormatBean objects collected from the ILanguageFileHandler implementation.
	 */
    public static List<FileFormatBean> getFileFormats()
	{
		List<FileFormatBean> result = new ArrayList<FileFormatBean>();
		// The order of the beans follows HashMap iteration, so it is not tied to registration
		// order.
		for (Class<?> handlerClass : HANDLERS.values())
		{
			result.add(new FileFormatBean(handlerClass));
		}
		return result;
	}

    public static Map<String, Class<?>> getHandlers()
    {
        // Returns the live registry itself, so changes a caller makes to this map change what
        // create accepts.
        return HANDLERS;
    }

    /**
	 * Describes a data format for display.
	 */
	public static class FileFormatBean 
	{
		private String m_type;
		private String m_description;
		private int m_languages;
		private boolean m_isImportSupported;
			
		
		/**
		 * @param fileHandlerClass - the Class that implements ILanguageFileHandler for a specific data format.
		 */
		public FileFormatBean(Class<?> fileHandlerClass)
		{
			try 
			{
				
				// Only the four checked reflection exceptions are caught and printed. A failure
				// leaves the fields at null, 0 and false. A ClassCastException from a class that
				// does not implement the interface is not caught and propagates.
				Constructor<?> constructor = fileHandlerClass.getConstructor();
				ILangaugeFileHandler fileHandler = (ILangaugeFileHandler) constructor.newInstance();
				m_type = fileHandler.getType();
				m_description = fileHandler.getDescription();
				m_languages = fileHandler.getMaxLanguages();
				m_isImportSupported = fileHandler.isImportSupported();
			} 
			catch (NoSuchMethodException e) 
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			}
			catch (InvocationTargetException e) 
			{
				e.printStackTrace();
			}
			catch (InstantiationException e) 
			{
				e.printStackTrace();
			}
		}

		public String getType()
		{
			return m_type;
		}

		public String getDescription()
		{
			return m_description;
		}

		public int getLanguages()
		{
			return m_languages;
		}

		public boolean isImportSupported()
		{
			return m_isImportSupported;
		}
		
		public boolean equals(Object obj)
		{
			FileFormatBean objFFB = (FileFormatBean) obj;
			// Two beans are equal only when all four properties match, with the strings compared
			// exactly rather than ignoring case.
			if (m_type.compareTo(objFFB.getType()) != 0)
			{
				return false;
			}
			if (m_description.compareTo(objFFB.getDescription()) != 0)
			{
				return false;
			}
			if (m_languages != objFFB.getLanguages())
			{
				return false;
			}
			if (m_isImportSupported != objFFB.isImportSupported())
			{
				return false;
			}
			return true;
		}
	}
}

package com.qualara.rdm.connection.util.dao;

import com.qualara.rdm.connection.Copyright;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Arrays;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class DBQuirks
	{
	/** When false, a failure to read the database product name is not printed. */
	public static boolean m_verbose = true;

	private static final String UNICODE_ESCAPE = "";
	private String m_unicodeEscape = UNICODE_ESCAPE;

	/**
	When true we can use {@code Blob.getBytes}.
	*/
	private boolean m_canGetBytesFromBlob = true;

	/**
	 * Alter this for some databases.
	 */
	private static String DEFAULT_TIME_STAMP_PATTERN = "''{0}''";
	private String s_timeStampPattern = DEFAULT_TIME_STAMP_PATTERN;
	/**
	 * Alter this for some databases.
	 */
	private static String DEFAULT_TIME_STAMP_PREFIX = "'";
	private String s_timeStampPrefix = DEFAULT_TIME_STAMP_PREFIX;
	/**
	 * Alter this for some databases.
	 */
	private static String DEFAULT_TIME_STAMP_SUFFIX = "'";
	private String s_timeStampSuffix = DEFAULT_TIME_STAMP_SUFFIX;
	/**
	 * SQLStates reported for duplicate rows, tables and indexes; these differ per database.
	 */
	private String[] m_SQLCodeDuplicate = { "23000", };
	private String[] m_SQLCodeDuplicateTable = { "", };
	private String[] m_SQLCodeDuplicateIndex = { "", };
	/** Format used to concat two values.  */
	private String m_concatFormat = "{0} || {1}";

	@Deprecated
	public String getTimeStampLiteralPattern()
		{
		return s_timeStampPattern;
		}
	public String getTimeStampLiteralPrefix()
		{
		return s_timeStampPrefix;
		}
	
	public String getTimeStampLiteralSuffix()
		{
		return s_timeStampSuffix;
		}
	
	public DBQuirks(final Connection connection)
		{
		String productName = "unknown";
		try
			{
			final DatabaseMetaData dbmd = connection.getMetaData();
			productName = dbmd.getDatabaseProductName();
			}
		catch (SQLException eSQL)
			{
			if (m_verbose)
				eSQL.printStackTrace();
			}
		if (productName.startsWith("Oracle"))
			{
			m_canGetBytesFromBlob = false;
			s_timeStampPattern = "";
			s_timeStampPrefix = "";
			s_timeStampSuffix = "'}";
			m_SQLCodeDuplicate = new String[] { "23000", };
			m_SQLCodeDuplicateTable = new String[] { "",};
			m_SQLCodeDuplicateIndex = new String[] { "" ,"",};
			}

		else if (productName.indexOf("") != -1)
			{
			m_canGetBytesFromBlob = false;
			s_timeStampPattern = "TIMESTAMP ''{0}''";
			s_timeStampPrefix = "TIMESTAMP '";
			s_timeStampSuffix = "'";
			m_SQLCodeDuplicate = new String[] { "23505" };
			m_SQLCodeDuplicateTable = new String[] { "42710" };
			m_SQLCodeDuplicateIndex = new String[] { ""};
			}
		else if (productName.startsWith(""))
			{
			m_SQLCodeDuplicate = new String[] { "23505" };
			m_SQLCodeDuplicateTable = new String[] { "42710" };
			m_SQLCodeDuplicateIndex = new String[] { ""};
			}
		else if (productName.equalsIgnoreCase("Microsoft SQL Server"))
			{
			m_SQLCodeDuplicateTable = new String[] { "", "" };
			m_unicodeEscape = "";
			m_concatFormat = "{0} + {1}";
			}
		else if (productName.startsWith("PostgreSQL"))
			{
			// keeps the defaults.
			}
		else if (productName.toLowerCase().contains(""))
			{
			m_concatFormat = "CONCAT({0},{1})";
			}
		}

	/**
	 * If true we can call directly on the blob to get the contents as bytes.
	 */
	public final boolean canGetBytesFromBLOB()
		{
		return m_canGetBytesFromBlob;
		}

	public final String unicodeEscapeChar()
		{
		return m_unicodeEscape;
		}

	/**
	 * Also returns true for a null SQL State.
	 * 
	 * 
	 * @param sqlState
	 *          Should be taken from the causing exception call {@code SQLException.getSQLState()}.
	 */
	public boolean isDuplicateRow(String sqlState)
		{
		return (sqlState == null || Arrays.asList(m_SQLCodeDuplicate).contains(sqlState));
		}

	/**
	 * Also returns true for a null SQL State.
	 * 
	 * 
	 * @param sqlState
	 *          Should be taken from the causing exception call {@code SQLException.getSQLState()}.
	 */
	public boolean isDuplicateTable(String sqlState)
		{
		return (sqlState == null || Arrays.asList(m_SQLCodeDuplicateTable).contains(sqlState));
		}

	/**
	 * Also returns true for a null SQL State.
	 * 
	 * 
	 * @param sqlState
	 *          Should be taken from the causing exception call {@code SQLException.getSQLState()}.
	 */
	public boolean isDuplicateIndex(String sqlState)
		{
		return (sqlState == null || Arrays.asList(m_SQLCodeDuplicateIndex).contains(sqlState));
		}

	public String getConcatFormat()
		{
		return m_concatFormat;
		}
	}

package com.qualara.rdm.connection.util.dao;

import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.Copyright;
import com.qualara.util.text.StringUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Date;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class DAOUtil
	{
	public static String prepareStringForSQL(final String src)
		{
		if (src == null)
			return src;
		StringBuilder buff = new StringBuilder();
		CharacterIterator iter = new StringCharacterIterator(src);
		for (char ch = iter.first(); ch != CharacterIterator.DONE; ch = iter.next())
			{
			if (ch == '\'')
				buff.append(ch);
			buff.append(ch);
			}
		return buff.toString();
		}

	/**
	 * Convert a String into an SQL string literal.
	 * 
	 * @param in the input String
	 * @return the input String encoded as a literal
	 */
	public static String toLiteral(final String in)
		{
		StringBuilder result = new StringBuilder();
		result.append(" ");
		result.append(getDbQuirks().unicodeEscapeChar());
		result.append('\'');
		if (in != null)
			result.append(prepareStringForSQL(in));
		result.append('\'');
		return result.toString();
		}

	public static String contat(String s1, String s2)
		{
		String concatFormat = getDbQuirks().getConcatFormat();
		return StringUtil.format(concatFormat, (new Object[] { s1, s2 }));
		}

	private static void ensureDBQuirks()
		{
		if (s_dbQuirks == null)
			{
			Connection connection = null;
			try
				{
				connection = ConnectionFactory.getConnection();
				newDatabase(connection);
				}
			catch (SQLException e)
				{
				e.printStackTrace();
				}
			finally
				{
				if (connection != null)
					try
						{
						connection.close();
						}
					catch (SQLException e)
						{
						e.printStackTrace();
						}
				}
			}
		}

	/**
	 * Convert a Date into an SQL timestamp literal.
	 * 
	 * @param in the input date
	 * @return the timestamp literal, or NULL for a null date
	 */
	public static String toLiteral(final Date in)
		{
		Timestamp timestamp = toSqlTime(in);
		if (timestamp == null)
			return "NULL";
		return getDbQuirks().getTimeStampLiteralPrefix() + timestamp.toString() + getDbQuirks().getTimeStampLiteralSuffix();
		}

	public static Timestamp toSqlTime(final Date in)
		{
		if (in == null)
			return null;
		else
			return new Timestamp(in.getTime());
		}

	public static void newDatabase(Connection connection)
		{
		s_dbQuirks = new DBQuirks(connection);
		}

	public static String getUnicodeEscapeChar()
		{
		return getDbQuirks().unicodeEscapeChar();
		}

	public static boolean isDuplicateSQLCode(String sqlCode)
		{
		return getDbQuirks().isDuplicateRow(sqlCode);
		}

	/**
	 * Also returns true for a null SQL State.
	 * 
	 * 
	 * @param sqlState
	 *          Should be taken from the causing exception call {@code SQLException.getSQLState()}.
	 */
	public static boolean isDuplicateRow(String sqlState)
		{
		return getDbQuirks().isDuplicateRow(sqlState);
		}

	/**
	 * @param sqlState
	 * @return @see #isDuplicateRow
	 */
	public static boolean isDuplicateTable(String sqlState)
		{
		return getDbQuirks().isDuplicateTable(sqlState);
		}

	/**
	 * @param sqlState
	 * @return @see #isDuplicateRow
	 */
	public static boolean isDuplicateIndex(String sqlState)
		{
		return getDbQuirks().isDuplicateIndex(sqlState);
		}

	private static DBQuirks s_dbQuirks = null;

	/**
	 * @return a DBQuirks
	 */
	public static DBQuirks getDbQuirks()
		{
		ensureDBQuirks();
		return s_dbQuirks;
		}
	}

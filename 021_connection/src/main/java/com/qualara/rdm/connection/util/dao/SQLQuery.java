/*
 * Base class for read queries that run entirely inside the constructor. The subclass passes the
 * SQL text and a result holder, and the constructor executes the query, calling procResultSet once
 * per row until it returns false or the rows run out. Without a caller-supplied connection, one is
 * taken from SQLTransactionManager and closed afterwards unless a transaction is active.
 */
package com.qualara.rdm.connection.util.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class SQLQuery<T>
	{
	String m_sql;
	/**
	 * Procedure calls run from the superclass constructor, before subclass field initialisers, so
	 * per-query state should travel in this holder.
	 */
	T m_procResultsData;

	protected SQLQuery(String sql) throws SQLException
		{
		this(sql, null);
		}

	protected SQLQuery(String sql, T procResultsData) throws SQLException
		{
		this(sql, procResultsData, null);
		}

	protected SQLQuery(String sql, T procResultsData, Connection connection) throws SQLException
		{
		m_sql = sql;
		m_procResultsData = procResultsData;
		m_sql = sql;
		Connection localconnection = connection;
		boolean needClose = false;
		Statement statement = null;
		ResultSet resultSet = null;

		try
			{
			if (connection == null)
				{
				localconnection = SQLTransactionManager.getConnection();
				// A connection taken while a transaction is active belongs to that transaction and
				// must stay open; a connection passed in by the caller is never closed here.
				needClose = !SQLTransactionManager.isTransactionActive();
				}

			statement = localconnection.createStatement();
			resultSet = statement.executeQuery(m_sql);
			while (resultSet.next())
				{
				// Returning false stops reading early, for example after the first matching row.
				if (!procResultSet(resultSet, m_procResultsData))
					{
					break;
					}
				}
			}
		finally
			{
			// Closes in reverse order of opening; close errors are swallowed so they cannot hide
			// an exception from the query itself.
			close(resultSet);
			close(statement);
			if (needClose)
				{
				close(localconnection);
				}
			}
		}

	public abstract boolean procResultSet(ResultSet resultSet, T procResultsData) throws SQLException;

	/*
	 * Convenience method.
	 */
	private static void close(Connection inConnection)
		{
		if (inConnection != null)
			{
			try
				{
				inConnection.close();
				}
			catch (Throwable e)
				{
				// ignore
				}
			}
		}

	/*
	 * Convenience method.
	 */
	private static void close(ResultSet inResultSet)
		{
		if (inResultSet != null)
			{
			try
				{
				inResultSet.close();
				}
			catch (Throwable e)
				{
				// ignore
				}
			}
		}

	/*
	 * Convenience method.
	 */
	private static void close(Statement inStatement)
		{
		if (inStatement != null)
			{
			try
				{
				inStatement.close();
				}
			catch (Throwable e)
				{
				// ignore
				}
			}
		}
	}

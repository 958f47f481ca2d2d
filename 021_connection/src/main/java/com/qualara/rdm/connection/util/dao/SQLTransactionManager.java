package com.qualara.rdm.connection.util.dao;

import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.Copyright;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * <pre>
 * <tt>SQLTransactionManager</tt> object manages the transaction if SQL execution 
 * performed by generated methods of <tt>Connection</tt> instances.
 * There are several steps involved in using an <tt>SQLTransactionManager</tt> object:
 * 1. Call startTransaction() to begin the transaction execution. 
 * In result of the call <tt>SQLTransactionManager</tt> opens a new <tt>Connection</tt> 
 * and assign it to the <tt>ThreadLocal</tt> variable (so this call is valid only 
 * for <tt>Thread</tt> environment).
 * 2. When the call of one of the generated methods encounters connection variable 
 * in ThreadLocal storage, it does not create new connection and use this one instead.
 *
 * 3. Then either call commitTransaction() to finish transaction and persist 
 * all changed data or call rollbackTransaction() to abort transaction and 
 * undo all changes performed within transaction.
 * In the result of either call, the connection is closed and the corresponding 
 * variable reset in the ThreadLocal storage.
 *
 * Note: Mixing <tt>SQLTransactionManager</tt> operations with explicit database 
 * operation (API) is not recommended.
 * Note: API has no support of nested transaction: main transaction is enough. */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Example Suite\r\n\r\n\u00a9 Copyright Example Vendor 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class SQLTransactionManager
	{
	private static final Logger s_logger = Logger.getLogger(SQLTransactionManager.class);

	private static final ThreadLocal<Connection> s_connection = new ThreadLocal<Connection>();

	/**
	 * Begins transaction execution. If transaction is already in progress (e.g. 
	 * was started earlier and still running), an exception will be raised.
	 * <p/>
	 * <i>Note: Nested transaction is not supported by API right now.</i>
	 */
	public static void startTransaction() throws SQLException
		{
		Connection connection = s_connection.get();
		if (connection == null)
			{
			connection = ConnectionFactory.getConnection();
			connection.setAutoCommit(false);
			s_connection.set(connection);
			}
		else
			{
			throw new SQLException("Transaction already in progress.");
			}
		}

	/**
	 * Call this method to persist changed data in DB and finish transaction execution.
	 * <i>Note: Nested transaction is not supported by API right now.</i>
	 */
	public static void commitTransaction() throws SQLException
		{
		Connection connection = s_connection.get();
		if (connection != null)
			{
			connection.commit();
			SQLTransactionManager.close(connection);
			}
		else
			throw new SQLException("No transaction in progress.");
		}

	/**
	 * Call this method abort transaction execution and cancel all changes.
	 * <i>Note: Nested transaction is not supported by API right now.</i>
	 */
	public static void rollbackTransaction()
		{
		Connection connection = s_connection.get();
		if (connection != null)
			{
			try
				{
				connection.rollback();
				}
			catch (SQLException eSQL)
				{
				s_logger.error("Error rolling back transaction", eSQL);
				}
			finally
				{
				SQLTransactionManager.close(connection);
				}
			}
		else
			s_logger.error("No transaction in progress.");
		}

	/**
	 * Tells to the caller whether transaction is currently in progress.
	 */
	public static boolean isTransactionActive()
		{
		return (s_connection.get() != null);
		}

	/**
	 * @return <tt>Connection</tt> instance for working with DB.
	 * <p/>
	 *         This method should be used inside module for getting of <tt>Connection</tt> instance for Database
	 *         operations execution.
	 *         <p/>
	 *         If transaction is not started, any call of this method will result in creation of new <tt>Connection</tt>.
	 *         <p/>
	 *         When transaction is in progress, the connection stored in <tt>ThreadLocal</tt> storage for the
	 *         current thread is returned.
	 */
	public static Connection getConnection() throws SQLException
		{
		Connection connection = s_connection.get();
		if (connection != null)
			return connection;
		else
			return ConnectionFactory.getConnection();
		}

	/*
	 * Convenience method.
	 */
	private static void close(Connection inConnection)
		{
		s_connection.set(null); // Dispose of the reference.
		if (inConnection != null)
			{
			try
				{
				inConnection.close();
				}
			catch (Throwable t)
				{
				s_logger.error("Error closing connection", t);
				}
			}
		}
	}

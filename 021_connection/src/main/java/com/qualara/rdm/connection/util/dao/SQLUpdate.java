/*
 * Base class for writes that run inside the constructor. It takes a connection from
 * SQLTransactionManager, creates one Statement, and hands both to the subclass's writeRows. The
 * connection is closed only when no transaction is active, so writes inside a transaction stay on
 * the thread's shared connection until commit or rollback.
 */
package com.qualara.rdm.connection.util.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public abstract class SQLUpdate<T>
	{
	
	protected SQLUpdate(T data) throws SQLException
		{
		Connection localconnection = null;
		Statement statement = null;
			try
				{
				localconnection = SQLTransactionManager.getConnection();
				statement = localconnection.createStatement();
				writeRows(statement,data);
				}
			finally
				{
				if (statement!=null)
					{
					try
						{
						statement.close();
						}
					catch (SQLException eSQL)
						{
						fLogger.error("Closing Statement",eSQL);
						}
					}
				// The transaction state is checked at close time, so a transaction started or
				// ended inside writeRows changes whether the connection is closed.
				if (localconnection!=null&&!SQLTransactionManager.isTransactionActive())
					{
					try
						{
						localconnection.close();
						}
					catch (SQLException eSQL)
						{
						fLogger.error("Closing Connection",eSQL);
						}
					}
				}  
		}
	
	/**
	 * Called from the superclass constructor, before the subclass's own fields are initialised.
	 */
	public abstract void writeRows(Statement statement,T data) throws SQLException;
	
   private static final Logger fLogger=Logger.getLogger(SQLUpdate.class);
	}

/*
 * Static helpers for log4j logging keyed by a caller's class, for reading a string resource
 * through the node's extension, and for finding a data model's target column.
 */
package com.ibm.spss.gle.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.Iterator;

import org.apache.log4j.Logger;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n© Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class Utils {
	/**
	 * The private constructor blocks instantiation, so the methods are reached only statically.
	 */
	private Utils() {

	}

	public static void logMessage(Class<?> clazz, String message) {
		Logger.getLogger(clazz).debug(message);
	}

	/**
	 * Prints "SimpleName.method" at debug level. For example, ("x" on class Foo) gives "Foo.x".
	 */
	public static void logMethod(Class<?> clazz, String method) {
		Logger.getLogger(clazz).debug(clazz.getSimpleName() + "." + method);
	}

	/**
	 * Uses the same "SimpleName.method" text as logMethod, at error level, with the throwable
	 * attached so its stack trace is logged.
	 */
	public static void logError(Class<?> clazz, String method, Throwable t) {
		Logger.getLogger(clazz).error(clazz.getSimpleName() + "." + method, t);
	}

	public static String getStringResource(String name, NodeContext context) {
		// non-string resources yield null
		Object resource = context.getExtensionNode().getExtension().getResource(name, context.getSession());
		return resource instanceof String ? (String) resource : null;
	}

	/**
	 * Scans the columns in iterator order and returns the name of the first column whose modeling
	 * role is OUT.
	 */
	public static String getTargetFromDataModel(DataModel dataModel) {
		Iterator<Column> columnIterator = dataModel.columnIterator();
		Column column;
		while (columnIterator.hasNext()) {
			column = columnIterator.next();
			if (column.getModelingRole() == ModelingRole.OUT) {
				return column.getColumnName();
			}
		}
		// Returns an empty string rather than null when no column is OUT, so callers should test
		// isEmpty().
		return "";
	}
}

/*
 * Validates the node's selected object-storage connection and computes, at run time, the node
 * properties derived from it and from the CSV format settings. validateProperties and
 * computePropertyValues both resolve the connection through getConnection, which needs the
 * NodeContext that initNodeDelegate stores, so init must come before them. computePropertyValues
 * builds a swift2d path from container, connection ID and file, builds a list of name/value option
 * structures when the format is CSV, and copies the resolved connection's endpoint and credentials
 * into the swift_* properties. getOutputDataModel hands the incoming data model back unchanged.
 */
package com.ibm.spss.modeler.spark.os;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExecutionContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;
import com.qualara.psapi.extensions.common.spi2.NodeDelegate;
import com.qualara.psapi.extensions.common.spi2.PropertyValidator;
import com.qualara.psapi.extensions.common.spi2.PropertyValueProvider;
import com.qualara.psapi.transform.DataReader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Node delegate for the Object Storage node.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Common\r\n\r\n\u00a9 Copyright Example Corp. 2016\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ObjectStorageNodeDelegate implements NodeDelegate, PropertyValidator, PropertyValueProvider {

	// Names of node properties that need
	// to be computed at run-time from selected connection.
	private static final String PATH_PROPERTY= "path";
	private static final String OPTIONS_PROPERTY= "options";
	/**
	 * These five are put into the result whenever the connection resolves, even if they are not
	 * among the requested property names.
	 */
	private static final String SWIFT_AUTH_URL_PROPERTY= "swift_auth_url";
	private static final String SWIFT_REGION_PROPERTY= "swift_region";
	private static final String SWIFT_TENANT_PROPERTY= "swift_tenant";
	private static final String SWIFT_USERNAME_PROPERTY= "swift_username";
	private static final String SWIFT_PASSWORD_PROPERTY= "swift_password";

	// Names of node properties that are used as input
	// to compute the above properties.
	private static final String FORMAT_PROPERTY= "format";
	/**
	 * Only read when the format mentions csv; each set, non-empty one becomes one entry of the
	 * options list.
	 */
	private static final String FMT_CSV_CHARSET_PROPERTY= "fmt_csv_charset";
	private static final String FMT_CSV_COMMENT_PROPERTY= "fmt_csv_comment";
	private static final String FMT_CSV_DATE_FORMAT_PROPERTY= "fmt_csv_date_format";
	private static final String FMT_CSV_DELIMITER_PROPERTY= "fmt_csv_delimiter";
	private static final String FMT_CSV_ESCAPE_PROPERTY= "fmt_csv_escape";
	private static final String FMT_CSV_HEADER_PROPERTY= "fmt_csv_header";
	private static final String FMT_CSV_NULL_VALUE_PROPERTY= "fmt_csv_null_value";
	private static final String FMT_CSV_QUOTE_MODE_PROPERTY= "fmt_csv_quote_mode";
	private static final String FMT_CSV_QUOTE_PROPERTY= "fmt_csv_quote";
	/**
	 * A structured value whose attribute 0 is the connection ID and attribute 1 its display name;
	 * the lookup and the path use the ID only.
	 */
	private static final String SWIFT_CONNECTION_PROPERTY= "swift_connection";
	private static final String SWIFT_CONTAINER_PROPERTY= "swift_container";
	private static final String SWIFT_FILE_PROPERTY= "swift_file";

	/**
	 * Null until initNodeDelegate runs; while null, getConnection finds nothing, and
	 * computeOptions needs it for CSV formats.
	 */
	private NodeContext nodeContext;
	private ResourceHelper resourceHelper;

	@Override
	public void initNodeDelegate(NodeContext nodeContext) {
		this.nodeContext= nodeContext;
		this.resourceHelper= new ResourceHelper(nodeContext);
	}

	@Override
	public void disposeNodeDelegate(NodeContext nodeContext) {
	}

	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent event) {
	}

	@Override
	public DataModel getOutputDataModel(DataModel dataModel, Properties properties, NodeContext nodeContext) throws ExtensionException {
		// The node's fields are those of the data it reads or writes: the model passes through.
		return dataModel;
	}

	@Override
	public ExecutionHandler getExecutionHandler(NodeContext nodeContext, ExecutionContext executionContext) {
		return null;
	}

	@Override
	public List<Diagnostic> validateProperties(Properties properties) {
		Diagnostic error= null;
		
		Object value= properties.getProperty(SWIFT_CONNECTION_PROPERTY);
		if (value != null) {
			// The selection must be a StructuredValue with at least two attributes, the first two
			// both Strings; anything else is reported as invalid.
			if (value instanceof StructuredValue == false  || ((StructuredValue)value).getAttributeCount() < 2 || !(((StructuredValue)value).getAttributeValue(0) instanceof String) || !(((StructuredValue)value).getAttributeValue(1) instanceof String)) {
				error= Diagnostic.propertyError(SWIFT_CONNECTION_PROPERTY, resourceHelper.getStringResource("errConnectionInvalid.MSG"));
			} else {
				String connectionId= (String)((StructuredValue)value).getAttributeValue(0);
				String connectionName= (String)((StructuredValue)value).getAttributeValue(1);
				// Only when both ID and name are empty is the connection unset; otherwise the
				// lookup runs on the ID, and a failure is reported with the name in the message.
				if (connectionId.isEmpty() && connectionName.isEmpty()) {
					error= Diagnostic.propertyError(SWIFT_CONNECTION_PROPERTY, resourceHelper.getStringResource("errConnectionNotSet.MSG"));
				} else {
					SwiftConnection connection= getConnection(value);
					if (connection == null) {
						error= Diagnostic.propertyError(SWIFT_CONNECTION_PROPERTY, MessageFormat.format(resourceHelper.getStringResource("errConnectionUnknown.MSG"), connectionName));
					}
				}
			}
		}
		
		// At most one diagnostic is returned, and an absent connection property yields none.
		return error == null ? Collections.emptyList() : Collections.singletonList(error);
	}

	@Override
	public Map<String, Object> computePropertyValues(Collection<String> propertyNames, Properties properties) {
		Map<String,Object> values= new HashMap<String,Object>();
		
		// Path and options are computed only when asked for, unlike the connection-derived values
		// below.
		if (propertyNames.contains(PATH_PROPERTY)) {
			values.put(PATH_PROPERTY, computePath(properties));
		}
		if (propertyNames.contains(OPTIONS_PROPERTY)) {
			values.put(OPTIONS_PROPERTY, computeOptions(properties));
		}
		
		// An unset or unknown connection leaves the swift_* values out of the map entirely rather
		// than setting them empty.
		Object connectionValue= properties.getProperty(SWIFT_CONNECTION_PROPERTY);
		if (connectionValue != null) {
			SwiftConnection connection= getConnection(connectionValue);
			if (connection != null) {
				values.put(SWIFT_AUTH_URL_PROPERTY, connection.getAuthUrl());
				values.put(SWIFT_REGION_PROPERTY, connection.getRegion());
				values.put(SWIFT_TENANT_PROPERTY, connection.getProjectId());
				values.put(SWIFT_USERNAME_PROPERTY, connection.getUserId());
				values.put(SWIFT_PASSWORD_PROPERTY, connection.getPassword());
			}
		}
		return values;
	}
	
	/**
	 * A new manager is created per call, so each validation or computation does a fresh lookup in
	 * the stream's connection details.
	 */
	private SwiftConnection getConnection(Object selection) {
		SwiftConnection connection= null;
		if (nodeContext != null) {
			SwiftConnectionManager manager= SwiftConnectionManager.create(nodeContext);
			connection= manager.getConnection(selection);
		}
		return connection;
	}

	private String computePath(Properties properties) {
		StringBuilder path= new StringBuilder();
		path.append("swift2d://");

		if (properties.containsProperty(SWIFT_CONTAINER_PROPERTY)) {
			path.append((Object)properties.getProperty(SWIFT_CONTAINER_PROPERTY));
		}

		path.append(".");
		if (properties.containsProperty(SWIFT_CONNECTION_PROPERTY)) {
			// The connection property is read as a StructuredValue here without the checks
			// validateProperties makes; attribute 0 is the connection ID.
			path.append((Object)((StructuredValue)properties.getProperty(SWIFT_CONNECTION_PROPERTY)).getAttributeValue(0));
		}

		path.append("/");
		if (properties.containsProperty(SWIFT_FILE_PROPERTY)) {
			String file= (String)properties.getProperty(SWIFT_FILE_PROPERTY);
			// One leading slash is removed so the file does not produce "//" after the separator
			// appended above; "//a.csv" still keeps one.
			if (file.startsWith("/")) {
				file= file.substring(1);
			}
			path.append(file);
		}
		return path.toString();
	}

	private List<StructuredValue> computeOptions(Properties properties) {
		List<StructuredValue> options= new ArrayList<StructuredValue>();

		Object formatValue= properties.getProperty(FORMAT_PROPERTY);
		// The match ignores case and is a substring test, so "CSV" qualifies; any other format
		// returns an empty list.
		if (formatValue != null && formatValue.toString().toLowerCase().contains("csv")) {
			// Every option is built from the options property's own structure definition so its
			// entries match that property's shape.
			StructuredPropertyDefinition definition= getStructureDefinition(OPTIONS_PROPERTY);
			addOption("header", FMT_CSV_HEADER_PROPERTY, properties, definition, options);
			addOption("delimiter", FMT_CSV_DELIMITER_PROPERTY, properties, definition, options);
			addOption("quote", FMT_CSV_QUOTE_PROPERTY, properties, definition, options);
			addOption("escape", FMT_CSV_ESCAPE_PROPERTY, properties, definition, options);
			addOption("nullValue", FMT_CSV_NULL_VALUE_PROPERTY, properties, definition, options);
			// Reading nodes always get inferSchema=true plus the reader-only settings; every other
			// node gets quoteMode instead.
			if (nodeContext.getExtensionNode() instanceof DataReader) {
				addOption("inferSchema", "true", definition, options);
				addOption("comment", FMT_CSV_COMMENT_PROPERTY, properties, definition, options);
				addOption("dateFormat", FMT_CSV_DATE_FORMAT_PROPERTY, properties, definition, options);
				addOption("charset", FMT_CSV_CHARSET_PROPERTY, properties, definition, options);
			} else {
				addOption("quoteMode", FMT_CSV_QUOTE_MODE_PROPERTY, properties, definition, options);
			}
		}
		return options;
	}

	// add an option to the list, but only if the specified property has been set
	private void addOption(String optionName, String optionValueName, Properties properties, StructuredPropertyDefinition definition, List<StructuredValue> options) {
		Object optionValue= properties.getProperty(optionValueName);
		if (optionValue != null && !optionValue.toString().isEmpty()) {
			addOption(optionName, optionValue.toString(), definition, options);
		}
	}

	private void addOption(String optionName, String optionValue, StructuredPropertyDefinition definition, List<StructuredValue> options) {
		// Starts from the definition's default structure and sets attribute 0 to the option name
		// and attribute 1 to its value.
		options.add(createDefaultValue(definition).changeAttributeValue(0, optionName).changeAttributeValue(1, optionValue));
	}

	private StructuredValue createDefaultValue(StructuredPropertyDefinition definition) {
		return nodeContext.getSession().getPropertyFactory().createDefaultStructuredValue(definition);
	}

	private StructuredPropertyDefinition getStructureDefinition(String propertyName) {
		return nodeContext.getExtensionNode().getStructuredPropertyDefinition(propertyName);
	}
}

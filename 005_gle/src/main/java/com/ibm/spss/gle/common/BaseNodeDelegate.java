package com.ibm.spss.gle.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.DataModelException;
import com.qualara.psapi.data.DataModelFactory;
import com.qualara.psapi.data.ExtendedStorage;
import com.qualara.psapi.data.ListStorage;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.common.ExecutionContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.Properties;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;
import com.qualara.psapi.extensions.common.spi2.NodeDelegate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * <p>
 * A base implementation of the NodeDelegate interface, which provides common methods for the
 * prediction-type delegates.
 * </p>
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Northwind Labs\r\n\r\nNorthwind Products: Modeler Common\r\n\r\n\u00a9 Copyright Northwind Labs 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Northwind Labs.\r\n\r\n")
public class BaseNodeDelegate extends ElementDelegate implements NodeDelegate {
   
	/**
	 * The NodeContext for this delegate
	 */
	protected NodeContext nodeContext;
	
	/**
	 * Returns the key itself when the extension has no String resource for it, so callers always
	 * get a non-null label as long as the key is non-null.
	 */
	public String getStringResource(String key) {
		Object value = nodeContext.getExtensionNode().getExtension().getResource(key, nodeContext.getSession());
		return value instanceof String?(String)value:key;
	}
	/**
	 * @return the NodeContext
	 */
	protected NodeContext getNodeContext() {
		return nodeContext;
	}
	/**
	 * Utility method to get a property value
	 * @param propertyName
	 * 			The property name
	 * @return the property value
	 * @throws InvalidPropertyException
	 */
	protected Object getPropertyValue(String propertyName) throws InvalidPropertyException {
    	return getNodeContext().getExtensionNode().getPropertyValue(propertyName);
	}
    /**
     * Utility method to set a property value.
     * 
     * @param propertyName
     * 			The property name
     * @param value
     * 			The property value
     * @throws ObjectLockedException
     * @throws InvalidPropertyException
     */
	protected void setPropertyValue(String propertyName, Object value) 
								throws ObjectLockedException, InvalidPropertyException {
		getNodeContext().getExtensionNode().setPropertyValue(propertyName,value);
	}
	/**
	 * @return the DataModelFactory from the NodeContext
	 */
	protected DataModelFactory getDataModelFactory() {
		return nodeContext.getDataModelFactory();
	}
	/**
	 * Utility method to add a column to a DataModel
	 * @param name
	 * 		The name of the column to add
	 * @param typeStringIn
	 * 		the storage type name, or "storage:depth:elementStorage" for a list storage
	 * @param dataModel
	 * 		the DataModel to be added to.
	 * @param dataModelFactory
	 * 		the DataModelFactory from the NodeContext should be used.
	 * @return
	 * 		the extended DataModel
	 */
	protected DataModel addColumn(String name, String typeStringIn, DataModel dataModel, DataModelFactory dataModelFactory) {
		ListStorage list = null;
		try {
			String typeString = typeStringIn;
			// A colon marks a list storage written as "storage:depth:elementStorage", for example
			// "list:2:integer" gives depth 2 with integer elements; the part before the first
			// colon still goes through StorageType lookup below.
			if(typeString.contains(":")) {
				String parts[] = typeString.split(":");
				typeString = parts[0];
				// Fewer than three colon-separated parts, or a depth that is not an integer,
				// throws here and is caught below, leaving the DataModel unchanged.
				list = dataModelFactory.createListStorage(Integer.parseInt(parts[1].trim()),StorageType.getEnum(parts[2].trim()));
			}
			StorageType type = StorageType.getEnum(typeString.trim());
			Object missingValue = null;
			Column column;
			// When a list storage was built, the plain storage type is not used for the column.
			if(list != null)
				column = dataModelFactory.createColumn(name.trim(), "",(ExtendedStorage)list);
			else
				column = dataModelFactory.createColumn(name.trim(), "", type, MeasureType.AUTOMATIC, ModelingRole.IN); 
		 			
			return dataModelFactory.extendDataModel(column, dataModel);
		}
		catch (Exception e) {
			logError("addColumn()",e);
			return dataModel;
		}
	}
	/**
	 * Utility method to add a MODEL_OUTPUT column to a DataModel
	 * @param name
	 * 		The name of the column to add
	 * @param derivedColumnName
	 * 		The derived column name 
	 * @param fieldName
	 * 		The name of the column in the dataModel to associate this new column with 
	 * @param dataModel
	 * 		the DataModel to be added to.
	 * @param dataModelFactory
	 * 		the DataModelFactory from the NodeContext should be used.
	 * @return
	 * 		the extended DataModel
	 */
	protected DataModel addModelOutputColumn(String name, String derivedColumnName, String fieldName,
			DataModel dataModel, DataModelFactory dataModelFactory) {
		try {
			// The new column is tied to the existing column named fieldName, with the
			// PREDICTED_VALUE role.
			Column column = dataModelFactory.createModelOutputColumn(name,
									 derivedColumnName,
									 dataModel.getColumn(fieldName),
									 dataModelFactory.createModelOutputMetadata(ModelFieldRole.PREDICTED_VALUE,
												 		fieldName, null, null, null));
			return dataModelFactory.extendDataModel(column, dataModel);
		}
		catch (Exception e) {
			logError("addModelOutputColumn()",e);
			return dataModel;
		}
	}
	/**
	 * Utility method to add a MODEL_OUTPUT column to a DataModel
	 * @param name
	 * 		The name of the column to add
	 * @param derivedColumnName
	 * 		The derived column name 
	 * @param fieldName
	 * 		The name of the column in the dataModel to associate this new column with 
	 * @param dataModel
	 * 		the DataModel to be added to.
	 * @param dataModelFactory
	 * 		the DataModelFactory from the NodeContext should be used.
	 * @return
	 * 		the extended DataModel
	 */
	protected DataModel addModelOutputColumn(String name, String derivedColumnName, String fieldName, 
			StorageType storageType, MeasureType measureType, Object[] missingValue, ModelFieldRole modelFieldRole,
			DataModel dataModel, DataModelFactory dataModelFactory) throws DataModelException {
		// Despite the throws clause, every exception is caught here and the unchanged DataModel is
		// returned.
		try {
			Column newColumn = dataModelFactory.createModelOutputColumn(name, derivedColumnName, 
					storageType, measureType, missingValue,dataModelFactory.
					createModelOutputMetadata(modelFieldRole, fieldName,null, null, null));
			return dataModelFactory.extendDataModel(newColumn, dataModel);
		}
		catch (Exception e) {
			logError("addModelOutputColumn()",e);
			return dataModel;
		}
	}
	/**
	 * Utility method to remove a column from the DataModel
	 * @param name
	 * 		Use '*' to delete all columns
	 * @param dataModel
	 * 		the DataModel to be removed from
	 * @param dataModelFactory
	 * 		the DataModelFactory from the NodeContext should be used.
	 * @return
	 * 		the reduced DataModel
	 */
	protected DataModel removeColumn(String name, DataModel dataModel, DataModelFactory dataModelFactory){
		try {
			// The "*" wildcard replaces the model with a new empty one rather than removing
			// columns one by one.
			if("*".equals(name))
				return dataModelFactory.createDataModel();
			else
				return dataModelFactory.removeFromDataModel(new String[] {name.trim()}, dataModel);
		} 
		catch (DataModelException e) {
			logError("removeColumn()",e);
			return dataModel;
		}
	}
	/**
	 * Utility method to add/remove columns from this delegate's DataModel
	 * @param dataModel
	 * 			The incoming DataModel
	 * @param properties
	 * 			The Properties
	 * @param nodeContext
	 * 			This delegate's NodeContext
	 * @return the possibly modified DataModel
	 * @throws ExtensionException
	 */
	protected DataModel applyDataModelChanges(DataModel dataModel, Properties properties, NodeContext nodeContext) 
									throws ExtensionException {
		// The "datamodel" property must be present and a String; a missing value throws a
		// NullPointerException before any change is tried.
		String dataModelString = ((String)properties.getProperty("datamodel")).trim();

		if(dataModelString.isEmpty())
			return dataModel;
		try {
			DataModelFactory dataModelFactory = nodeContext.getDataModelFactory();	 
			DataModel newDataModel = dataModel;
			BufferedReader lineReader = new BufferedReader(new StringReader(dataModelString));
			String line;
			// Lines are applied in order, each to the result of the one before, so a column can be
			// added and later removed in the same text. Lines with any other leading token are
			// skipped.
			while((line = lineReader.readLine()) != null) {
				// A "+" line needs three fields and a "-" line two; fewer fields throw an
				// ArrayIndexOutOfBoundsException, which is not caught here.
				String parts[] = line.split(",");
				// Each line is "+,name,storage" to add a column or "-,name" to remove one
				if("+".equals(parts[0].trim())) 
					newDataModel = addColumn(parts[1], parts[2], newDataModel, dataModelFactory);
				else if("-".equals(parts[0].trim())) 
					newDataModel = removeColumn(parts[1], newDataModel, dataModelFactory);
			}
			return newDataModel;
		}
		catch (IOException e) {
			logError("Exception parsing DataModel",e);
			return dataModel;
		}
	}
	/**
	 * Factory method to create the appropriate ASLGenerator instance for the 
	 * node delegate
	 * @param nodeContext
	 * 		This delegate's NodeContext
	 * @return
	 * 		A subclass of ASLGenerator
	 */
	protected ExecutionHandler createExecutionHandler(NodeContext nodeContext) {
		// Subclasses override this to supply their own handler.
		return new BaseAslGenerator(this,nodeContext);
	}
	
    /** 
     * Initialize the NodeDelegate
     * @param nodeContext
     * 		The NodeContext passed by the framework
     */
    public void initNodeDelegate(NodeContext nodeContext) {
		logMethod("initNodeDelegate()");
		// The context is held until disposeNodeDelegate clears it; the helpers that read
		// nodeContext need this call to have run first.
		this.nodeContext = nodeContext;
    }
    /**
     * Dispose of the NodeDelegate
     * @param nodeContext
     * 		The NodeContext passed by the framework
     */
    public void disposeNodeDelegate(NodeContext nodeContext) {
		logMethod("disposeNodeDelegate()");
        this.nodeContext = null;
    }
    /**
     * @param inputDataModel
     * 		The incoming DataModel
     */
    public DataModel getOutputDataModel(DataModel inputDataModel, Properties properties, NodeContext nodeContext) 
    		throws ExtensionException {
		logMethod("getOutputDataModel()");
        // Terminal nodes output no data of their own, so the incoming model passes through
        // untouched.
        if(nodeContext.getExtensionNode().isTerminal())
            return inputDataModel;
        return applyDataModelChanges(inputDataModel, properties, nodeContext);
    }
    /**
     * @param nodeContext
     * 		This delegate's NodeContext
     * @param executionContext
     * 		The ExecutionContext passed by the framework
     */
    public ExecutionHandler getExecutionHandler(NodeContext nodeContext, ExecutionContext executionContext) {
		logMethod("getExecutionHandler()");
        try {
        	// Any failure in creating the handler is logged and null is returned rather than
        	// thrown to the framework.
        	return createExecutionHandler(nodeContext);
        }
        catch(Exception e) {
    		logError("getExecutionHandler()",e);
        }
        return null;
    }
    @Override
    public void onExtensionObjectEvent(ExtensionObjectEvent eventID) {
		logMethod("onExtensionObjectEvent(): " + eventID.getEventType());
    }

}

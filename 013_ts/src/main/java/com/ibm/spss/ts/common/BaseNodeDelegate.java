/*
 * Base node delegate that keeps the NodeContext received in initNodeDelegate and clears it in
 * disposeNodeDelegate; property access, string resources and the data model factory all go through
 * that context, so those helpers depend on init having run. getOutputDataModel returns the input
 * model for terminal nodes and otherwise applies the edits in the "datamodel" property. Each line
 * of that property is "+,name,type" to add a column or "-,name" to remove one, with "*" removing
 * every column. getExecutionHandler records the execution context and returns a BaseAslGenerator
 * unless a subclass overrides createExecutionHandler. The column helpers log failures and return
 * the model unchanged instead of throwing.
 */
package com.ibm.spss.ts.common;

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
import java.util.HashMap;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public abstract class BaseNodeDelegate extends ElementDelegate implements NodeDelegate {
    
    private NodeContext nodeContext;
    private ExecutionContext executionContext;
    /**
     * Per-node key/value store filled by setContextValue; a key never set reads back as null.
     */
    private Map<String, Object> contextValue = new HashMap<String, Object>();
    
    public void setContextValue(String key, Object value) {
        contextValue.put(key, value);
    }
    
    public Object getContextValue(String key) {
        return contextValue.get(key);
    }
        
    protected NodeContext getNodeContext() {
        return nodeContext;
    }
    
    public String getStringResource(String key) {
        return Utils.getStringResource(key, getNodeContext());
    }
    
    protected Object getPropertyValue(String key) throws InvalidPropertyException {
        return getNodeContext().getExtensionNode().getPropertyValue(key);
    }

    protected void setPropertyValue(String key, Object value) throws ObjectLockedException, InvalidPropertyException {
        getNodeContext().getExtensionNode().setPropertyValue(key, value);
    }

    protected DataModelFactory getDataModelFactory() {
        return getNodeContext().getDataModelFactory();
    }

    /**
     * The type is either a storage name or "X:size:Y", which builds a ListStorage of that size
     * with element storage Y. For example "X:3:Y" gives a list column of size 3; the leading X is
     * still parsed as storageType but is not used in that branch. Plain columns get an empty
     * label, AUTOMATIC measure and the IN role. Any failure, such as a non-numeric size, is
     * logged, and the model passed in is returned.
     */
    protected DataModel addColumn(String entry, String type, DataModel dataModel, DataModelFactory dataModelFactory) {
        DataModel tmpDataModel = dataModel;
        try {
            Column column;
            ListStorage storage = null;
            if (type.contains(":")) { //$NON-NLS-1$
                String parts[] = type.split(":"); //$NON-NLS-1$
                // Reassigning type to its first part lets the later getEnum call parse just the
                // storage name.
                type = parts[0];
                storage = dataModelFactory.createListStorage(Integer.parseInt(parts[1].trim()), StorageType.getEnum(parts[2].trim()));
            }
            StorageType storageType = StorageType.getEnum(type.trim());
            if (storage != null) {
                column = dataModelFactory.createColumn(entry.trim(), "", (ExtendedStorage)storage); //$NON-NLS-1$
            } else {
                column = dataModelFactory.createColumn(entry.trim(), "",
                        storageType, MeasureType.AUTOMATIC, ModelingRole.IN);
            }
            // The extended model replaces the returned value only on success, so a failure leaves
            // the caller with the model it passed in.
            tmpDataModel = dataModelFactory.extendDataModel(column, dataModel);
        } catch (Exception e) {
            logError("addColumn()", e); //$NON-NLS-1$
        }
        return tmpDataModel;
    }

    /**
     * Adds a predicted-value output column based on the existing column srccolname and records
     * srccolname in its metadata; if that column is missing or creation fails, the error is logged
     * and the model is returned unchanged.
     */
    protected DataModel addModelOutputColumn(String colname, String collabel, String srccolname, DataModel dataModel, DataModelFactory dataModelFactory) {
        DataModel tmpDataModel = dataModel;
        try {
            Column column;
            column = dataModelFactory.createModelOutputColumn(colname, collabel, dataModel.getColumn(srccolname),
                    dataModelFactory.createModelOutputMetadata(ModelFieldRole.PREDICTED_VALUE, srccolname, null, null, null));
            tmpDataModel = dataModelFactory.extendDataModel(column, dataModel);
        } catch (Exception e) {
            logError("addModelOutputColumn()", e); //$NON-NLS-1$
        }
        return tmpDataModel;
    }

    /**
     * Like the overload above, but storage, measure and field role are given explicitly instead of
     * coming from a source column; although DataModelException is declared, failures are caught
     * and logged here.
     */
    protected DataModel addModelOutputColumn(String colname, String collabel, String srccolname, StorageType storageType, MeasureType measureType,
            ModelFieldRole fieldRole,
            DataModel dataModel, DataModelFactory dataModelFactory) throws DataModelException {
        DataModel tmpDataModel = dataModel;
        try {
            Column column;
            column = dataModelFactory.createModelOutputColumn(colname, collabel, storageType, measureType,
                    dataModelFactory.createModelOutputMetadata(fieldRole, srccolname, null, null, null));
            tmpDataModel = dataModelFactory.extendDataModel(column, dataModel);
        } catch (Exception e) {
            logError("addModelOutputColumn()", e); //$NON-NLS-1$
        }
        return tmpDataModel;
    }

    /**
     * The entry "*" is compared before trimming and replaces the model with an empty one; any
     * other name is trimmed and removed on its own.
     */
    protected DataModel removeColumn(String entry, DataModel dataModel, DataModelFactory dataModelFactory) {
        DataModel tmpDataModel = dataModel;
        try {
            if ("*".equals(entry)) {
                tmpDataModel = dataModelFactory.createDataModel();
            } else {
                tmpDataModel = dataModelFactory.removeFromDataModel(
                        new String[] { entry.trim() }, dataModel);
            }
        } catch (DataModelException e) {
            logError("removeColumn()", e); //$NON-NLS-1$
        }
        return tmpDataModel;
    }

    /**
     * A missing or blank "datamodel" property leaves the model as it is.
     */
    protected DataModel applyDataModelChanges(DataModel dataModel, Properties properties, NodeContext nodeContext) throws ExtensionException {
        String dataModelString;
        if (properties.getProperty("datamodel") == null) {
            return dataModel;
        }

        dataModelString = ((String) properties.getProperty("datamodel")).trim(); //$NON-NLS-1$
        if (dataModelString.isEmpty()) {
            return dataModel;
        }

        try {
            DataModelFactory dataModelFactory = nodeContext.getDataModelFactory();
            DataModel tmpDataModel = dataModel;
            BufferedReader r = new BufferedReader(new StringReader(dataModelString));
            String s;
            // Lines are applied in order, each working on the model produced by the previous one,
            // and a line whose first part is neither "+" nor "-" is ignored. For example "+,age,X"
            // then "-,tmp" adds column age with storage X and then removes tmp.
            while ((s = r.readLine()) != null) {
                String[] parts = s.split(","); //$NON-NLS-1$
                if ("+".equals(parts[0].trim())) { //$NON-NLS-1$
                    tmpDataModel = addColumn(parts[1], parts[2], tmpDataModel, dataModelFactory);
                } else if ("-".equals(parts[0].trim())) { //$NON-NLS-1$
                    tmpDataModel = removeColumn(parts[1], tmpDataModel, dataModelFactory);
                }
            }
            return tmpDataModel;
        } catch (IOException e) {
            logError("Exception parsing DataModel", e); //$NON-NLS-1$
        }
        // Reached only when reading the string fails; in that case none of the edits are kept.
        return dataModel;
    }
    
    /**
     * Subclasses override this to supply a node-specific handler; the default handler only passes
     * the input ASL through.
     */
    protected ExecutionHandler createExecutionHandler(NodeContext nodeContext) {
        return new BaseAslGenerator(this, nodeContext);
    }

   
    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.NodeDelegate#initNodeDelegate(com.qualara.psapi.extensions.common.NodeContext)
     */
    @Override
    public void initNodeDelegate(NodeContext nodeContext) {
        logMethod("initNodeDelegate()"); //$NON-NLS-1$
        this.nodeContext = nodeContext;
    }
    
    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.NodeDelegate#disposeNodeDelegate(com.qualara.psapi.extensions.common.NodeContext)
     */
    @Override
    public void disposeNodeDelegate(NodeContext nodeContext) {
        logMethod("disposeNodeDelegate()"); //$NON-NLS-1$
        this.nodeContext = null;
    }

    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.NodeDelegate#getOutputDataModel(com.qualara.psapi.data.DataModel, com.qualara.psapi.extensions.common.Properties, com.qualara.psapi.extensions.common.NodeContext)
     */
    @Override
    public DataModel getOutputDataModel(DataModel inputDataModel, Properties properties, NodeContext nodeContext) throws ExtensionException {
        logMethod("getOutputDataModel()"); //$NON-NLS-1$
        // For a terminal node the "datamodel" edits are not applied.
        return nodeContext.getExtensionNode().isTerminal() ? inputDataModel : applyDataModelChanges(inputDataModel, properties, nodeContext);
    }
    
    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.NodeDelegate#getExecutionHandler(com.qualara.psapi.extensions.common.NodeContext, com.qualara.psapi.extensions.common.ExecutionContext)
     */
    @Override
    public ExecutionHandler getExecutionHandler(NodeContext nodeContext, ExecutionContext executionContext) {
        logMethod("getExecutionHandler()"); //$NON-NLS-1$
        // The context is stored before the handler is built, so a handler created by an override
        // can already read it through getExecutionContext.
        setExecutionContext(executionContext);
        try {            
            return createExecutionHandler(nodeContext);
        } catch (Exception e) {
            logError("getExecutionHandler()", e); //$NON-NLS-1$
        }
        // When handler creation throws, the error is only logged and the caller receives null.
        return null;
    }

    public void onExtensionObjectEvent(ExtensionObjectEvent event) {
        logMethod("onExtensionObjectEvent(): " + event.getEventType()); //$NON-NLS-1$
    }
    
    public ExecutionContext getExecutionContext() {
        return executionContext;
    }
    
    public void setExecutionContext(ExecutionContext executionContext) {
        this.executionContext = executionContext;
    }
    
}

/*
 * Base node delegate that keeps the node context between initNodeDelegate and disposeNodeDelegate
 * and reads and writes node properties through that context's extension node. For non-terminal
 * nodes the output data model is the input model edited by a small line-based script held in the
 * datamodel property, which can add plain or list columns and remove one column or all of them.
 * The column helpers log and return the model they were given when the factory fails, so a bad
 * edit does not stop the whole script. Execution is handed to a BaseAslGenerator bound to this
 * delegate, through a factory method that subclasses can override.
 */
package com.ibm.spss.le.common;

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
 * Base class for linear NodeDelegate
 */
@Copyright("\r\n\r\n"
        + "Licensed Materials - Property of Example Corp.\r\n\r\n"
        + "Example Products: Modeler Common\r\n\r\n"
        + "\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with Example Corp.\r\n\r\n")
public class BaseNodeDelegate extends ElementDelegate implements
        NodeDelegate
{

    /**
     * Set by initNodeDelegate and cleared by disposeNodeDelegate. getPropertyValue,
     * setPropertyValue, getStringResource and getDataModelFactory therefore need a prior init and
     * throw NullPointerException after dispose.
     */
    private NodeContext nodeContext;

    protected NodeContext getNodeContext()
    {
        return nodeContext;
    }

    /**
     * Get the value of the parameter
     * 
     * @return The value of the parameter
     */
    protected Object getPropertyValue(String paramName)
            throws InvalidPropertyException
    {
        return getNodeContext().getExtensionNode()
                .getPropertyValue(paramName);
    }
    
    protected void setPropertyValue(String paramName, Object value)
            throws ObjectLockedException, InvalidPropertyException
    {
        getNodeContext().getExtensionNode()
                .setPropertyValue(paramName, value);
    }

    /**
     * When the resource is missing or is not a String, the resource name itself is returned.
     * Utils.getStringResource returns null in that case instead.
     */
    public String getStringResource(String resourceName)
    {
        Object resource = nodeContext.getExtensionNode().getExtension()
                .getResource(resourceName, nodeContext.getSession());
        return resource instanceof String ? (String) resource : resourceName;
    }

    protected DataModelFactory getDataModelFactory()
    {
        return nodeContext.getDataModelFactory();
    }

    /**
     * Helper method to add column
     * 
     * @return new DataModel
     */
    protected DataModel addColumn(String columnName, String columnType,
            DataModel dataModel, DataModelFactory factory)
    {
        // Any exception while parsing or building the column, such as a missing list part or a
        // non-numeric depth, is logged, and the model passed in is returned unchanged.
        try
        {
            ListStorage listStorage = null;

            // List: "type:depth:innerType"
            if (columnType.contains(":"))
            {
                // A list spec must have three colon-separated parts. For example, "A:2:B" gives
                // columnType "A", depth 2 and an inner storage type parsed from "B"; parts after
                // the third are ignored.
                String[] items = columnType.split(":");
                columnType = items[0];
                int depth = Integer.parseInt(items[1].trim());
                StorageType inner = StorageType.getEnum(items[2].trim());
                listStorage = factory.createListStorage(depth, inner);
            }

            // Parsed for list columns as well, but only used when no list storage was built.
            StorageType columnStorageType = StorageType
                    .getEnum(columnType.trim());
            Column newColumn = null;
            // The column name is trimmed and the column gets an empty label. Scalar columns are
            // created with automatic measure and the IN modeling role.
            if (listStorage != null)
                newColumn = factory.createColumn(columnName.trim(), "",
                        (ExtendedStorage) listStorage);
            else
                newColumn = factory.createColumn(columnName.trim(), "",
                        columnStorageType, MeasureType.AUTOMATIC,
                        ModelingRole.IN);
            // The factory returns a new model rather than changing the old one, so callers must
            // use the return value.
            return factory.extendDataModel(newColumn, dataModel);
        }
        catch (Exception e)
        {
            logError("addColumn()", e);
            return dataModel;
        }
    }

    /**
     * Helper method to add model output column
     * 
     * @return new DataModel
     */
    protected DataModel addModelOutputColumn(String columnName,
            String columnType, String sourceName, DataModel dataModel,
            DataModelFactory factory)
    {
        try
        {
            // The new column is built from the existing column named sourceName and marked with
            // predicted-value metadata that names that source. Unlike addColumn, the new column
            // name is not trimmed.
            return factory.extendDataModel(factory.createModelOutputColumn(
                    columnName, columnType, dataModel.getColumn(sourceName),
                    factory.createModelOutputMetadata(
                            ModelFieldRole.PREDICTED_VALUE,
                            sourceName, null, null, null)), dataModel);
        }
        catch (Exception e)
        {
            logError("addModelOutputColumn()", e);
            return dataModel;
        }
    }

    /**
     * Helper method to remove column
     * 
     * @return new DataModel
     */
    protected DataModel removeColumn(String columnName, DataModel dataModel,
            DataModelFactory factory)
    {
        try
        {
            // Only an exact "*", with no spaces around it, replaces the model with a new empty
            // one; any other name is trimmed and removed. Only DataModelException is caught here,
            // so other runtime exceptions reach the caller.
            return "*".equals(columnName) ? factory.createDataModel() : factory
                    .removeFromDataModel(new String[] { columnName.trim() },
                            dataModel);
        }
        catch (DataModelException e)
        {
            logError("removeColumn()", e);
            return dataModel;
        }
    }

    /**
     * Apply the DataModel changes to the model
     * 
     * @return DataModel
     */
    protected DataModel applyDataModelChanges(DataModel baseDataModel,
            Properties properties, NodeContext nodeContext)
            throws ExtensionException
    {
        // The datamodel property must be set to a String, because a null value makes trim throw. A
        // blank script returns the base model itself.
        String dataModel = ((String) properties.getProperty(DATAMODEL_PROP))
                .trim();
        if (dataModel.isEmpty())
            return baseDataModel;

        try
        {
            DataModelFactory factory = nodeContext.getDataModelFactory();
            DataModel newModel = baseDataModel;
            BufferedReader reader = new BufferedReader(
                    new StringReader(dataModel));
            String line = null;

            // Each line is "+,name,type" or "-,name"
            while ((line = reader.readLine()) != null)
            {
                // For example, the script "+,a,T" followed by "-,*" first adds a column a of
                // storage type T and then replaces everything with an empty model. Lines whose
                // first field is neither "+" nor "-", including blank lines, are ignored. A "+"
                // line needs three fields and a "-" line needs two, because fewer throw
                // ArrayIndexOutOfBoundsException, which this method does not catch.
                String[] items = line.split(",");
                if ("+".equals(items[0].trim()))
                {
                    newModel = addColumn(items[1], items[2], newModel, factory);
                }
                else if ("-".equals(items[0].trim()))
                {
                    // Each edit is applied to the result of the previous one, so the order of
                    // lines matters: a later "-,*" discards every column added before it.
                    newModel = removeColumn(items[1], newModel, factory);
                }
            }

            return newModel;
        }
        catch (IOException e)
        {
            logError("Exception parsing DataModel", e);
        }

        // Reached only after an IOException; any edits already applied are dropped and the
        // unmodified base model is returned.
        return baseDataModel;
    }

    /**
     * Hook for subclasses to supply their own handler; the default ties a BaseAslGenerator to this
     * delegate so that it can read properties.
     */
    protected ExecutionHandler createExecutionHandler(NodeContext nodeContext)
    {
        return new BaseAslGenerator(this, nodeContext);
    }

    @Override
    public void initNodeDelegate(NodeContext nodeContext)
    {
        logMethod("initNodeDelegate()");

        this.nodeContext = nodeContext;
    }

    @Override
    public void disposeNodeDelegate(NodeContext nodeContext)
    {
        logMethod("disposeNodeDelegate()");

        this.nodeContext = null;
    }

    @Override
    public DataModel getOutputDataModel(DataModel inputModel,
            Properties properties, NodeContext nodeContext)
            throws ExtensionException
    {
        logMethod("getOutputDataModel()");

        // Terminal nodes pass the input model through untouched, and the datamodel property is not
        // read for them.
        DataModel newModel = nodeContext.getExtensionNode().isTerminal() ? inputModel
                : applyDataModelChanges(inputModel, properties, nodeContext);

        return newModel;
    }

    @Override
    public ExecutionHandler getExecutionHandler(NodeContext nodeContext,
            ExecutionContext executionContext)
    {
        logMethod("getExecutionHandler()");

        try
        {
            // A failure while creating the handler is logged and null is returned instead of being
            // thrown.
            return createExecutionHandler(nodeContext);
        }
        catch (Exception e)
        {
            logError("getExecutionHandler()", e);
            return null;
        }
    }

    @Override
    public void onExtensionObjectEvent(ExtensionObjectEvent event)
    {
        // Events are only logged; nothing else reacts to them.
        logMethod("onExtensionObjectEvent(): " + event.getEventType());

    }
}

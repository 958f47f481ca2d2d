// Stand-in for the client API's data model: the ordered fields flowing between nodes.
package com.qualara.psapi.data;

import java.util.Iterator;

public interface DataModel {
    int getColumnCount();

    Column[] toArray();

    Iterator<Column> columnIterator();

    Iterator<String> nameIterator();

    boolean contains(String name);

    Column getColumn(String name) throws DataModelException;

    StorageType getStorageType(String name) throws DataModelException;

    MeasureType getMeasureType(String name) throws DataModelException;

    ModelingRole getModelingRole(String name) throws DataModelException;

    Object[] getSetValues(String name) throws DataModelException;

    Object getTrueFlag(String name) throws DataModelException;
}

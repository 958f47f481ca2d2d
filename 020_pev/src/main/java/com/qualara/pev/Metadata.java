/*
 * Remote interface that answers metadata queries: three methods each take a query object and
 * return schema types, and getVersion returns a version string, with every method declaring only
 * RemoteException.
 */
package com.qualara.pev;

public interface Metadata extends java.rmi.Remote {

    public com.qualara.pev.schema.PevMetaDataType getVariableMetadata(com.qualara.pev.schema.MetadataQuery metadataQuery)
            throws java.rmi.RemoteException;

    public com.qualara.pev.schema.CategoryType[] getCategories(com.qualara.pev.schema.CategoryQuery categoryQuery)
            throws java.rmi.RemoteException;

    public com.qualara.pev.schema.CustomAttributesType[] getCustomAttributes(
            com.qualara.pev.schema.CustomAttributesQuery customAttributesQuery)
                    throws java.rmi.RemoteException;

    /**
     * Get PEV schema version number
     */
    public java.lang.String getVersion() throws java.rmi.RemoteException;
}

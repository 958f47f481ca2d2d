package com.qualara.pev;

/**
 * Remote lookup contract for finding resources compatible with a given environment, column set or
 * target.
 */
public interface Search extends java.rmi.Remote {

    /**
     * Returns matching AvTables grouped by label, for the given environment and columns.
     */
    public com.qualara.pev.schema.ResourceTablesByLabel[] getCompatibleAv(com.qualara.pev.schema.SupportedEnvironment environment, com.qualara.pev.schema.PevCatalogColumn[] columns) throws java.rmi.RemoteException, com.qualara.pev.PevException;

    public com.qualara.pev.schema.LabeledResourceType[] getCompatibleRtDpd(com.qualara.pev.schema.LabeledUriType target, com.qualara.pev.schema.PevCatalogTable service) throws java.rmi.RemoteException, com.qualara.pev.PevException;

    /**
     * Produce a schema object holding the definitional building blocks required
     * to create an RtDpd from scratch.
     */
    public com.qualara.pev.schema.RtDpdInputDescription getRtDpdInputDescription(com.qualara.pev.schema.LabeledUriType target) throws java.rmi.RemoteException, com.qualara.pev.PevException;

    /**
     * Gets PEV schema version information.
     */
    public java.lang.String getVersion() throws java.rmi.RemoteException, com.qualara.pev.PevException;
}

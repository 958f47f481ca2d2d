package com.qualara.pev;

import com.qualara.pev.schema.AvTableResolution;

/**
 * Remote service contract for validating objects and merging EvTables and AvTables; every method
 * can fail with RemoteException from the transport, or PevException from the service.
 */
public interface Manage extends java.rmi.Remote {

    /**
     * Validates the object referenced by the target URI for the given
     * real-time usage.
     */
    public com.qualara.pev.schema.ValidationResult
            validateObject(com.qualara.pev.schema.LabeledUriType target, com.qualara.pev.schema.RealTimeUsage usage)
                    throws java.rmi.RemoteException, com.qualara.pev.PevException;

    /**
     * Compares the source and target EvTables to identify any conflicts that
     * would occur when merging them.
     * 
     * @param source
     *            path specification of the data used for merge.
     * @param target
     *            path specification of the data to augment.
     */
    public com.qualara.pev.schema.EvTableConflict[] getEvMergeConflicts(java.lang.String source, java.lang.String target)
            throws java.rmi.RemoteException, com.qualara.pev.PevException;

    /**
     * Merges the source EvTable into the target EvTable, applying the given
     * conflict resolutions.
     * 
     * @param source
     *            path specification of the data used for merge.
     * @param target
     *            path specification of the data to augment.
     * @param resolutions
     *            array of EvTableResolutions
     */
    public com.qualara.pev.schema.MergeResult performEvMerge(
            java.lang.String source,
            java.lang.String target,
            com.qualara.pev.schema.EvTableResolution[] resolutions)
                    throws java.rmi.RemoteException, com.qualara.pev.PevException;

    /**
     * Compares the source and target AvTables to identify any conflicts that
     * would occur when merging them.
     * 
     * @param source
     *            path specification of the data used for merge.
     * @param target
     *            path specification of the data to augment.
     */
    public com.qualara.pev.schema.AvTableConflict[] getAvMergeConflicts(java.lang.String source, java.lang.String target)
            throws java.rmi.RemoteException, com.qualara.pev.PevException;

    /**
     * Merges the source AvTable into the target AvTable, applying the given
     * conflict resolutions.
     * 
     * @param source
     *            path specification of the data used for merge.
     * @param target
     *            path specification of the data to augment.
     * @param resolutions
     *            AvTableResolution array
     */
    public com.qualara.pev.schema.MergeResult performAvMerge(String source, String target, AvTableResolution[] resolutions)
            throws java.rmi.RemoteException, PevException;

    /**
     * Gets PEV schema version information.
     */
    public java.lang.String getVersion() throws java.rmi.RemoteException, com.qualara.pev.PevException;
}

/*
 * Carries the ModelingServices instance that jobs use: Job calls getModelingServices to fetch
 * error messages, poll status, cancel and delete jobs on the backend.
 */
package com.ibm.spss.dm.job;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.service.ModelingServices;

/**
 * Contains resources used in job execution.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n" +
           "\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted " +
           "Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
           "Schedule Contract with IBM Corp.\r\n\r\n")
public class JobExecutionResources {

    /**
     * Set once at construction, so every job sharing this object talks to the same service.
     */
    private final ModelingServices modelingServices;
     
    public JobExecutionResources (ModelingServices modelingServices) {
        this.modelingServices = modelingServices;
    }

    /**
     * @return the modelingServices
     */
    public ModelingServices getModelingServices() {
        return modelingServices;
    }
}

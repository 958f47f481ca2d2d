/*
 * Callback that Job.getJobResult invokes after marking its context's result as received; an
 * ADMException thrown here is logged there, not propagated.
 */
package com.ibm.spss.dm.job.core;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.shared.Copyright;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n" +
           "\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted " +
           "Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
           "Schedule Contract with IBM Corp.\r\n\r\n")
public interface IJobManagerUpdater {
    public void updateJobManager (JobExecutionContext context) throws ADMException;
}

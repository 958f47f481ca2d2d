/*
 * Root JAXB element holding the list of JobExecutionContext records. The list is created lazily so
 * callers can append without a null check, and one JAXBContext built from this class is cached in
 * a static field for marshalling and unmarshalling.
 */
package com.ibm.spss.dm.job.core;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jobExecutionContextList" })
@XmlRootElement(name = "JobManagerContext")
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n" +
           "\u00a9 Copyright IBM Corp. 2013\r\n\r\nUS Government Users Restricted " +
           "Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
           "Schedule Contract with IBM Corp.\r\n\r\n")
public class JobManagerContext implements Serializable {
    
    // Each list entry marshals as a jobExecutionContextMap element; renaming it changes the XML
    // that unmarshalling expects.
    @XmlElement(name = "jobExecutionContextMap")
    private List<JobExecutionContext> jobExecutionContextList;
    
    private static JAXBContext jaxbContext;

    
    public List<JobExecutionContext> getJobExecutionContextList() {
        // Null until first access or after setting null; this getter replaces it with an empty
        // list, so it never returns null.
        if(jobExecutionContextList == null) {
            jobExecutionContextList = new ArrayList<JobExecutionContext>();
        }
        return jobExecutionContextList;
    }

    public void setJobExecutionContextList(List<JobExecutionContext> jobExecutionContextList) {
        this.jobExecutionContextList = jobExecutionContextList;
    }
    
    /**
     * JAXBContext bean to be used in JAXB marshall and unmarshall.
     * @return JAXBContext
     * @throws JAXBException
     */
    public static JAXBContext getJAXBContext() throws JAXBException {
        // Built once from this class; JAXB also binds JobExecutionContext through the list field's
        // type.
        if (jaxbContext == null) {
            jaxbContext = JAXBContext.newInstance(JobManagerContext.class);
        }
        return jaxbContext;
    }
}

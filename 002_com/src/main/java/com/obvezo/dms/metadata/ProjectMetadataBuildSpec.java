/*
 * Holds the settings for building project metadata. The workspace and target namespace are fixed
 * at construction, while the dimensions flag and element name mapper are set afterwards through
 * mutators; package-private getters expose all four only to code in this package.
 */
package com.obvezo.dms.metadata;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.webservice.utils.FieldNameMapper;
import com.obvezo.dms.workspace.PredictiveApplication;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ProjectMetadataBuildSpec
{
    private PredictiveApplication workspace;
    private String targetNamespace;
    /**
     * Stays null until setElementNameMapper is called, so getElementNameMapper can return null.
     */
    private FieldNameMapper elementNameMapper;
    /**
     * Starts false and can only be switched on, by includeDimensions(); no method turns it back
     * off.
     */
    private boolean includeDimensions;

    public ProjectMetadataBuildSpec(PredictiveApplication workspace,
            String targetNamespace)
    {
        this.workspace = workspace;
        this.targetNamespace = targetNamespace;
    }

    public void includeDimensions()
    {
        includeDimensions = true;
    }

    public void setElementNameMapper(FieldNameMapper elementNameMapper)
    {
        this.elementNameMapper = elementNameMapper;
    }

    /**
     * Package-private: callers outside this package can set options but cannot read them back.
     */
    PredictiveApplication getWorkspace()
    {
        return this.workspace;
    }

    String getTargetNamespace()
    {
        return targetNamespace;
    }

    boolean getIncludeDimensions()
    {
        return includeDimensions;
    }

    FieldNameMapper getElementNameMapper()
    {
        return elementNameMapper;
    }
}

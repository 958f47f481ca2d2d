/*
 * Root dataProviderDefinition element that ties table mappings and supported environments to four
 * optional string references: an ODBC data source, a JDBC data source, a credential and an
 * application view. The two lists are written as child elements in propOrder order,
 * dpdTableMapping first, and the references appear as attributes. Only the references have
 * setters; the lists are reached through lazily creating getters and filled in place.
 */
package com.qualara.pev.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"dpdTableMapping", "supportedEnvironment"})
@XmlRootElement(name="dataProviderDefinition", namespace="http://xml.qualara.com/pev")
public class DataProviderDefinition
{
	// Field access maps it as repeated dpdTableMapping elements even without XmlElement, and
	// unlike supportedEnvironment it is optional.
	protected List<DpdTableMapping> dpdTableMapping;
    @XmlElement(required=true)
    protected List<SupportedEnvironment> supportedEnvironment;
    // Each reference is a plain string that the class stores as given; the class does not tie the
    // ODBC and JDBC references to each other, so either, both or neither may be set.
    @XmlAttribute(name="odbcDatasourceReference")
    protected String odbcDatasourceReference;
    @XmlAttribute(name="jdbcDatasourceReference")
    protected String jdbcDatasourceReference;
    @XmlAttribute(name="credentialReference")
    protected String credentialReference;
    @XmlAttribute(name="applicationViewReference")
    protected String applicationViewReference;

    // Creates the list on the first call and returns the same live instance after that, so
    // separate callers see each other's additions.
    public List<DpdTableMapping> getDpdTableMapping()
    {
        if (this.dpdTableMapping == null)
            this.dpdTableMapping = new ArrayList<DpdTableMapping>();
        return this.dpdTableMapping;
    }

    public List<SupportedEnvironment> getSupportedEnvironment()
    {
        if (this.supportedEnvironment == null)
            this.supportedEnvironment = new ArrayList();
        return this.supportedEnvironment;
    }
    
    public String getOdbcDatasourceReference()
    {
        return this.odbcDatasourceReference;
    }
    
    public void setOdbcDatasourceReference(String value)
    {
        this.odbcDatasourceReference = value;
    }
    
    public String getJdbcDatasourceReference()
    {
        return this.jdbcDatasourceReference;
    }
    
    public void setJdbcDatasourceReference(String value)
    {
        this.jdbcDatasourceReference = value;
    }
    
    public String getCredentialReference()
    {
        return this.credentialReference;
    }
    
    public void setCredentialReference(String value)
    {
        this.credentialReference = value;
    }

    public String getApplicationViewReference()
    {
        return this.applicationViewReference;
    }
    
    public void setApplicationViewReference(String value)
    {
        this.applicationViewReference = value;
    }
}

package com.qualara.userpref.schema.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.qualara.userpref.schema.jaxb package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.qualara.userpref.schema.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SetValueResponse }
     * 
     */
    public SetValueResponse createSetValueResponse() {
        // JAXB uses this registry to find every class in the package. A new root element class
        // needs a matching create method here.
        return new SetValueResponse();
    }

    /**
     * Create an instance of {@link DefinitionResponse }
     * 
     */
    public DefinitionResponse createDefinitionResponse() {
        return new DefinitionResponse();
    }

    /**
     * Create an instance of {@link PreferenceDataItems }
     * 
     */
    public PreferenceDataItems createPreferenceDataItems() {
        return new PreferenceDataItems();
    }

    /**
     * Create an instance of {@link PreferenceData }
     * 
     */
    public PreferenceData createPreferenceData() {
        return new PreferenceData();
    }

    /**
     * Create an instance of {@link DefinitionRequest }
     * 
     */
    public DefinitionRequest createDefinitionRequest() {
        return new DefinitionRequest();
    }

    /**
     * Create an instance of {@link DeleteValues }
     * 
     */
    public DeleteValues createDeleteValues() {
        return new DeleteValues();
    }

    /**
     * Create an instance of {@link DefIdRequest }
     * 
     */
    public DefIdRequest createDefIdRequest() {
        return new DefIdRequest();
    }

    /**
     * Create an instance of {@link DefIdResponse }
     * 
     */
    public DefIdResponse createDefIdResponse() {
        return new DefIdResponse();
    }

    /**
     * Create an instance of {@link SetValue }
     * 
     */
    public SetValue createSetValue() {
        return new SetValue();
    }

    /**
     * Create an instance of {@link ConfigMacro }
     * 
     */
    public ConfigMacro createConfigMacro() {
        return new ConfigMacro();
    }

    /**
     * Create an instance of {@link PrefMacro }
     * 
     */
    public PrefMacro createPrefMacro() {
        return new PrefMacro();
    }

    /**
     * Create an instance of {@link UsersRequest }
     * 
     */
    public UsersRequest createUsersRequest() {
        return new UsersRequest();
    }

    /**
     * Create an instance of {@link ValueRequest }
     * 
     */
    public ValueRequest createValueRequest() {
        return new ValueRequest();
    }

    /**
     * Create an instance of {@link UsersResponse }
     * 
     */
    public UsersResponse createUsersResponse() {
        return new UsersResponse();
    }

    /**
     * Create an instance of {@link UserDataItems }
     * 
     */
    public UserDataItems createUserDataItems() {
        return new UserDataItems();
    }

    /**
     * Create an instance of {@link UserDetails }
     * 
     */
    public UserDetails createUserDetails() {
        return new UserDetails();
    }

    /**
     * Create an instance of {@link User }
     * 
     */
    public User createUser() {
        return new User();
    }

    /**
     * Create an instance of {@link DeleteValueResponse }
     * 
     */
    public DeleteValueResponse createDeleteValueResponse() {
        return new DeleteValueResponse();
    }

    /**
     * Create an instance of {@link ValuesResponse }
     * 
     */
    public ValuesResponse createValuesResponse() {
        return new ValuesResponse();
    }

    /**
     * Create an instance of {@link ValueArray }
     * 
     */
    public ValueArray createValueArray() {
        return new ValueArray();
    }

    /**
     * Create an instance of {@link Value }
     * 
     */
    public Value createValue() {
        return new Value();
    }

    /**
     * Create an instance of {@link FaultDetails }
     * 
     */
    public FaultDetails createFaultDetails() {
        // FaultDetails is the userPref-namespace counterpart of the fault package's
        // DetailedFaultException.
        return new FaultDetails();
    }

    /**
     * Create an instance of {@link Parameter }
     * 
     */
    public Parameter createParameter() {
        return new Parameter();
    }

}

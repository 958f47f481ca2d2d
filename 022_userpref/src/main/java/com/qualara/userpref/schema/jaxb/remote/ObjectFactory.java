package com.qualara.userpref.schema.jaxb.remote;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the com.qualara.userpref.schema.jaxb.remote package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * JAXB discovers this registry through the package, and it needs a public no-argument
     * constructor to instantiate it.
     */
    public ObjectFactory() {
    }

    /**
     * Create a new GetVersion object.
     * 
     */
    public GetVersion createGetVersion() {
        // The returned element has no content, so there are no fields to fill before marshalling.
        return new GetVersion();
    }

    /**
     * Create a new SetValueResponse object.
     * 
     */
    public SetValueResponse createSetValueResponse() {
        // Each factory method returns a new instance whose single child field is null until it is
        // set.
        return new SetValueResponse();
    }

    /**
     * Create a new DefinitionResponse object.
     * 
     */
    public DefinitionResponse createDefinitionResponse() {
        // The wrapped payload must be set before marshalling, because the element is required.
        return new DefinitionResponse();
    }

    /**
     * Create a new DefinitionRequest object.
     * 
     */
    public DefinitionRequest createDefinitionRequest() {
        // The wrapped request is null until setDefinitionRequest is called.
        return new DefinitionRequest();
    }

    /**
     * Create a new DeleteValues object.
     * 
     */
    public DeleteValues createDeleteValues() {
        return new DeleteValues();
    }

    /**
     * Create a new GetValueByDefId object.
     * 
     */
    public GetValueByDefId createGetValueByDefId() {
        // The inner defIdRequest must be supplied before the message is sent.
        return new GetValueByDefId();
    }

    /**
     * Create a new GetValueByDefIdResponse object.
     * 
     */
    public GetValueByDefIdResponse createGetValueByDefIdResponse() {
        return new GetValueByDefIdResponse();
    }

    /**
     * Create a new SetValue object.
     * 
     */
    public SetValue createSetValue() {
        return new SetValue();
    }

    /**
     * Create a new GetVersionResponse object.
     * 
     */
    public GetVersionResponse createGetVersionResponse() {
        // The version string starts out null.
        return new GetVersionResponse();
    }

    /**
     * Create a new UsersRequest object.
     * 
     */
    public UsersRequest createUsersRequest() {
        // The inner usersRequest is null until it is set.
        return new UsersRequest();
    }

    /**
     * Create a new GetValues object.
     * 
     */
    public GetValues createGetValues() {
        return new GetValues();
    }

    /**
     * Create a new UsersResponse object.
     * 
     */
    public UsersResponse createUsersResponse() {
        return new UsersResponse();
    }

    /**
     * Create a new DeleteValueResponse object.
     * 
     */
    public DeleteValueResponse createDeleteValueResponse() {
        return new DeleteValueResponse();
    }

    /**
     * Create a new GetValuesResponse object.
     * 
     */
    public GetValuesResponse createGetValuesResponse() {
        // The inner valuesResponse is null until it is set.
        return new GetValuesResponse();
    }

}

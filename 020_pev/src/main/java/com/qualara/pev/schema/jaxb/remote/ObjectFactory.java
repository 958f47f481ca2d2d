package com.qualara.pev.schema.jaxb.remote;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.qualara.pev.schema.jaxb.remote package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.qualara.pev.schema.jaxb.remote
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PerformAvMerge }
     * 
     */
    public PerformAvMerge createPerformAvMerge() {
        // The JAXB context finds this package through the @XmlRegistry class, so every root
        // element class here needs a factory method like this one.
        return new PerformAvMerge();
    }

    /**
     * Create an instance of {@link PerformEvMerge }
     * 
     */
    public PerformEvMerge createPerformEvMerge() {
        // Each method simply returns a fresh empty instance; list properties start null and are
        // created lazily by their getters.
        return new PerformEvMerge();
    }

    /**
     * Create an instance of {@link GetCategories }
     * 
     */
    public GetCategories createGetCategories() {
        // Request and response wrappers are created independently; nothing links a request to its
        // response.
        return new GetCategories();
    }

    /**
     * Create an instance of {@link PerformMergeResponse }
     * 
     */
    public PerformMergeResponse createPerformMergeResponse() {
        // PerformMergeResponse has no matching request class among these methods, yet it must stay
        // registered so it can be unmarshalled.
        return new PerformMergeResponse();
    }

    /**
     * Create an instance of {@link GetCustomAttributes }
     * 
     */
    public GetCustomAttributes createGetCustomAttributes() {
        return new GetCustomAttributes();
    }

    /**
     * Create an instance of {@link GetCompatibleRtDpdResponse }
     * 
     */
    public GetCompatibleRtDpdResponse createGetCompatibleRtDpdResponse() {
        return new GetCompatibleRtDpdResponse();
    }

    /**
     * Create an instance of {@link GetRtDpdInputDescriptionResponse }
     * 
     */
    public GetRtDpdInputDescriptionResponse createGetRtDpdInputDescriptionResponse() {
        return new GetRtDpdInputDescriptionResponse();
    }

    /**
     * Create an instance of {@link GetCustomAttributesResponse }
     * 
     */
    public GetCustomAttributesResponse createGetCustomAttributesResponse() {
        return new GetCustomAttributesResponse();
    }

    /**
     * Create an instance of {@link GetEvMergeConflicts }
     * 
     */
    public GetEvMergeConflicts createGetEvMergeConflicts() {
        return new GetEvMergeConflicts();
    }

    /**
     * Create an instance of {@link GetAvMergeConflictsResponse }
     * 
     */
    public GetAvMergeConflictsResponse createGetAvMergeConflictsResponse() {
        return new GetAvMergeConflictsResponse();
    }

    /**
     * Create an instance of {@link GetVersionResponse }
     * 
     */
    public GetVersionResponse createGetVersionResponse() {
        // The returned object's version is null until set, although the schema requires it.
        return new GetVersionResponse();
    }

    /**
     * Create an instance of {@link GetEvMergeConflictsResponse }
     * 
     */
    public GetEvMergeConflictsResponse createGetEvMergeConflictsResponse() {
        return new GetEvMergeConflictsResponse();
    }

    /**
     * Create an instance of {@link GetCompatibleAv }
     * 
     */
    public GetCompatibleAv createGetCompatibleAv() {
        return new GetCompatibleAv();
    }

    /**
     * Create an instance of {@link GetRtDpdInputDescription }
     * 
     */
    public GetRtDpdInputDescription createGetRtDpdInputDescription() {
        return new GetRtDpdInputDescription();
    }

    /**
     * Create an instance of {@link ValidateObjectResponse }
     * 
     */
    public ValidateObjectResponse createValidateObjectResponse() {
        return new ValidateObjectResponse();
    }

    /**
     * Create an instance of {@link GetCompatibleRtDpd }
     * 
     */
    public GetCompatibleRtDpd createGetCompatibleRtDpd() {
        return new GetCompatibleRtDpd();
    }

    /**
     * Create an instance of {@link GetVersion }
     * 
     */
    public GetVersion createGetVersion() {
        // GetVersion has no fields, so its instance marshals to an empty getVersion element.
        return new GetVersion();
    }

    /**
     * Create an instance of {@link GetCategoriesResponse }
     * 
     */
    public GetCategoriesResponse createGetCategoriesResponse() {
        return new GetCategoriesResponse();
    }

    /**
     * Create an instance of {@link GetCompatibleAvResponse }
     * 
     */
    public GetCompatibleAvResponse createGetCompatibleAvResponse() {
        return new GetCompatibleAvResponse();
    }

    /**
     * Create an instance of {@link PerformEvMergeResponse }
     * 
     */
    public PerformEvMergeResponse createPerformEvMergeResponse() {
        return new PerformEvMergeResponse();
    }

    /**
     * Create an instance of {@link GetAvMergeConflicts }
     * 
     */
    public GetAvMergeConflicts createGetAvMergeConflicts() {
        return new GetAvMergeConflicts();
    }

    /**
     * Create an instance of {@link GetVariableMetadata }
     * 
     */
    public GetVariableMetadata createGetVariableMetadata() {
        return new GetVariableMetadata();
    }

    /**
     * Create an instance of {@link ValidateObject }
     * 
     */
    public ValidateObject createValidateObject() {
        // The returned request has a null objectReference, which the schema requires before it is
        // sent.
        return new ValidateObject();
    }

    /**
     * Create an instance of {@link GetVariableMetadataResponse }
     * 
     */
    public GetVariableMetadataResponse createGetVariableMetadataResponse() {
        // Adding or removing a wrapper class means updating this factory to match, or JAXB may not
        // know the element.
        return new GetVariableMetadataResponse();
    }

    /**
     * Create an instance of {@link PerformAvMergeResponse }
     * 
     */
    public PerformAvMergeResponse createPerformAvMergeResponse() {
        return new PerformAvMergeResponse();
    }

}

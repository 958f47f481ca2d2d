package com.obvezo.dms.externalRule.utils;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.externalRule.ExternalRuleReference;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.rules.execution.EnumMeasureType;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.stream.DataType;
import com.obvezo.dms.webservice.discovery.LocalRESDescriptionFactory;
import com.obvezo.dms.webservice.discovery.ServiceDescription;
import com.obvezo.dms.webservice.discovery.ServiceOperationData;
import com.obvezo.dms.webservice.discovery.ServiceOperationException;
import com.obvezo.dms.webservice.discovery.ServiceType;
import com.obvezo.dms.webservice.discovery.WebServiceDescriptionFactory;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.psapi.data.StorageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helper class for external rules to discover external service.
 * This class should be used to discover external web service references (WSDL file) or local rule sets.
 * For a given external reference, its input and output fields are obtained so that it can be used at runtime.
 * <p>
 * Once an ExternalRuleReference object has been used to instantiate this class,
 * information can be obtained about the service, specifically the input expected from the external webservice
 * and the output information received <i>once</i> the external reference has been invoked.
 * </p>
 * <p>
 * Finding output fields can result in complex data being flattened into a list of fields, where the element name of the field
 * is taken as the name for each leaf of the service type.
 * </p>
 * <p>
 * It is also worth noting that this class has support for wrapper-complex type web services. These are web services that wrap
 * their actual input types with a blank element, i.e.:
 *
 * & <complexType name="Person">
 *         <all>
 *             <element name="firstname" nillable="true" type="s:string" />
 *             <element name="surname" nillable="true" type="s:string" />
 *             <element name="age" type="s:long" />
 *         </all>
 * </complexType >
 *
 * & <complexType name="CheckStatus">
 *         <all>
 *             <element name="response" nillable="true" type="s:string" />
 *         </all>
 *     </complexType>
 *
 * & <element name="getStatus">
 *     <complexType>
 *         <all>
 *             <element name="person" type="tns:Person" />
 *         </all>
 *     </complexType>
 * </element>
 *
 * & <element name="getStatusResponse">
 *     <complexType>
 *         <all>
 *             <element name="getStatusResult" type="tns:CheckStatus" />
 *         </all>
 *     </complexType>
 * </element>
 *
 * & <message name="getStatusIn">
 *     <part name="parameters" element="tns:getStatus" />
 * </message>
 *
 * & <message name="getStatusOut">
 *    <part name="parameters" element="tns:getStatusResponse" />
 * </message>
 *
 * In the above example, the WSDL shows an element wrapping the input and output parameters for a web service. In this case
 * the outgoing XML for the service has an extra element wrapping the payload
 * filled with the data from the Person object above:
 *
 * & <some_namespace:getStatus>
 *       <some_namespace:age>42</some_namespace:age>
 *       <some_namespace:firstname>mickey</some_namespace:firstname>
 *       <some_namespace:surname>mouse</some_namespace:surname>
 *   </some_namespace:getStatus>
 *
 * <p>
 *
 * To find the fields of interest for a web service you need to know a few things:
 * <ul>
 * <li>Whether or not the service is a wrapper complex type service. This class unwraps such single-field
 *     wrapper types automatically.</li>
 * <li>The name of the operation you want to invoke (which is currently fixed to be the first operation in the WSDL).</li>
 * </ul>
 *
 */
@SuppressWarnings("nls")
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ExternalRuleHelper
{
	/**
	 * Enum for the type of external rule.
	 */
    enum ExternalReferenceType
    {
        WSDL,
        Local
    };
    
    private ExternalReferenceType externalRefKind;
	private ExternalRuleReference externalRuleRef;
	private ServiceOperationData operationData;
	private ServiceType entityType;

    /**
     * Starts out empty rather than null, so the getters stay usable even if initialisation is
     * interrupted partway.
     */
    private List<ExternalRuleField> inputFields = Collections.emptyList();
    private List<ExternalRuleField> outputFields = Collections.emptyList();
    private boolean hasHierarchicalInput = false;
	/**
	 * Replaced, not appended to, by each complex output parameter, so only the last complex
	 * output's hierarchy is kept.
	 */
	private List<String> complexResponseHierarchy = Collections.emptyList();

	/**
	 * Built once when the class loads; the keys are the unqualified ServiceType type names, and
	 * any type name missing here makes mapPrimitiveServiceTypeToField throw an
	 * unsupported-data-type exception.
	 */
	private static final Map<String, PevDataType> dataTypeMap = createStorageTypeMap();
	private static final String booleanType = "boolean";

	// map ServiceType types to StorageType types
	private static final Map<String, PevDataType> createStorageTypeMap()
	{
		Map<String, PevDataType> storageTypeMap = new HashMap<String, PevDataType>();

		storageTypeMap.put("string", PevDataType.STRING);
		// Booleans are carried as strings so that they can hold the flag category values "F" and
		// "T" set in mapPrimitiveServiceTypeToField.
		storageTypeMap.put(booleanType, PevDataType.STRING);
		storageTypeMap.put("int", PevDataType.INTEGER);
		storageTypeMap.put("long", PevDataType.INTEGER);
		storageTypeMap.put("byte", PevDataType.INTEGER);
		storageTypeMap.put("short", PevDataType.INTEGER);
		storageTypeMap.put("double", PevDataType.DOUBLE);
		storageTypeMap.put("float", PevDataType.DOUBLE);
		storageTypeMap.put("date", PevDataType.DATE);
		storageTypeMap.put("time", PevDataType.DAYTIME);
		storageTypeMap.put("dateTime", PevDataType.TIMESTAMP);

		return storageTypeMap;
	}

	/**
	 * Round-trips the PEV type name through StorageType so that the stored data type string takes
	 * the form DataType produces, not the enum's own toString form.
	 */
	private static String updateDataType(String origDataType) throws ADMException
	{
		StorageType sType = DataType.toStorageType(origDataType);
		return DataType.fromStorageType(sType);
	}

    /**
     * Generate {@link TypeField} iterator based on input list. Both input and output will leverage this helper to keep data consistent.
     *
     * @param externalFields {@link List} of {@link ExternalRuleField} to be translated into one containing {@link TypeField}
     * @return {@link Iterator} of {@link TypeField}
     */
    protected static Iterator<TypeField> generateTypeFieldIterator(List<ExternalRuleField> externalFields)
    {
        List<TypeField> typeFields = new ArrayList<TypeField>();

        // A null list yields an empty iterator rather than an exception, so callers never have to
        // check for null.
        if(externalFields != null)
        {
            Iterator<ExternalRuleField> iter = externalFields.iterator();
            while (iter.hasNext())
            {
                typeFields.add(iter.next().getTypeField());
            }
        }

        // A new list is built on every call, so callers cannot change this helper's fields through
        // the returned iterator.
        return typeFields.iterator();
    }


	/**
	 * Instantiates this class (for an <i>existing</i> external rule), taking an
	 * <tt>ExternalRuleReference</tt>.
	 * 
	 * Upon successful return the input and output fields for the external rule
	 * are ready for reference.
	 * 
	 * @param externalRuleReference
	 *            a valid non-<tt>null</tt> reference to an external rule. A
	 *            reference shall be provided to create this helper class.
	 * @throws ExternalRuleHelperException
	 *             if the <tt>externalRuleReference</tt> is invalid or a
	 *             field has an unsupported data type
	 * @throws ServiceOperationException 
	 * @throws ADMException 
	 */
    public ExternalRuleHelper(ExternalRuleReference externalRuleReference) throws ExternalRuleHelperException, ServiceOperationException, ADMException
	{

        // Validation comes before anything is stored, so an invalid reference never leaves a
        // half-initialised helper behind.
        if(isValidExternalRuleReference(externalRuleReference))
		{
			setExternalRuleRef(externalRuleReference);
            // Discovery runs inside the constructor, so any service or type failure surfaces here
            // and no instance is created.
            initExternalRuleHelper();
        }
        else
        {
            throw new ExternalRuleHelperException(ExternalRuleHelperException.EXTERNAL_RULE_HELPER_INVALID_RULE_REF,
													 String.format("Invalid ExternalRuleReference"));
        }
	}


    /**
     * Retrieve the {@link TypeField} iterator for the output fields.
     *
     * @return {@link Iterator} of {@link TypeField}
     */
    public Iterator<TypeField> getOutputFields()
    {
        return generateTypeFieldIterator(outputFields);
    }

    /**
     * Retrieve the {@link TypeField} iterator for the input fields.
     *
     * @return {@link Iterator} of {@link TypeField}
     */
    public Iterator<TypeField> getInputFields()
    {
        return generateTypeFieldIterator(getInputs());
    }
/**
	 * Returns whether or not the input of web service investigated by this
	 * class contains hierarchical data.
	 * 
	 * @return <tt>true</tt> is web service has input with hierarchical data else
	 *         <tt>false</tt>
	 */
	public boolean hasHierarchicalInput()
	{
		return hasHierarchicalInput;
	}


	/**
	 * Returns an iterator of the output fields of the service.
	 * 
	 * @return an iterator of all the output fields
	 */
    protected Iterator<ExternalRuleField> getOutputFieldsWithMetadata()
	{
		return outputFields.iterator();
	}

	protected ExternalReferenceType getExternalRuleRefKind()
	{
		return externalRefKind;
	}

	/**
	 * Returns the ServiceType object placed to hold the entity object input, if any.
	 * 
	 * @return <tt>ServiceType</tt> object placed to hold the entity object, <tt>null</tt> if none.
	 */
	protected ServiceType getEntityType()
	{
		return entityType;
	}

	/**
	 * Returns the data object created upon successfully creating the
	 * <tt>ExternalRuleHelper</tt> class instance.
	 * 
	 * @return a ServiceOperationData instance or <tt>null</tt> if one has not
	 *         been created.
	 */
	protected ServiceOperationData getOperationData()
	{
		return operationData;
	}

	/**
	 * Returns the external rule WSDL or ILOG rule set path.
	 * 
	 * @return the WSDL URL or the rule set path passed to the class.
	 */
	protected String getExternalRuleRefDetail()
	{
		
		// Any kind other than WSDL is treated as a local rule set, which matches the two kinds
		// setExternalRuleRef assigns.
		if (externalRefKind == ExternalReferenceType.WSDL)
		{
			return externalRuleRef.getWebService().getUrl();
		}
		else
		{
			return externalRuleRef.getILOGRuleSet().getPath();
		}
		
	}

	/**
	 * If the service has hierarchical output then this getter returns the
	 * hierarchy of types.
	 * 
	 * The type names are ordered left-to-right with the root node at
	 * the left, separated by commas.
	 * 
	 * @return a (potentially-empty) comma-separated String of the (unqualified)
	 *         type names left to right of the complex data returned from the
	 *         service; always empty for non-WSDL references.
	 */
	String getResponseHierachyAsString()
	{
		// Hierarchy is only reported for web services. For example, the list [getStatusResponse,
		// CheckStatus] is returned as "getStatusResponse,CheckStatus".
		if (externalRefKind == ExternalReferenceType.WSDL)
		{
			StringBuilder complexHierarchy = new StringBuilder();
			Iterator<String> hierarchyIter = complexResponseHierarchy.iterator();
			if (hierarchyIter.hasNext())
			{
				complexHierarchy.append(hierarchyIter.next());
				while (hierarchyIter.hasNext())
				{
					complexHierarchy.append(",").append(hierarchyIter.next());
				}
			}
			return complexHierarchy.toString();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Returns the name of the service operation, i.e. the method being invoked.
	 * 
	 * @return the name of the operation
	 */
	protected String getOperationName()
	{
		// Throws a NullPointerException if no operation was found, because operationData is left
		// null when the service lists no operations.
		return operationData.getOperationName();
	}

	/**
	 * Returns the input fields that will be mapped to the web service.
	 * 
	 * All inputs fields will have a non-null name and data type but not
	 * necessarily a values list.
	 * 
	 * @return the external rule's inputs
	 */
	protected List<ExternalRuleField> getInputs()
	{
		return inputFields;
	}

	/**
	 * Validates the <tt>externalRuleReference</tt> argument.
	 * 
	 * @param externalRuleReference
	 *            a fully-configured ExternalRuleReference
	 * @return <tt>true</tt> if the argument is sufficient to create an instance
	 *         of this class. <tt>false</tt> otherwise
	 */
    private boolean isValidExternalRuleReference(ExternalRuleReference externalRuleReference)
	{
        if(externalRuleReference == null)
            return false;
        // At least one of the web service or the rule set must be present.
        if(externalRuleReference.getWebService() == null && externalRuleReference.getILOGRuleSet() == null)
            return false;
        
        // WebService or ILOGRulset Validation
        if(externalRuleReference.getWebService() != null)
        {
            String url = externalRuleReference.getWebService().getUrl();
            if(url != null && url.length() != 0)
                return true;
        }
        else if(externalRuleReference.getILOGRuleSet() != null)
        {
        	String path = externalRuleReference.getILOGRuleSet().getPath();
            if(path != null && path.length() != 0)
                return true;
        }

        return false;
	}

	/**
	 * Stores the <tt>externalRuleReference</tt> argument and determines its kind.
	 * 
	 * @param externalRuleReference
	 *            an ExternalRuleReference that will be investigated
	 */
    private void setExternalRuleRef(ExternalRuleReference externalRuleReference)
	{
	    externalRuleRef = externalRuleReference;
	    // The same order of precedence as in validation, so the kind always matches the branch
	    // that was validated.
	    if (externalRuleReference.getWebService() != null)
	    {
	    	externalRefKind = ExternalReferenceType.WSDL;
	    }
	    else if (externalRuleReference.getILOGRuleSet() != null)
	    {
	    	externalRefKind = ExternalReferenceType.Local;
	    }
	}

		/**
		 * The order matters here: the entity type depends on the operation data, and the inputs
		 * depend on the entity type. If no operation was found, getEntityType and getServiceInputs
		 * fail on the null values.
		 */
		private void initExternalRuleHelper() throws ExternalRuleHelperException, ServiceOperationException, ADMException
	{
		ServiceDescription client = getServiceDescription();
		operationData = getServiceOperationData(client);
		entityType = getEntityType(operationData);
		inputFields = getServiceInputs(entityType);
        outputFields = findServiceOutputs(operationData);
	}

	private ServiceDescription getServiceDescription() throws ServiceOperationException
	{
		if (externalRuleRef == null)
		{
			throw new ServiceOperationException("SERVICE_DISCOVERY_NULL_PARAMETER_VALUE");
		}
		ServiceDescription result = null;
		if (externalRefKind == ExternalReferenceType.WSDL)
		{
			result = WebServiceDescriptionFactory.newInstance(externalRuleRef.getWebService().getUrl());
		}
		else
		{
			result = LocalRESDescriptionFactory.newInstance(externalRuleRef.getILOGRuleSet().getPath());
		}
		return result;
	}
	
    /**
	 * Finds the input section in the operation data object that is expected to
	 * be the input to the service as opposed to message authentication
	 * information.
	 * 
	 * @param operation
	 * 
	 * @return the entity type Only uses one input parameter
	 * @throws ExternalRuleHelperException 
	 * @throws ServiceOperationException 
	 */
	private ServiceType getEntityType(ServiceOperationData operation) throws ExternalRuleHelperException, ServiceOperationException
	{
		ServiceType entityType = null;

		// Only the first mandatory input parameter is treated as the entity. Any further ones,
		// such as credentials, are skipped here.
		Iterator<String> it = operation.getMandatoryInputParameterNames();;

		if (it.hasNext())
		{
			String parameterName = it.next();
			entityType = operation.getTypeOfNamedInputParameter(parameterName);
			entityType = unwrapEntityType(entityType);
		}

		// Stays null when the operation has no mandatory inputs, and getServiceInputs then fails
		// on it.
		return entityType;
	}

	/***
	 * Check whether the entity type is a wrapper element or a type, need to
	 * unwrap the wrapper type when working with wrapper complex type services
	 * 
	 * @param serviceType
	 *            the serviceType to unwrap
	 * @return the unwrapped type (just the body of the wrapped type), noting
	 *         that serviceType may well already be the unwrapped body.
	 * @throws ExternalRuleHelperException 
	 * @throws ServiceOperationException 
	 */
	private ServiceType unwrapEntityType(ServiceType serviceType) throws ExternalRuleHelperException, ServiceOperationException
	{
		ServiceType result = serviceType;

		// Recurses for as long as each level is a single complex field, stripping nested wrappers
		// until it reaches a type that has several fields or a primitive field.
		ServiceType wrappedComplexType = obtainWrappedComplexServiceType(serviceType);
		if (wrappedComplexType != null)
		{
			result = unwrapEntityType(wrappedComplexType);
		}
		return result;
	}

    /**
	 * @param entityType a ServiceType
	 * 
	 * @return a list of ExternalRuleField objects representing the primitive input fields of
	 *         the supplied entityType
	 * @throws ExternalRuleHelperException 
	 * @throws ServiceOperationException 
	 */
    private List<ExternalRuleField> getServiceInputs(ServiceType entityType) throws ExternalRuleHelperException, ServiceOperationException, ADMException
	{

        List<ExternalRuleField> inputFields = new ArrayList<ExternalRuleField>();

		Iterator<String> it = entityType.getFieldNames();
		// use ServiceType introspection.
		// Top of the tree is the serviceType at hand, once it's not
		// complex then stop.
		while (it.hasNext())
		{
			String fieldName = it.next();
			ServiceType fieldType = entityType.getTypeOfNamedField(fieldName);
			// Only the top-level primitive fields become inputs, and nested complex fields are not
			// flattened.
			if (fieldType.isPrimitive())
			{
                inputFields.add(mapPrimitiveServiceTypeToField(fieldType, fieldName));
			}
			else
			{
				// complex fields are not mapped, only flagged
				hasHierarchicalInput = true;
			}
        }
		return inputFields;
	}

    /**
	 * Populates a list of ExternalRuleField objects detailing the fields returned from the given operation
	 * 
     * @param operationData
     * 
     * @return a list of ExternalRuleField objects detailing the output fields
	 * 
	 * @throws ExternalRuleHelperException 
	 * @throws ServiceOperationException 
	 */
    private List<ExternalRuleField> findServiceOutputs(ServiceOperationData operationData) throws ExternalRuleHelperException,
            ServiceOperationException, ADMException
	{
        List<ExternalRuleField> outputFields = new ArrayList<ExternalRuleField>();
        
        if (operationData != null)
		{
			Iterator<String> outputParameterNamesIter = operationData.getOutputParameterNames();
			while (outputParameterNamesIter.hasNext())
			{
            	
				String fieldName = outputParameterNamesIter.next();
				ServiceType outputServiceType = operationData.getTypeOfNamedOutputParameter(fieldName);
				// Primitive output parameters are skipped entirely; only the leaves of complex
				// outputs become output fields.
				if (!outputServiceType.isPrimitive())
				{
                    mapServiceTypeToField(outputServiceType, fieldName, outputFields);
					complexResponseHierarchy = findComplexHierarchy(outputServiceType, fieldName);
				}
            }
        }

        return outputFields;

    }

    /**
     * Finds the location of any complex data in the response by returning the hierarchy as a <tt>List</tt>
	 * of strings.
	 * 
	 * @param outputServiceType
	 * @param fieldName
	 * 
	 * @return a list of the type names of the complex data from the web service, root first
	 *
	 * @throws ServiceOperationException 
	 */
	private List<String> findComplexHierarchy(ServiceType outputServiceType, String fieldName)
			throws ServiceOperationException
	{

		List<String> complexHierarchy = new ArrayList<String>();
	
			if (!outputServiceType.isPrimitive())
			{
				// First unwrap the type of the output parameter as this is
				// root.
				unwrapParameter(outputServiceType, complexHierarchy);
			}
		
		return complexHierarchy;
	}

	/***
	 * Unwraps a serviceType through any wrapper elements, recording the names of
	 * the complex types passed on the way.
	 * @param  serviceType the serviceType to unwrap
	 * @return the unwrapped type (just the body of the wrapped type), noting
	 * that serviceType may well already be the unwrapped body.
	 * @throws ServiceOperationException 
	 */
	private ServiceType unwrapParameter( ServiceType serviceType, List<String> complexHierarchy )
	throws ServiceOperationException
	{
		ServiceType result = serviceType;

		if (!serviceType.isPrimitive())
		{
			// The root type is recorded before unwrapping, so the list runs from the outermost
			// wrapper to the innermost body.
			complexHierarchy.add(serviceType.getTypeName());
		}

		ServiceType wrappedComplexType = obtainWrappedComplexServiceType(serviceType);
		if ( wrappedComplexType != null)
		{
			result = unwrapParameter(wrappedComplexType, complexHierarchy);
		}
		return result;
	}

	/***
	 * Performs some basic checks to see whether a serviceType looks like a
	 * web-service wrapper type and returns either the complex type or null.
	 * 
	 * @param serviceType
	 * 
	 * @return a subelement of serviceType representing the wrapped field. Returns null if
	 *         serviceType does not represent a wrapping field.
	 * @throws ServiceOperationException 
	 * 
	 */
	private ServiceType obtainWrappedComplexServiceType(ServiceType serviceType) throws ServiceOperationException
	{
		ServiceType result = null;
			if (!serviceType.isPrimitive())
			{
				Iterator<String> fieldNamesIter = serviceType.getFieldNames();
				String fieldName = null;
				// A wrapper has exactly one field. With zero fields, fieldName stays null and the
				// lookup below is still made; with two or more fields, the result is null.
				if (fieldNamesIter.hasNext())
				{
					fieldName = fieldNamesIter.next();
				}
				if (!fieldNamesIter.hasNext())
				{
					ServiceType wrappedField = serviceType.getTypeOfNamedField(fieldName);
					// A single primitive field counts as a body and not as a wrapper, so the
					// unwrapping stops at the type that contains it.
					if (!wrappedField.isPrimitive())
					{
						result = wrappedField;
					}
				}
			}
		return result;
	}



	/**
	 * Takes the first operation from the list of the given service description
	 * and returns its {@link ServiceOperationData} object which encapsulates
	 * all the input and output data elements that makeup the service.
	 * 
	 * @param client the {@link ServiceDescription} object to be investigated
	 * @return a {@link ServiceOperationData} object or <tt>null</tt> if it can't
	 *         be found
	 */
	private ServiceOperationData getServiceOperationData(ServiceDescription client) throws ServiceOperationException
	{
		// TODO
		//	1.  Return or display the other operation names if multiple found.
		//  2.  Need to change ServiceOperationData to handle predictive genrated
		//      rule sets which have no operation names defined.
		//  3.  Need to generate correct request and response XML from ILOG rule
		//      set if no operation name found
		ServiceOperationData serviceOperationData = null;
		// Start by retrieving the first operation from the service
		String operationName = null;
		if (client != null)
		{
			Iterator<String> operationNames = client.getOperationNames();
			// Only the first operation is used; any others the description lists are ignored.
			if (operationNames.hasNext())
			{
				operationName = operationNames.next();
				serviceOperationData = client.getOperationData(operationName);
			}
		}
        return serviceOperationData;
	}


	/**
	 * Maps ServiceType to ExternalRuleField recursively by finding all children of the given
	 * <code>serviceType</code> and adding them to the given <code>fields</code>
	 * list. The method will be called recursively until its leaf node is primitive.
	 * 
	 * @param serviceType the ServiceType to be added to <code>fields</code> 
	 * 
	 * @param fields the List of ExternalRuleFields to be populated
     * @throws ServiceOperationException 
	 */
    private void mapServiceTypeToField(ServiceType serviceType, String fieldName, List<ExternalRuleField> fields) throws ExternalRuleHelperException, ServiceOperationException, ADMException
	{
		if (!serviceType.isPrimitive())
		{
			Iterator<String> fieldNames = serviceType.getFieldNames();
			// when handling complex data types, the names of children are used
			// TODO: be careful about nested types with the same name. 
			while (fieldNames.hasNext())
			{
				// Leaf fields take the name of their innermost element, so leaves with the same
				// name in different branches produce fields with the same name.
				fieldName = fieldNames.next();
				mapServiceTypeToField(serviceType.getTypeOfNamedField(fieldName), fieldName, fields);
			}
		}
		else
			fields.add(mapPrimitiveServiceTypeToField(serviceType, fieldName));
    }

	/**
	 * Apply type mapping to a ServiceType object
	 * 
	 * @param serviceType the ServiceType object to be mapped
	 */
    protected static ExternalRuleField mapPrimitiveServiceTypeToField(ServiceType serviceType, String fieldName)
            throws ExternalRuleHelperException, ServiceOperationException, ADMException
    {
        EnumMeasureType measureType = null;
        TypeField field = new TypeField();
        //Storage type
        PevDataType storageType = dataTypeMap.get(serviceType.getTypeName());

		if (storageType == null)
		{
			// storage type must exist, anything other than these we can't handle.
            ExternalRuleHelperException ex = new ExternalRuleHelperException(ExternalRuleHelperException.EXTERNAL_RULE_HELPER_FIELD_WITH_UNSUPPORTED_DATA_TYPE,
                                                                                fieldName);
			throw ex;
		}
		else
		{
            measureType = EnumMeasureType.TYPELESS;
            // The checks are made in this order: boolean comes before enumeration, and enumeration
            // before numeric or date, so the first match decides the measure.
            if (serviceType.getTypeName().equals(booleanType))
            {
                measureType = EnumMeasureType.FLAG; // boolean
                // Flag types have category
                List<String> values = new ArrayList<String>(2);
                values.add("F");
                values.add("T");
                field.setCategory(values);
            }
            else if (serviceType.isEnumeration())
            {
                measureType = EnumMeasureType.SET; // enumeration
                // Enumerations have category
                List<String> values = new ArrayList<String>();
                Iterator<String> enumIter = serviceType.getEnumerationValues();
                while (enumIter.hasNext())
                {
                    values.add(enumIter.next());
                }
                field.setCategory(values);
            }
            else if (EnumMeasureType.isNumeric(storageType.getType())
                    || EnumMeasureType.isDateTime(storageType.getType()))
            {
                measureType = EnumMeasureType.RANGE;
                // Bounds are set only when the type declares a range; otherwise the field keeps no
                // minimum or maximum.
                if (serviceType.isRange())
                {
                    // Only use range if there are values
                    field.setMinValue(serviceType.getRangeMin());
                    field.setMaxValue(serviceType.getRangeMax());
				}
            }
            else
                measureType = EnumMeasureType.DISCRETE;
		}

        // The TypeField name is the PDM name, while the ExternalRuleField keeps the raw element
        // name given by the caller.
        field.setFieldName(serviceType.getPDMName());
        field.setDataType(updateDataType(storageType.toString()));
        field.setMeasureType(measureType.toString());
        return new ExternalRuleField(field, fieldName, serviceType.isOptional());
	}


}

package com.obvezo.dms.webservice.discovery;

import com.obvezo.dms.shared.Copyright;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class to represent the data associated with an operation on a service.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Decision Management\r\n\r\n\u00a9 Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ServiceOperationData {

	private String operationName;
	private ServiceType inputRoot;
	private ServiceType outputRoot;
	private Map<String,ServiceType> inputParameters;
	private Map<String,ServiceType> outputParameters;
	
	/**
	 * Constructor.
	 * @param name the operation name.
	 * @throws IllegalArgumentException if the operation name is null.
	 */
	public ServiceOperationData( String name ) {
		// Only null is rejected; an empty name is accepted.
		if( isValidName(name) ) {
			this.operationName = name;
			// Linked maps keep the parameters in the order they were added, which fixes the
			// iteration order of the name iterators.
			this.inputParameters = new LinkedHashMap<String,ServiceType>();
			this.outputParameters = new LinkedHashMap<String,ServiceType>();
		}
		else {
			throw new IllegalArgumentException(
					String.format("Invalid operation name: %s", name));
		}
	}
	
	/* 
	 * Check that a name is not null.
	 */
	private boolean isValidName(String name) {
		return ( name != null );
	}
	
	/**
	 * Accessor for the operation name.
	 * @return the operation name
	 */
	public String getOperationName() {
		return this.operationName;
	}

	/**
	 * Get an iterator of the input parameter names.
	 * @return an iterator over input parameter names.
	 */
	public Iterator<String> getInputParameterNames() {
		return this.inputParameters.keySet().iterator();
	}
	
	/**
	 * Get an iterator of the mandatory input parameter names.
	 * @return an iterator over mandatory input parameter names.
	 */
	public Iterator<String> getMandatoryInputParameterNames() {
		// A HashSet is used here, so unlike the other name iterators this one gives no order
		// guarantee.
		Set<String> mandatoryInParamNames = new HashSet<String>();
		Iterator<String> inParamNamesIter = this.inputParameters.keySet().iterator();
		while( inParamNamesIter.hasNext() ) {
			String inParamName = inParamNamesIter.next();
			ServiceType type = this.inputParameters.get(inParamName);
			// Throws NullPointerException if a stored type were null; addInputParameter rejects
			// null types, so that cannot happen through this class.
			if (!type.isOptional()) {
				mandatoryInParamNames.add(inParamName);
			}
		}
		return mandatoryInParamNames.iterator();
	}
	
	/**
	 * Get an iterator of the output parameter names.
	 * @return an iterator over output parameter names.
	 */
	public Iterator<String> getOutputParameterNames() {
		return this.outputParameters.keySet().iterator();
	}
	
	/**
	 * Get the type of a single named input parameter.
	 * @param parameterName name of the parameter to lookup.
	 * @return information on the type of the parameter
	 * @throws ServiceOperationException if the parameter name is not present.
	 */
	public ServiceType getTypeOfNamedInputParameter(String parameterName) 
			throws ServiceOperationException {
		
		// containsKey is checked first so that a missing name throws instead of returning null.
		if( this.inputParameters.containsKey(parameterName) ) {
			return this.inputParameters.get(parameterName);
		}
		else {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_NO_SUCH_INPUT_PARAMETER", parameterName);
		}
	}
	
	/**
	 * Get the type of a single named output parameter.
	 * @param parameterName name of the parameter to lookup.
	 * @return information on the type of the parameter.
	 * @throws ServiceOperationException if the parameter name is not present.
	 */
	public ServiceType getTypeOfNamedOutputParameter(String parameterName) throws ServiceOperationException {
		if( this.outputParameters.containsKey(parameterName) ) {
			return this.outputParameters.get(parameterName);
		}
		else {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_NO_SUCH_OUTPUT_PARAMETER", parameterName);
		}
	}
	
	/**
	 * Set the input root parameter.
	 * @param inputRoot the input parameter.
	 */
	public void setInputRoot(ServiceType inputRoot) {
		this.inputRoot = inputRoot;
	}
	
	/**
	 * Set the output root parameter.
	 * @param outputRoot the output parameter.
	 */
	public void setOutputRoot(ServiceType outputRoot) {
		this.outputRoot = outputRoot;
	}
	
	/**
	 * Add an input parameter to the collection.
	 * @param name the name of the parameter
	 * @param serviceType the information on the type of the parameter.
	 * @throws ServiceOperationException if the parameter name is invalid or the type is null.
	 */
	public void addInputParameter(String name, ServiceType serviceType) 
			throws ServiceOperationException {
		
		if( !isValidName(name) ) {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_INVALID_INPUT_PARAMETER_NAME", name);
		}	
		if( serviceType == null ) {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_NULL_PARAMETER_VALUE", name);
		}
		// Adding a name that already exists replaces its type but keeps its original position in
		// the order.
		inputParameters.put(name, serviceType);
	}

	/**
	 * Add an output parameter to the collection.
	 * @param name name for the new output parameter.
	 * @param serviceType the information on the type of the parameter.
	 * @throws ServiceOperationException if the parameter name is invalid or the type is null.
	 */
	public void addOutputParameter(String name, ServiceType serviceType) 
			throws ServiceOperationException {
		if( !isValidName(name) ) {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER_NAME", name);
		}
		if( serviceType == null ) {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_NULL_PARAMETER_VALUE", name);
		}
		// Adding a name that already exists replaces its type but keeps its original position in
		// the order.
		outputParameters.put(name, serviceType);
	}
	
	/**
	 * Accessor to the root input parameter.
	 * @return input root.
	 */
	public ServiceType getInputRoot() {
		return inputRoot;
	}
	
	/**
	 * Accessor to the root output parameter.
	 * @return output root.
	 */
	public ServiceType getOutputRoot() {
		return outputRoot;
	}

	/**
	 * Validate the request parameters for a particular service operation.
	 * A valid service operation will include exactly one complex input parameter.
	 * @throws ServiceOperationException if the validation fails.
	 */
	public void validateRequestParameters() throws ServiceOperationException {
		// Complexity is judged after unwrapping, so a wrapper around a primitive-only type still
		// counts as complex.
		List<String> complexInputParameterNames = this.getNamesOfComplexParameters(this.inputParameters);
		if (complexInputParameterNames.isEmpty()) {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_NO_COMPLEX_INPUT_PARAMETER", operationName);
		}
		//there should only be one complex parameter
		if (complexInputParameterNames.size() > 1) {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_INPUT_PARAMETER", operationName);
		}
	}
	
	/**
	 * Validate the response parameters for a particular service operation.
	 * A valid service operation will include exactly one complex parameter, and this top-level
	 * complex parameter may not have any complex members
	 * @throws ServiceOperationException if the validation fails.
	 */
	public void validateResponseParameters() throws ServiceOperationException {

		List<String> complexOutputParameterNames = this.getNamesOfComplexParameters(this.outputParameters);
		if (complexOutputParameterNames.isEmpty()) {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_NO_COMPLEX_OUTPUT_PARAMETER", operationName);
		}
		//there should only be one complex parameter
		if (complexOutputParameterNames.size() > 1) {
			throw new ServiceOperationException(
					"SERVICE_DISCOVERY_MORE_THAN_ONE_COMPLEX_OUTPUT_PARAMETER", operationName);
		}
		
		// At this point exactly one complex output exists; it is unwrapped so that the check below
		// looks at the innermost type's fields.
		ServiceType complexParameter = this.unwrapParameter(this.outputParameters.get(complexOutputParameterNames.get(0)));
		// Check for the number of complex members to the complex parameter. 
		// If the count is greater than 0, then the operation will be reported as invalid.
		if( getNumberOfComplexFields(complexParameter) > 0 ) {
			throw new ServiceOperationException("SERVICE_DISCOVERY_INVALID_OUTPUT_PARAMETER", operationName);
		}
	}
	
	/* Returns the number of complex members belonging to the complexParameter.
	 * Primitive members are not counted in the result.
	 */
	private int getNumberOfComplexFields(ServiceType complexParameter) 
			throws ServiceOperationException {
		
		int result = 0;
		
		Iterator<String> fieldNamesIter = complexParameter.getFieldNames();
		while( fieldNamesIter.hasNext() ) {
			String fieldName = fieldNamesIter.next();
			ServiceType fieldInfo = complexParameter.getTypeOfNamedField(fieldName);
			// Only direct fields are examined; nested structure below a primitive field is not
			// considered.
			if( !fieldInfo.isPrimitive() ) {
				result++;
			}		
		}	
		return result;
	}
	
	/* Returns the names of the parameters whose unwrapped type is not primitive. */
	private List<String> getNamesOfComplexParameters(Map<String,ServiceType> parameters) 
			throws ServiceOperationException {
		
		List<String> result = new ArrayList<String>();
		Iterator<String> paramNamesIter = parameters.keySet().iterator();
		while( paramNamesIter.hasNext() ) {
			String paramName = paramNamesIter.next();
			
			// The innermost wrapped type decides whether the parameter is complex.
			ServiceType param = this.unwrapParameter(parameters.get(paramName));
			
			if( !param.isPrimitive() ) {
				result.add(paramName);
			}
		}
		
		return result;
	}
	
	/* Remove wrapper layers from a parameter type: as long as the type is a wrapper
	 * of a single complex field, continue with that field's type. Returns the
	 * innermost type reached.
	 */
	private ServiceType unwrapParameter(ServiceType serviceType) 
			throws ServiceOperationException {
		
		ServiceType result = serviceType;

		// Check to see if the parameter looks like a wrapped complex parameter.
		ServiceType wrappedComplexType = obtainWrappedComplexServiceType(serviceType);
		if( wrappedComplexType != null ) {
			// Recursion goes on as long as each layer has exactly one non-primitive field; a type
			// that wraps itself in a cycle would never stop.
			result = unwrapParameter(wrappedComplexType);
		}
		
		return result;
	}	
	
	/**
	 * Utility method to identify a wrapped complex parameter.
	 * Returns the wrapped complex type, or null if the parameter is not such a wrapper.
	 */
	private ServiceType obtainWrappedComplexServiceType(ServiceType serviceType) 
			throws ServiceOperationException {
		
		ServiceType result = null;
		
		// Only a non-primitive parameter can be a wrapper.
		if( !serviceType.isPrimitive() ) {
			Iterator<String> fieldNamesIter = serviceType.getFieldNames();
			String fieldName = null;
			// A complex type with no fields leaves fieldName null and is not treated as a
			// wrapper.
			if( fieldNamesIter.hasNext() ) {
				fieldName = fieldNamesIter.next();
			}
			
			// If there is no further member of the parameter and the first member
			// is not primitive, then the parameter is a wrapped, complex parameter.
			if( fieldName != null && !fieldNamesIter.hasNext() ) {
				ServiceType wrappedField = serviceType.getTypeOfNamedField(fieldName);
				if( !wrappedField.isPrimitive() ) {
					result = wrappedField;		
				}
			}
		}
		
		return result;
	}
}

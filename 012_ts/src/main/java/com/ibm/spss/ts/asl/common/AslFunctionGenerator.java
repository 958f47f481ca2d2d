package com.ibm.spss.ts.asl.common;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.ts.common.Constants;
import com.ibm.spss.ts.common.MetricRoleType;
import com.ibm.spss.ts.ui.model.DimensionDefinition;
import com.ibm.spss.ts.ui.model.MetricDefinition;
import com.ibm.spss.ts.ui.util.UIUtils;
import com.qualara.ae.aslhelpers.AslContainer;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.as.AnalyticServerException;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base class for generating ASL functions.<br>
 * Each subclass of this class is responsible for generating an ASL functions<br>
 */
@Copyright ( 
        "\r\n\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Modeler Common\r\n" +
        "\r\n" +
        "\u00a9 Copyright IBM Corp. 1994, 2015\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n" +
        "")
public abstract class AslFunctionGenerator implements Constants {
    
    /**
     * A class to tae care of dimensions and their values
     */
    private class DimensionField{
        private String name;
        List<String> values;
        
        public DimensionField(String name, List<String> values){
            this.name = name;
            this.values = values;
        }
        
        public String getName(){
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
        
    }
    
    
    // Wraps each variable as a one-element series. A null vars list throws.
    protected List<List<String>> convert2SeriesList(List<String> vars){
        ArrayList<List<String>> selectedVariables = new ArrayList<List<String>>();
        
        for(String var: vars){
        	ArrayList<String> selectedSeries = new ArrayList<String>();
        	selectedSeries.add(var);
            selectedVariables.add(selectedSeries);
        }
        return selectedVariables;
    }
    
    /**
     * A class to help to get time series based on include and exclude fields
     */
    private class TimeSeries{
        private String metricField;
        private List<List<DimensionField>> includeList;
        private List<List<DimensionField>> excludeList;
        
        public TimeSeries(String metricField, List<List<DimensionField>> includeList, List<List<DimensionField>> excludeList){
            this.metricField = metricField;
            this.includeList = includeList;
            this.excludeList = excludeList;
        }
        
        public String getMetricField() {
            return metricField;
        }

        public void setMetricField(String metricField) {
            this.metricField = metricField;
        }

        public List<List<DimensionField>> getIncludeList() {
            return includeList;
        }

        public void setIncludeList(List<List<DimensionField>> includeList) {
            this.includeList = includeList;
        }

        public List<List<DimensionField>> getExcludeList() {
            return excludeList;
        }

        public void setExcludeList(List<List<DimensionField>> excludeList) {
            this.excludeList = excludeList;
        }
        
        public List<List<String>> getIncludeSeries(){
            List<List<String>> includeSeries = new ArrayList<List<String>>();
            
            for(List<DimensionField> includeSeq: includeList){
                includeSeries.addAll(getTimeSeries(0, new ArrayList<List<String>>(), includeSeq, metricField));
            }
            return includeSeries;
        }
        
        public List<List<String>> getExcludeSeries(){
            List<List<String>> excludeSeries = new ArrayList<List<String>>();
            
            for(List<DimensionField> excludeSeq: excludeList){
                excludeSeries.addAll(getTimeSeries(0, new ArrayList<List<String>>(), excludeSeq, metricField));
            }
            return excludeSeries;
        }
        
        
        /**
         * Recursive Cartesian product over dimensionFieldList from position level on, with
         * metricField appended to every result. Example: values [DVD,PC] and [London] with metric
         * Cost give [[DVD,London,Cost],[PC,London,Cost]]. An empty values list at any level yields
         * no series. An empty dimensionFieldList with an empty currentSeriesList also yields none.
         */
        private List<List<String>> getTimeSeries(int level, List<List<String>> currentSeriesList, List<DimensionField> dimensionFieldList, String metricField){
            List<List<String>> timeSeries = new ArrayList<List<String>>();
            
            // Base case. Each series is copied before the metric is appended, so the partial lists
            // built by callers are not changed.
            if(level == dimensionFieldList.size()){
                for(List<String> series: currentSeriesList){
                    List<String> newSeries = new ArrayList<String>(series);
                    newSeries.add(metricField);
                    timeSeries.add(newSeries);
                }
            } else{
                DimensionField dimensionField = dimensionFieldList.get(level);
                List<String> values = dimensionField.getValues();
                
                for(String value: values){
                    List<List<String>> newSeriesList = new ArrayList<List<String>>();
                    
                    // At the first level there is no prefix to extend, so each value starts a new
                    // series.
                    if(currentSeriesList.isEmpty()){
                        List<String> newSeries = new ArrayList<String>();
                        newSeries.add(value);
                        newSeriesList.add(newSeries);
                    } else{
                    
                        for(List<String> currentSeries: currentSeriesList){
                            List<String> newSeries = new ArrayList<String>(currentSeries);
                            newSeries.add(value);
                            newSeriesList.add(newSeries);
                        }
                    }
                    
                    timeSeries.addAll(getTimeSeries(level + 1, newSeriesList, dimensionFieldList, metricField));
                }
            
            }
            
            return timeSeries;
        }
        
        
    }

    /** The NodeContext for this extension */
    private NodeContext nodeContext;

    /** The AslFunction that acts like a wrapper for the ASL procedure */
    private AslFunction asl;
    
    /** The AslProgram that will hold the ASL procedure */
    protected AslProgram aslProgram;
    
    /** Object that holds the JSON configuration for the ASL functions */
    private JSONObject jsonConfig;

    /** The ASL Context for this extension run */
    protected AslContext aslContext;
    
    /** Flag used to indicate data model has been parsed */
    private Boolean hasParsedDataModel = false;
    
    /** Flag used to indicate dimension data model has been parsed */
    private Boolean hasParsedDimensionDataModel = false;
    
    /** Flag used to indicate split fields has been parsed */
    private Boolean hasParsedSplit = false;
    
    /** Holds list of split field names */
    private List<String> splitFieldList = new ArrayList<String>();
    
    /** A reference to a previous generator  */
    protected AslFunctionGenerator prevGenerator = null;
    
    /** A repository for the generator to store values */
    private HashMap<String, Object> repository = new HashMap<String, Object>();
    
    /** List of target series list */
    private List<List<String>> targetList = new ArrayList<List<String>>();
    
    /** List of target series to be excluded */
    private List<List<String>> targetExcludeList = new ArrayList<List<String>>();
    
    /** List of predictor series list */
    private List<List<String>> predictorIncludeList = new ArrayList<List<String>>();
    
    /** List of predictor series to be excluded */
    private List<List<String>> predictorExcludeList = new ArrayList<List<String>>();
    
    /** List of event series list */
    private List<List<String>> eventList = new ArrayList<List<String>>();
    
    /**
     * Method to get the Cartesian product of a list of list of dimension values
     * 
     * @param dimensions
     *        A list of dimension names
     * @param dimensionRange
     *        A map of dimension names and their available values
     * @param dimensionSelectedValues
     *        A map of dimension names and their selected values
     * @param level
     *        A recursive level to assist the function in generating each element of the cartesian product
     * @return A Cartesian Product of currently selected values of all dimensions
     */
    private List<List<String>> getDimensionSeires(List<String> dimensions, Map<String, List<String>> dimensionRange, Map<String, List<String>> dimensionSelectedValues, int level) {
        List<List<String>> dimensionSeries = new ArrayList<List<String>>();
        
        List<List<String>> subDimensionSeries = new ArrayList<List<String>>();
        
        String dimension = dimensions.get(level);
        if ((level + 1) < dimensions.size()) {
            subDimensionSeries = getDimensionSeires(dimensions, dimensionRange, dimensionSelectedValues, level + 1);
        }
        List<String> selectedValues = dimensionSelectedValues.get(dimension);
        for (String value : selectedValues) {
            // Only the last dimension has no sub rows. Its values become single-element lists, and
            // Arrays.asList makes those lists fixed-size.
            if (subDimensionSeries.isEmpty()) {
                dimensionSeries.add(Arrays.asList(value));
            } else {
                for (List<String> subDimensionRow : subDimensionSeries) {
                    List<String> currentDimension = new ArrayList<String>();
                    currentDimension.add(value);
                    currentDimension.addAll(subDimensionRow);
                    dimensionSeries.add(currentDimension);
                }
            }
        }
        return dimensionSeries;
    }
    
    /**
     * Method to get all the selected dimension values for all dimensions
     * 
     * @param dimensions
     *        A list of dimension names
     * @param dimensionRange
     *        A map of dimension names and their available values
     * @param selectedDimensionValues
     *        A list of list of dimension values
     * @return A Cartesian product of all selected dimension values
     */
    private List<List<String>> getDimensionSeires(List<String> dimensions, Map<String, List<String>> dimensionRange, List<StructuredValue> selectedDimensionValues) {
        // A dimension marked "All" takes its values from dimensionRange. Otherwise attribute 2
        // holds the explicit selection. Dimensions listed in dimensions but absent from
        // selectedDimensionValues have no map entry.
        Map<String, List<String>> selectedDimensionMap = new HashMap<String, List<String>>();
        for (StructuredValue dimensionValue : selectedDimensionValues) {
            String name = (String) dimensionValue.getAttributeValue(0);
            if ("All".equals((String) dimensionValue.getAttributeValue(1))) {
                List<String> values = dimensionRange.get(name);
                selectedDimensionMap.put(name, values);
            } else {
                List<String> values = (List<String>) dimensionValue.getAttributeValue(2);
                selectedDimensionMap.put(name, values);
            }
        }
        return getDimensionSeires(dimensions, dimensionRange, selectedDimensionMap, 0);
    }

    /**
     * Method to get a map of dimension names and their available values
     * @param selectedDimensionRange
     *        A list of item dimension range
     * @return A map of dimension names and their available values
     */
    private Map<String, List<String>> getDimensionRange(List<StructuredValue> selectedDimensionRange) {
        Map<String, List<String>> dimensionRange = new HashMap<String, List<String>>();
        // Only the first item of the range list is read. Its attribute 1 holds the per-dimension
        // name and value list pairs.
        StructuredValue dimensions = selectedDimensionRange.get(0);
        List<StructuredValue> dimensionList = (List<StructuredValue>) dimensions.getAttributeValue(1);
        for (StructuredValue dimension : dimensionList) {
            String name = (String) dimension.getAttributeValue(0);
            List<String> values = (List<String>) dimension.getAttributeValue(2);
            dimensionRange.put(name, values);
        }
        return dimensionRange;
    }
    
    // Builds target series from the scoring properties, not from the parsed data model. For
    // multi-dimension models each series is dimension values followed by the metric. Otherwise
    // each series is one target name. A null "metric_definitions_for_score" gives an empty list. A
    // null "includeTargets" in the single-dimension branch throws.
    public List<List<String>> getIncludeTargetSeriesList() {
    	List<List<String>> targetSeries = new ArrayList<List<String>>();
		if (isMultiDimension()) {
			List<String> dimensions = (List<String>) getPropertyValue("dimensionlist");
			List<StructuredValue> selectedDimensionRange = (List<StructuredValue>) getPropertyValue(
					"valid_metric_definitions_for_score");
			List<StructuredValue> dimensionSelectedValues = (List<StructuredValue>) getPropertyValue(
					"metric_definitions_for_score");
			if (dimensionSelectedValues != null) {
				Map<String, List<String>> dimensionRange = getDimensionRange(selectedDimensionRange);

				for (StructuredValue dimension : dimensionSelectedValues) {
					String metricField = (String) dimension.getAttributeValue(0);
					List<StructuredValue> selectedDimensionValues = (List<StructuredValue>) dimension
							.getAttributeValue(1);
					if (selectedDimensionValues != null) {
						List<List<String>> timeSeriesList = getDimensionSeires(dimensions, dimensionRange,
								selectedDimensionValues);
						for (List<String> timeSeriesDimensionValues : timeSeriesList) {
							List<String> timeSeries = new ArrayList<String>();
							timeSeries.addAll(timeSeriesDimensionValues);
							timeSeries.add(metricField);
							targetSeries.add(timeSeries);
						}
					}
				}
			}
		} else {
			List<String> targets = (List<String>) getPropertyValue("includeTargets");
			for (String target : targets) {
				List<String> targetSeries2 = Arrays.asList(target);
				targetSeries.add(targetSeries2);
			}
		}

		return targetSeries;
	}
    
    /**
     * @return List of target series list
     *         Each item in the list of target series consist of lists of strings
     *         Each list of strings represent the name of the dimensions as well as metric for the time series
     *         For example:
     *         If there is one dimension (Product) with two values (DVD and PC) and a set on numeric variable (Cost and Sell)
     *         then the list of target series would looks like the following:
     *         [[DVD, Cost], [PC, Cost], [DVD, Sell], [PC, Sell]]
     */
    public List<List<String>> getTargetSeriesList(){
        // Parsing happens at most once per model type, so this returns the same list instance each
        // time. Callers that change it change the cached state.
        parseDataModel();
        return targetList;
    }
    
    // Fails when no target series is left. When continuing, it also fails if a series's first
    // element is not one of the original targets. The error is reported on the node context before
    // the exception is thrown. A null "continue" property throws a NullPointerException when
    // unboxed.
    public void validateTargetSeriesList() throws ExtensionException {
    	List<List<String>> updatedSeries = getTargetSeriesList();
    	//Throw exception if the targetlist is empty.
    	Boolean cont = (Boolean)getPropertyValue("continue");
		
    	String errorMsg = "";
    	
    	if (updatedSeries.isEmpty()) {
    		errorMsg = getLocalizedMessage("noOutputField");
    	} else if (cont) {
			List<String> origTargets = (List<String>) getPropertyValue("includeTargets");
			
			if (!isSubset(origTargets, updatedSeries)) {
				errorMsg = getLocalizedMessage("TargetsChangedInContinueEstimate");
			}
		}

    	if (!errorMsg.isEmpty()) {
    		this.getNodeContext().report(ExtensionException.Diagnostic.error(errorMsg));
    		throw new ExtensionException();
    	}
    }
    
    // Null or empty inputs count as a subset. Only element 0 of each series is compared, which is
    // the whole series in the single-dimension case.
    private Boolean isSubset(List<String> origTargets, List<List<String>> seriesList) {
        if (origTargets == null || origTargets.isEmpty() || seriesList == null || seriesList.isEmpty()) {
            return true;
        }

        for (List<String> series : seriesList) {
            String metricName = series.get(0);
            if (!origTargets.contains(metricName)) {
                return false;
            }
        }

        return true;
    }

    
    /**
     * @return List of exclude target series lists
     *         Each item in the list of target exclude series consist of lists of strings
     *         Each list of strings represent the name of the dimensions as well as metric for the time series
     *         For example:
     *         If there is two dimension (Product, Place) with two values each (DVD and PC) and (London abd Spain), and a set on numeric variable (Cost), 
     *         the model with include time series based on (Product == PC) + (Product == DVD && Place == London), 
     *         then the list of exclude target series would looks like the following:
     *         [[DVD, London, Cost]]
     */
    public List<List<String>> getTargetExcludeSeriesList() {
        parseDataModel();
        return targetExcludeList;
    }
    
    /**
     * @return List of predictor series list
     *         Each item in the list of predictor series consist of lists of strings
     *         Each list of strings represent the name of the dimensions as well as metric for the time series
     *         For example:
     *         If there is one dimension (Product) with two values (DVD and PC) and a set on numeric variable (Cost and Sell)
     *         then the list of predictor series would looks like the following:
     *         [[DVD, Cost], [PC, Cost], [DVD, Sell], [PC, Sell]]
     */
    public List<List<String>> getPredictorIncludeSeriesList() {
        parseDataModel();
        return predictorIncludeList;
    }
    
    /**
     * @return List of exclude predictor series lists
     *         Each item in the list of predictor exclude series consist of lists of strings
     *         Each list of strings represent the name of the dimensions as well as metric for the time series
     *         For example:
     *         If there is two dimension (Product, Place) with two values each (DVD and PC) and (London abd Spain), and a set on numeric variable (Cost), 
     *         the model with include time series based on (Product == PC) + (Product == DVD && Place == London), 
     *         then the list of exclude predictor series would looks like the following:
     *         [[DVD, London, Cost]]
     */
    public List<List<String>> getPredictorExcludeSeriesList() {
        parseDataModel();
        return predictorExcludeList;
    }
    
    /**
     * @return List of event series list
     *         Each event in the list of event series consist of lists of strings
     *         Each list of strings represent the name of the variable
     *         For example:
     *         If there are  three event variables (On Sales, Price Cut 1 and Price Cut 2)
     *         then the list of event series would looks like the following:
     *         [[On Sales], [Price Cut 1], [Price Cut 2]]
     */
    public List<List<String>> getEventSeriesList() {
        parseDataModel();
        return eventList;
    }
    
    /**
     * Method to extract the metric field from each time series 
     * @param seriesList
     *        a list of time series
     * @return A list of strings indicating the metric names
     */
    private List<String> getMetricFieldsFromSeriesList(List<List<String>> seriesList){
        List<String> metricFieldList = new ArrayList<String>();
        
        for(List<String> series: seriesList){
            if(series.size() > 0){
                metricFieldList.add(series.get(series.size() - 1));
            }
        }
        
        return metricFieldList;
    }
    
    /**
     * @return A list of metric names for target
     */
    public List<String> getTargetMetricFields(){
        return getMetricFieldsFromSeriesList(getTargetSeriesList());
    }
    
    /**
     * @return A list of metric names for predictor
     */
    public List<String> getPredictorMetricFields(){
        return getMetricFieldsFromSeriesList(getPredictorIncludeSeriesList());
    }
    
    /**
     * @return A list of metric names for event
     */
    public List<String> getEventMetricFields(){
        return getMetricFieldsFromSeriesList(getEventSeriesList());
    }
    
    /**
     * @return A list of metric names for all fields
     */
    public List<String> getAllMetricFields(){
        List<String> metricFieldList = new ArrayList<String>();
        metricFieldList.addAll(getTargetMetricFields());
        metricFieldList.addAll(getPredictorMetricFields());
        metricFieldList.addAll(getEventMetricFields());
        return metricFieldList;
    }

    /**
     * Constructor
     * 
     * @param nodeContext
     *        The context passed in at execution.
     * @param aslContext
     *        The ASL Context for this extension run
     * @param asl
     *        The ASL Wrapper on the Asl procedure
     */
    public AslFunctionGenerator(NodeContext nodeContext, AslContext aslContext, AslFunction asl) {
        // A failure to get the program is swallowed and leaves aslProgram null. Later
        // upLoadContainer and generateAslFunction calls then throw.
        this.nodeContext = nodeContext;
        this.asl = asl;
        try{
        	this.aslProgram = aslContext.getAslCompiler().getASLProgram();
        } catch(Exception e){
        	this.aslProgram = null;
        }
        this.aslContext = aslContext;
    }
    
    /**
     * @return The NodeContext for this extension
     */
    public NodeContext getNodeContext() {
        return nodeContext;
    }

    /**
     * A Chain of responsibility constructor, for chaining two Function generators
     * 
     * @param prevGenerator
     *        The previous generator in the chain
     */
    public AslFunctionGenerator(AslFunctionGenerator prevGenerator) {
        this.nodeContext = prevGenerator.nodeContext;
        aslProgram = prevGenerator.aslProgram;
        this.aslContext = prevGenerator.aslContext;
        this.asl = prevGenerator.asl;
        this.prevGenerator = prevGenerator;
    }

    /**
     * Method used to put object into the repository of the generator<br>
     * namely for future use by a subsequent generator
     * 
     * @param key
     *        The key that label the stored object
     * @param obj
     *        The object to be stored
     */
    protected void put(String key, Object obj) {
        repository.put(key, obj);
    }

    /**
     * Find an object in repository
     * 
     * @param key
     *        The key that label the stored object
     * @return The object with the given key
     */
    protected Object get(String key) {
        // containsKey is checked rather than a non-null result, so a key stored with null here
        // hides a value stored under the same key earlier in the chain.
        if (repository.containsKey(key)) {
            return repository.get(key);
        } else if (prevGenerator != null) {
            return prevGenerator.get(key);
        }

        return null;
    }

    /**
     * Upload container from Modeler to ASL with a given name
     * 
     * @param name
     *        The name of the container at ASL
     * @param shouldNameChange
     *        boolean value indicating whether the name of the container can be trimmed or change
     * @return The ASLContainer representing the container in Modeler
     */
    protected AslContainer upLoadContainer(String name, Boolean shouldNameChange) throws AnalyticServerException {
        // 1. Get ContentContainer from Node Context
        ContentContainer container = nodeContext.getExtensionNode().getContentContainer(name);

        // 2. Create temorary relative path
        String relativePath = aslContext.newTemporaryRelativePath();

        // 3. Upload to asl.path
        aslContext.getContainerManager().uploadContainer(container, relativePath);

        // 4. Create AslContainer based on the uploaded container
        return aslProgram.createContainer(name, relativePath, shouldNameChange);
    }

    /**
     * Method that returns simple properties by name
     * @param name
     *        The name of the property
     * @return A list of value returned by the property
     */
    protected Object getPropertyValue(String name) {
        // An invalid property name gives null instead of an exception, so callers that cast or
        // unbox the result must handle null.
        Object propertyValue;
        try {
            propertyValue = nodeContext.getExtensionNode().getPropertyValue(name);
        } catch (InvalidPropertyException e) {
            propertyValue = null;
        }
        return propertyValue;
    }

    /**
     * Method that returns keyed propertys keys by name
     * @param name
     *        The name of the property
     * @return A list of key returned by the property
     */
    protected List<String> getKeyedPropertyKeys(String name) {
        return nodeContext.getExtensionNode().getKeyedPropertyKeys(name);
    }

    /**
     * Method that returns keyed propertys keys by name
     * @param name
     *        The name of the property
     * @param key
     *        The key to the property
     * @return A value to the given key of the property
     */
    protected Object getKeyedPropertyValue(String name, String key) {
        Object propertyValue;
        try {
            propertyValue = nodeContext.getExtensionNode().getKeyedPropertyValue(name, key);
        } catch (InvalidPropertyException e) {
            propertyValue = null;
        }
        return propertyValue;
    }

    /**
     * Method that returns the name of the Asl Function to be generated
     * 
     * @return The name of the Asl Function to be generated
     */
    protected abstract String getFunctionName();

    /**
     * Method that returns the list of input ASL Containers
     * 
     * @return the list of input ASL Containers
     */
    protected abstract List<AslContainer> getInputContainerList();

    /**
     * Method that returns the list of output ASL Containers
     * 
     * @return the list of output ASL Containers
     */
    protected abstract List<AslContainer> getOutputContainerList();

    /**
     * Abstract method that needs to be implemented by the child class. It is for the child to return config for the ASL Function
     * 
     * @return the config for the ASL Function
     */
    protected abstract HashMap<String, Object> getConfig() throws ExtensionException;

    /**
     * Use the information provided by the concrete generators to generate the ASL code for the given procedure.
     * 
     * @return The AslFunction containing the ASL code
     */
    public AslFunction generateAslFunction() throws ExtensionException {
        // If there is a previous generator, retrieve the AslFunction of the previous generator
        if (prevGenerator != null) {
            AslFunction prevFunction = prevGenerator.generateAslFunction();
            if(prevFunction == null){
                return null;
            } else{
                setAsl(prevFunction);
            }
        }

        // Initialize JSON Config holder
        jsonConfig = new JSONObject();

        // Get the configuration for the ASL Function from concrete generator via the getConfig method
        // which should be overridden by children classes. Add them to JSON if they exist
        HashMap<String, Object> config = getConfig();
        // A null config means this generator contributes no function and the chain result is null.
        if (config != null) {
            for (String key : config.keySet()) {
                addValueToJSON(jsonConfig, key, config.get(key));
            }

            List<AslContainer> inputContainerList = getInputContainerList();
            List<AslContainer> outputContainerList = getOutputContainerList();
            // Generate Asl Functions based on information provided
            if (inputContainerList == null && outputContainerList == null) {
                return aslProgram.createAslFunction(getFunctionName(), jsonConfig, getAsl());
            }
            return aslProgram.createAslFunction(getFunctionName(), jsonConfig, inputContainerList, outputContainerList, getAsl());
        }

        // If there is nothing to add, return null.
        return null;
    }

    /**
     * A utility function that adds (Key, Value) pairs to the JSON object.<br>
     * Null values are skipped; lists and maps are converted recursively into JSON arrays and objects,<br>
     * any other value is put in directly
     * 
     * @param json
     *        The JSON object to add to.
     * @param key
     *        The key for the value to be added to the JSON object
     * @param value
     *        The value to be added to the JSON object
     */
    protected void addValueToJSON(JSONObject json, String key, Object value) {
        if (value != null) {
            json.put(key, toJSONValue(value));
        }
    }

    // Lists become JSONArrays and Maps become JSONObjects, recursively. Null elements inside a
    // list or map are kept. Only top-level nulls are dropped, in addValueToJSON.
    protected Object toJSONValue(Object value) {
        if (value instanceof List) {
            JSONArray values = new JSONArray();
            List<?> list = (List<?>) value;
            for (Object val : list) {
                values.add(toJSONValue(val));
            }
            return values;
        } else if (value instanceof Map) {
            JSONObject map = new JSONObject();
            Map<?, ?> m = (Map<?, ?>) value;
            for (Object key : m.keySet()) {
                map.put(key, toJSONValue(m.get(key)));
            }
            return map;
        } else {
            return value;
        }
    }

    /**
     * get the list of split field names
     * @return the list of split field names
     */
    protected List<String> getSplitFieldList() throws ExtensionException{
        // The flag is set only on success, so a failed read is retried and reported again on the
        // next call.
        if(!hasParsedSplit){
            try{
                splitFieldList.addAll(UIUtils.getSplitFileds(nodeContext));
                hasParsedSplit = true;
            } catch(ExtensionException e){
                reportError(e.getMessage());
                throw e;
                
            }
        }
        return splitFieldList;
    }

    /**
     * Method to identify whether a model is single dimension or multi dimension
     * @return true if a model is multi dimensional, false if it is single dimension
     */
    protected boolean isMultiDimension() {
        // Throws a NullPointerException when "data_structure" is unset or invalid, because
        // getPropertyValue then returns null.
        String dataStructure = (String) (getPropertyValue("data_structure"));
        if (dataStructure.equals("multiple")) {
            return true;
        }
        return false;
    }
    
    /**
     * Method to extract localised message for the given message
     * 
     * @param key
     *        The key of the message to be extracted
     * @return extracted message
     */
    protected String getLocalizedMessage(String key){
        return (String) getNodeContext().getExtensionNode().getExtension().getResource(key, getNodeContext().getSession());
    }
    
    /**
     * Method to report errors
     * 
     * @param errorMsg
     *        The error message to be shown to the user
     */
    protected void reportError(String errorMsg) {
        getNodeContext().report(ExtensionException.Diagnostic.error(errorMsg));
    }

    /**
     * Method to report warning messages
     * 
     * @param warningMsg
     *        The warning message to be shown to the user
     */
    protected void reportWarning(String warningMsg) {
        getNodeContext().report(ExtensionException.Diagnostic.warning(warningMsg));
    }
    
    /**
     * Method to extract and parse relevant information for the results
     * related to multi dimension model
     */
    private void parseMutiDimensionDataModel(){
        // EVENT metrics add their exclusions to predictorExcludeList, because no separate event
        // exclude list exists. Metrics without dimension definitions are skipped. A null
        // "metric_definitions" property throws.
        List<StructuredValue> metrics = (List<StructuredValue>) getPropertyValue("metric_definitions");

        for (StructuredValue metric : metrics) {
            MetricDefinition metricDefinition = new MetricDefinition(metric);
            String metricFieldName = metricDefinition.getMetricFieldName();
            MetricRoleType roleType = metricDefinition.getMetricFieldRole();
            List<DimensionDefinition> dimensionDefinitions = metricDefinition.getDimensionDefinitions();
            if(dimensionDefinitions != null && !dimensionDefinitions.isEmpty()){
                TimeSeries timeSeries = createTimeSeries(metricFieldName, dimensionDefinitions);

                if (roleType.equals(MetricRoleType.TARGET)) {
                    targetList.addAll(timeSeries.getIncludeSeries());
                    targetExcludeList.addAll(timeSeries.getExcludeSeries());
                } else if (roleType.equals(MetricRoleType.CANDIDATE_INPUT)) {
                    predictorIncludeList.addAll(timeSeries.getIncludeSeries());
                    predictorExcludeList.addAll(timeSeries.getExcludeSeries());
                } else if (roleType.equals(MetricRoleType.EVENT)) {
                    eventList.addAll(timeSeries.getIncludeSeries());
                    predictorExcludeList.addAll(timeSeries.getExcludeSeries());
                }
            }
        }
    }
    
    /**
     * Method to extract and parse relevant information for the results
     * related to single dimension model
     */
    private void parseSingleDimensionDataModel(){
        /**
         *  Get the target, event, and predictor list based on value set in the model
         */
        if ((Boolean) (getPropertyValue("custom_fields"))) {
            List<String> events = (List<String>) getPropertyValue("events");
            eventList = convert2SeriesList(events);
        }

        List<DataModel> dataModels = aslContext.getInputDataModels();

        // Only the first input data model is read. A BOTH column becomes both a target and a
        // predictor.
        if (dataModels.size() > 0) {
            DataModel dm = dataModels.get(0);

            Iterator<Column> iter = dm.columnIterator();

            while (iter.hasNext()) {
                Column col = iter.next();
                ModelingRole role = col.getModelingRole();
                if (role == ModelingRole.OUT || role == ModelingRole.BOTH) {
                    List<String> series = Arrays.asList(col.getColumnName());
                    targetList.add(series);
                }

                if (role == ModelingRole.IN || role == ModelingRole.BOTH) {
                    List<String> series = Arrays.asList(col.getColumnName());
                    predictorIncludeList.add(series);
                }
            }
        }
    }
    
     /**
     * Method to extract and parse relevant information for the results
     * based on single/multi dimension
     */
    private void parseDataModel(){
        // Separate flags per model type. If "data_structure" changes between calls, both parses
        // can run and their results go into the same lists.
        if(isMultiDimension() && !hasParsedDimensionDataModel){
            parseMutiDimensionDataModel();
            hasParsedDimensionDataModel = true;
        }
        
        if(!isMultiDimension() && !hasParsedDataModel){
            parseSingleDimensionDataModel();
            hasParsedDataModel = true;
        }
    }

    /**
     * Get the ASL wrapper for the procedure
     * 
     * @return the AslFunction wrapper
     */
    public AslFunction getAsl() {
        return asl;
    }

    /**
     * Replace the current AslFunction wrapper with a new one
     * @param asl the new AslFunction wrapper
     */
    public void setAsl(AslFunction asl) {
        this.asl = asl;
    }
    
    // Builds include and exclude dimension sequences for one metric. INCLUDE and ALL dimensions go
    // into the include sequence and every exclude sequence. A non-INCLUDE dimension puts "" in the
    // include sequence and its selected values into exclude sequences. Example: Product INCLUDE
    // [PC], Place EXCLUDE [London] gives include [[PC],[""]] and exclude [[PC],[London]].
    private TimeSeries createTimeSeries(String metricFieldName, List<DimensionDefinition> dimensionDefinitions){
        List<List<DimensionField>> timeSeriesList = new ArrayList<List<DimensionField>>();
        List<List<DimensionField>> excludeList = new ArrayList<List<DimensionField>>();
        List<DimensionField> includeList = new ArrayList<DimensionField>();
        timeSeriesList.add(includeList);
        excludeList.add(new ArrayList<DimensionField>());
        
        int excludeCount = 0;
        for(int i = 0; i< dimensionDefinitions.size(); i++){
            DimensionDefinition dimensionDefinition = dimensionDefinitions.get(i);
            String dimensionName = dimensionDefinition.getName();
            DimensionDefinition.DimensionValueType valueType = dimensionDefinition.getSelectionMode();
            List<String> selectedValueList = dimensionDefinition.getSelectedValueList();

            if(valueType.equals(DimensionDefinition.DimensionValueType.ALL)){
                // Remove any selected values as all values are selected
                selectedValueList.clear();
                // The single "" stands for the whole dimension, so that level adds one value
                // instead of one per dimension value.
                selectedValueList.add("");
            }

            DimensionField selectedDimension = new DimensionField(dimensionName, selectedValueList);

            // Generate all value list
            List<String> allValue = new ArrayList<String>();
            // The "" list is shared by the include sequence and later exclude sequences, so no one
            // should change it.
            allValue.add("");
            DimensionField allDimension = new DimensionField(dimensionName, allValue);

            if(valueType.equals(DimensionDefinition.DimensionValueType.INCLUDE) || valueType.equals(DimensionDefinition.DimensionValueType.ALL)){
                includeList.add(selectedDimension);
                for(List<DimensionField> exclude: excludeList){
                    exclude.add(selectedDimension);
                }
            } else{
                // From the second non-INCLUDE dimension on, each existing exclude sequence takes
                // "" for this dimension, and a new sequence is added from the include dimensions
                // so far plus this dimension's selected values. Each exclude sequence therefore
                // holds selected values in only one non-INCLUDE position.
                excludeCount += 1;
                if(excludeCount > 1){
                    for(List<DimensionField> exclude: excludeList){
                        exclude.add(allDimension);
                    }

                    List<DimensionField> newExclude = new ArrayList<DimensionField>();
                    newExclude.addAll(includeList);
                    newExclude.add(selectedDimension);
                    excludeList.add(newExclude);

                } else{
                    for(List<DimensionField> exclude: excludeList){
                        exclude.add(selectedDimension);
                    }
                }
                // Added after the exclude handling, so that newExclude copies only the dimensions
                // before this one. Moving this line up would put this dimension twice into the new
                // sequence.
                includeList.add(allDimension);
            }
        }

        // With no non-INCLUDE dimension, the starting exclude sequence would repeat the include
        // sequence. Clearing it makes the exclude series empty.
        if(excludeCount == 0){
            excludeList.clear();
        }

        return new TimeSeries(metricFieldName, timeSeriesList, excludeList);
    }   
}

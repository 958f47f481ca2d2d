/*
 * Reacts to one extension event type by rewriting the built model's containers and attaching an
 * output document. When the PMML, StatXML and JSON containers are all present,
 * onExtensionObjectEvent marks split models, derives target series from the zipped PMML container,
 * rewrites the settings held in the JSON container, then hands all three containers to
 * SpvOutputUtils to build the output. Target parsing takes one of two paths: a simple parser for
 * single-dimension data, or a SAX pass over datamodel.xml combined with the container's hyphenated
 * entry names, producing one score metric definition per target. Errors during target parsing are
 * gathered into one message and reported as a single diagnostic.
 */
package com.ibm.spss.ts.delegates;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.spss.ts.asl.BuilderAslGenerator;
import com.ibm.spss.ts.common.BaseNodeDelegate;
import com.ibm.spss.ts.common.DataModelContainerParser;
import com.ibm.spss.ts.common.SimpleTargetPaser;
import com.ibm.spss.ts.common.TargetField;
import com.ibm.spss.ts.ui.util.UIUtils;
import com.qualara.analyticframework.api.container.ContainerReadEntry;
import com.qualara.analyticframework.api.container.ReadableContainer;
import com.qualara.clementine.component.util.SpvOutputUtils;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerProvider;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.core.ModelContainer;
import com.qualara.psapi.core.ObjectLockedException;
import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.extensions.common.ASContainerHelper;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionHandler;
import com.qualara.psapi.session.Session;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Corp Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class BuilderNodeDelegate extends BaseNodeDelegate {

	@Override
	protected ExecutionHandler createExecutionHandler(
			final NodeContext nodeContext) {
		// Each call returns a new generator bound to this delegate and the given node context.
		return new BuilderAslGenerator(this, nodeContext);
	}

	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent event) {
		logMethod("onExtensionObjectEvent(): " + event.getEventType());//$NON-NLS-1$

		// Only event type 5 is acted on; every other type falls through to the default branch and
		// is ignored.
		switch (event.getEventType()) {
		case 5:
			ContentContainerProvider ccProvider = event
					.getContainerProvider();
			ContentContainer pmmlContainer = ccProvider
					.getContentContainer("PMML");
			ContentContainer spvContainer = ccProvider
					.getContentContainer("StatXML");
            ContentContainer tsdpContainer = ccProvider.getContentContainer("JSON");
            
			// All three containers must be present; if any is missing, nothing is changed and no
			// output container is added.
			if (pmmlContainer != null && spvContainer != null && tsdpContainer != null) {	
				try {
                    // A non-empty split-field list marks the PMML container as a split model
                    // container; an ExtensionException here is printed and the remaining steps
                    // still run.
                    final List<String> splitFileds = UIUtils
                            .getSplitFileds(this.getNodeContext());
                    if (splitFileds.size() > 0) {
                        ASContainerHelper.setSplitModelContainer((ModelContainer)pmmlContainer, true);
                    }
                } catch (ExtensionException e) {
                    e.printStackTrace();
                }
                // update target and candidate fields
                parseTargetSeriesFromContainer(pmmlContainer);
                // update tsdp property
                updateTSDPContainer(tsdpContainer);
                
				// Add spv also when building the model.
				Session session = this.getNodeContext().getSession();
				Locale locale = session.getLocale();
				// Defaults to 10 models when the property cannot be read; the cast expects the
				// property to hold an Integer.
				Integer max_models_output = 10;
				try {
					max_models_output = (Integer)this.getPropertyValue("max_models_output");
				} catch (InvalidPropertyException e) {
					e.printStackTrace();
				}
				// The JSON container passed here is the one updateTSDPContainer has just
				// rewritten, so the output receives the adjusted settings; the result is stored
				// under the Output key.
				String spvStr = SpvOutputUtils.createStatJson(locale, "spss.timeSeries", max_models_output, new ContentContainer[]{pmmlContainer,spvContainer,tsdpContainer});
				ContentContainer cc = session.getContentContainerFactory()
						.createDocumentContainer("Output", "Output", spvStr);
				ccProvider.putContentContainer("Output", cc);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Update tsdp container data and change time format to series
	 * @param tsdpContainer
	 */
    private void updateTSDPContainer(ContentContainer tsdpContainer) {
        // The first entry of the JSON container is parsed: its output object supplies timeFormat
        // and timeVariable, and its settings object is edited in place and written back at the
        // end.
        String tsdpJson = ASContainerHelper.getFirstEntryAsText(tsdpContainer);
        // startTime and endTime collect one number per time component; in the cyclic case they
        // hold the non-period fields first, then the period fields.
        int cyclicPeriods = 0;
        JSONArray startTime = new JSONArray();
        JSONArray endTime = new JSONArray();
        try {
            JSONObject tsdpData = JSONObject.parse(tsdpJson);
            JSONObject outputNode = (JSONObject)tsdpData.get("output");
            String timeFormat = (String)outputNode.get("timeFormat");
            JSONObject idfiedSettings = (JSONObject)tsdpData.get("settings");
            JSONArray cyclicFieldList = (JSONArray)idfiedSettings.get("cyclicFieldList");
            String aggreLevel = idfiedSettings.get("aggreLevel").toString();
            Object timeVariable = outputNode.get("timeVariable");
            // if series of field time variable is list
            if(timeFormat.equals("CYCLIC_PERIOD")){
                // get number of periods
                try {
                    // aggreLevel counts the trailing cyclic fields that are periods; a non-numeric
                    // value falls back to 0, so every cyclic field is then treated as non-period.
                    cyclicPeriods = Integer.parseInt(aggreLevel.toString());
                } catch (Exception e) {
                    cyclicPeriods = 0;
                }
                // non-period cyclic fields, ex:[date, day...]
                for(int i=0;i<cyclicFieldList.size()-cyclicPeriods;i++) {
                    String fieldName = cyclicFieldList.get(i).toString();
                    // In the cyclic case timeVariable is an object mapping each field name to its
                    // list of values; a field with no list adds no start or end entry.
                    JSONArray fieldValueList =(JSONArray)((JSONObject)timeVariable).get(fieldName);
                    if(fieldValueList!=null){
                        int size = fieldValueList.size();
                        // series start with little numbers
                        startTime.add(new Double(fieldValueList.get(0).toString()));
                        // The last value of the list becomes that field's end point.
                        endTime.add(new Double(fieldValueList.get(size-1).toString()));
                    }
                }
                
                // if periods available then calculate offset and period
                if(cyclicPeriods>0){
                    // extract period and offsets;
                    JSONArray cycPeriodList = (JSONArray)idfiedSettings.get("cycPeriodList");
                    JSONArray cycOffsetList = (JSONArray)idfiedSettings.get("cycOffsetList");
                    
                    // the smaller of period and offset is the start time
                    for(int i=0;i<cyclicPeriods;i++){
                        // The period and offset lists are read by the same index as the period
                        // fields, so each must hold at least cyclicPeriods entries; period 7 with
                        // offset 3 gives start 3, period 7 with offset 9 gives start 7.
                        int period = new Integer(cycPeriodList.get(i).toString());
                        int offset = new Integer(cycOffsetList.get(i).toString());
                        if(period>=offset){
                        	startTime.add(offset);
                        }else{
                        	startTime.add(period);
                        }
                    } 
                } 
            }
            else{
                // For every other format timeVariable is an array of numbers in time order, and
                // only its first and last elements are used.
                int maxIndex  = ((JSONArray)timeVariable).size();
                boolean isDate = timeFormat.equals("date");
                // dates are in days, convert to seconds
                startTime.add(isDate?((Number)((JSONArray)timeVariable).get(0)).doubleValue()*86400.0:((Number)((JSONArray)timeVariable).get(0)).doubleValue());
                // For a date series whose last value is 20000 days, the end point is 20000 × 86400
                // = 1,728,000,000 seconds; other formats are copied unchanged.
                endTime.add(isDate?((Number)((JSONArray)timeVariable).get(maxIndex-1)).doubleValue()*86400.0:((Number)((JSONArray)timeVariable).get(maxIndex-1)).doubleValue());
            }  
            // check for single values std/nonstd
            String strategy = (String)idfiedSettings.get("valuesSelStrategy");
            // A strategy other than TIME is switched to TIME, and only then is the start time
            // written; a series already set to TIME keeps its stored start time.
            if(!strategy.equals("TIME")){ 
            	idfiedSettings.put("valuesSelStrategy", "TIME");
                // Cyclic series store the whole start list; other series store only the single
                // start value.
                if(timeFormat.equals("CYCLIC_PERIOD")){
                	idfiedSettings.put("nonStdStartTime",startTime);
                }else{
                	idfiedSettings.put("stdStartTime",startTime.get(0));
                }
            }
            
            if(timeFormat.equals("CYCLIC_PERIOD")){
                if(cyclicPeriods>0){
                    // extract period and offsets;
                    JSONArray cycPeriodList = (JSONArray)idfiedSettings.get("cycPeriodList");
                    // Pads the end list with each period's own length, one entry per period field.
                    // For example, 5 fields with periods [7, 12] add 7.0 and 12.0.
                    for(int i=0;i<cyclicPeriods;i++){
                        endTime.add(Double.parseDouble(cycPeriodList.get(i).toString()));
                    }  
                }
                // The missing-value imputation end point is rewritten on every pass: the whole
                // list for cyclic series, the single end value otherwise.
                idfiedSettings.put("nonStdMissingImputEndPoint",endTime);	
            }else{
            	idfiedSettings.put("stdMissingImputEndPoint",endTime.get(0));
            }
            // A standard end time is dropped, while an existing non-standard end time is reset to
            // an empty list rather than removed.
            if(idfiedSettings.containsKey("stdEndTime"))
            	idfiedSettings.remove("stdEndTime");
            if(idfiedSettings.containsKey("nonStdEndTime"))
            	idfiedSettings.put("nonStdEndTime",new JSONArray() );
            
            // These thresholds and the quality formula are set to fixed values on every update,
            // overwriting whatever the settings held.
            idfiedSettings.put("constValueHandlingThreshold", 0.0 );
            idfiedSettings.put("dataQualityScoreFormula", "MISSING");
            idfiedSettings.put("missingValueHandlingThreshold", 1.0);
            // set isExtendedRecords
            try {
                // Record extension is flagged only when extending into the future is enabled and
                // the future-value method is specify; if either property cannot be read,
                // isExtendRecords is not written.
                boolean isExtended  = Boolean.parseBoolean(getPropertyValue("extend_records_into_future").toString());
                boolean value  = getPropertyValue("futureValue_type_method").toString().equals("specify");
                idfiedSettings.put("isExtendRecords", isExtended && value);
            } catch (InvalidPropertyException e) {
                e.printStackTrace();
            }
            // update tsdp json data
            ASContainerHelper.setSingleEntryText(tsdpContainer,tsdpData.serialize());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
	 * Parse and set Target series(2D and 3D) from metric container estimation
	 * nugget
	 * 
	 * @param pmmlContainer
	 */
	private void parseTargetSeriesFromContainer(ContentContainer pmmlContainer) {
		// The PMML container is read as a zip archive; it is opened before the try and closed in
		// finally, so a failure in either parsing path still closes it.
		ReadableContainer dataContainer = ASContainerHelper
				.getZipReadContainer(pmmlContainer);
        String errorMessage = "";
        dataContainer.open();
		try {
			// Multi-dimensional data goes through datamodel.xml and the entry names;
			// single-dimension data uses SimpleTargetPaser, seeded with the current includeTargets
			// value.
			if (this.hasDimention()) {
				HashMap<String, List<TargetField>> targetAndDatamodels = getTargetsAndDataModelFromContainer(dataContainer);
				List<StructuredValue> targetSeriesList = getTargetSeriesStructureValue(targetAndDatamodels);
				// Both values are null when the container has no hyphenated entries or no
				// datamodel.xml, and then the score properties are left untouched.
				if (targetAndDatamodels != null && targetSeriesList != null) {
					setMetricDefintionForScoreProperty(targetSeriesList);
				}
			} else {
				SimpleTargetPaser targetPaser = new SimpleTargetPaser(dataContainer,new DataModelContainerParser());
				List<Object> targetSeries1D = targetPaser.getTargets((List<Object>) getPropertyValue("includeTargets"));
				// The same parsed list becomes both the candidate targets and the included
				// targets.
				this.getNodeContext().getExtensionNode().setPropertyValue("candidateTargets", targetSeries1D);	
				this.getNodeContext().getExtensionNode().setPropertyValue("includeTargets", targetSeries1D);
			}
		} catch (Exception e) {
			// Exceptions from either path and from closing are appended to one message, so at most
			// one diagnostic is reported per call.
			errorMessage += e.getMessage()+System.lineSeparator();
			e.printStackTrace();
		} finally {
            try {
                dataContainer.close();
            } catch (IOException ce) {
                ce.printStackTrace();
                errorMessage += ce.getMessage();
            }
		}
		processErrorMessage(errorMessage);
	}
	/**
	 * Check if container estimation is single or multidimension
	 * @return
	 */
	private Boolean hasDimention() 
	{
		try {
			// Only the exact value multiple selects the multi-dimensional path; a failed property
			// read is reported as a diagnostic and treated as single-dimension.
			String metricDemension = this.getNodeContext().getExtensionNode().getPropertyValue("data_structure").toString();
			return metricDemension.equals("multiple");
		} catch (InvalidPropertyException e) {
			processErrorMessage(e.getMessage());
		} 
		return false;
		
	}
	
	/**
	 * Set Metric demensions for Score action property
	 * 
	 * @param definitions
	 * @throws ObjectLockedException
	 * @throws InvalidPropertyException
	 */
	private void setMetricDefintionForScoreProperty(
			List<StructuredValue> definitions) throws ObjectLockedException,
			InvalidPropertyException 
	{
		// Both score properties receive the same list of definitions.
		this.getNodeContext().getExtensionNode().setPropertyValue("metric_definitions_for_score", definitions);
		this.getNodeContext().getExtensionNode().setPropertyValue("valid_metric_definitions_for_score", definitions);
	}

	/**
	 * Report a non-empty error message as a diagnostic
	 * @param error
	 */
	private void processErrorMessage(String error) {
		// An empty string means no error, so callers can pass an accumulated message without
		// checking it first.
		if (!error.equals("")) {
			this.getNodeContext().report(Diagnostic.error(error));
		}
	}

	/**
	 *  Create Hash map of key as target id and value as list of values of
	 *  each target's demensions from data model
	 *
	 * @param dataContainer
	 *            data container
	 * @return Target ID is Key and list value of each demension are values
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 */
	private HashMap<String, List<TargetField>> getTargetsAndDataModelFromContainer(ReadableContainer dataContainer)
					throws SAXException, IOException, ParserConfigurationException 
	{
	    // Entry names encode a target as hyphen-separated dimension value indexes followed by the
	    // target ID, for example 1-0-2.xml means dimension 0 value 1, dimension 1 value 0, target
	    // 2.
	    List<String> targetList = getAllTargetsCodedSeriesFromContainer(dataContainer);
		List<TargetField> dataModels = getDataModel(dataContainer);
		List<TargetField> targetFields = null;
 		HashMap<String, List<TargetField>> map = new HashMap<String, List<TargetField>>();
		String previousID = "";
		String targetID = "";
		List <String> targetWithDimentionVal =new ArrayList<String>(); 
		// A null data model (no datamodel.xml) or an empty entry list makes this method return
		// null instead of a map.
		if (isMultiDimensions(targetList) && dataModels!=null ) {
			for (String targetValue : targetList) {
				String splitVal[] = targetValue.split("-");
				targetID = splitVal[splitVal.length - 1];
				targetID = targetID.replace(".xml", "");
				// Entries are grouped while consecutive names share a target ID; when the ID
				// changes, the finished group for the previous ID is turned into its data model
				// and stored. An ID that reappears after another ID starts a new group that
				// replaces the earlier map entry.
				if (isTargetIDChanged(previousID, targetID)) {
					if (!previousID.equals("")) {
						targetFields = getTargetDataModel(dataModels, targetWithDimentionVal);
						map.put(previousID, targetFields);
						targetWithDimentionVal = new ArrayList<String>();
					}
					previousID = targetID;
				}
					targetWithDimentionVal.add(targetValue);
			}
			if (!map.containsKey(targetWithDimentionVal)) {
				// The last group has no following ID change to store it, so it is stored here
				// under the last target ID.
				targetFields = getTargetDataModel(dataModels, targetWithDimentionVal);
				map.put(targetID, targetFields);
			}
		} else {
			return null;
		}	
		return map;
	}

	/**
	 * Process filtered Data Model of series
	 * 
	 * @param dataModels
	 *            whole datamodel of container
	 * @param target
	 *            targetID specific data model list with values of each
	 *            demension
	 * @return
	 */
	private List<TargetField> getTargetDataModel(List<TargetField> dataModels,List<String> target) {
		// processDataModel replaces field value lists, so working on a copy keeps each target's
		// filtered values separate from the shared model used for the other targets.
		List<TargetField> dataModel = CloneDataModel(dataModels);
		processDataModel(target, dataModel);
		return dataModel;
	}


	/**
	 * Check Target ID changed or not
	 * 
	 * @param previousID
	 *            last ID
	 * @param targetID
	 *            new ID
	 * @return
	 */
	private boolean isTargetIDChanged(String previousID, String targetID)
	{
		return !previousID.equals(targetID);
	}

	/**
	 * Create new copy of datamodel, so that it cannot effect original model
	 * 
	 * @param dataModel
	 *            original datamodel filtred per series ID
	 * @return copy of original datamodel
	 */
	private List<TargetField> CloneDataModel(List<TargetField> dataModel)
	{
		List<TargetField> fields = new ArrayList<TargetField>();
		for (TargetField targetField : dataModel) {
			// Each field is copied with TargetField.clone, so calling setFieldValues on a copy
			// does not replace the list held by the original.
			fields.add(targetField.clone());
		}
		return fields;
	}

	/**
	 * Collect container entries whose names contain '-'
	 * @param pmmlContainer
	 * @return
	 */
	private List<String> getAllTargetsCodedSeriesFromContainer(ReadableContainer pmmlContainer) 
	{
		List<String> entries = new ArrayList<String>();
		// The entry set is cast through a raw Set so it can be read as names; each matching name
		// is also printed to standard output.
		for (String entry : (Set<String>) (Set) pmmlContainer.getEntriesSet()) {
			if (isMetricFile(entry)) {
				System.out.println(entry);
				entries.add(entry);
			}
		}
		return entries;
	}
	/**
	 * Parse the datamodel.xml entry of the container and get all dimensions
	 * @param pmmlContainer
	 * @return
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 */
	private List<TargetField> getDataModel(ReadableContainer pmmlContainer)
			throws SAXException, IOException, ParserConfigurationException {
		ContainerReadEntry dataModelRawFile = pmmlContainer
				.getEntry("datamodel.xml");
		// A container without datamodel.xml yields null, which the caller treats as having no
		// multi-dimensional data.
		if (dataModelRawFile == null) {
			return null;
		}
		InputStream returnByteIS = dataModelRawFile.getData();
		InputSource input = new InputSource(returnByteIS);
		input.setEncoding("UTF-8");
		DataModelHandler handler = new DataModelHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true); // never forget this!
		factory.setValidating(false);
		// do not resolve external entities or DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser parser = factory.newSAXParser();
		// Parsing fills the handler's list in document order, which processDataModel relies on
		// when it matches name segments to fields by position.
		parser.parse(input, handler);
		return handler.getDataModel();
	}

	/**
	 * Process Datamodel to link all values with fields, so all demensions are
	 * assciated to filed
	 * 
	 * @param targetValue
	 *            Each target ID corresponding values
	 * @param dataModel
	 *            whole data model
	 */
	private void processDataModel(List<String> targetValues,List<TargetField> dataModel) {
		// One collector list per data-model field; each gathers, in first-seen order, the distinct
		// values that this target's entries select.
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		for (int j = 0; j < dataModel.size(); j++) {
			list.add(new ArrayList<String>());
		}
		System.out.println(list);
		for (String targetValue : targetValues) {
			String splitVal[] = targetValue.split("-");
			for (int i = 0; i < splitVal.length - 1; i++) {
				// Segment i indexes the value list of field i, so dimension fields must come first
				// in the data model, in the order the entry names use. For entries 1-0-2.xml and
				// 1-1-2.xml, with dimension 0 values [A, B] and dimension 1 values [X, Y], field 0
				// keeps [B] and field 1 keeps [X, Y].
				int index = Integer.parseInt(splitVal[i]);
				ArrayList<String> vals = dataModel.get(i).getFieldValues();
				if (!list.get(i).contains(vals.get(index))) {
					list.get(i).add(vals.get(index));
				}
			}
		}
		// Every field is overwritten, so a field no segment refers to, such as a metric field,
		// ends up with an empty value list.
		for (int j = 0; j < dataModel.size(); j++) {
			dataModel.get(j).setFieldValues(list.get(j));
		}
	}

	/**
	 * Find out if Series is single demension or multi demension
	 * @param targetStr
	 * @return
	 */
	private boolean isMultiDimensions(List<String> targetStr) 
	{
		// Only the first name is checked; getAllTargetsCodedSeriesFromContainer keeps only
		// hyphenated names, so any non-empty list counts as multi-dimensional.
		if (targetStr.size() > 0 && targetStr.get(0).contains("-")) {
			return true;
		}
		return false;

	}
	
	/**
	 * Check if the entry name contains '-'
	 * @param file
	 * @return
	 */
	private boolean isMetricFile(String file) 
	{
		if (file.contains("-")){
			return true;
		}
		return false;
	}

	/**
	 * Build one score metric definition per target ID
	 * @param targetAndDatamodels
	 * @return
	 */
	private List<StructuredValue> getTargetSeriesStructureValue(HashMap<String, List<TargetField>> targetAndDatamodels) {
		if (targetAndDatamodels == null) {
			return null;
		}
		List<StructuredValue> definitions = new ArrayList<StructuredValue>();
		targetAndDatamodels.keySet();
		// Each map key is parsed as an int index, so a non-numeric ID throws
		// NumberFormatException; definitions follow the HashMap's iteration order, not target ID
		// order.
		for (String targetID : targetAndDatamodels.keySet()) {
			definitions.add(getOneMetricDefForScore(Integer.parseInt(targetID), targetAndDatamodels.get(targetID)));
		}
		return definitions;
	}

	/**
	 * Create the score metric definition of one target with its dimensions
	 * @param targetIndex
	 *            index of the target among the metric fields
	 * @param dataModel
	 *            data model of the target
	 * @return
	 */
	private StructuredValue getOneMetricDefForScore(int targetIndex, List<TargetField> dataModel) {
		StructuredPropertyDefinition definition = this.getNodeContext().getExtensionNode()
				.getStructuredPropertyDefinition("metric_definitions_for_score");
		// Attribute 1 of the score definition holds the dimension list, and its structure
		// describes one dimension: attribute 0 for its name, attribute 2 for its values.
		StructuredPropertyDefinition dimensionStructure = definition.getAttributeStructure(1);
		StructuredValue metricDefinition = this.getNodeContext().getSession().getPropertyFactory()
				.createDefaultStructuredValue(definition);
		List<StructuredValue> dimensions = new ArrayList<StructuredValue>();
		List<String> dimensionNames = new ArrayList<String>();
		List<String> metricNames = new ArrayList<String>();
		// Dimension fields become dimension entries; every other field is collected as a metric
		// name in data-model order.
		for (TargetField field : dataModel) {
			if (field.isDiemsion()) {
				StructuredValue dimension = this.getNodeContext().getSession().getPropertyFactory()
						.createDefaultStructuredValue(dimensionStructure).changeAttributeValue(0, field.getName())
						.changeAttributeValue(2, field.getFieldValues());
				dimensionNames.add(field.getName());
				dimensions.add(dimension);
			} else {
				metricNames.add(field.getName());
			}
		}
		// targetIndex picks the metric name by position among the non-dimension fields, so with
		// metric fields [sales, cost] target 1 is named cost. With no dimension fields, the
		// default value is returned unchanged.
		if (dimensions.size() != 0) {
			metricDefinition = metricDefinition.changeAttributeValue(0, metricNames.get(targetIndex))
					.changeAttributeValue(1, dimensions);
		}
		return metricDefinition;
	}

	/**
     * Parse DataModel xml to get all Demensions Values and keys
     *
     */
	private class DataModelHandler extends DefaultHandler 
	{
		/**
		 * Parser state: dataModel collects finished fields, target and tempVal are reset at each
		 * Values element, and name through measure hold the attributes of the latest Field
		 * element.
		 */
		ArrayList<TargetField> dataModel = new ArrayList<TargetField>();
		TargetField target;
		ArrayList<String> tempVal;
		String name;
		String displayLabel;
		String storage;
		String measure;
		/**
		 * Elements are ignored until a DataModel start tag has been seen.
		 */
		boolean start = false;

		public DataModelHandler() {
		}

		public ArrayList<TargetField> getDataModel() {
			return dataModel;
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if ("DataModel".equals(qName)) {
				start = true;
			}
			if (!start)
				return;
			if ("Values".equals(qName)) {
				initNewField();
			} else if ("Field".equals(qName)) {
				name = attributes.getValue("name");
				displayLabel = attributes.getValue("displayLabel");
				storage = attributes.getValue("storage");
				measure = attributes.getValue("measure");
			} else if ("Value".equals(qName)) {
				// A value's display label is preferred; the raw value attribute is used when the
				// label is missing or empty.
				String value = attributes.getValue("displayLabel");
				if (value == null || value.isEmpty()) {
					value = attributes.getValue("value");
				}
				addFieldValue(value);
			}
		}

		private void addFieldValue(String value) {
			tempVal.add(value);
		}

		private void initNewField() {
			target = new TargetField();
			tempVal = new ArrayList<String>();
		}

		@Override
		public void endElement(String uri, String localName, String value)
				throws SAXException {
			if ("Field".equals(value)) {
				start = true;
			}
			if (!start)
				return;
			// The end of a Values element completes a field built from the latest Field attributes
			// and the values collected since Values started.
			if ("Values".equals(value)) {
				addNewField();
			}
		}

		private void addNewField() {
			// The field named metricField is not itself a dimension: each of its values becomes a
			// separate continuous, real, non-dimension field, so values [sales, cost] add two
			// metric fields.
			if (name.equals("metricField")) {
				for (String tempV : tempVal) {
					target = new TargetField();
					target.setName(tempV);
					target.setLabel(tempV);
					target.setMeasure("continuous");
					target.setStorage("real");
					target.setDiemsion(false);
					dataModel.add(target);
				}
				return;
			} else {
				// Any other field becomes a single dimension field that keeps the collected value
				// list.
				target.setFieldValues(tempVal);
				target.setLabel(displayLabel);
				target.setMeasure(measure);
				target.setName(name);
				target.setStorage(storage);
				target.setDiemsion(true);
				dataModel.add(target);
			}
		}
	}
}

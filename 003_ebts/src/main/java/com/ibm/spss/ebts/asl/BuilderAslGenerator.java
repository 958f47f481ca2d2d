/*
 * Builds the model-building step of the ASL program from the node's settings. Field names, the
 * minimum support as a fraction and an optional duration transformation go into a JSON property
 * set. When an estimation period is switched on, its start and end strings are parsed with the UTC
 * formats from DateTimeEstimation and added as epoch offsets. The build function is chained after
 * the first upstream ASL function and writes pattern XML and statistics XML to the output
 * container paths the context supplies. Execution XML for running outside Analytics Server is
 * refused with a localized error.
 */
package com.ibm.spss.ebts.asl;

import com.ibm.json.java.JSONObject;
import com.ibm.spss.ebts.common.BaseAslGenerator;
import com.ibm.spss.ebts.common.BaseNodeDelegate;
import com.ibm.spss.ebts.common.DateTimeEstimation;
import com.qualara.ae.aslhelpers.AslFunction;
import com.qualara.ae.aslhelpers.AslProgram;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.extensions.Extension;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.AslContext;
import com.qualara.psapi.extensions.common.ExecutionXMLContext;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.extensions.common.NodeContext;
import com.qualara.psapi.extensions.common.spi2.ExecutionXMLGenerator;
import com.qualara.psapi.session.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Generates ASL for building
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class BuilderAslGenerator extends BaseAslGenerator implements ExecutionXMLGenerator {

    public BuilderAslGenerator(BaseNodeDelegate nodeDelegate, NodeContext nodeContext) {
        super(nodeDelegate, nodeContext);
    }

    /**
     * True only for a non-null, non-empty name; used to leave an optional field out of the
     * properties rather than send an empty string.
     */
    private boolean isValidFieldName(String s){
        return ((s != null) && !s.isEmpty());
    }

    public AslFunction generateASL(AslContext aslContext) throws ExtensionException
    {
        // First upstream function, or null without input; the build function is attached to it.
        AslFunction initialFunction = super.generateASL(aslContext);
        ExtensionProcessor node = this.nodeContext.getExtensionNode();

        try {
            AslProgram aslProgram = aslContext.getAslCompiler().getASLProgram();

            JSONObject properties = new JSONObject();

            String entityIDField = (String)node.getPropertyValue(ENTITY_ID_FIELD);
            String eventTypeField = (String)node.getPropertyValue(EVENT_TYPE_FIELD);
            String eventValueField = (String)node.getPropertyValue(EVENT_VALUE_FIELD);
            String eventTimeField = (String)node.getPropertyValue(EVENT_TIME_FIELD);
            // The node stores support as a percentage and the function gets a fraction, so 5.0
            // becomes 0.05. A null value fails the unboxing and is wrapped below.
            double minSupport = ((Double)node.getPropertyValue(MIN_VERTICAL_SUPPORT)).doubleValue()/100.0;
            properties.put("entityIDField", entityIDField);
            properties.put("eventTypeField", eventTypeField);
            // The event value field is optional, so its key is only added when a name is set; the
            // other three field names are put unconditionally.
            if (isValidFieldName(eventValueField)) properties.put("eventValueField", eventValueField);
            properties.put("eventTimeField", eventTimeField);
            properties.put("verticalSupportThreshold", minSupport);


            String transformation = (String)node.getPropertyValue(TIME_INTERVAL_TRANSFORMATION);
            if ((transformation != null) && !transformation.isEmpty() ) {
                properties.put("durationTransformation", transformation);
            }

            // A null flag fails the unboxing; false skips the whole estimation period.
            if ((Boolean)node.getPropertyValue(USE_ESTIMATION_PERIOD)) {
                StructuredValue value = (StructuredValue)node.getPropertyValue(DATE_ESTIMATION);
                // The structured value holds the storage type name, the start string and the end
                // string at attributes 0, 1 and 2, in that order.
                String type = (String)value.getAttributeValue(0);
                String starttime = (String)value.getAttributeValue(1);
                String endtime = (String)value.getAttributeValue(2);

                // Unknown type names fall back to the date format, and every format returned here
                // parses in UTC.
                SimpleDateFormat dateformat = DateTimeEstimation.getDateTimeFormat(type);
                // -1 marks a bound that was not given; such a bound stays null and is left out of
                // the properties. A bound that does not parse fails the generation.
                Long startdatetime = null;
                Long enddatetime = null;

                // Dates are sent as days since the epoch, times and timestamps as seconds
                {
                    if (!(starttime.equals(DateTimeEstimation.DEFAULT_VALUE_STRING))) {
                        Date d = dateformat.parse(starttime);
                        if (type.equals(StorageType.DATE.getName())) {
                            // For example "1970-01-03" parses to 172800000 ms in UTC, which
                            // divided by 86400000 gives 2 days.
                            startdatetime = Long.valueOf(d.getTime()/(1000L * 60 * 60* 24));
                        } else {
                            // A timestamp "1970-01-01 00:01:00" gives 60000 ms, so 60 seconds; a
                            // time alone parses onto 1970-01-01, so "00:01:00" also gives 60.
                            startdatetime = Long.valueOf(d.getTime()/(1000L));
                        }
                    }

                    if (!(endtime.equals(DateTimeEstimation.DEFAULT_VALUE_STRING))) {
                        Date d = dateformat.parse(endtime);
                        if (type.equals(StorageType.DATE.getName())) {
                            enddatetime = Long.valueOf(d.getTime()/(1000L * 60 * 60* 24));
                        } else {
                            enddatetime = Long.valueOf(d.getTime()/(1000L));
                        }

                    }
                }
                if (startdatetime != null)
                    properties.put("startTime", startdatetime);
                if (enddatetime != null)
                    properties.put("endTime", enddatetime);
            }

            List inputContainers = new ArrayList<>();
            List outputContainers = new ArrayList<>();
            // Output paths are supplied by the context for each container name.
            String patternOutputContainerpath = aslContext.getOutputContainerPath(PATTERN_XML);
            String statOutputContainerPath = aslContext.getOutputContainerPath(STAT_XML);


            outputContainers.add(aslProgram.createContainer(PATTERN_XML, patternOutputContainerpath, true) );
            outputContainers.add(aslProgram.createContainer(STAT_XML, statOutputContainerPath, true) );

             // No input containers are passed here, unlike the score function, which needs the
             // pattern XML as input.
             return aslProgram.createAslFunction(BUILD_FUNCTION, properties, inputContainers ,outputContainers, initialFunction);
        } catch (Exception e) {
            ExtensionException ex = new ExtensionException();
            ex.initCause(e);
            throw ex;
        }

    }

    /**
     * Overrides the base class, which reports post-ASL actions, so the builder declares none.
     */
    public boolean hasPostASLActions(AslContext aslContext) throws ExtensionException {
        return false;
    }

    /*
     * Execution outside Analytics Server is not supported; always fails with the "not running in AS" message.
     */
    public String generateExecutionXML(ExecutionXMLContext executionXMLContext) throws ExtensionException {
        Extension copy = getNodeContext().getExtensionNode().getExtension();
        Session session = getNodeContext().getSession();

                throw new ExtensionException(1,(String)copy.getResource("NotRunningInAS.MSG", session));
    }

}

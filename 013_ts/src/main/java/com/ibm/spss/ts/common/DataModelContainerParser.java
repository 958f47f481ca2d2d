/*
 * Reads the "datamodel.xml" entry of an analytic container and turns its XML into a list of
 * TargetField objects. getDataModel sets up a SAX parser with external entities turned off and
 * feeds the entry to the inner DataModelHandler, which gathers field attributes and values as
 * elements arrive. Each closing Values element adds fields: for a field named "metricField" every
 * listed value becomes a continuous, real, non-dimension field, while any other field becomes a
 * single dimension field carrying its values.
 */
package com.ibm.spss.ts.common;

import com.qualara.analyticframework.api.container.ContainerReadEntry;
import com.qualara.analyticframework.api.container.ReadableContainer;
import com.qualara.psapi.Copyright;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2016\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class DataModelContainerParser {

    // The datamodel entry of the container is read in a handler and its fields and values are collected.
    public List<TargetField> getDataModel(ReadableContainer container) throws SAXException, IOException, ParserConfigurationException {
        // A container without this entry yields null rather than an empty list, so callers have to
        // check for null.
        ContainerReadEntry entry = container.getEntry("datamodel.xml"); //$NON-NLS-1$
        if (entry == null) {
        	return null;
        }
        //An InputSource object is used to parse the contents of the container.
        InputStream in  = entry.getData();
        InputSource ins = new InputSource(in);
        ins.setEncoding("UTF-8"); //$NON-NLS-1$
        DataModelHandler handler = new DataModelHandler();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setValidating(false);
        // Turning off external general and parameter entities keeps the parser from loading
        // outside resources named in the XML.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
        SAXParser parser;
        parser = factory.newSAXParser();
        parser.parse(ins, handler);
        return handler.getDataModel();
    }

    private class DataModelHandler extends DefaultHandler {
        ArrayList<TargetField> dataModel = new ArrayList<TargetField>();
        TargetField targetField;
        ArrayList<String> fieldValues;
        String name;
        String label;
        String storage;
        String measure;
        /**
         * Gates both handler methods: until it becomes true, startElement and endElement return
         * early.
         */
        boolean start = false;

        public ArrayList<TargetField> getDataModel() {
            return dataModel;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

            if ("DataModel".equals(qName)) { //$NON-NLS-1$
                start = true;
            }
            if (!start) {
                return;
            }
            // Each Values element starts a fresh TargetField and value list, which the Value
            // elements then fill until Values closes.
            if ("Values".equals(qName)) { //$NON-NLS-1$
                initNewField();
            } else if ("Field".equals(qName)) { //$NON-NLS-1$
                name = attributes.getValue("name"); //$NON-NLS-1$
                label = attributes.getValue("displayLabel"); //$NON-NLS-1$
                storage = attributes.getValue("storage"); //$NON-NLS-1$
                measure =attributes.getValue("measure"); //$NON-NLS-1$
            } else if ("Value".equals(qName)) { //$NON-NLS-1$
                String testStr = attributes.getValue("displayLabel"); //$NON-NLS-1$
                // A non-empty displayLabel takes priority over the raw value; for example
                // value="1" with displayLabel="Low" adds "Low", while an empty label falls back to
                // "1".
                String value = testStr != null && !testStr.isEmpty() ? testStr : attributes.getValue("value"); //$NON-NLS-1$
                addFieldValue(value);
            }
        }

        private void addFieldValue(String value) {
            fieldValues.add(value);
        }

        private void initNewField() {
            targetField = new TargetField();
            fieldValues = new ArrayList<String>();
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {

            if ("Field".equals(qName)) { //$NON-NLS-1$
                start = true;
            }
            if (!start) {
                return;
            }
            if ("Values".equals(qName)) { //$NON-NLS-1$
                addNewField();
            }
        }

        private void addNewField() {
            // Uses the name from the most recent Field element. For metricField, values ["a","b"]
            // yield two fields a and b, each labelled with its own name, and the TargetField
            // created by initNewField is not used.
            if (name.equals("metricField")) {
                for (String v : fieldValues) {
                    targetField = new TargetField();
                    targetField.setName(v);
                    targetField.setLabel(v);
                    targetField.setMeasure("continuous");
                    targetField.setStorage("real");
                    targetField.setDiemsion(false);
                    dataModel.add(targetField);
                }
            } else {            
                // The field keeps this list itself; initNewField assigns a new list for the next
                // Values element, so later values do not end up in it.
                targetField.setFieldValues(fieldValues);
                targetField.setLabel(label);
                targetField.setMeasure(measure);
                targetField.setName(name);
                targetField.setStorage(storage);
                targetField.setDiemsion(true);
                dataModel.add(targetField);
            } 
        }

    }
}

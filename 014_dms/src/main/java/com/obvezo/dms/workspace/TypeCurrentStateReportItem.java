package com.obvezo.dms.workspace;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *        Specifies the current state report item.  This node contains all of the information that goes into calculating a single data point for a model lift chart or grid chart.
 *      
 * 
 * <p>Java class for typeCurrentStateReportItem complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <!--<pre>-->
 * <!--&lt;complexType name="typeCurrentStateReportItem">-->
 * <!--&lt;complexContent>-->
 * <!--&lt;extension base="{http://www.ibm.com/spss/dms}typeReportItem">-->
 * <!--&lt;/extension>-->
 * <!--&lt;/complexContent>-->
 * <!--&lt;/complexType>-->
 * <!--</pre>-->
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeCurrentStateReportItem")
public class TypeCurrentStateReportItem
    extends TypeReportItem {
}

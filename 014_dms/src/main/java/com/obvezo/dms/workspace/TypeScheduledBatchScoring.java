/*
 * Holds one optional XML attribute, bound by JAXB straight from the field, that switches scoring
 * options on for scheduled batch scoring.
 */
package com.obvezo.dms.workspace;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeScheduledBatchScoring")
public class TypeScheduledBatchScoring implements Serializable {
	 
	@XmlAttribute(name = "enableScoringOptions")
	protected Boolean enableScoringOptions;


	/**
	 * A missing attribute leaves the field null, and that null reads as false. The null is kept,
	 * so the attribute is still left out when the object is written back.
	 */
	public boolean isEnableScoringOptions() {
		if(null==this.enableScoringOptions)
		return false;
		else
		return this.enableScoringOptions;
	}

	public void setEnableScoringOptions(Boolean value) {
		this.enableScoringOptions = value;
	}

}

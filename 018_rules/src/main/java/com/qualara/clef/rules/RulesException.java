/*
 * Checked exception for rule failures that can carry the data model computed up to the failure,
 * set at construction or later.
 */
package com.qualara.clef.rules;

import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.data.DataModel;

@Copyright("\r\n\r\nLicensed Materials - Property of Acme\r\n\r\nAcme SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright Acme Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Corp.\r\n\r\n")
public class RulesException extends Exception {
	/**
	 * Null unless it is given to the two-argument constructor or to setDataModel.
	 */
	DataModel dataModel;

	public RulesException(String message){
		super(message);
	}

	public RulesException(String message, DataModel dataModel){
		this(message);
		this.dataModel = dataModel;
	}

	public void setDataModel(DataModel dataModel){
		this.dataModel = dataModel;
	}

	public DataModel getDataModel(){
		return dataModel;
	}
}

package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;

/**
 * 
 * Defines the interface used to control what fields are displayed in the data source field list.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public interface FieldFilter
{
  /**
   * Determine if the specified field should be included or excluded.
   * 
   * @param field the field to be evaluated.
   * 
   * @return true if the field is included, false otherwise.
   */
  boolean include( Column field );
  
  /**
   * Determine if the specified field should be included or excluded.  Generally this will be a consequence of the 
   * field being excluded for more than one reason (measurement level, storage type or modeling role) in which case 
   * the priority should be storage > measure > role.
   * 
   * @param field the field to be evaluated.
   * 
   * @return null if field is not excluded, otherwise return the category of exclusion.
   */
  FieldExcludeType getExcludeType( Column field );
}

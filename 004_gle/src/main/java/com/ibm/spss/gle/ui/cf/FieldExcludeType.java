package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;

/**
 * Defines the category that a field has been excluded for.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public enum FieldExcludeType
{
  /**
   * Returned by FieldFilter.getExcludeType to give the reason a field was excluded; null there
   * means included.
   */
  storage, measure, role, structure, geometry, name
}

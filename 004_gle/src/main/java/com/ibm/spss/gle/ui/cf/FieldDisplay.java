package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;

/**
 * Defines an interface to components that display fields.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public interface FieldDisplay
{

  /**
   * Enumeration of values that can be used to change the settings of sort by name, measurement or natural order
   */
   enum FieldSortMode
  {
    /**
     * natural keeps the order the fields arrive in; FieldListSorter only reverses it for
     * descending.
     */
    name, measurement, natural
  }

  /**
   * Enumeration of values that can be used to change the settings of sort order ascending/ descending
   */
  enum FieldSortDirection
  {
    ascending, descending
  }


  /**
   * Used to indicate what form the field name display should take.
   */
  enum NameStyle
  {
    name, label, labelAndName
  }

  /**
   * Used to indicate what style of icon to display next to the field name.
   */
  enum IconStyle
  {
    /**
     * none and role are accepted values here; which icon each maps to is up to the renderer
     * helper.
     */
    none, storage, measure, measureAndStorage, role
  }

  /**
   * Get the name style.
   */
  NameStyle getNameStyle();
  
  /**
   * Get the icon style.
   */
  IconStyle getIconStyle();
  
  /**
   * Get the field sort mode.
   */
  FieldSortMode getFieldSortMode();

  /**
   * Get the field sort direction.
   */
  FieldSortDirection getFieldSortDirection();
  
}

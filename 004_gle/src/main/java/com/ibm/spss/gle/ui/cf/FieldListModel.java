package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;

import javax.swing.ListModel;

/**
 * Defines an interface to a list model that can be used to display fields.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public interface FieldListModel extends FieldDisplay, ListModel {


  /**
   * Determines whether the specified field is in this model.
   * 
   * @param fieldName The name of the specified field.
   * @return True if the field is in the model, false otherwise.
   */
  boolean contains( String fieldName );

  /**
   * Get a reference to the named field.
   * 
   * @param fieldName the name of the field.
   * 
   * @return a reference to the named field.
   */
  Column getField( String fieldName );

  /**
   * Set the field name style.
   * 
   * @param nameStyle the name style.
   */
  void setNameStyle( NameStyle nameStyle );

  /**
   * Set the icon style.
   * 
   * @param iconStyle the icon style.
   */
  void setIconStyle( IconStyle iconStyle );

  /**
   * Set the field sort mode.
   * 
   * @param sortMode the sort mode.
   */
  void setFieldSortMode( FieldSortMode sortMode );

  /**
   * Set the field sort direction.
   * 
   * @param direction the sort direction.
   */
  void setFieldSortDirection( FieldSortDirection direction );

  /**
   * Get the {@link FieldFilter} value.
   * 
   * @return the {@link FieldFilter}
   */
  FieldFilter getFieldFilter();
  
  /**
   * Get the role field filter.
   * 
   * @return the role {@link FieldFilter}
   * @see #setRoleFieldFilter(FieldFilter)
   */
  FieldFilter getRoleFieldFilter();
  
  /**
   * These two control whether getRoleFieldFilter takes part in filtering.
   */
  boolean isRoleFieldFilterEnabled();
  
  void setEnableRoleFieldFilter(boolean enable);

  /**
   * Set the role field filter.
   * 
   * @param filter the role {@link FieldFilter}
   * @see #getRoleFieldFilter()
   */
  void setRoleFieldFilter(FieldFilter filter);

  /**
   * Set the {@link FieldFilter} value.
   * 
   * @param filter fieldFilter
   */
  void setFieldFilter( FieldFilter filter );

  /**
   * The renderers draw this value as the empty-selection label instead of looking it up as a
   * field.
   */
  boolean isEmptySelectionValue( Object value );
    
  boolean isValidValue( Object value );

}

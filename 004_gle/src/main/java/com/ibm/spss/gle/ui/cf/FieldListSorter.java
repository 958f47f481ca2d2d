/*
 * Orders a list of Column objects in place by name, by measurement level or by their incoming
 * order, ascending or descending. Natural mode never sorts and only reverses the list for
 * descending; the other modes use one comparator whose result is negated for descending.
 * Measurement order comes from a fixed ranking of measure types, looked up by position.
 */
package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.MeasureType;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts the field list based on specified criteria.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Samplecorp\r\n\r\nSamplecorp SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Samplecorp Inc. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Samplecorp Inc.\r\n\r\n")
public class FieldListSorter {




  /**
   * sorts the columns list according to the ordering specified
   * 
   * @param fields the columns to be sorted
   * @param ordering the order of sort, name, measurement or natural.
   * @param direction the direction of the sort, ascending or descending.
   * @param useLabels whether the labels should be used for sorting by name.
   */
  public static void sort( List<Column> fields, final FieldDisplay.FieldSortMode ordering,
                           final FieldDisplay.FieldSortDirection direction, final boolean useLabels )
  {

    // Natural order keeps the incoming sequence, so descending just reverses the list in place;
    // the caller's list must be modifiable.
    if ( ordering == FieldDisplay.FieldSortMode.natural )
    { 
      if ( direction == FieldDisplay.FieldSortDirection.descending )
      {
        Collections.reverse( fields );
      }
    } 
    else
    {
      // if not, sort
      Collections.sort ( fields, new Comparator<Column>(){

        public int compare( Column column1, Column column2 )
        {
          int result = 0;

          if ( ordering == FieldDisplay.FieldSortMode.name )
          { 
            if (useLabels)
            {
              // An empty label falls back to the name, so a field labelled "" and named "age"
              // sorts as "age", case-insensitively.
              String column1Compare = column1.getColumnLabel().length() > 0 ?  column1.getColumnLabel() : column1.getColumnName();
              String column2Compare = column2.getColumnLabel().length() > 0 ?  column2.getColumnLabel() : column2.getColumnName();
              result = column1Compare.compareToIgnoreCase( column2Compare );
            }
            else
            {
              result = column1.getColumnName().compareToIgnoreCase( column2.getColumnName() );
            }
          }
          else if ( ordering == FieldDisplay.FieldSortMode.measurement )
          {
            result = measurementCompare( column1, column2 );
          }

          // Collections.sort is stable, so fields that compare equal keep their incoming relative
          // order in either direction.
          if ( direction == FieldDisplay.FieldSortDirection.descending )
          {
            result = -result;
          }

          return result;
        }});
    }
  }

  private static int measurementCompare( Column col1, Column col2 )
  {
    int result = 0;

    // The array position is the rank, so FLAG sorts first and GEOSPATIAL last in ascending order.
    MeasureType[] types = { MeasureType.FLAG,
        MeasureType.SET, MeasureType.ORDERED_SET,
        MeasureType.DISCRETE, MeasureType.RANGE, MeasureType.AUTOMATIC,
        MeasureType.TYPELESS, MeasureType.COLLECTION, MeasureType.GEOSPATIAL };
    
    int c1index = indexOf( types, col1.getMeasureType() );
    int c2index = indexOf( types, col2.getMeasureType() );
    // Ranks lie between -1 and 8, so the subtraction cannot overflow; FLAG (0) against RANGE (4)
    // gives -4, placing the flag field first.
    result = c1index - c2index;
    
    return result;
  }

  private static int indexOf( MeasureType[] types, MeasureType type )
  {
    for ( int index = 0; index < types.length; index++ )
    {
      if ( types[index] == type )
      {
        return index;
      }
    }
    
    // A type missing from the ranking gets -1 and therefore sorts ahead of FLAG.
    return -1;
  }
  


}

/*
 * Maps a data type, given either as a PevDataType name or as its integer code, plus an optional
 * list of category values, to a measure level whose text is taken from the matching psapi
 * MeasureType. The getMeasure overloads all lead to the int version, which applies checks in a
 * fixed order. The is* predicates sort type codes into the groups those checks use.
 */
package com.obvezo.dms.rules.execution;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.shared.Copyright;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.psapi.data.MeasureType;

import java.util.List;

/**
 * Measure levels, derived from PEV data types and category values.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n© Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public enum EnumMeasureType
{
  /**
   * Each constant stores the string of its psapi MeasureType counterpart, which value and toString
   * return; AUTO takes the string of AUTOMATIC.
   */
  TYPELESS (MeasureType.TYPELESS.toString()),
  FLAG (MeasureType.FLAG.toString()),
  SET (MeasureType.SET.toString()),
  RANGE (MeasureType.RANGE.toString()),
  DISCRETE (MeasureType.DISCRETE.toString()),
  ORDERED_SET (MeasureType.ORDERED_SET.toString()),
  AUTO (MeasureType.AUTOMATIC.toString());

  /**
   * Upper bound on the number of category values for SET: 250 values qualifies, 251 does not.
   */
  private static final int DEFAULT_MAX_SET_SIZE = 250;
  
  private final String value;

  EnumMeasureType(String v)
  {
    value = v;
  }

  public String value()
  {
    return value;
  }

  public static EnumMeasureType getMeasure(TypeField field)
  {
    return getMeasure(field.getDataType(), field.getCategory());
  }

  public static EnumMeasureType getMeasure(TypeAttribute attr)
  {
    return getMeasure(attr.getDataType(), attr.getCategory());
  }

  public static EnumMeasureType getMeasure(String pevTypeString, List<String> catValues)
  {
    // Names are compared in lower case, so "Unknown" and "UNKNOWN" both give AUTO without
    // consulting PevDataType.
    String lowerType = pevTypeString.toLowerCase();
    if (lowerType.equals("unknown"))
    {
      return EnumMeasureType.AUTO;
    }
    
    // Any other name must match a PevDataType constant after lower-casing.
    int pevType = PevDataType.valueOf(lowerType).getType();
    return getMeasure(pevType, catValues);
  }
  
  public static EnumMeasureType getMeasure(int pevType, List<String> catValues)
  {
    // Order matters. Code 0 gives FLAG even when categories exist, and a non-empty list of up to
    // 250 values gives SET before code 8 or the numeric checks are tried. For example, code 6 with
    // 3 categories gives SET, with none gives RANGE, and with 300 gives RANGE.
    if(pevType == 0)
    {
      return EnumMeasureType.FLAG;
    }
    
    if(catValues != null && catValues.size() > 0 && catValues.size() <= DEFAULT_MAX_SET_SIZE)
    {
      return EnumMeasureType.SET;
    }
    
    if(pevType == 8)
    {
      return EnumMeasureType.DISCRETE;
    }
    
    if(isNumeric(pevType) || isDateTime(pevType))
    {
      return EnumMeasureType.RANGE;
    }
    
    // Codes in none of the groups above fall through to AUTO.
    return EnumMeasureType.AUTO;
  }
  
  public static boolean isNumeric(String pevType)
  {
    // The String overloads lower-case the name, look up its code and defer to the int check.
    return isNumeric(PevDataType.valueOf(pevType.toLowerCase()).getType());
  }
  
  public static boolean isNumeric(int pevType)
  {
    // The numeric group is the union of the isInteger codes 6 and 7 and the isFloatingPoint codes
    // 5, 4 and 3.
    return (pevType == 6 || pevType == 7 
            || pevType == 5 || pevType == 4 || pevType == 3);
  }
  
  public static boolean isInteger(String pevType)
  {
    return isInteger(PevDataType.valueOf(pevType.toLowerCase()).getType());
  }
  
  public static boolean isInteger(int pevType)
  {
    return (pevType == 6 || pevType == 7);
  }
  
  public static boolean isFloatingPoint(String pevType)
  {
    return isFloatingPoint(PevDataType.valueOf(pevType.toLowerCase()).getType());
  }
  
  public static boolean isFloatingPoint(int pevType)
  {
    return (pevType == 5 || pevType == 4 || pevType == 3);
  }
  
  public static boolean isDate(String pevType)
  {
    return isDate(PevDataType.valueOf(pevType.toLowerCase()).getType());
  }
  
  public static boolean isDate(int pevType)
  {
    return pevType == 1;
  }
  
  public static boolean isTime(String pevType)
  {
    return isTime(PevDataType.valueOf(pevType.toLowerCase()).getType());
  }
  
  public static boolean isTime(int pevType)
  {
    return pevType == 2;
  }
  
  public static boolean isTimestamp(String pevType)
  {
    return isTimestamp(PevDataType.valueOf(pevType.toLowerCase()).getType());
  }
  
  public static boolean isTimestamp(int pevType)
  {
    return pevType == 9;
  }
  
  public static boolean isDateTime(String pevType)
  {
    return isDateTime(PevDataType.valueOf(pevType.toLowerCase()).getType());
  }
  
  public static boolean isDateTime(int pevType)
  {
    // Combines the isDate, isTime and isTimestamp codes; all three map to RANGE in getMeasure.
    return (pevType == 1 || pevType == 2 || pevType == 9);
  }
  
  @Override
  public String toString()
  {
    return value;
  }
  
}

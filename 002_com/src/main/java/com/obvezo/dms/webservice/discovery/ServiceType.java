package com.obvezo.dms.webservice.discovery;

import com.obvezo.dms.shared.Copyright;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.namespace.QName;

/**
 * A type of a web service operation parameter
 */
@Copyright("\r\n"
    + "\r\n"
    + "Licensed Materials - Property of Example Vendor\r\n"
    + "\r\n"
    + "Example Vendor Products: Decision Management\r\n"
    + "\r\n"
    + "\u00A9 Copyright Example Vendor 2010, 2011\r\n"
    + "\r\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
    + "Schedule Contract with Example Vendor.\r\n"
    + "\r\n")
public class ServiceType {
  /**
   * Only these local names count as primitive. Any other name is treated as complex and may have
   * fields added to it. The list must stay in step with the identical list kept in Utils.
   */
  private static Set<String> primitiveTypeNames = createPrimitiveTypesCollection();

  /*
   * Keys are date format patterns, values are corresponding DateFormat objects
   */
  private static Map<String, DateFormat> dateFormats = createDateFormatCollection();

  /**
   * This is never null, because the constructor rejects a null name. Every getter relies on it
   * without checking.
   */
  private QName fullTypeName;

  // Keys are names of fields, values are ServiceTypes
  private Map<String, ServiceType> fields;

  /**
   * A null set and an empty set both mean "not an enumeration", as isEnumeration shows.
   */
  private Set<String> enumerationValues;

  /**
   * A type is a range only when both bounds are set. setRangeBounds always assigns them together.
   */
  private String rangeMax;

  private String rangeMin;

  private boolean isOptional;

  private String pdmName;

  /**
   * A null name is rejected with IllegalArgumentException, not with ServiceOperationException. The
   * fields map keeps insertion order, so getFieldNames returns fields in the order they were
   * added.
   */
  public ServiceType(final QName fullTypeName) {
    if (isValidTypeName(fullTypeName)) {
      this.fullTypeName = fullTypeName;
      fields = new LinkedHashMap<String, ServiceType>();
    }
    else {
      throw new IllegalArgumentException(String.format("Invalid type name: %s", fullTypeName));
    }
  }

  /**
   * The enumeration is allowed only on primitive types. If the type is complex, this throws
   * SERVICE_DISCOVERY_INVALID_USAGE.
   */
  public ServiceType(final QName fullTypeName,
                     final Set<String> enumerationValues)
                     throws ServiceOperationException {
    this(fullTypeName);
    setEnumerationValues(enumerationValues);
  }

  /**
   * The range is allowed only on primitive types. Bad bounds throw IllegalArgumentException rather
   * than ServiceOperationException.
   */
  public ServiceType(final QName fullTypeName,
                     final String rangeMinimum,
                     final String rangeMaximum)
                     throws ServiceOperationException {
    this(fullTypeName);
    setRangeBounds(rangeMinimum, rangeMaximum);
  }

  private boolean isValidTypeName(final QName name) {
    return name != null;
  }

  private boolean isPrimitiveTypeName() {
    return primitiveTypeNames.contains(getTypeName());
  }

  public String getPDMName() {
    // If no PDM name has been set, the unprefixed local type name is used instead.
    return pdmName == null ? getTypeName() : pdmName;
  }

  public String getTypeName() {
    return fullTypeName.getLocalPart();
  }

  public String getNamespaceURI() {
    return fullTypeName.getNamespaceURI();
  }

  public boolean isPrimitive() {
    return isPrimitiveTypeName();
  }

  public boolean isEnumeration() {
    return enumerationValues != null && enumerationValues.size() > 0;
  }

  public Iterator<String> getEnumerationValues() throws ServiceOperationException {
    if (isEnumeration()) {
      return enumerationValues.iterator();
    }
    else {
      throw new ServiceOperationException(ServiceOperationException.SERVICE_DISCOVERY_INVALID_USAGE,
                                          "Type is not an enumerated type");
    }
  }

  public boolean isRange() {
    return rangeMax != null && rangeMin != null;
  }

  /**
   * Returns the minimum value for a range type.
   * @return the minimum value
   * @exception ServiceOperationException {@link ServiceOperationException#SERVICE_DISCOVERY_INVALID_USAGE} is thrown if
   *            this is not a range type
   */
  public String getRangeMin() throws ServiceOperationException {
    if (isRange())
      return rangeMin;

    throw new ServiceOperationException(ServiceOperationException.SERVICE_DISCOVERY_INVALID_USAGE,
                                        String.format("Type named %s is not a range type", getTypeName()));
  }

  /**
   * Returns the maximum value for a range type.
   * @return the maximum value
   * @exception ServiceOperationException {@link ServiceOperationException#SERVICE_DISCOVERY_INVALID_USAGE} is thrown if
   *            this is not a range type
   */
  public String getRangeMax() throws ServiceOperationException {
    if (isRange()) {
      return rangeMax;
    }
    throw new ServiceOperationException(ServiceOperationException.SERVICE_DISCOVERY_INVALID_USAGE, String.format("Type named %s is not a range type",
                                                                                                                 getTypeName()));
  }

  /**
   * Returns the names of the fields defined by a complex type.
   * @return an {@link Iterator} (of {@linkplain String} objects) of the field names
   */
  public Iterator<String> getFieldNames() {
    return fields.keySet().iterator();
  }

  /**
   * Gets the type of a field of a complex type.
   * @param fieldName
   *          the name of the field
   * @return the field type.
   * @exception ServiceOperationException
   *            {@link ServiceOperationException#SERVICE_DISCOVERY_INVALID_USAGE} is thrown if this is a primitive
   *            {@linkplain ServiceType}, or the {@linkplain ServiceType} does not have a field named by the supplied
   *            parameter.
   */
  public ServiceType getTypeOfNamedField(final String fieldName) throws ServiceOperationException {
    // A primitive type has an empty fields map, so asking for one of its fields fails the same way
    // as asking for an unknown field.
    if (isPrimitive() || !fields.containsKey(fieldName)) {
      throw new ServiceOperationException(ServiceOperationException.SERVICE_DISCOVERY_INVALID_USAGE,
                                          String.format("Type named %s does not have a field named %s",
                                                        getTypeName(),
                                                        fieldName));
    }

    return fields.get(fieldName);
  }

  public void addField(final String name, final ServiceType field) throws ServiceOperationException {
    if (!isPrimitive()) {
      // Adding a field under a name that already exists replaces the earlier type in place. Its
      // position in the iteration order does not change.
      fields.put(name, field);
    }
    else {
      throw new ServiceOperationException(ServiceOperationException.SERVICE_DISCOVERY_INVALID_USAGE,
                                          String.format("Type named %s is primitive and cannot have any fields",
                                                        getTypeName()));
    }
  }

  public void setOptional() {
    isOptional = true;
  }

  public void setPDMName(final String pdmName) {
    this.pdmName = pdmName;
  }

  /**
   * The complex check runs first, so a complex type is reported as invalid usage before its values
   * are ever looked at. The caller's set is stored as given, without a copy.
   */
  private void setEnumerationValues(final Set<String> values) throws ServiceOperationException {
    if (!isPrimitive()) {
      throw new ServiceOperationException(ServiceOperationException.SERVICE_DISCOVERY_INVALID_USAGE,
                                          String.format("Type named %s cannot be both complex and an enumerated type",
                                                        getTypeName()));
    }
    else if (!isTypeRestrictionDataValid(values)) {
      throw new IllegalArgumentException(String.format("Supplied enumeration values not appropriate for %s",
                                                       getTypeName()));
    }
    enumerationValues = values;
  }

  /*
   * Checks that values supplied as enumeration options or range bounds are valid instances of the parameter type
   */
  private boolean isTypeRestrictionDataValid(final Set<String> values) {
    boolean result = true;

    if (getTypeName().equals("int")) {
      for (String value : values) {
        try {
          // Out-of-range text also fails here, because parseInt throws NumberFormatException on
          // overflow. For example, "2147483648" is rejected for int.
          Integer.parseInt(value);
        }
        catch (NumberFormatException ignore) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("float")) {
      for (String value : values) {
        try {
          Float.parseFloat(value);
        }
        catch (NumberFormatException ignore) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("double")) {
      for (String value : values) {
        try {
          Double.parseDouble(value);
        }
        catch (NumberFormatException ignore) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("long")) {
      for (String value : values) {
        try {
          Long.parseLong(value);
        }
        catch (NumberFormatException ignore) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("short")) {
      for (String value : values) {
        try {
          Short.parseShort(value);
        }
        catch (NumberFormatException ignore) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("byte")) {
      for (String value : values) {
        try {
          Byte.parseByte(value);
        }
        catch (NumberFormatException ignore) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("boolean")) {
      // A boolean enumeration must hold exactly two entries. Those entries must be "true" and
      // "false" in any letter case; for example {"TRUE","false"} passes.
      if (values.size() != 2) {
        result = false;
      }
      for (String value : values) {
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("date")) {
      for (String value : values) {
        if (parseDate(value) == null) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("time")) {
      for (String value : values) {
        if (parseTime(value) == null) {
          result = false;
          break;
        }
      }
    }
    else if (getTypeName().equals("dateTime")) {
      for (String value : values) {
        if (parseDateTime(value) == null) {
          result = false;
          break;
        }
      }
    }
    // string types are all valid
    return result;
  }

  private void setRangeBounds(final String minimum, final String maximum) throws ServiceOperationException {
    if (!isPrimitive()) {
      throw new ServiceOperationException(ServiceOperationException.SERVICE_DISCOVERY_INVALID_USAGE,
                                          String.format("Type named %s cannot be both complex and a range type",
                                                        getTypeName()));
    }
    // Because the bounds go into a Set, a minimum equal to the maximum collapses into a single
    // entry. This is harmless here, since the set is only used for validation.
    Set<String> rangeValues = new HashSet<String>(Arrays.asList(new String[] {
        minimum, maximum
    }));
    if (!isTypeRestrictionDataValid(rangeValues)) {
      throw new IllegalArgumentException(String.format("Supplied range values not appropriate for %s", getTypeName()));
    }
    else if (!isRangeMinSmallerThanRangeMax(minimum, maximum)) {
      throw new IllegalArgumentException("Range minimum cannot be larger than range maximum");
    }
    rangeMin = minimum;
    rangeMax = maximum;
  }

  /**
   * Checks that the range minimum value is not larger than the corresponding maximum value.
   * @param minimum
   *          the range minimum value
   * @param maximum
   *          the range maximum value
   * @return true if the minimum value is not larger than the maximum value
   */
  private boolean isRangeMinSmallerThanRangeMax(final String minimum, final String maximum) {
    boolean result = true;

    if (getTypeName().equals("int")) {
      int min = Integer.parseInt(minimum);
      int max = Integer.parseInt(maximum);
      result = min <= max;
    }
    else if (getTypeName().equals("float")) {
      float min = Float.parseFloat(minimum);
      float max = Float.parseFloat(maximum);
      result = min <= max;
    }
    else if (getTypeName().equals("double")) {
      double min = Double.parseDouble(minimum);
      double max = Double.parseDouble(maximum);
      result = min <= max;
    }
    else if (getTypeName().equals("long")) {
      long min = Long.parseLong(minimum);
      long max = Long.parseLong(maximum);
      result = min <= max;
    }
    else if (getTypeName().equals("short")) {
      short min = Short.parseShort(minimum);
      short max = Short.parseShort(maximum);
      result = min <= max;
    }
    else if (getTypeName().equals("byte")) {
      byte min = Byte.parseByte(minimum);
      byte max = Byte.parseByte(maximum);
      result = min <= max;
    }
    else if (getTypeName().equals("date")) {
      Date min = parseDate(minimum);
      Date max = parseDate(maximum);
      // compareTo returns a negative number, 0 or a positive number, so "< 1" means min <= max.
      // Equal dates are therefore accepted as a range.
      result = min != null && max != null && min.compareTo(max) < 1;
    }
    else if (getTypeName().equals("time")) {
      Date min = parseTime(minimum);
      Date max = parseTime(maximum);
      result = min != null && max != null && min.compareTo(max) < 1;
    }
    else if (getTypeName().equals("dateTime")) {
      Date min = parseDateTime(minimum);
      Date max = parseDateTime(maximum);
      result = min != null && max != null && min.compareTo(max) < 1;
    }
    return result;
  }

  public boolean isOptional() {
    return isOptional;
  }

  private Date parseDate(final String value) {
    return parseDateTime("yyyy-MM-dd", value);
  }

  private Date parseTime(final String value) {
    return parseDateTime("HH:mm:ss", value);
  }

  private Date parseDateTime(final String value) {
    // The seconds field uses the single letter "s". When parsing, that letter also accepts
    // one-digit seconds, for example "2011-01-01T10:00:5".
    return parseDateTime("yyyy-MM-dd'T'HH:mm:s", value);
  }

  private Date parseDateTime(final String pattern, final String value) {
    DateFormat dateFormat = getDateFormat(pattern);
    Date date = null;
    try {
      // DateFormat.parse reads only a prefix of the text. Trailing characters after a valid match
      // are ignored rather than rejected.
      synchronized (dateFormat) {
        date = dateFormat.parse(value);
      }
    }
    catch (ParseException exn) {
      // will return null if the date string is malformed
    }
    return date;
  }

  private DateFormat getDateFormat(final String pattern) {
    DateFormat dateFormat = dateFormats.get(pattern);
    if (dateFormat == null) {
      // Parsing uses the US locale and UTC, so the result does not depend on the platform
      // defaults. The format is cached and shared by all instances of this class. SimpleDateFormat
      // is not thread-safe, and synchronizing the map guards only the map itself, so
      // parseDateTime locks the format while it parses.
      dateFormat = new SimpleDateFormat(pattern, Locale.US);
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      dateFormats.put(pattern, dateFormat);
    }
    return dateFormat;
  }

  private static Map<String, DateFormat> createDateFormatCollection() {
    // The map is synchronized so that concurrent first use of a pattern cannot corrupt it. Two
    // threads may still each create a format for the same pattern, in which case the last put
    // wins.
    return Collections.synchronizedMap(new TreeMap<String, DateFormat>());
  }

  private static Set<String> createPrimitiveTypesCollection() {
    return new TreeSet<String>(Arrays.asList(new String[] {
        "string", "boolean", "float", "double", "long", "int",
        "short", "byte", "date", "time", "dateTime"
    }));
  }
}

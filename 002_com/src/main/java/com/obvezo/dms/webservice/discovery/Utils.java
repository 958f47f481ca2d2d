package com.obvezo.dms.webservice.discovery;

import com.obvezo.dms.shared.Copyright;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.w3c.dom.Element;

/**
 * Provides utility functions.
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
public class Utils {
  /**
   * This is the same name set as in ServiceType. Lookups are made against unprefixed names.
   */
  private static final Set<String> primitiveTypeNames = createPrimitiveTypeNamesCollection();

  /**
   * Transforms a data value with a prefix into one without a prefix.
   * @param value
   *          the value to remove the prefix from
   * @return the value with the prefix removed.
   */
  public static String removePrefixFromValue(final String value) {
    // Everything after the first colon is kept. For example, "xsd:int" becomes "int", and "a:b:c"
    // becomes "b:c". A value with no colon is returned unchanged, and a null value throws
    // NullPointerException.
    String result = value;
    int indexOfColon = result.indexOf(":");
    if (indexOfColon != -1) {
      result = result.substring(indexOfColon + 1);
    }
    return result;
  }

  /**
   * Determines whether a data value has a prefix
   * @param value
   *          the data value
   * @return true if the data value has a prefix. false otherwise.
   */
  public static boolean valueHasPrefix(final String value) {
    boolean hasPrefix = false;
    int indexOfColon = value.indexOf(":");
    if (indexOfColon != -1) {
      hasPrefix = true;
    }
    return hasPrefix;
  }

  /**
   * Gets the prefix of a data value
   * @param value
   *          the data value
   * @return the prefix of the value, or the whole value if it doesn't have a prefix
   */
  public static String getPrefixOfValue(final String value) {
    String result = value;
    int indexOfColon = result.indexOf(":");
    if (indexOfColon != -1) {
      result = result.substring(0, indexOfColon);
    }
    return result;
  }

  /**
   * Indicates whether a type_name is a primitive XSD type name
   * @param typeName
   *          the name of the type
   * @return true if typeName is that of a primitive XSD type (e.g. xsd:string). False otherwise.
   */
  public static boolean isPrimitiveTypeName(final String typeName) {
    boolean result = false;
    // The prefix is stripped first, so the namespace prefix is ignored: "foo:int" counts as
    // primitive just as "xsd:int" does.
    String unprefixedTypeName = Utils.removePrefixFromValue(typeName);
    if (primitiveTypeNames.contains(unprefixedTypeName)) {
      result = true;
    }
    return result;
  }

  /**
   * Determines whether an element is of a primitive type.
   * @param element
   *          the element to check
   * @return true if the element is of a primitive type. false otherwise.
   */
  public static boolean isPrimitiveType(final Element element) {
    // DOM getAttribute returns an empty string when the attribute is missing, so a missing type
    // attribute makes this return false.
    String typeName = Utils.removePrefixFromValue(element.getAttribute("type"));
    return typeName != null && typeName.length() > 0 && isPrimitiveTypeName(typeName);
  }

  private static Set<String> createPrimitiveTypeNamesCollection() {
    return new TreeSet<String>(Arrays.asList(new String[] {
        "string", "boolean", "float", "double", "long", "int",
        "short", "byte", "date", "time", "dateTime"
    }));
  }
}

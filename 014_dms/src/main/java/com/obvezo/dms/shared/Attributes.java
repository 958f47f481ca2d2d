package com.obvezo.dms.shared;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeAttributeMapping;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetMapping;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeModelDerivedAttribute;
import com.obvezo.dms.workspace.TypeRuleModelOutput;
import com.obvezo.dms.workspace.TypeRuleModelReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\nExample Products: Decision Management\r\n\r\n" +
        "© Copyright Example Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public final class Attributes
{
/**
 * Gets the attribute with matching name.
 *
 * @param name       the name to find
 * @param attributes the list of attributes
 * @return the attribute with the matching name, or <code>null</code>
 */
public static TypeAttribute getAttributeByName(String name, List<TypeAttribute> attributes)
{
    // Throws if name or the attribute list is null. The first match in list order is returned.
    for (TypeAttribute attribute : attributes) {
	if (name.equals(attribute.getName())) {
	    return attribute;
	}
    }
    return null;
}

/**
 * Gets the list of attribute names.
 *
 * @param attributes a list of attributes
 * @return the corresponding list of attribute names
 */
public static List<String> getAttributeNames(List<TypeAttribute> attributes)
{
    // A null list gives an empty, modifiable list rather than null.
    List<String> names = new ArrayList<String>(attributes == null ? 0 : attributes.size());
    if (attributes != null) {
	for (TypeAttribute attribute : attributes) {
	    names.add(attribute.getName());
	}
    }
    return names;
}

/**
 * Gets a map from attribute name to attribute.
 *
 * @param attributes a list of attributes
 * @return the corresponding map
 */
public static Map<String, TypeAttribute> getAttributeMap(List<TypeAttribute> attributes)
{
    Map<String, TypeAttribute> map = new HashMap<String, TypeAttribute>(attributes == null ? 0 : attributes.size());
    if (attributes != null) {
	for (TypeAttribute attribute : attributes) {
	    // Duplicate names collapse, and the last attribute with a given name wins. A null list
	    // gives an empty map.
	    map.put(attribute.getName(), attribute);
	}
    }
    return map;
}

/**
 * Gets a map from attribute name to attribute for all selected operational attributes.
 *
 * @param attributes a list of attributes
 * @return the corresponding map
 */
public static Map<String, TypeAttribute> getSelectedOperationalAttributeMap(List<TypeAttribute> attributes)
{
    Map<String, TypeAttribute> map = new HashMap<String, TypeAttribute>(attributes == null ? 0 : attributes.size());
    if (attributes != null) {
	for (TypeAttribute attribute : attributes) {
	    if (attribute.isIsSelected() && attribute.isIsOperational()) {
		map.put(attribute.getName(), attribute);
	    }
	}
    }
    return map;
}

/**
 * Clones the attribute.
 *
 * @param attribute the attribute to clone
 * @return the cloned attribute
 */
public static TypeAttribute cloneAttribute(TypeAttribute attribute)
{
    TypeAttribute newAttribute = new TypeAttribute();
    copyAttribute(attribute, newAttribute);
    return newAttribute;
}

/**
 * Copies the properties of the attribute.
 *
 * @param sourceAttribute the source attribute
 * @param targetAttribute the target attribute to update
 */
public static void copyAttribute(TypeAttribute sourceAttribute, TypeAttribute targetAttribute)
{
    // create copy of category set
    targetAttribute.setCategory(new ArrayList<String>(sourceAttribute.getCategory()));
    targetAttribute.setName(sourceAttribute.getName());
    targetAttribute.setDataType(sourceAttribute.getDataType());
    targetAttribute.setMiningType(sourceAttribute.getMiningType());
    targetAttribute.setDescription(sourceAttribute.getDescription());
    targetAttribute.setMaximumValue(sourceAttribute.getMaximumValue());
    targetAttribute.setMinimumValue(sourceAttribute.getMinimumValue());
    targetAttribute.setIsSelected(sourceAttribute.isIsSelected());
    targetAttribute.setIsOperational(sourceAttribute.isIsOperational());
    targetAttribute.setIsAnalytic(sourceAttribute.isIsAnalytic());
}

/**
 * Clones the list of attributes.
 *
 * @param attributeList the list of attributes to clone
 * @return a deep copy of the list of attributes
 */
public static List<TypeAttribute> copyAttributeList(List<TypeAttribute> attributeList)
{
    // Each element is cloned, so the returned attributes can be modified without touching the
    // source. A null list gives an empty list.
    List<TypeAttribute> newList = new ArrayList<TypeAttribute>(attributeList != null ? attributeList.size() : 0);
    if (attributeList != null) {
	for (TypeAttribute attribute : attributeList) {
	    newList.add(cloneAttribute(attribute));
	}
    }
    return newList;
}

/**
 * Gets a copy of the imported attributes.
 *
 * @param inputs the inputs for the application
 * @return a list of the imported attributes; each attribute is either the imported attribute,
 *         a clone of it renamed by the data set mapping, or the primary data set attribute;
 *         the name of a derived attribute expression is the name of the derived attribute
 */
public static List<TypeAttribute> getPDM(TypeInputs inputs)
{
    return getPDM(inputs, true, true);
}

/**
 * Gets a copy of the imported attributes.
 *
 * @param inputs             the inputs for the application
 * @param includeExpressions if <code>true</code> then include supported derived attribute expressions; otherwise only include imported attributes
 * @return a list of the imported attributes; each attribute is either the imported attribute,
 *         a clone of it renamed by the data set mapping, or the primary data set attribute;
 *         the name of a derived attribute expression is the name of the derived attribute
 */
public static List<TypeAttribute> getPDM(TypeInputs inputs, boolean includeExpressions)
{
    return getPDM(inputs, includeExpressions, true);
}

/**
 * Gets a copy of the imported attributes.
 *
 * @param inputs             the inputs for the application
 * @param includeExpressions if <code>true</code> then include supported derived attribute expressions; otherwise only include imported attributes
 * @param operationalOnly    if <code>true</code> then only include operational attributes; otherwise include all attributes
 * @return a list of the imported attributes; each attribute is either the imported attribute,
 *         a clone of it renamed by the data set mapping, or the primary data set attribute;
 *         the name of a derived attribute expression is the name of the derived attribute
 */
public static List<TypeAttribute> getPDM(TypeInputs inputs, boolean includeExpressions, boolean operationalOnly)
{
    TypeDataSet primaryDataSet = Applications.getPrimaryDataSet(inputs);
    return getPDM(inputs, primaryDataSet, includeExpressions, operationalOnly);
}

/**
 * Gets a copy of the imported attributes.
 *
 * @param inputs  the inputs for the application
 * @param dataSet the data set node
 * @return a list of the imported attributes; each attribute is either the imported attribute,
 *         a clone of it renamed by the data set mapping, or the primary data set attribute;
 *         the name of a derived attribute expression is the name of the derived attribute
 */
public static List<TypeAttribute> getPDM(TypeInputs inputs, TypeDataSet dataSet)
{
    return getPDM(inputs, dataSet, true, true);
}

/**
 * Gets a copy of the imported attributes.
 *
 * @param inputs             the inputs for the application
 * @param dataSet            the data set node
 * @param includeExpressions if <code>true</code> then include supported derived attribute expressions; otherwise only include imported attributes
 * @return a list of the imported attributes; each attribute is either the imported attribute,
 *         a clone of it renamed by the data set mapping, or the primary data set attribute;
 *         the name of a derived attribute expression is the name of the derived attribute
 */
public static List<TypeAttribute> getPDM(TypeInputs inputs, TypeDataSet dataSet, boolean includeExpressions)
{
    return getPDM(inputs, dataSet, includeExpressions, true);
}

/**
 * Gets a copy of the imported attributes.
 *
 * @param inputs             the inputs for the application
 * @param dataSet            the data set node
 * @param includeExpressions if <code>true</code> then include supported derived attribute expressions; otherwise only include imported attributes
 * @param operationalOnly    if <code>true</code> then only include operational attributes; otherwise include all attributes
 * @return a list of the imported attributes; each attribute is either the imported attribute,
 *         a clone of it renamed by the data set mapping, or the primary data set attribute;
 *         the name of a derived attribute expression is the name of the derived attribute
 */
public static List<TypeAttribute> getPDM(TypeInputs inputs, TypeDataSet dataSet, boolean includeExpressions, boolean operationalOnly)
{
    List<TypeAttribute> pdm;
    if (operationalOnly) {
	TypeDataSet primaryDataSet = Applications.getPrimaryDataSet(inputs);
	pdm = getImportedAttributes(primaryDataSet);
	// For a secondary data set, the result keeps the primary data set's attribute objects and
	// their order, limited to those whose imported name also appears in the secondary set after
	// renaming.
	if (dataSet != primaryDataSet) {
	    Map<String, TypeAttribute> importedAttributes = getAttributeMap(getImportedAttributes(dataSet));
	    List<TypeAttribute> primaryAttributes = pdm;
	    pdm = new ArrayList<TypeAttribute>(pdm.size());
	    for (TypeAttribute attribute : primaryAttributes) {
		if (importedAttributes.containsKey(attribute.getName())) {
		    pdm.add(attribute);
		}
	    }
	}
    }
    else {
	// When all attributes are wanted, the data set's own imported attributes are the base, and
	// primary data set attributes replace any with the same name.
	pdm = getImportedPDMAttributes(inputs, dataSet, false);
    }
    if (includeExpressions) {
	List<TypeDerivedAttribute> expressions = Expressions.getSupportedExpressions(inputs, dataSet, pdm);
	// The expressions are appended after the attributes in the same list, so a caller iterating
	// the result sees attributes first and derived expressions last.
	pdm.addAll(expressions);
    }
    return pdm;
}

/**
 * Gets a copy of the imported metadata.
 *
 * @param inputs  the inputs for the application
 * @param dataSet the data set node
 * @return a map from name to attribute for each imported attribute; if there is
 *         an attribute in the data model with the same name then it is used instead of the imported attribute
 */
public static Map<String, TypeAttribute> getImportedPDMAttributeMap(TypeInputs inputs, TypeDataSet dataSet)
{
    return getImportedPDMAttributeMap(inputs, dataSet, true);
}

/**
 * Gets a copy of the imported metadata.
 *
 * @param inputs          the inputs for the application
 * @param dataSet         the data set node
 * @param operationalOnly whether to only include operational attributes
 * @return a map from name to attribute for each imported attribute; if there is
 *         an attribute in the data model with the same name then it is used instead of the imported attribute
 */
public static Map<String, TypeAttribute> getImportedPDMAttributeMap(TypeInputs inputs, TypeDataSet dataSet, boolean operationalOnly)
{
    return getAttributeMap(getImportedPDMAttributes(inputs, dataSet, operationalOnly));
}

/**
 * Gets a copy of the imported metadata.
 *
 * @param inputs  the inputs for the application
 * @param dataSet the data set node
 * @return a list of attributes based on the imported attributes; if there is
 *         an attribute in the data model with the same name then it is used instead of the imported attribute
 */
public static List<TypeAttribute> getImportedPDMAttributes(TypeInputs inputs, TypeDataSet dataSet)
{
    return getImportedPDMAttributes(inputs, dataSet, true);
}

/**
 * Gets a copy of the imported metadata.
 *
 * @param inputs          the inputs for the application
 * @param dataSet         the data set node
 * @param operationalOnly whether to only include operational attributes
 * @return a list of attributes based on the imported attributes; if there is
 *         an attribute in the data model with the same name then it is used instead of the imported attribute
 */
public static List<TypeAttribute> getImportedPDMAttributes(TypeInputs inputs, TypeDataSet dataSet, boolean operationalOnly)
{
    List<TypeAttribute> importedAttributes = getImportedAttributes(dataSet, operationalOnly);
    TypeDataSet primaryDataSet = Applications.getPrimaryDataSet(inputs);
    // Replacement happens only for a secondary data set. A primary attribute is used only if it is
    // selected and, when operationalOnly is set, also operational; otherwise the imported
    // attribute stays.
    if (primaryDataSet != null && primaryDataSet != dataSet) {
	Map<String, TypeAttribute> pdmAttributes = getAttributeMap(primaryDataSet.getAttribute());
	int nAttributes = importedAttributes.size();
	for (int i = 0; i < nAttributes; i++) {
	    TypeAttribute attribute = importedAttributes.get(i);
	    TypeAttribute pdmAttribute = pdmAttributes.get(attribute.getName());
	    if (pdmAttribute != null && pdmAttribute.isIsSelected() && (!operationalOnly || pdmAttribute.isIsOperational())) {
		// The list is replaced in place by index, so order and size match the imported list, for
		// example 3 imported attributes give 3 results, even when some come from the primary data
		// set.
		importedAttributes.set(i, pdmAttribute);
	    }
	}
    }
    return importedAttributes;
}

/**
 * Gets a copy of the imported metadata.
 *
 * @param dataSet the data set node
 * @return a map from name to attribute for each imported attribute
 */
public static Map<String, TypeAttribute> getImportedAttributeMap(TypeDataSet dataSet)
{
    return getAttributeMap(getImportedAttributes(dataSet));
}

/**
 * Gets a copy of the imported metadata.
 *
 * @param dataSet         the data set node
 * @param operationalOnly if <code>true</code> then only include operational attributes; otherwise include all attributes
 * @return a map from name to attribute for each imported attribute
 */
public static Map<String, TypeAttribute> getImportedAttributeMap(TypeDataSet dataSet, boolean operationalOnly)
{
    return getAttributeMap(getImportedAttributes(dataSet, operationalOnly));
}

/**
 * Gets a copy of the imported metadata.
 *
 * @param dataSet the data set node
 * @return a list of attributes based on the imported attributes
 */
public static List<TypeAttribute> getImportedAttributes(TypeDataSet dataSet)
{
    return getImportedAttributes(dataSet, true);
}

/**
 * Gets a copy of the imported metadata.
 *
 * @param dataSet         the data set node
 * @param operationalOnly if <code>true</code> then only include operational attributes; otherwise include all attributes
 * @return a list of attributes based on the imported attributes
 */
public static List<TypeAttribute> getImportedAttributes(TypeDataSet dataSet, boolean operationalOnly)
{
    // Returns a new list but shares the attribute objects with the data set, except for renamed
    // ones, which are clones. Changing an unrenamed entry therefore changes the data set.
    List<TypeAttribute> attributes = dataSet.getAttribute();
    List<TypeAttribute> importedAttributes = new ArrayList<TypeAttribute>(attributes.size());
    for (TypeAttribute attribute : attributes) {
	if (attribute.isIsSelected() && (!operationalOnly || attribute.isIsOperational())) {
	    importedAttributes.add(attribute);
	}
    }
    // update imported attributes using the mapping if needed
    Map<String, String> attributeMap = getAttributeNameMap(dataSet.getMapping());
    if (!attributeMap.isEmpty()) {
	int nAttributes = importedAttributes.size();
	for (int i = 0; i < nAttributes; i++) {
	    TypeAttribute attribute = importedAttributes.get(i);
	    String mappedName = attributeMap.get(attribute.getName());
	    if (mappedName != null) {
		// The attribute is cloned before renaming so that the data set's own attribute keeps its
		// original name.
		attribute = cloneAttribute(attribute);
		attribute.setName(mappedName);
		importedAttributes.set(i, attribute);
	    }
	}
    }
    return importedAttributes;
}

/**
 * Gets the map from source attribute name to target attribute name.
 *
 * @param dataSetMapping the data set mapping for a data set node
 * @return a map from the mapping's from-name to its to-name
 */
public static Map<String, String> getAttributeNameMap(TypeDataSetMapping dataSetMapping)
{
    // A null mapping or one with no entries gives an immutable empty map, so callers must not add
    // to the result.
    if (dataSetMapping == null || dataSetMapping.getAttributeMapping().isEmpty()) {
	return Collections.emptyMap();
    }
    List<TypeAttributeMapping> entries = dataSetMapping.getAttributeMapping();
    Map<String, String> attributeNameMap = new HashMap<String, String>(entries.size());
    for (TypeAttributeMapping entry : entries) {
	// If two mapping entries share a from-name, the later entry wins.
	attributeNameMap.put(entry.getFromName(), entry.getToName());
    }
    return attributeNameMap;
}

/**
 * Unlike getImportedAttributes, this applies no name mapping and always returns the original
 * attribute objects.
 */
public static List<TypeAttribute> getSelectedOperationalAttributes(TypeDataSet dataSet)
{
    List<TypeAttribute> importedAttributes = new ArrayList<TypeAttribute>();
    for (TypeAttribute attribute : dataSet.getAttribute()) {
	if (attribute.isIsSelected() && attribute.isIsOperational()) {
	    importedAttributes.add(attribute);
	}
    }
    return importedAttributes;
}

/**
 * Gets the attribute with matching name.
 *
 * @param name       the name to find
 * @param attributes the list of attributes
 * @return the selected attribute with the matching name, or <code>null</code>
 */
public static TypeAttribute getSelectedAttributeByName(String name, List<TypeAttribute> attributes)
{
    for (TypeAttribute attribute : attributes) {
	if (name.equals(attribute.getName()) && attribute.isIsSelected()) {
	    return attribute;
	}
    }
    return null;
}

/**
 * Gets the attribute with matching name.
 *
 * @param name       the name to find
 * @param attributes the list of attributes
 * @return the selected attribute with the matching name, or <code>null</code>
 */
public static TypeAttribute getSelectedOperationalAttributeByName(String name, List<TypeAttribute> attributes)
{
    for (TypeAttribute attribute : attributes) {
	if (name.equals(attribute.getName()) && attribute.isIsSelected() && attribute.isIsOperational()) {
	    return attribute;
	}
    }
    return null;
}

public static List<TypeDerivedAttribute> getAttributesDerivedFromSecondaryTables(List<TypeDerivedAttribute> derivedAttributes,
                                                                                 List<TypeRuleModelReference> ruleModelReferences,
                                                                                 String primaryTableName)
{

    //Add all derived attributes for secondary table.
    final List<TypeDerivedAttribute> derivedFromSecondary = new ArrayList<TypeDerivedAttribute>();
    // Only model-derived attributes are considered; any other derived attribute is left out of the
    // result.
    for (TypeDerivedAttribute derived : derivedAttributes) {
	if (derived instanceof TypeModelDerivedAttribute) {
	    final TypeModelDerivedAttribute modelDerived = (TypeModelDerivedAttribute) derived;
	    if (isDerivedFromSecondaryTable(ruleModelReferences, primaryTableName, modelDerived)) {
		derivedFromSecondary.add(modelDerived);
	    }
	}
    }
    return derivedFromSecondary;
}

public static boolean isDerivedFromSecondaryTable(List<TypeRuleModelReference> ruleModelReferences,
                                                  String primaryTableName,
                                                  TypeModelDerivedAttribute modelDerived)
{
    // The search stops at the first reference output whose name matches the model output. Its
    // secondary-source check decides the result, and later references with the same output name
    // are never examined.
    for (TypeRuleModelReference ref : ruleModelReferences) {
	for (TypeRuleModelOutput modelReferenceOutputs : ref.getOutput()) {

	    if (modelDerived.getModelOutput().getOutputName().equals(modelReferenceOutputs.getName())) {
		if (Models.isUsingSecondarySource(ref, primaryTableName)) {
		    //This is a derived attribute that is derived from a Model that uses another table
		    //than the primary one as source.
		    return true;
		}
		else {
		    return false;
		}
	    }
	}
    }
    return false;
}
}

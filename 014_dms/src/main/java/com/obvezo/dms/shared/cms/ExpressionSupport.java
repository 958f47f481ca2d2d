package com.obvezo.dms.shared.cms;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetAttribute;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeTaskInputSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Helper class for looking up attributes.
 */
@Copyright
public class ExpressionSupport {

	/**
	 * Data set inputs for which the attributes are needed. 
	 */
	private final List<TypeTaskInputSource> sources;
	
	/**
	 * Attribute cache whose indices corresponds to that of {@link #sources}.
	 */
	private final List<Map<String, TypeAttribute>> attributeCache;
	/**
	 * Derived attributes are searched in list order by get(TypeDataSetAttribute, String).
	 */
	private final List<TypeDerivedAttribute> derivedAttribute;
	
	/**
	 * Each cache slot starts as null, which marks a source whose attributes have not been loaded
	 * yet. The list must have one slot per source so that set(index) works.
	 */
	private ExpressionSupport(List<TypeTaskInputSource> sources, List<TypeDerivedAttribute> derivedAttrs) {
		this.sources = sources;
		int size = sources.size();
		this.attributeCache = new ArrayList<Map<String, TypeAttribute>>(size);
		for (int i = 0; i < size; i++) {
			this.attributeCache.add(null);
		}
		this.derivedAttribute = derivedAttrs;
	}
	
	/**
	 * Creates expression support from specified task inputs. Only the primary
	 * data set is used. This factory method therefore not suitable
	 * for nodes which use multiple data sets.
	 * 
	 * @param inputs task inputs
	 * @return expression support instance
	 */
	public static ExpressionSupport create(TypeInputs inputs) {
		// When there is no primary data set, sources stay empty, so every lookup by name returns
		// null.
		List<TypeTaskInputSource> sources = Collections.emptyList();
		TypeDataSet dataSet = Applications.getPrimaryDataSet(inputs);
		if (dataSet != null) {
			sources = Tasks.createTaskInputSources(inputs, dataSet);
		}
		return create(sources, inputs.getDerivedAttribute());
	}
	
	/**
	 * Creates expression support from specified task inputs and data set.
	 * 
	 * @param inputs task inputs
	 * @param dataSet imported data set
	 * @return expression support instance
	 */
	public static ExpressionSupport create(TypeInputs inputs, TypeDataSet dataSet) {
		List<TypeTaskInputSource> sources = Tasks.createTaskInputSources(inputs, dataSet);
		return create(sources, inputs.getDerivedAttribute());
	}
	
	
	/**
	 * Creates expression support from specified task inputs and data set,
	 * using the given attributes for the first input source.
	 * 
	 * @param inputs task inputs
	 * @param dataSet imported data set
	 * @param attributes data set attributes
	 * @return expression support instance
	 */
	public static ExpressionSupport create(TypeInputs inputs, TypeDataSet dataSet, List<TypeAttribute> attributes) {
		List<TypeTaskInputSource> sources = Tasks.createTaskInputSources(inputs, dataSet);
		ExpressionSupport support = create(sources, inputs.getDerivedAttribute());
		Map<String, TypeAttribute> map = Attributes.getAttributeMap(attributes);
		// Filling slot 0 in advance means the first source's attributes are never loaded from its
		// data set. This needs at least one source, or set throws.
		support.setAttributes(0, map);
		return support;
	}
	
	/**
	 * Creates expression support from specified task input sources.
	 * 
	 * @param sources task input sources
	 * @param derivedAttribute derived attributes
	 * @return expression support instance
	 */
	public static ExpressionSupport create(List<TypeTaskInputSource> sources,  List<TypeDerivedAttribute> derivedAttribute) {
		return new ExpressionSupport(sources,  derivedAttribute);
	}
	
	/**
	 * Returns the attribute referenced by specified data set attribute.
	 * 
	 * @param reference data set attribute
	 * @return attribute, or <code>null</code> if the attribute can not be
	 * found by given name and qualifier
	 */
	public TypeAttribute get(TypeDataSetAttribute reference) {
		return get(reference.getValue(), reference.getAttributeQualifier());
	}
	
	/**
	 * Returns the attribute referenced by specified name. The attribute
	 * is retrieved as if no qualifier is specified. This means that the
	 * first specified data set will be used.
	 * 
	 * @param name attribute name
	 * @return attribute, or <code>null</code> if the attribute can not be
	 * found by given name
	 */
	public TypeAttribute get(String name) {
		return get(name, null);
	}
	
	/**
	 * Returns the attribute referenced by specified name and qualifier.
	 * 
	 * @param name attribute name
	 * @param qualifier attribute qualifier
	 * @return attribute, or <code>null</code> if the attribute can not be
	 * found by given name and qualifier
	 */
	public TypeAttribute get(String name, String qualifier) {
		Map<String, TypeAttribute> attributes = getAttributes(qualifier);
		return attributes.get(name);
	}
	
	/**
	 * Returns the derived attribute whose name matches the value of the
	 * specified data set attribute, searching only the derived attributes
	 * listed before the one named <code>stopAtHere</code>.
	 * 
	 * @param attribute data set attribute
	 * @param stopAtHere name of the derived attribute at which the search stops
	 * @return derived attribute, or <code>null</code> if none is found
	 */
	public TypeDerivedAttribute get(TypeDataSetAttribute attribute, String stopAtHere) {
		TypeDerivedAttribute retVal = null;
		// Order matters: the stop name is tested before the match, so an attribute at or after
		// stopAtHere is never returned. A null derived attribute list throws here.
		for (TypeDerivedAttribute item : derivedAttribute) {
			if (item.getName().equals(stopAtHere))
				break;
			
			if (item.getName().equals(attribute.getValue())) {
				retVal = item;
				break;
			}
		}
		return retVal;
	}
	
	private Map<String, TypeAttribute> getAttributes(String qualifier) {
		int index = getIndex(qualifier);
		if (index < 0) {
			return Collections.emptyMap();
		}
		// The attributes of each data set are loaded only once, on first lookup, and then reused.
		Map<String, TypeAttribute> map = attributeCache.get(index);
		if (map == null) {
			map = getAttributes(sources.get(index).getDataSet());
			setAttributes(index, map);
		}
		return map;
	}
	
	private static Map<String, TypeAttribute> getAttributes(TypeDataSet dataSet) {
		return Attributes.getAttributeMap(
			Attributes.getImportedAttributes(dataSet));
	}
	
	private void setAttributes(int index, Map<String, TypeAttribute> attributes) {
		this.attributeCache.set(index, attributes);
	}
	
	private int getIndex(String qualifier) {
		// A null qualifier picks the first source. With no sources it falls through; the loop then
		// does nothing and -1 is returned.
		if (qualifier == null && !sources.isEmpty()) { // Not specified: use index 0!
			return 0;
		}
		
		int size = sources.size();
		for (int i = 0; i < size; i++) {
			// The first source whose qualifier matches wins when qualifiers repeat.
			if (qualifier.equals(sources.get(i).getQualifier())) {
				return i;
			}
		}
		return -1;
	}
	
}

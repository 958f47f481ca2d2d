/*
 * Tells Castor how to map the attributes and elements that every configuration variable type
 * shares onto BaseType. Each field descriptor gets a handler whose getValue and setValue call the
 * lambdas given here. Attributes go through attribute, which names the field "_" plus the XML
 * name. Every descriptor is then registered through add.
 */
package com.qualara.configsys.internal.xml.definition.descriptors;

import com.qualara.configsys.internal.xml.definition.BaseType;
import com.qualara.configsys.internal.xml.definition.types.Visibility;

import java.util.function.BiConsumer;
import java.util.function.Function;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class descriptor of BaseType: the attributes and elements that every configuration variable
 * type inherits.
 */
@Deprecated
public class BaseTypeDescriptor extends XMLClassDescriptorImpl {

	public BaseTypeDescriptor() {
		super();
		setJavaClass(BaseType.class);
		setXMLName("baseType");
		attribute(String.class, "key", BaseType::getKey, (b, v) -> b.setKey((String) v));
		attribute(String.class, "group", BaseType::getGroup, (b, v) -> b.setGroup((String) v));
		attribute(String.class, "name", BaseType::getName, (b, v) -> b.setName((String) v));
		// Visibility is carried as its XML string. Visibility.valueOf throws
		// IllegalArgumentException on a value it does not list, so an unknown visibility attribute
		// makes this setter throw.
		attribute(String.class, "visibility", b -> b.getVisibility() == null ? null : b.getVisibility().toString(),
			(b, v) -> b.setVisibility(v == null ? null : Visibility.valueOf((String) v)));
		// Each optional Boolean attribute maps "absent" to null both ways. The getter returns null
		// while the has-flag is clear, and a null value clears the flag rather than storing false.
		attribute(Boolean.class, "preserve", b -> b.hasPreserve() ? b.getPreserve() : null,
			(b, v) -> { if (v == null) b.deletePreserve(); else b.setPreserve((Boolean) v); });
		attribute(Boolean.class, "allowMultiple", b -> b.hasAllowMultiple() ? b.getAllowMultiple() : null,
			(b, v) -> { if (v == null) b.deleteAllowMultiple(); else b.setAllowMultiple((Boolean) v); });
		attribute(Boolean.class, "exposeToClient", b -> b.hasExposeToClient() ? b.getExposeToClient() : null,
			(b, v) -> { if (v == null) b.deleteExposeToClient(); else b.setExposeToClient((Boolean) v); });
		add(new XMLFieldDescriptorImpl(String.class, "_description", "description", NodeType.Element),
			BaseType::getDescription, (b, v) -> b.setDescription((String) v));
		XMLFieldDescriptorImpl defaults = new XMLFieldDescriptorImpl(String.class, "_defaultList", "default", NodeType.Element);
		defaults.setMultivalued(true);
		// Castor hands a multivalued field its values one at a time.
		add(defaults, BaseType::getDefault, (b, v) -> b.addDefault((String) v));
	}

	/**
	 * Builds an attribute descriptor whose field name is the XML name with a leading underscore,
	 * for example "_group" for group.
	 */
	private void attribute(Class<?> type, String xmlName, Function<BaseType, Object> getter, BiConsumer<BaseType, Object> setter) {
		add(new XMLFieldDescriptorImpl(type, "_" + xmlName, xmlName, NodeType.Attribute), getter, setter);
	}

	/**
	 * Wraps the getter and setter in an XMLFieldHandler that casts the target to BaseType, so the
	 * descriptor must only be applied to BaseType instances.
	 */
	private void add(XMLFieldDescriptorImpl desc, Function<BaseType, Object> getter, BiConsumer<BaseType, Object> setter) {
		desc.setHandler(new XMLFieldHandler() {
			public Object getValue(Object object) {
				return getter.apply((BaseType) object);
			}

			public void setValue(Object object, Object value) {
				setter.accept((BaseType) object, value);
			}

			// Returns null because every field here is a String or Boolean that the setter stores
			// as handed over.
			public Object newInstance(Object parent) {
				return null;
			}
		});
		addFieldDescriptor(desc);
	}

}

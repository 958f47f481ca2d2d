package com.qualara.configsys.internal.xml.mimetypes.descriptors;

import com.qualara.configsys.internal.xml.mimetypes.ContentType;
import com.qualara.configsys.internal.xml.mimetypes.Contenttypes;

import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.BooleanValidator;

/**
 * Class ContenttypesDescriptor.
 */
@Deprecated
public class ContenttypesDescriptor extends XMLClassDescriptorImpl {
	// --------------------------/
	// - Class/Member Variables -
	// --------------------------/

	private boolean _elementDefinition;

	private String _nsPrefix;

	private String _nsURI;

	private String _xmlName;

	private XMLFieldDescriptor _identity;

	// ----------------/
	// - Constructors -
	// ----------------/

	public ContenttypesDescriptor() {
		super();
		// This must match the root element name, because Castor uses it to bind a contenttypes
		// element to this class.
		this._xmlName = "contenttypes";
		this._elementDefinition = true;

		// -- set grouping compositor
		setCompositorAsSequence();
		XMLFieldDescriptorImpl desc = null;
		FieldHandler handler = null;
		FieldValidator fieldValidator = null;
		// -- initialize attribute descriptors

		desc = new XMLFieldDescriptorImpl(boolean.class, "_serverIsAuthoratative",
				"serverIsAuthoratative", NodeType.Attribute);
		// Returning null when the attribute is unset tells Castor to leave it out of the output.
		handler = new XMLFieldHandler() {
			@Override
			public Object getValue(final Object object) throws IllegalStateException {
				final Contenttypes target = (Contenttypes) object;
				if (!target.hasServerIsAuthoratative()) {
					return null;
				}
				return target.getServerIsAuthoratative() ? Boolean.TRUE
						: Boolean.FALSE;
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					final Contenttypes target = (Contenttypes) object;
					// A null value clears only the presence flag and leaves the stored boolean
					// unchanged.
					if (value == null) {
						target.deleteServerIsAuthoratative();
						return;
					}
					target.setServerIsAuthoratative(((Boolean) value));
				} catch (final Exception ex) {
					// Any failure, such as a value that is not a Boolean, is rewrapped; only its
					// toString survives and the original cause is lost.
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent) {
				// Returns null because a primitive boolean attribute has no child object to
				// create.
				return null;
			}
		};
		desc.setSchemaType("boolean");
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _serverIsAuthoratative
		fieldValidator = new FieldValidator();
		BooleanValidator typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
		fieldValidator.setValidator(typeValidator);
		desc.setValidator(fieldValidator);
		// -- initialize element descriptors

		desc = new XMLFieldDescriptorImpl(ContentType.class,
				"_contentTypeList", "contentType", NodeType.Element);
		handler = new XMLFieldHandler() {
			@Override
			public Object getValue(final Object object) throws IllegalStateException {
				final Contenttypes target = (Contenttypes) object;
				// Returns an array copy, which Castor walks to write one contentType element per
				// entry.
				return target.getContentType();
			}

			@Override
			public void setValue(final Object object, final Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					final Contenttypes target = (Contenttypes) object;
					// Castor calls this once for each contentType element, so entries are appended
					// in document order.
					target.addContentType((ContentType) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public void resetValue(final Object object) throws IllegalStateException,
					IllegalArgumentException {
				try {
					final Contenttypes target = (Contenttypes) object;
					// Castor calls resetValue to empty the collection, and this clears the live
					// list in place.
					target.removeAllContentType();
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent) {
				// Castor fills this new instance from the child element and then passes it to
				// setValue.
				return new ContentType();
			}
		};
		desc.setSchemaType("list");
		desc.setComponentType("com.qualara.configsys.internal.xml.mimetypes.ContentType");
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// Adding this field to the sequence compositor enforces the element order the schema
		// expects.
		addSequenceElement(desc);

		// -- validation code for: _contentTypeList
		fieldValidator = new FieldValidator();
		// A minimum of 0 lets a contenttypes element with no contentType children pass validation.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	}

	// -----------/
	// - Methods -
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// Returning null leaves the access mode to Castor's default.
		return null;
	}

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no identity.
	 */
	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return _identity;
	}

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	@Override
	public java.lang.Class getJavaClass() {
		return com.qualara.configsys.internal.xml.mimetypes.Contenttypes.class;
	}

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpacePrefix() {
		return _nsPrefix;
	}

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and unmarshaling as XML.
	 */
	@Override
	public java.lang.String getNameSpaceURI() {
		return _nsURI;
	}

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this ClassDescriptor.
	 */
	@Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor serves as its own TypeValidator, so validate() checks each field using
		// the validators attached above.
		return this;
	}

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	@Override
	public java.lang.String getXMLName() {
		return _xmlName;
	}

	/**
	 * Method isElementDefinition.
	 * 
	 * @return true if XML schema definition of this Class is that of a global
	 *         element or element with anonymous type definition.
	 */
	public boolean isElementDefinition() {
		return _elementDefinition;
	}

}

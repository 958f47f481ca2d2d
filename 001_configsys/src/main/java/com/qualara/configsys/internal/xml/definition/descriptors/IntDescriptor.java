package com.qualara.configsys.internal.xml.definition.descriptors;

import com.qualara.configsys.internal.xml.definition.Int;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.IntValidator;

//---------------------------------------------------------------------------------
/**
 ** Class Descriptor for class: Int
 **
 *---------------------------------------------------------------------------------
 */

@Deprecated
public class IntDescriptor extends BaseTypeDescriptor {
	//--Fields-------------------------------------------------------------------------

	private boolean   _elementDefinition;
	/**
	 * Namespace prefix and URI are never assigned in this class, so both getters return null
	 * unless a subclass or reflection sets them.
	 */
	private String _nsPrefix;
	private String _nsURI;
	private String _xmlName;
	private XMLFieldDescriptor _identity;
	//--Constructors-------------------------------------------------------------------
	
	public IntDescriptor() {
		// The Castor base descriptor must be built before the field descriptors below are added to
		// it.
		super();
		
		// Records BaseTypeDescriptor as the parent descriptor without copying its fields into this
		// one, so inherited fields are resolved through the parent.
		setExtendsWithoutFlatten(new BaseTypeDescriptor());
		_xmlName = "int";
		_elementDefinition = true;
		
		
		// The three locals are reused for each attribute; each block replaces them before
		// registering the next field.
		XMLFieldDescriptorImpl  desc           = null;
		FieldHandler            handler        = null;
		FieldValidator          fieldValidator = null;
		
		//-- initialize attribute for: min
		desc            = new XMLFieldDescriptorImpl( int.class, "_min", "min", NodeType.Attribute);
		// Maps the optional "min" attribute to Int; an absent value is reported as null so no
		// attribute is written.
		handler         = (new XMLFieldHandler() {
			public Object getValue( Object object ) throws IllegalStateException   {
				Int target = (Int) object;
				if (!target.hasMin()) {
					// Returning null rather than zero keeps an unset min from being marshalled as
					// min="0".
					return null;
				}
				return new Integer(target.getMin());
			}
			public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException  {
				try {
					Int target = (Int) object;
					// A null value means the attribute was absent or is being cleared, so the
					// has-flag is reset instead of storing zero.
					if (value == null) {
						target.deleteMin();
					} else {
						// A non-Integer value fails this cast; the catch turns it into
						// IllegalStateException carrying only the message text.
						target.setMin( ((Integer) value).intValue());
					}
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance( Object parent ) {
				// Attributes hold plain values, so Castor never needs a new child object from this
				// handler.
				return null;
			}
		} );
		desc.setSchemaType("int");
		desc.setHandler(handler);

		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _min
		fieldValidator = new FieldValidator();
		IntValidator typeValidator = new IntValidator();
		fieldValidator.setValidator(typeValidator);
		// The bounds equal Integer.MIN_VALUE and Integer.MAX_VALUE, so only the int type itself is
		// checked, not a narrower range.
		typeValidator.setMinInclusive(-2147483648);
		typeValidator.setMaxInclusive(2147483647);
		desc.setValidator(fieldValidator);
		//-- initialize attribute for: max
		desc            = new XMLFieldDescriptorImpl( int.class, "_max", "max", NodeType.Attribute);
		// Same handling as min: an unset max reads as null and a null write clears it.
		handler         = (new XMLFieldHandler() {
			public Object getValue( Object object ) throws IllegalStateException   {
				Int target = (Int) object;
				if (!target.hasMax()) {
					return null;
				}
				return new Integer(target.getMax());
			}
			public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException  {
				try {
					Int target = (Int) object;
					if (value == null) {
						target.deleteMax();
					} else {
						target.setMax( ((Integer) value).intValue());
					}
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance( Object parent ) {
				return null;
			}
		} );
		desc.setSchemaType("int");
		desc.setHandler(handler);

		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		
		//-- validation code for: _max
		fieldValidator = new FieldValidator();
		IntValidator typeValidator2 = new IntValidator();
		fieldValidator.setValidator(typeValidator2);
		// Full int range again, so max is never limited beyond what fits in an int.
		typeValidator2.setMinInclusive(-2147483648);
		typeValidator2.setMaxInclusive(2147483647);
		desc.setValidator(fieldValidator);
		
	}
	//--Getters/Setters---------------------------------------------------------------
	
	

	@Override
	public String getXMLName() {
		return this._xmlName;
	}

	@Override
	public boolean isElementDefinition() {
		return this._elementDefinition;
	}

	  /**
     * Returns the accessMode specified for this class.
     *
     * @return The accessMode specified for this class.
     */
    @Override
    public AccessMode getAccessMode( )
    {
        // A null access mode leaves the choice to Castor's default.
        return null;
    }

    /**
     * Returns the Java class that this ClassDescriptor describes.
     *
     * @return The Java class described by this descriptor.
     */
    @Override
    public Class getJavaClass( )
    {
        return com.qualara.configsys.internal.xml.definition.Int.class;
    }

    /**
     * Returns the namespace prefix to use when marshaling as XML.
     *
     * @return The namespace prefix to use when marshaling as XML.
     */
    @Override
    public String getNameSpacePrefix( )
    {
        return _nsPrefix;
    }

    /**
     * Returns the namespace URI used when marshaling and
     * unmarshaling as XML.
     *
     * @return The namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @Override
    public String getNameSpaceURI( )
    {
        return _nsURI;
    }

    /**
     * Returns the TypeValidator for the class described by this
     * ClassDescriptor.
     *
     * @return The TypeValidator for the class described by this
     * ClassDescriptor.
     */
    @Override
    public TypeValidator getValidator( )
    {
        // This descriptor also acts as the TypeValidator for Int instances.
        return this;
    }

    /**
     * Returns the identity field, falling back to the superclass identity.
     *
     * @return The identity field descriptor.
     */
    @Override
    public FieldDescriptor getIdentity( )
    {
        // Falls back to the parent's identity because no identity field is ever set here.
        if (_identity == null) {
            return super.getIdentity();
        }
        return _identity;
    }


	
	
	
}

package com.qualara.configsys.internal.xml.definition.descriptors;

import com.qualara.configsys.internal.xml.definition.Password;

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
 ** Class Descriptor for class: Password
 **
 *---------------------------------------------------------------------------------
 */

@Deprecated
public class PasswordDescriptor extends BaseTypeDescriptor {
	//--Fields-------------------------------------------------------------------------

	private boolean   _elementDefinition;
	/**
	 * Neither namespace field is assigned, so marshalled "password" elements carry no namespace
	 * from this descriptor.
	 */
	private String _nsPrefix;
	private String _nsURI;
	private String _xmlName;
	private XMLFieldDescriptor _identity;
	//--Constructors-------------------------------------------------------------------
	
	public PasswordDescriptor() {
		super();
		
		// BaseTypeDescriptor is linked as parent without flattening, so inherited fields stay on
		// the parent descriptor.
		setExtendsWithoutFlatten(new BaseTypeDescriptor());
		_xmlName = "password";
		_elementDefinition = true;
		
		
		XMLFieldDescriptorImpl  desc           = null;
		FieldHandler            handler        = null;
		FieldValidator          fieldValidator = null;
		
		//-- initialize attribute for: max
		desc            = new XMLFieldDescriptorImpl( int.class, "_max", "max", NodeType.Attribute);
		// Password has only the optional "max" attribute; an unset max reads as null so no
		// attribute is written.
		handler         = (new XMLFieldHandler() {
			public Object getValue( Object object ) throws IllegalStateException   {
				Password target = (Password) object;
				if (!target.hasMax()) {
					return null;
				}
				return new Integer(target.getMax());
			}
			public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException  {
				try {
					Password target = (Password) object;
					// A null write clears max rather than setting it to zero.
					if (value == null) {
						target.deleteMax();
					} else {
						// A wrong value type is caught below and rethrown as
						// IllegalStateException.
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
		IntValidator typeValidator = new IntValidator();
		fieldValidator.setValidator(typeValidator);
		// The bounds are the whole int range, so any int max passes validation.
		typeValidator.setMinInclusive(-2147483648);
		typeValidator.setMaxInclusive(2147483647);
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
        return com.qualara.configsys.internal.xml.definition.Password.class;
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
        // No identity is set here, so the parent's identity is always used unless _identity gets
        // assigned elsewhere.
        if (_identity == null) {
            return super.getIdentity();
        }
        return _identity;
    }


	
	
	
}

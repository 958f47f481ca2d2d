package com.qualara.language.xml.tx;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

@Deprecated
public class Tuv
        implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _content = "";

    private java.lang.String _key;

    private java.lang.String _language;

    private int _version;

    /**
     * Tracks whether version was explicitly set, since an int field cannot express absence; 0
     * alone is ambiguous.
     */
    private boolean _has_version;

    private java.util.Date _changed;


    //----------------/
    //- Constructors -/
    //----------------/

    public Tuv() {
        super();
        // Content starts as an empty string rather than null, matching the field initializer.
        setContent("");
    }


    public Tuv(String vContent) {
        super();
        try {
            // A null argument throws NullPointerException here, which is rethrown as a
            // RuntimeException with a fixed message.
            this._content = new String(vContent);
        } catch (Exception ex) {
            throw new RuntimeException("Unable to cast default value for simple content!");
        }
    }


    //-----------/
    //- Methods -/
    //-----------/

	public void deleteVersion() {
		// Only the flag is cleared; getVersion still returns the last value set, so check
		// hasVersion first.
		this._has_version= false;
	}


	/***
	 * Returns the value of field 'changed'.
	 * 
	 * @return Date
	 * @return the value of field 'changed'.
	 */
	public java.util.Date getChanged() {
		return this._changed;
	}


	/***
	 * Returns the value of field 'content'.
	 * 
	 * @return String
	 * @return the value of field 'content'.
	 */
	public String getContent() {
		return this._content;
	}


	/***
	 * Returns the value of field 'key'.
	 * 
	 * @return String
	 * @return the value of field 'key'.
	 */
	public java.lang.String getKey() {
		return this._key;
	}


	/***
	 * Returns the value of field 'language'.
	 * 
	 * @return String
	 * @return the value of field 'language'.
	 */
	public java.lang.String getLanguage() {
		return this._language;
	}


	/***
	 * Returns the value of field 'version'.
	 * 
	 * @return int
	 * @return the value of field 'version'.
	 */
	public int getVersion() {
		return this._version;
	}


	/***
	 * Method hasVersion.
	 * 
	 * 
	 * @return boolean
	 */
	public boolean hasVersion() {
		// This flag, not the value of getVersion, tells whether a version exists.
		return this._has_version;
	}


	/***
	 * 
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			// Validation errors are swallowed and reported only as false.
			return false;
		}
		return true;
	}


	/***
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 * @throws org.exolab.castor.xml.ValidationException
	 */
    public void marshal(java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }


	/***
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 * @throws org.exolab.castor.xml.MarshalException
	 * @throws org.exolab.castor.xml.ValidationException
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
	throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}


	/***
	 * 
	 * @param changed
	 */
	public void setChanged(java.util.Date changed) {
		this._changed = changed;
	}


	/***
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		this._content = content;
	}


	/***
	 * 
	 * @param key
	 */
	public void setKey(java.lang.String key) {
		this._key = key;
	}


	/***
	 * 
	 * @param language
	 */
	public void setLanguage(java.lang.String language) {
		this._language = language;
	}


	/***
	 * 
	 * @param version
	 */
	public void setVersion(int version) {
		this._version = version;
		// Setting any value, including 0, marks the version as present.
		this._has_version = true;
	}


	/***
	 * Method unmarshal.
	 * 
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 * @throws org.exolab.castor.xml.ValidationException
	 * @return Tuv
	 */
    public static Tuv unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is valid because the target class is given to the unmarshaller.
        return (com.qualara.language.xml.tx.Tuv)
                Unmarshaller.unmarshal(com.qualara.language.xml.tx.Tuv.class, reader);
    }


	/***
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 */
	public void validate()
	throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}
	
}

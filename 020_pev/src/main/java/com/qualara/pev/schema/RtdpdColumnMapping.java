/*
 * Extends DpdColumnMapping with a single isCached flag plus a marker that records whether it was
 * set, and routes XML marshalling, unmarshalling and validation through Castor.
 */
package com.qualara.pev.schema;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

@Deprecated
public class RtdpdColumnMapping extends DpdColumnMapping implements Serializable {

	/**
	 * Defaults to true from the constructor, even though no value has been set explicitly.
	 */
	private boolean _isCached;

	/**
	 * True only after setIsCached. deleteIsCached clears it but leaves _isCached unchanged, so
	 * getIsCached still returns the last value.
	 */
	private boolean _has_isCached;

	public RtdpdColumnMapping() {
		super();
		this._isCached = true;
	}

	public void deleteIsCached() {
		this._has_isCached = false;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (!super.equals(obj))
			return false;

		if (obj instanceof RtdpdColumnMapping) {

			RtdpdColumnMapping temp = (RtdpdColumnMapping) obj;
			// Both the value and the presence marker must match, so a default true and an
			// explicitly set true are not equal.
			if (this._isCached != temp._isCached)
				return false;
			if (this._has_isCached != temp._has_isCached)
				return false;

			return true;
		}
		return false;
	}

	public boolean getIsCached() {
		return this._isCached;
	}

	public boolean hasIsCached() {
		return this._has_isCached;
	}

	public int hashCode() {
		int result = super.hashCode();

		// true contributes 0 and false contributes 1. The presence marker is left out, which still
		// gives equal objects equal hashes. Example: an inherited hash of 100 with isCached false
		// gives 3701.
		result = 37 * result + (_isCached ? 0 : 1);
		return result;
	}

	public boolean isIsCached() {
		return this._isCached;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void setIsCached(boolean isCached) {
		this._isCached = isCached;
		this._has_isCached = true;
	}

	/**
	 * Returns the superclass type, so callers cast to reach the isCached accessors.
	 */
	public static DpdColumnMapping unmarshalRtdpdColumnMapping(Reader reader) throws MarshalException, ValidationException {
		return (DpdColumnMapping) Unmarshaller.unmarshal(RtdpdColumnMapping.class, reader);
	}

	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}

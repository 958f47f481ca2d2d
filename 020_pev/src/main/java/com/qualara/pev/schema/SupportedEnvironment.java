/*
 * Wraps one PevEnvironmentType value so that it can be read from and written to XML through
 * Castor, and compared or hashed by that value. The field starts null and changes only through
 * setPevEnvironment. equals and hashCode both treat null as absent and guard the comparison with
 * Castor's CycleBreaker.
 */
package com.qualara.pev.schema;

import com.qualara.pev.schema.types.PevEnvironmentType;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.castor.util.CycleBreaker;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

@Deprecated
public class SupportedEnvironment implements Serializable {

	/**
	 * Null until setPevEnvironment runs; two wrappers that both hold null are equal.
	 */
	private PevEnvironmentType _pevEnvironment;

	public SupportedEnvironment() {
		super();
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof SupportedEnvironment) {

			SupportedEnvironment temp = (SupportedEnvironment) obj;
			// Both null is equal, one null is not, and identical references are equal without
			// marking anything.
			if (this._pevEnvironment != null) {
				if (temp._pevEnvironment == null)
					return false;
				if (this._pevEnvironment != temp._pevEnvironment) {
					// Each side is marked as in progress unless it already is; a value in progress
					// on both sides counts as equal.
					boolean thcycle = CycleBreaker.startingToCycle(this._pevEnvironment);
					boolean tmcycle = CycleBreaker.startingToCycle(temp._pevEnvironment);
					// If only one side was already in progress, the values are treated as
					// different, and only the freshly marked side is released.
					if (thcycle != tmcycle) {
						if (!thcycle)
							CycleBreaker.releaseCycleHandle(this._pevEnvironment);
						if (!tmcycle)
							CycleBreaker.releaseCycleHandle(temp._pevEnvironment);
						return false;
					} else if (!thcycle) {
						// Both were newly marked, so the type's own equals decides, and both marks
						// are released on either outcome.
						if (!this._pevEnvironment.equals(temp._pevEnvironment)) {
							CycleBreaker.releaseCycleHandle(this._pevEnvironment);
							CycleBreaker.releaseCycleHandle(temp._pevEnvironment);
							return false;
						} else {
							CycleBreaker.releaseCycleHandle(this._pevEnvironment);
							CycleBreaker.releaseCycleHandle(temp._pevEnvironment);
						}
					}
				}

			} else if (temp._pevEnvironment != null)
				return false;

			return true;
		}
		return false;
	}

	/**
	 * Returns the value of field 'pevEnvironment'.
	 * 
	 * @return the value of field 'PevEnvironment'.
	 */
	public PevEnvironmentType getPevEnvironment() {
		return this._pevEnvironment;
	}

	public int hashCode() {
		// With a null value the hash stays 17; otherwise it is 37*17 plus the value's hash, that
		// is 629 plus that hash.
		int result = 17;

		if (_pevEnvironment != null) {
			if (!CycleBreaker.startingToCycle(_pevEnvironment)) {
				result = 37 * result + _pevEnvironment.hashCode();
				CycleBreaker.releaseCycleHandle(_pevEnvironment);
			}
		}

		return result;
	}

	/**
	 * Returns false only for a ValidationException; any other exception thrown by validate still
	 * propagates.
	 */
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

	/**
	 * Sets the value of field 'pevEnvironment'.
	 * 
	 * @param pevEnvironment
	 *            the value of field 'pevEnvironment'.
	 */
	public void setPevEnvironment(PevEnvironmentType pevEnvironment) {
		// Accepts null, which equals and hashCode then treat as no environment.
		this._pevEnvironment = pevEnvironment;
	}

	/**
	 * @param reader
	 * @return the unmarshaled
	 *         com.qualara.pev.schema.SupportedEnvironment
	 */
	public static SupportedEnvironment unmarshalSupportedEnvironment(Reader reader) throws MarshalException, ValidationException {
		return (SupportedEnvironment) Unmarshaller.unmarshal(SupportedEnvironment.class, reader);
	}

	/**
	 * A new Validator is created on every call and checks this object.
	 */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

}

package com.qualara.pev.schema;

/**
 * Class DpdColumnMapping.
 */
@Deprecated
public class DpdColumnMapping implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * The simple name of the corresponding DPD column
	 */
	private java.lang.String _sourceColumnName;

	/**
	 * The corresponding PEV Catalog Column
	 */
	private PevCatalogColumn _pevCatalogColumn;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public DpdColumnMapping() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	public boolean equals(final java.lang.Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof DpdColumnMapping) {

			DpdColumnMapping temp = (DpdColumnMapping) obj;
			if (this._sourceColumnName != null) {
				if (temp._sourceColumnName == null)
					return false;
				else if (this._sourceColumnName != temp._sourceColumnName) {
					java.lang.Object copy = this._sourceColumnName;
					java.lang.Object copy2 = temp._sourceColumnName;
					// Both sides are checked for being already under comparison; if only one is,
					// the object graphs differ in shape and the pair counts as unequal.
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy2);
					// A handle is released only for the side whose startingToCycle call returned
					// false here, so handles taken by an outer comparison stay held.
					if (thcycle != tmcycle) {
						if (!thcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._sourceColumnName);
						if (!tmcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._sourceColumnName);
						return false;
					} else if (!thcycle) {
						// Every path out of this branch releases both handles before returning;
						// returning early without releasing would make later comparisons of the
						// same objects look like cycles.
						if (!this._sourceColumnName
								.equals(temp._sourceColumnName)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._sourceColumnName);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._sourceColumnName);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._sourceColumnName);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._sourceColumnName);
						}
					}
				}
			} else if (temp._sourceColumnName != null)
				return false;
			if (this._pevCatalogColumn != null) {
				if (temp._pevCatalogColumn == null)
					return false;
				else if (this._pevCatalogColumn != temp._pevCatalogColumn) {
					java.lang.Object copy = this._pevCatalogColumn;
					java.lang.Object copy2 = temp._pevCatalogColumn;
					boolean thcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy);
					boolean tmcycle = org.castor.util.CycleBreaker
							.startingToCycle(copy2);
					if (thcycle != tmcycle) {
						if (!thcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._pevCatalogColumn);
						if (!tmcycle)
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._pevCatalogColumn);
						return false;
					} else if (!thcycle) {
						if (!this._pevCatalogColumn
								.equals(temp._pevCatalogColumn)) {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._pevCatalogColumn);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._pevCatalogColumn);
							return false;
						} else {
							org.castor.util.CycleBreaker
									.releaseCycleHandle(this._pevCatalogColumn);
							org.castor.util.CycleBreaker
									.releaseCycleHandle(temp._pevCatalogColumn);
						}
					}
				}
			} else if (temp._pevCatalogColumn != null)
				return false;

			return true;
		}
		return false;
	}

	/**
	 * Returns the value of field 'pevCatalogColumn'. The field
	 * 'pevCatalogColumn' has the following description: The corresponding PEV
	 * Catalog Column
	 * 
	 * @return the value of field 'pevCatalogColumn'.
	 */
	public PevCatalogColumn getPevCatalogColumn() {
		return this._pevCatalogColumn;
	}

	/**
	 * Returns the value of field 'sourceColumnName'. The field
	 * 'sourceColumnName' has the following description: The simple name of the
	 * corresponding DPD column
	 * 
	 * @return the value of field 'sourceColumnName'.
	 */
	public java.lang.String getSourceColumnName() {
		return this._sourceColumnName;
	}

	/**
	 * Method hashCode.
	 * 
	 * @return int
	 */
	public int hashCode() {
		int result = 17;

		if (_sourceColumnName != null
				&& !org.castor.util.CycleBreaker
						.startingToCycle(_sourceColumnName)) {
			// The handle is released only after hashing, so a cycle back to this field during the
			// hash is skipped instead of recursing forever.
			result = 37 * result + _sourceColumnName.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(_sourceColumnName);
		}
		if (_pevCatalogColumn != null
				&& !org.castor.util.CycleBreaker
						.startingToCycle(_pevCatalogColumn)) {
			result = 37 * result + _pevCatalogColumn.hashCode();
			org.castor.util.CycleBreaker.releaseCycleHandle(_pevCatalogColumn);
		}

		return result;
	}

	/**
	 * Method isValid.
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'pevCatalogColumn'. The field
	 * 'pevCatalogColumn' has the following description: The corresponding PEV
	 * Catalog Column
	 * 
	 * @param pevCatalogColumn
	 *            the value of field 'pevCatalogColumn'.
	 */
	public void setPevCatalogColumn(final PevCatalogColumn pevCatalogColumn) {
		this._pevCatalogColumn = pevCatalogColumn;
	}

	/**
	 * Sets the value of field 'sourceColumnName'. The field
	 * 'sourceColumnName' has the following description: The simple name of the
	 * corresponding DPD column
	 * 
	 * @param sourceColumnName
	 *            the value of field 'sourceColumnName'.
	 */
	public void setSourceColumnName(final java.lang.String sourceColumnName) {
		this._sourceColumnName = sourceColumnName;
	}

	/**
	 * 
	 * 
	 * @param reader
	 * @return DpdColumnMapping
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public static DpdColumnMapping unmarshalDpdColumnMapping(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast cannot fail, because the unmarshaller is asked for this exact class.
		return (DpdColumnMapping) org.exolab.castor.xml.Unmarshaller
				.unmarshal(DpdColumnMapping.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}

package com.qualara.language.xml.tx;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

@SuppressWarnings({"unchecked"})
@Deprecated

public class Spsstx
implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _description;

    private java.util.Vector _tuvList;


    //----------------/
    //- Constructors -/
    //----------------/
	public Spsstx() {
		super();
		// The list is created here and never reassigned, so every accessor below can rely on it
		// being non-null.
		_tuvList = new Vector();
	}


    //-----------/
    //- Methods -/
    //-----------/

	/***
	 * 
	 * @param vTuv
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addTuv(Tuv vTuv)
	throws java.lang.IndexOutOfBoundsException {
		_tuvList.addElement(vTuv);
	}


	/***
	 * 
	 * @param index
	 * @param vTuv
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void addTuv(int index, Tuv vTuv)
    throws java.lang.IndexOutOfBoundsException {
		// Vector.add throws IndexOutOfBoundsException unless 0 <= index <= size, so index == size
		// appends.
		_tuvList.add(index, vTuv);
	}


	/***
	 * Method enumerateTuv.
	 * 
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateTuv() {
		return _tuvList.elements();
	}


	/***
	 * Returns the value of field 'description'.
	 * 
	 * @return String
	 * @return the value of field 'description'.
	 */
	public java.lang.String getDescription() {
		return _description;
	}


	/***
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 * @return Tuv
	 */
	public Tuv getTuv(int index)
            throws java.lang.IndexOutOfBoundsException {
		// -- check bounds for index
		if ((index < 0) || (index >= _tuvList.size())) {
			// The message reports the valid range from the current size; on an empty list this
			// reads "[0..-1]".
			throw new IndexOutOfBoundsException(
                    "getTuv: Index value '" + index + "' not in range [0.." +
                    (_tuvList.size() - 1) + "]");
		}

		return (Tuv) _tuvList.get(index);
	}


	/***
	 * 
	 * 
	 * @return Tuv[]
	 */
	public Tuv[] getTuv() {
        Tuv[] mArray = new Tuv[ 0 ];

		// Passing a zero-length array lets toArray allocate a correctly typed array of the list's
		// size; the cast relies on every element being a Tuv.
		return (Tuv[]) _tuvList.toArray(mArray);
	}


	/***
	 * 
	 * 
	 * @return int
	 */
	public int getTuvCount() {
		return _tuvList.size();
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
			// Any validation failure is reduced to false; callers needing the reason should call
			// validate directly.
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
	 * @param vTuv
	 * @return boolean
	 */
	public boolean removeTuv(Tuv vTuv) {
		// Removal uses equals on the first matching entry only; duplicates after it stay in the
		// list.
		boolean removed = _tuvList.remove(vTuv);
		return removed;
	}


	/***
	 * Method removeTuvAt.
	 * 
	 * @param index
	 * @return Tuv
	 */
	public Tuv removeTuvAt(int index) {
		// The element is removed and the later entries shift down by one; an out-of-range index
		// throws from the Vector itself.
		Object obj = _tuvList.remove(index);
		return (Tuv) obj;
	}


	public void removeAllTuv() {
		_tuvList.clear();
	}


	/***
	 * 
	 * @param description
	 */
	public void setDescription(java.lang.String description) {
		this._description = description;
	}


	/***
	 * 
	 * @param index
	 * @param vTuv
	 * @throws java.lang.IndexOutOfBoundsException
	 */
	public void setTuv(int index, Tuv vTuv)
	throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index >= _tuvList.size())) {
			// Unlike addTuv(int, Tuv), index == size is rejected here, so setTuv can only replace
			// and never append.
			throw new IndexOutOfBoundsException(
					"setTuv: Index value '" + index + "' not in range [0.." +
                    (_tuvList.size() - 1) + "]");
		}

		_tuvList.set(index, vTuv);
	}


	/***
	 * 
	 * @param vTuvArray
	 */
	public void setTuv(Tuv[] vTuvArray) {
		// -- copy array
		_tuvList.clear();

		// The old contents are discarded before copying, so a null array throws after the list is
		// already emptied.
		for (int i = 0; i < vTuvArray.length; i++) {
			_tuvList.add(vTuvArray[i]);
		}
	}


	/***
	 * 
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 * @throws org.exolab.castor.xml.ValidationException
	 * @return Spsstx
	 */
	public static com.qualara.language.xml.tx.Spsstx unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor maps the input onto this class by reflection; the cast holds because the target
		// class is passed explicitly.
		return (com.qualara.language.xml.tx.Spsstx)
		Unmarshaller.unmarshal(com.qualara.language.xml.tx.Spsstx.class, reader);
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

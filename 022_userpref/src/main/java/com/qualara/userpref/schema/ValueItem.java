package com.qualara.userpref.schema;

import java.util.ArrayList;

/**
 *  Holds a choice value together with a list of config macros
 *  and a list of preference macros.
 */
@Deprecated
public class ValueItem  implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public ValueItem() {
        super();
        // Both lists are created here and never replaced, so their accessors can rely on them
        // being non-null.
        _configMacroList = new ArrayList();
        _prefMacroList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    public void addConfigMacro(
            final com.qualara.userpref.schema.ConfigMacro vConfigMacro)
    throws java.lang.IndexOutOfBoundsException {
        // Appends without checks, so null entries and duplicates are accepted.
        _configMacroList.add(vConfigMacro);
    }

    /**
     * 
     * 
     * @param index
     * @param vConfigMacro
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addConfigMacro(
            final int index,
            final com.qualara.userpref.schema.ConfigMacro vConfigMacro)
    throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size, which appends; other out-of-range values throw
        // from the list itself.
        _configMacroList.add(index, vConfigMacro);
    }

    public void addPrefMacro(
            final com.qualara.userpref.schema.PrefMacro vPrefMacro)
    throws java.lang.IndexOutOfBoundsException {
        // Appends without checks, so null entries and duplicates are accepted.
        _prefMacroList.add(vPrefMacro);
    }

    /**
     * 
     * 
     * @param index
     * @param vPrefMacro
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addPrefMacro(
            final int index,
            final com.qualara.userpref.schema.PrefMacro vPrefMacro)
    throws java.lang.IndexOutOfBoundsException {
        // The index may equal the current size, which appends; other out-of-range values throw
        // from the list itself.
        _prefMacroList.add(index, vPrefMacro);
    }

    /**
     * Method enumerateConfigMacro.
     * 
     * @return an Enumeration over all
     * com.qualara.userpref.schema.ConfigMacro elements
     */
    public java.util.Enumeration enumerateConfigMacro(
    ) {
        return java.util.Collections.enumeration(_configMacroList);
    }

    /**
     * Method enumeratePrefMacro.
     * 
     * @return an Enumeration over all
     * com.qualara.userpref.schema.PrefMacro elements
     */
    public java.util.Enumeration enumeratePrefMacro(
    ) {
        return java.util.Collections.enumeration(_prefMacroList);
    }

    /**
     * Returns the value of field 'choiceValue'.
     * 
     * @return the value of field 'ChoiceValue'.
     */
    public java.lang.Object getChoiceValue(
    ) {
        // No setter for this field exists in this class, so it stays null unless set by other
        // means.
        return _choiceValue;
    }

    /**
     * 
     * 
     * @param index
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.qualara.userpref.schema.ConfigMacro getConfigMacro(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _configMacroList.size())) {
            throw new IndexOutOfBoundsException("getConfigMacro: Index value '" + index + "' not in range [0.." + (_configMacroList.size() - 1) + "]");
        }

        // The bounds check above gives an error naming the valid range, e.g. [0..1] for two
        // entries and [0..-1] when empty.
        return (com.qualara.userpref.schema.ConfigMacro) _configMacroList.get(index);
    }

    /**
     * Method getConfigMacro.Returns the contents of the collection
     * in an Array.  <p>Note:  Just in case the collection contents
     * are changing in another thread, we pass a 0-length Array of
     * the correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return this collection as an Array
     */
    public com.qualara.userpref.schema.ConfigMacro[] getConfigMacro(
    ) {
        com.qualara.userpref.schema.ConfigMacro[] array = new com.qualara.userpref.schema.ConfigMacro[0];
        // toArray returns a new array sized to the list, zero-length when empty, detached from the
        // list.
        return (com.qualara.userpref.schema.ConfigMacro[]) _configMacroList.toArray(array);
    }

    /**
     * Method getConfigMacroCount.
     * 
     * @return the size of this collection
     */
    public int getConfigMacroCount(
    ) {
        return _configMacroList.size();
    }

    /**
     * 
     * 
     * @param index
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.qualara.userpref.schema.PrefMacro getPrefMacro(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _prefMacroList.size())) {
            throw new IndexOutOfBoundsException("getPrefMacro: Index value '" + index + "' not in range [0.." + (_prefMacroList.size() - 1) + "]");
        }

        // The bounds check above gives an error naming the valid range, e.g. [0..1] for two
        // entries and [0..-1] when empty.
        return (com.qualara.userpref.schema.PrefMacro) _prefMacroList.get(index);
    }

    /**
     * Method getPrefMacro.Returns the contents of the collection in
     * an Array.  <p>Note:  Just in case the collection contents are
     * changing in another thread, we pass a 0-length Array of the
     * correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     * 
     * @return this collection as an Array
     */
    public com.qualara.userpref.schema.PrefMacro[] getPrefMacro(
    ) {
        com.qualara.userpref.schema.PrefMacro[] array = new com.qualara.userpref.schema.PrefMacro[0];
        // toArray returns a new array sized to the list, zero-length when empty, detached from the
        // list.
        return (com.qualara.userpref.schema.PrefMacro[]) _prefMacroList.toArray(array);
    }

    /**
     * Method getPrefMacroCount.
     * 
     * @return the size of this collection
     */
    public int getPrefMacroCount(
    ) {
        return _prefMacroList.size();
    }

    /**
     * Method iterateConfigMacro.
     * 
     * @return an Iterator over all
     * com.qualara.userpref.schema.ConfigMacro elements
     */
    public java.util.Iterator iterateConfigMacro(
    ) {
        return _configMacroList.iterator();
    }

    /**
     * Method iteratePrefMacro.
     * 
     * @return an Iterator over all
     * com.qualara.userpref.schema.PrefMacro elements
     */
    public java.util.Iterator iteratePrefMacro(
    ) {
        return _prefMacroList.iterator();
    }

    public void removeAllConfigMacro(
    ) {
        _configMacroList.clear();
    }

    public void removeAllPrefMacro(
    ) {
        _prefMacroList.clear();
    }

    public boolean removeConfigMacro(
            final com.qualara.userpref.schema.ConfigMacro vConfigMacro) {
        // Removes only the first equal entry; further duplicates remain.
        boolean removed = _configMacroList.remove(vConfigMacro);
        return removed;
    }

    public com.qualara.userpref.schema.ConfigMacro removeConfigMacroAt(
            final int index) {
        // Has no range check of its own and relies on the list's exception.
        java.lang.Object obj = _configMacroList.remove(index);
        return (com.qualara.userpref.schema.ConfigMacro) obj;
    }

    public boolean removePrefMacro(
            final com.qualara.userpref.schema.PrefMacro vPrefMacro) {
        // Removes only the first equal entry; further duplicates remain.
        boolean removed = _prefMacroList.remove(vPrefMacro);
        return removed;
    }

    public com.qualara.userpref.schema.PrefMacro removePrefMacroAt(
            final int index) {
        // Has no range check of its own and relies on the list's exception.
        java.lang.Object obj = _prefMacroList.remove(index);
        return (com.qualara.userpref.schema.PrefMacro) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vConfigMacro
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setConfigMacro(
            final int index,
            final com.qualara.userpref.schema.ConfigMacro vConfigMacro)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _configMacroList.size())) {
            // Replacing needs an existing slot, so index == size is rejected here although
            // addConfigMacro(int, ...) allows it.
            throw new IndexOutOfBoundsException("setConfigMacro: Index value '" + index + "' not in range [0.." + (_configMacroList.size() - 1) + "]");
        }

        _configMacroList.set(index, vConfigMacro);
    }

    public void setConfigMacro(
            final com.qualara.userpref.schema.ConfigMacro[] vConfigMacroArray) {
        //-- copy array
        _configMacroList.clear();

        // The list is cleared first, so a null array throws after the old entries are already
        // gone.
        for (int i = 0; i < vConfigMacroArray.length; i++) {
                _configMacroList.add(vConfigMacroArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vPrefMacro
     * @exception IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setPrefMacro(
            final int index,
            final com.qualara.userpref.schema.PrefMacro vPrefMacro)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _prefMacroList.size())) {
            // Replacing needs an existing slot, so index == size is rejected here although
            // addPrefMacro(int, ...) allows it.
            throw new IndexOutOfBoundsException("setPrefMacro: Index value '" + index + "' not in range [0.." + (_prefMacroList.size() - 1) + "]");
        }

        _prefMacroList.set(index, vPrefMacro);
    }

    public void setPrefMacro(
            final com.qualara.userpref.schema.PrefMacro[] vPrefMacroArray) {
        //-- copy array
        _prefMacroList.clear();

        // The list is cleared first, so a null array throws after the old entries are already
        // gone.
        for (int i = 0; i < vPrefMacroArray.length; i++) {
                _prefMacroList.add(vPrefMacroArray[i]);
        }
    }


      //-----------/
     //- Members -/
    //-----------/

    /**
     * Field _choiceValue
     */
    private java.lang.Object _choiceValue;

    /**
     * Field _configMacroList
     */
    private java.util.List _configMacroList;

    /**
     * Field _prefMacroList
     */
    private java.util.List _prefMacroList;
}

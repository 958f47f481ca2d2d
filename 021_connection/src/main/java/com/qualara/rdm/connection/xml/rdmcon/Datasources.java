/*
 * Castor-bound container for an ordered list of DatasourcesItem entries, each holding a datasource
 * or a driver. Items can be appended, inserted, read, replaced and removed by index or by
 * identity, and the whole list can be replaced from an array. The object marshals to XML and
 * unmarshals from it via Castor, and validate and isValid check it with Castor's Validator.
 */
package com.qualara.rdm.connection.xml.rdmcon;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

@Deprecated
public class Datasources implements java.io.Serializable {

    /**
     * Never null: it is created in the constructor and afterwards only cleared or changed in
     * place.
     */
    private java.util.Vector _items;



    public Datasources() {
        super();
        _items = new Vector();
    }

    public void addDatasourcesItem(
            final DatasourcesItem vDatasourcesItem)
    throws IndexOutOfBoundsException
    {
        _items.addElement(vDatasourcesItem);
    }

    public void addDatasourcesItem(
            final int index,
            final DatasourcesItem vDatasourcesItem)
    throws IndexOutOfBoundsException
    {
        // Inserting at an index equal to the size appends; a larger or negative index makes the
        // Vector throw.
        _items.add(index, vDatasourcesItem);
    }

    public java.util.Enumeration enumerateDatasourcesItem(
    )
    {
        return _items.elements();
    }

    public DatasourcesItem getDatasourcesItem(
            final int index)
    throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index >= _items.size())) {
            // Out-of-range indexes get a message with the valid range, for example [0..1] for two
            // items or [0..-1] when the list is empty.
            throw new IndexOutOfBoundsException("getDatasourcesItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }

        return (DatasourcesItem) _items.get(index);
    }

    public DatasourcesItem[] getDatasourcesItem(
    ) 
    {
        DatasourcesItem[] array = new DatasourcesItem[0];
        // toArray with an empty typed array returns a freshly sized DatasourcesItem array, so
        // callers can change that array without touching the list.
        return (DatasourcesItem[]) this._items.toArray(array);
    }

    public int getDatasourcesItemCount(
    ) 
    {
        return this._items.size();
    }

    public boolean isValid(
    ) 
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, out);
    }

    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        Marshaller.marshal(this, handler);
    }

    public void removeAllDatasourcesItem(
    )
    {
        _items.clear();
    }

    public boolean removeDatasourcesItem(
            final DatasourcesItem vDatasourcesItem)
    {
        // Removal matches with equals, which DatasourcesItem does not override, so only the same
        // instance is removed, and only its first occurrence.
        boolean removed = _items.remove(vDatasourcesItem);
        return removed;
    }

    public DatasourcesItem removeDatasourcesItemAt(
            final int index)
    {
        Object obj = _items.remove(index);
        return (DatasourcesItem) obj;
    }

    public void setDatasourcesItem(
            final int index,
            final DatasourcesItem vDatasourcesItem)
    throws IndexOutOfBoundsException
    {
        // check bounds for index
        if ((index < 0) || (index >= _items.size())) {
            throw new IndexOutOfBoundsException("setDatasourcesItem: Index value '" + index + "' not in range [0.." + (_items.size() - 1) + "]");
        }

        _items.set(index, vDatasourcesItem);
    }

    public void setDatasourcesItem(
            final DatasourcesItem[] vDatasourcesItemArray) 
    {
        //-- copy array
        _items.clear();

        // Because the list is cleared first, the array becomes the whole list. A null array throws
        // after the list has already been emptied.
        for (int i = 0; i < vDatasourcesItemArray.length; i++) {
            _items.add(vDatasourcesItemArray[i]);
        }
    }

    public static Datasources unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (Datasources) Unmarshaller.unmarshal(Datasources.class, reader);
    }

    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        validator.validate(this);
    }

}

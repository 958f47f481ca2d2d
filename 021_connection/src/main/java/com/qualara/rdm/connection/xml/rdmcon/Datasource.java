/*
 * Castor-bound bean describing one datasource: a name, a Java class, user and password strings, a
 * host value of any type, and an ordered list of Property entries. The list supports append,
 * insert, indexed get and set, removal and wholesale replacement. The whole object can be written
 * to and read from XML through Castor's Marshaller and Unmarshaller, and validation runs Castor's
 * Validator against it.
 */
package com.qualara.rdm.connection.xml.rdmcon;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

@Deprecated
public class Datasource 
implements java.io.Serializable 
{

    private Object _host;

    private String _name;

    private String _javaclass;

    private String _user;

    private String _password;

    /**
     * Created empty in the constructor and never null afterwards, because no method replaces the
     * Vector itself.
     */
    private java.util.Vector _propertyList;


    public Datasource() {
        super();
        _propertyList = new Vector();
    }

    public void addProperty(
            final Property vProperty)
    throws IndexOutOfBoundsException
    {
        _propertyList.addElement(vProperty);
    }

    public void addProperty(
            final int index,
            final Property vProperty)
    throws IndexOutOfBoundsException
    {
        // Vector.add inserts and shifts the later entries along. An index equal to the size
        // appends, and a larger or negative index throws.
        _propertyList.add(index, vProperty);
    }

    public java.util.Enumeration enumerateProperty(
    )
    {
        return _propertyList.elements();
    }

    public Object getHost(
    ) 
    {
        return this._host;
    }

    public String getJavaclass(
    ) 
    {
        return this._javaclass;
    }

    public String getName(
    ) 
    {
        return this._name;
    }

    public String getPassword(
    ) 
    {
        return this._password;
    }

    public Property getProperty(
            final int index)
    throws IndexOutOfBoundsException
    {
        // The explicit check gives a message that names the valid range. With three entries, an
        // index of 3 reports range [0..2]; on an empty list the range reads [0..-1].
        if ((index < 0) || (index >= _propertyList.size())) {
            throw new IndexOutOfBoundsException("getProperty: Index value '" + index + "' not in range [0.." + (_propertyList.size() - 1) + "]");
        }

        return (Property) _propertyList.get(index);
    }

    public Property[] getProperty(
    ) 
    {
        Property[] array = new Property[0];
        // Passing a zero-length typed array makes toArray allocate a Property array of the exact
        // size, so the result is a new array, and it is empty when there are no properties.
        return (Property[]) this._propertyList.toArray(array);
    }

    public int getPropertyCount(
    ) 
    {
        return this._propertyList.size();
    }

    public String getUser(
    ) 
    {
        return this._user;
    }

    public boolean isValid(
    ) 
    {
        try {
            // validate signals problems only by throwing, so any ValidationException means
            // invalid; other exceptions still propagate.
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

    public void removeAllProperty(
    )
    {
        _propertyList.clear();
    }

    public boolean removeProperty(
            final Property vProperty)
    {
        boolean removed = _propertyList.remove(vProperty);
        return removed;
    }

    public Property removePropertyAt(
            final int index)
    {
        // There is no bounds check here, so a bad index surfaces as the Vector's own
        // ArrayIndexOutOfBoundsException.
        Object obj = _propertyList.remove(index);
        return (Property) obj;
    }

    public void setHost(
            final Object host) 
    {
        this._host = host;
    }

    public void setJavaclass(
            final String javaclass) 
    {
        this._javaclass = javaclass;
    }

    public void setName(
            final String name) 
    {
        this._name = name;
    }

    public void setPassword(
            final String password) 
    {
        this._password = password;
    }

    public void setProperty(
            final int index,
            final Property vProperty)
    throws IndexOutOfBoundsException
    {
        // check bounds for index
        if ((index < 0) || (index >= _propertyList.size())) {
            throw new IndexOutOfBoundsException("setProperty: Index value '" + index + "' not in range [0.." + (_propertyList.size() - 1) + "]");
        }

        _propertyList.set(index, vProperty);
    }

    public void setProperty(
            final Property[] vPropertyArray) 
    {
        //-- copy array
        _propertyList.clear();

        // The list is cleared first, so the array replaces the list rather than extending it. Only
        // the element references are copied, not the Property objects.
        for (int i = 0; i < vPropertyArray.length; i++) {
            _propertyList.add(vPropertyArray[i]);
        }
    }

    public void setUser(
            final String user) 
    {
        this._user = user;
    }

    public static Datasource unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (Datasource) Unmarshaller.unmarshal(Datasource.class, reader);
    }

    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException
    {
        Validator validator = new Validator();
        validator.validate(this);
    }

}

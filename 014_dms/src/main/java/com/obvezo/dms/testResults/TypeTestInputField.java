/*
 * A tabular data value tagged with the name of its column and whether it was used; both are
 * required XML attributes.
 */
package com.obvezo.dms.testResults;

import com.obvezo.dms.workspace.TypeTabularDataValue;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTestInputField")
public class TypeTestInputField
    extends TypeTabularDataValue
{

    @XmlAttribute(name = "columnName", required = true)
    protected String columnName;
    /**
     * As a primitive, isUsed defaults to false and always has a value to write, even if it was
     * never set.
     */
    @XmlAttribute(name = "isUsed", required = true)
    protected boolean isUsed;

    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String value)
    {
        this.columnName = value;
    }

    public boolean isIsUsed()
    {
        return isUsed;
    }

    public void setIsUsed(boolean value)
    {
        this.isUsed = value;
    }

}

/*
 * A tabular data row for test output. It adds the input fields that were used, plus two optional
 * nested tables, Details and AllInput. JAXB writes the inherited row content first, then Input,
 * Details and AllInput in that order.
 */
package com.obvezo.dms.testResults;

import com.obvezo.dms.workspace.TypeTabularData;
import com.obvezo.dms.workspace.TypeTabularDataRow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeTestTabularDataRow", propOrder = {
    "input",
    "details",
    "allInput"
})
public class TypeTestTabularDataRow
    extends TypeTabularDataRow
{

    @XmlElement(name = "Input", required = true)
    protected List<TypeTestInputField> input;
    // Details and AllInput are optional elements and read as null when absent, unlike the input
    // list.
    @XmlElement(name = "Details")
    protected TypeTabularData details;
    @XmlElement(name = "AllInput")
    protected TypeTabularData allInput;

    public List<TypeTestInputField> getInput()
    {
        // Creating the list on first read lets callers append input fields without calling
        // setInput. The list returned is the live field.
        if (input == null)
            this.input = new ArrayList<TypeTestInputField>();

        return this.input;
    }

    public TypeTabularData getDetails()
    {
        return details;
    }

    public void setDetails(TypeTabularData value)
    {
        this.details = value;
    }

    public TypeTabularData getAllInput()
    {
        return allInput;
    }

    public void setAllInput(TypeTabularData value)
    {
        this.allInput = value;
    }

	/**
	 * @param input the input to set
	 */
	public void setInput(List<TypeTestInputField> input) {
		this.input = input;
	}

}

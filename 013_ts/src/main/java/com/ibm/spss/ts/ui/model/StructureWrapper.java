package com.ibm.spss.ts.ui.model;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;

/**
 * Wrapper for formal type StructuredValue.
 * 
 */
@Copyright(
        "\r\n\r\n" +
        "Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Modeler Desktop\r\n" +
        "\r\n" +
        "© Copyright IBM Corp. 1994, 2015\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n")
public abstract class StructureWrapper implements StructuredValue {

    /**
     * This member identifies the wrapped StructuredValue.
     */
    protected StructuredValue wrappedItem;

    /**
     * Return the wrapped item.
     * 
     * @return StructuredValue - The wrapped item.
     */
    public StructuredValue getStructureItem() {
        return this.wrappedItem;
    }

    /**
     * Constructor.
     * 
     * @param structure
     *            StructuredValue - Value to wrap.
     */
    public StructureWrapper(StructuredValue structure) {
        this.wrappedItem = structure;
    }

    /**
     * @see com.qualara.psapi.core.StructuredValue#getAttributeCount()
     */
    public int getAttributeCount() {
        return this.wrappedItem.getAttributeCount();
    }

    /**
     * @see com.qualara.psapi.core.StructuredValue#getAttributeValue(int)
     */
    public Object getAttributeValue(int attIndex) {
        return this.wrappedItem.getAttributeValue(attIndex);
    }

    /**
     * @see com.qualara.psapi.core.StructuredValue#changeAttributeValue(int,
     *      java.lang.Object)
     */
    public StructuredValue changeAttributeValue(int index, Object newValue) {
        // Returns the wrapped value's result, not a new wrapper, so the subclass type is lost
        // after a change.
        return this.wrappedItem.changeAttributeValue(index, newValue);
    }

}

package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;

import java.util.List;

import javax.swing.ListModel;

/**
 * A list model of effect StructuredValues, whose field names are resolved to columns through
 * getField.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\nSample Vendor SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Sample Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Sample Vendor Corp.\r\n\r\n")
public interface EffectListModel extends FieldDisplay, ListModel 
{
    /**
    * Adds an effect to the end of the list
    *
    * @param effect the effect to add
    */
    public void addEffect(StructuredValue effect);

    /**
     * Adds an effect to the list in a specified location
     *
     * @param effect the effect to add
     * @param index the index at which to add the effect
     * @return <code>true</code> if the effect was positioned successfully, <code>false</code> if not (i.e. an invalid index was specified)
     */
    public boolean insertEffectAt(StructuredValue effect, int index);

    /**
     * Removes an effect from the list
     *
     * @param index the index of the effect to remove
     */
    public void removeEffectAt(int index);

    /**
     * Removes an effect from the list
     *
     * @param index the index of the effect to remove
     * @param notify if set, fire an event notifying the removal
     */
    public void removeEffectAt(int index, boolean notify);

    /**
     * Removes all effects from the list
     */
    public void removeAllEffects();

    /**
     * Returns the column for the given field name, or null when the field is not available;
     * EffectHelper treats null as a field no longer in the data model.
     */
    public Column getField(String fieldName);

    /**
     * Sets the {@link NameStyle} used by the field list
     * 
     * @param nameStyle the {@link NameStyle} to be set
     */
    public void setNameStyle(NameStyle nameStyle);

    /**
     * Sets the {@link IconStyle} used by the field list
     * 
     * @param iconStyle the {@link IconStyle} to be set
     */
    public void setIconStyle(IconStyle iconStyle);

    /**
     * Gets the {@link FieldFilter} used by the field list
     * 
     * @return the {@link FieldFilter} used by the field list
     */
    public FieldFilter getFieldFilter();

    /**
     * Sets the {@link FieldFilter} used by the field list
     * 
     * @param fieldFilter the {@link FieldFilter} to be set
     */
    public void setFieldFilter(FieldFilter fieldFilter);

    /**
     * Gets the {@link FieldFilter} used to extract fields from the role
     * 
     * @return the {@link FieldFilter} used to extract fields from the role
     */
    public FieldFilter getRoleFieldFilter();

    /**
     * Sets the {@link FieldFilter} used to extract fields from the role
     * 
     * @param fieldFilter the {@link FieldFilter} to be set
     */
    public void setRoleFieldFilter(FieldFilter fieldFilter);

    /**
     * Whether the given element is considered empty
     * 
     * @param element The element to check
     * @return <code>true</code> if the element is considered empty
     */
    public boolean isEmptySelectionValue(Object element);

    /**
     * Checks if a given element is a valid element for the model
     * 
     * @param element The element to check
     * @return true if the value is valid
     */
    public boolean isValidValue(Object element);

    /**
     * Get a list of field names currently used in effects
     * 
     * @return The list of field names
     */
    public List<String> getFieldsUsed();

}

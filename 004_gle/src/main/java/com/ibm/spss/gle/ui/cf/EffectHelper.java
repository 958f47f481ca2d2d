package com.ibm.spss.gle.ui.cf;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class that exposes useful helper methods for effect StructuredValues.
 * 
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Sample Vendor\r\n\r\nSample Vendor SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Sample Vendor Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Sample Vendor Corp.\r\n\r\n")
public final class EffectHelper
{

    /**
     * Attribute positions inside an effect StructuredValue: a list of field names and a parallel
     * list of nesting levels.
     */
    public static final int FIELDS_ATTRIBUTE_INDEX = 0;

    public static final int NESTING_LEVELS_ATTRIBUTE_INDEX = 1;

    public static final String ESCAPE_STRING = "\\"; //$NON-NLS-1$
    public static final String BY_OPERATOR = "*"; //$NON-NLS-1$
    public static final String WITHIN_START_TOKEN = "("; //$NON-NLS-1$
    public static final String WITHIN_END_TOKEN = ")"; //$NON-NLS-1$

    public static List<String> getFields(StructuredValue effect)
    {
        return (List<String>) effect.getAttributeValue(FIELDS_ATTRIBUTE_INDEX);
    }

    public static List<Integer> getNestingLevels(StructuredValue effect)
    {
        return (List<Integer>) effect.getAttributeValue(NESTING_LEVELS_ATTRIBUTE_INDEX);
    }

    public static String toEffectExpression(List<String> fieldList, List<Integer> nestingLevels)
    {
        return getEffectString(fieldList, nestingLevels);
    }

    /**
     * Field names with no matching column render as empty strings, so the output keeps one slot
     * per field.
     */
    public static String toEffectExpression(EffectListModel efectListModel, int index)
    {
        StructuredValue value = (StructuredValue) efectListModel.getElementAt(index);

        List<String> fieldValues = getFields(value);
        ArrayList<String> fieldTxtValuesList = new ArrayList<String>();
        for (String fieldValue : fieldValues)
        {
            Column field = efectListModel.getField(fieldValue);
            if (field != null)
            {
                fieldTxtValuesList.add(getFieldText(field, efectListModel.getNameStyle()));
            }
            else
            {
                fieldTxtValuesList.add(""); //$NON-NLS-1$
            }
        }
        return getEffectString(fieldTxtValuesList, getNestingLevels(value));
    }

    public static String getEffectString(StructuredValue effect)
    {
        return getEffectString(getFields(effect), getNestingLevels(effect));
    }

    /**
     * Consumes the string without filling fieldList or nestingLevels.
     */
    public static void parseEffectString(String effectString, List<String> fieldList, List<Integer> nestingLevels)
    {
        // Parsing of the effect string is not implemented.
        int iPos = 0;
        while (iPos < effectString.length())
        {
            iPos++;
        }
    }

    /**
     * Builds the text from parallel lists of equal length; '*' joins same-level fields, '(' opens
     * a deeper level, ')' follows a field that returns to a shallower one. Example: fields a, b, c
     * with levels 0, 1, 1 give "a(b*c)". A jump of several levels still writes one '(' or ')', but
     * the trailing loop closes as many as the final level.
     */
    public static String getEffectString(List<String> fieldList, List<Integer> nestingLevels)
    {

        StringBuffer text = new StringBuffer();

        int currentNestingLevel = 0;
        for (int i = 0; i < fieldList.size(); ++i)
        {
            if (nestingLevels.get(i) == currentNestingLevel)
            {
                if (i > 0)
                {
                    text.append(BY_OPERATOR);
                }
                text.append(fieldList.get(i));
            }
            else if (nestingLevels.get(i) > currentNestingLevel)
            {
                text.append(WITHIN_START_TOKEN);
                text.append(fieldList.get(i));
                currentNestingLevel = nestingLevels.get(i);
            }
            else if (nestingLevels.get(i) < currentNestingLevel)
            {
                text.append(fieldList.get(i));
                text.append(WITHIN_END_TOKEN);
                currentNestingLevel = nestingLevels.get(i);
            }
        }
        // Add closing parenthesis if needed
        for (int j = 0; j < currentNestingLevel; j++)
        {
            text.append(WITHIN_END_TOKEN);
        }
        return text.toString();
    }

    /**
     * Falls back to the column name in label style when the label is null or empty.
     */
    public static String getFieldText(Column column, FieldDisplay.NameStyle style)
    {
        String label = column.getColumnName();
        String columnLabel = column.getColumnLabel();

        switch (style)
        {
            case name:
                label = column.getColumnName();
            break;
            case label:
                label = (columnLabel != null && columnLabel.length() > 0) ? columnLabel : label;
            break;
            default:
                break;
        }
        return label;
    }

    /**
     * Utility method for comparing two effect lists: both must have the same size and each effect
     * of the first list must be found in the second (field order within an effect does not matter).
     * 
     * @param effectsA the first {@link StructuredValue} effect list
     * @param effectsB the second {@link StructuredValue} effect list
     * @return <code>true</code> if both effect lists have the same size and every effect of the first
     * is contained in the second, <code>false</code> otherwise.
     */
    public static boolean isEffectsEqual(List<StructuredValue> effectsA, List<StructuredValue> effectsB)
    {
        // A null list counts as empty, so null and an empty list compare equal.
        int aCount = 0;
        int bCount = 0;
        if (effectsA != null)
        {
            aCount = effectsA.size();

        }
        if (effectsB != null)
        {
            bCount = effectsB.size();
        }
        if (aCount != bCount)
        {
            return false;
        }
        if (aCount == 0)
        {
            return true; // They must then be equal. Both have zero length.
        }

        // Only checks that each effect of A occurs in B; with duplicates, A = [x, x] and B = [x,
        // y] still compare equal.
        for (StructuredValue effectA : effectsA)
        {
            if (!isEffectInList(effectA, effectsB, true))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Utility method for testing if the two {@link StructuredValue} effects are identical, or not.
     * <p>
     * The comparison here is order-dependent: fields are compared position by position (ignoring case),
     * and their nesting levels must match.
     * </p>
     * 
     * @param a First effect for comparison
     * @param b Second effect for comparison
     * @return <code>true</code> if the two effects are equal (with consideration to nesting), <code>false</code> otherwise.
     */
    public static boolean isEffectEqual(StructuredValue a, StructuredValue b)
    {
        List<String> aFields = EffectHelper.getFields(a);
        List<Integer> aNestings = EffectHelper.getNestingLevels(a);
        List<String> bFields = EffectHelper.getFields(b);
        List<Integer> bNestings = EffectHelper.getNestingLevels(b);

        // Comparing four sizes also guarantees the index loop below stays within all lists.
        if (aFields.size() != aNestings.size() || aFields.size() != bFields.size() || aNestings.size() != bNestings.size())
        {
            return false;
        }

        for (int i = 0; i < aFields.size(); i++)
        {
            if (aFields.get(i).compareToIgnoreCase(bFields.get(i)) != 0)
            {
                return false;
            }
            if (aNestings.get(i).intValue() != bNestings.get(i).intValue())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Utility method for testing if the two {@link StructuredValue} effects are identical, or not.
     * <p>
     * The comparison here is NOT order-dependent (field order does not matter), but considerations
     * for nested fields are taken into account.
     * </p><p/>
     * For example, 'a(b(c)) d(e) f' is equivalent to 'f d(e) a(b(c))' with the above-defined comparison rules.
     * 
     * @param a First effect for comparison
     * @param b Second effect for comparison
     * @return <code>true</code> if the two effects are equal, <code>false</code> otherwise.
     */
    public static boolean isEffectEqualWithoutOrderConsideration(StructuredValue a, StructuredValue b)
    {
        List<String> aFields = EffectHelper.getFields(a);
        List<Integer> aNestings = EffectHelper.getNestingLevels(a);
        List<String> bFields = EffectHelper.getFields(b);
        List<Integer> bNestings = EffectHelper.getNestingLevels(b);

        if (aFields.size() != aNestings.size() || aFields.size() != bFields.size() || aNestings.size() != bNestings.size())
        {
            return false;
        }

        // Each field must match a field of the other effect by name, ignoring case, and equal
        // nesting level, in both directions; repeated fields are not counted, so [a, a] matches
        // [a, b] only if b also matches a.
        boolean result = true;
        for (int icurrField = 0; icurrField < aFields.size(); icurrField++)
        {
            boolean fieldFound = false;
            for (int ibField = 0; ibField < bFields.size(); ibField++)
            {
                if (aFields.get(icurrField).compareToIgnoreCase(bFields.get(ibField)) == 0)
                {
                    if (aNestings.get(icurrField).intValue() == bNestings.get(ibField).intValue())
                    {
                        fieldFound = true;
                        break;
                    }
                }
            }
            if (fieldFound == false)
            {
                result = false;
                break;
            }
        }
        if (result == true)
        {
            // Second check in opposite direction
            for (int icurrField = 0; icurrField < bFields.size(); icurrField++)
            {
                boolean fieldFound = false;
                for (int ibField = 0; ibField < aFields.size(); ibField++)
                {
                    if (bFields.get(icurrField).compareToIgnoreCase(aFields.get(ibField)) == 0)
                    {
                        if (bNestings.get(icurrField).intValue() == aNestings.get(ibField).intValue())
                        {
                            fieldFound = true;
                            break;
                        }
                    }
                }
                if (fieldFound == false)
                {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    public static boolean isEffectInList(StructuredValue effect, List<StructuredValue> listOfEffects, boolean withoutOrderConsideration)
    {
        boolean effectFound = false;
        for (StructuredValue tmpEffect : listOfEffects)
        {
            // Allow comparison of transposed (order-independent) effects
            if (withoutOrderConsideration)
            {
                if (isEffectEqualWithoutOrderConsideration(effect, tmpEffect))
                {
                    effectFound = true;
                    break;
                }
            }
            else
            {
                if (isEffectEqual(effect, tmpEffect))
                {
                    effectFound = true;
                    break;
                }
            }
        }
        return effectFound;
    }

    // Returns true if a continuous field is nested within another field of the effect.
    public static boolean isEffectWronglyNested(FieldListModel fieldListModel, StructuredValue effect)
    {
        boolean bRetVal = false;

        // Get effect as a field list and a nesting level list.
        List<String> fieldNames = (List<String>) effect.getAttributeValue(FIELDS_ATTRIBUTE_INDEX); // First attribute is the list of fields.
        List<Integer> nestings = (List<Integer>) effect.getAttributeValue(NESTING_LEVELS_ATTRIBUTE_INDEX); // Second attribute is the list of
                                                                              // corresponding levels of nesting.

        if (fieldNames.size() > 1 && fieldNames.size() == nestings.size())
        {
            for (int currNestingIdx = 0; currNestingIdx < fieldNames.size() - 1; currNestingIdx++)
            {
                if (currNestingIdx + 1 < fieldNames.size() && nestings.get(currNestingIdx + 1) > nestings.get(currNestingIdx))
                {
                    // Nesting is getting deeper (more restrictive).
                    // The check then is whether this nesting (more restrictive) is logically valid (illogical case: 'Continuous within Continuous' or 'Continuous within Nominal')
                    // Valid cases: 'Nominal within Nominal' or 'Nominal within Continuous'
                    Column parent = fieldListModel.getField(fieldNames.get(currNestingIdx));
                    Column child = fieldListModel.getField(fieldNames.get(currNestingIdx + 1));
                    if (parent != null && child != null)
                    {
                        if (parent.isMeasureContinuous() && child.isMeasureContinuous() || parent.isMeasureDiscrete()
                                && child.isMeasureContinuous())
                        {
                            bRetVal = true;
                            break;
                        }
                    }
                }
            }
        }
        return bRetVal;
    }

    /**
     * Rejects null, empty or size-mismatched lists, and any effect naming a field the model cannot
     * resolve.
     */
    public static boolean isEffectValid(EffectListModel effectListModel, StructuredValue effect)
    {
        boolean result = true;
        List<String> fieldNames = getFields(effect);
        List<Integer> nestings = getNestingLevels(effect);

        // Basic checking
        if (fieldNames == null || nestings == null || fieldNames.size() <= 0 || nestings.size() <= 0 || fieldNames.size() != nestings.size())
        {
            return false;
        }
        // Check each field usage
        for (String fieldName : fieldNames)
        {
            Column field = effectListModel.getField(fieldName);
            if (field == null) // Field no longer available in the datamodel
            {
                result = false;
                break;
            }
        }

        return result;
    }
}

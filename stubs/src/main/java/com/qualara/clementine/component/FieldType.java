// Stand-in for the client's internal type of a field (its values).
package com.qualara.clementine.component;

import java.util.List;

public interface FieldType {
    /** The field's values (set values, flag values or range bounds), or null. */
    List<Object> getValues();
}

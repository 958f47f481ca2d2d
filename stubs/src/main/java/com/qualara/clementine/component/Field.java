// Stand-in for the client's internal field, behind the API's Column.
package com.qualara.clementine.component;

public interface Field {
    FieldType getType();
}

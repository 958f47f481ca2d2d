// Stand-in for the desktop client's structured property definitions and values.
package com.qualara.psapi.host;

import com.qualara.psapi.core.StructuredPropertyDefinition;
import com.qualara.psapi.core.StructuredValue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostStructure implements StructuredPropertyDefinition, java.io.Serializable {
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> defaults = new ArrayList<>();
    private final List<HostStructure> nested = new ArrayList<>();

    public HostStructure(String name) {
        this.name = name;
    }

    /** Adds an attribute; nested is null unless the attribute is itself structured. */
    public HostStructure add(String attribute, Object defaultValue, HostStructure nestedStructure) {
        names.add(attribute);
        defaults.add(defaultValue);
        nested.add(nestedStructure);
        return this;
    }

    public String getName() {
        return name;
    }

    public int getAttributeCount() {
        return names.size();
    }

    public String getAttributeName(int index) {
        return names.get(index);
    }

    public StructuredPropertyDefinition getAttributeStructure(int index) {
        return nested.get(index);
    }

    public Object getAttributeDefault(int index) {
        return defaults.get(index);
    }

    /** A value of this structure with the given attribute values. */
    public StructuredValue value(Object... values) {
        return new Value(this, values.clone());
    }

    private static final class Value implements StructuredValue, java.io.Serializable {
        private final HostStructure definition;
        private final Object[] values;

        Value(HostStructure definition, Object[] values) {
            this.definition = definition;
            this.values = values;
        }

        public StructuredPropertyDefinition getDefinition() {
            return definition;
        }

        public int getAttributeCount() {
            return values.length;
        }

        public Object getAttributeValue(int index) {
            return values[index];
        }

        public StructuredValue changeAttributeValue(int index, Object value) {
            Object[] copy = values.clone();
            copy[index] = value;
            return new Value(definition, copy);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Value && Arrays.equals(values, ((Value) o).values);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(values);
        }

        @Override
        public String toString() {
            return Arrays.toString(values);
        }
    }
}

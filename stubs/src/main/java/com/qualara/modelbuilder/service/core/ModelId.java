// Stand-in for the modelling service's handle of a cached model (stream and its content).
package com.qualara.modelbuilder.service.core;

import java.io.Serializable;

public final class ModelId implements Serializable {
    private final String value;

    public ModelId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelId && value.equals(((ModelId) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}

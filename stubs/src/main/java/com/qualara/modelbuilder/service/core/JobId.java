// Stand-in for the modelling service's handle of a submitted job.
package com.qualara.modelbuilder.service.core;

import java.io.Serializable;

public final class JobId implements Serializable {
    private final String value;

    public JobId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JobId && value.equals(((JobId) o).value);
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

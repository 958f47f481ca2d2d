// Stand-in for the client's internal model.
package com.qualara.clementine.component;

public interface Model {
    /** An output field of a model. */
    interface Output {
        /** The name of the field the output is derived from (the target). */
        String getBaseName();
    }
}

// Stand-in for the client API's metadata of a model output field.
package com.qualara.psapi.data;

import com.qualara.psapi.core.ModelFieldRole;

public interface ModelOutputMetadata {
    ModelFieldRole getRole();

    String getTargetField();

    /** The name of the field the output predicts (the target field). */
    String getTargetColumn();

    Object getValue();
}

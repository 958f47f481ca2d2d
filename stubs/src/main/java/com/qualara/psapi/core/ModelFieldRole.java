// Stand-in for the client API's roles of model output fields.
package com.qualara.psapi.core;

public enum ModelFieldRole {
    PREDICTED_VALUE, PROBABILITY, PROPENSITY, CONFIDENCE, ENTITY_ID, ENTITY_AFFINITY,
    LOWER_CONFIDENCE_LIMIT, UPPER_CONFIDENCE_LIMIT, RESIDUAL, STANDARD_ERROR, SUPPLEMENTARY, UNKNOWN
}

// Stand-in for the client API's kinds of PMML model.
package com.qualara.psapi.model;

public enum PMMLModelType {
    TREE, REGRESSION, NEURAL_NETWORK, CLUSTER, ASSOCIATION, RULESET, UNKNOWN
}

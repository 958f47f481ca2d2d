// Stand-in for the client API's factory of structured property values.
package com.qualara.psapi.core;

import com.qualara.psapi.model.ModelDetail;

public interface PropertyFactory {
    StructuredValue createDefaultStructuredValue(StructuredPropertyDefinition definition);

    /** A key of a sort or distinct node's "keys" property. */
    Object createSortEntry(String field, boolean ascending);

    /** The operations an aggregate node computes for one field. */
    Object createAggregateOpsEntry(boolean sum, boolean min, boolean max, boolean mean, boolean sdev);

    /** The "connection" property of an analytic-data-view import node. */
    Object createPEVConnection(String description, String applicationView, String versionLabel, String environment,
            Object options);

    String getPEVConnectionDescription(Object connection);

    String getPEVConnectionApplicationView(Object connection);

    String getPEVConnectionVersionLabel(Object connection);

    String getPEVConnectionEnvironment(Object connection);

    /** The "interactive_state" property of a decision-list builder. */
    Object createDecisionListInteractiveState(Object metadata, byte[] interactionState, ModelDetail workingModel);

    ModelDetail getDecisionListInteractiveStateWorkingModel(Object interactiveState);
}

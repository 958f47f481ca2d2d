package com.ibm.spss.ts.common;

import com.qualara.analyticframework.api.container.ReadableContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the targets of a model built on single-dimension data from its container's datamodel.xml.
 */
public class SimpleTargetPaser {

    private final ReadableContainer container;
    private final DataModelContainerParser parser;

    public SimpleTargetPaser(ReadableContainer container, DataModelContainerParser parser) {
        this.container = container;
        this.parser = parser;
    }

    /**
     * The model's metrics, in model order, that are among the given targets (all of them when no
     * targets are given); the given targets when the container has no datamodel.xml.
     */
    public List<Object> getTargets(List<Object> includeTargets) throws Exception {
        List<TargetField> fields = parser.getDataModel(container);
        // Returned as given, even when null.
        if (fields == null) {
            return includeTargets;
        }
        List<Object> targets = new ArrayList<Object>();
        for (TargetField field : fields) {
            // Dimensions are skipped; a null or empty list means no filter, and duplicates in it
            // add nothing.
            if (!field.isDiemsion()
                    && (includeTargets == null || includeTargets.isEmpty() || includeTargets.contains(field.getName()))) {
                targets.add(field.getName());
            }
        }
        return targets;
    }
}

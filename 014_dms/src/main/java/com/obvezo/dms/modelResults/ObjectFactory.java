/*
 * Supplies JAXB with a no-argument factory method for each bound model-results class in this
 * package, so a JAXBContext built on the package can create these objects while unmarshalling.
 * Each method returns a new, unpopulated instance and keeps no state, so calls may come in any
 * order and never share objects.
 */
package com.obvezo.dms.modelResults;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public TypeScoringSummary createTypeScoringSummary() {
        return new TypeScoringSummary();
    }

    public TypeComponentModelInfo createTypeComponentModelInfo() {
        return new TypeComponentModelInfo();
    }

    public TypeItemId createTypeItemId() {
        return new TypeItemId();
    }

    public TypeAssociationRuleId createTypeAssociationRuleId() {
        return new TypeAssociationRuleId();
    }

    public TypeModelUsage createTypeModelUsage() {
        return new TypeModelUsage();
    }

    public TypeAssociationRuleItemSet createTypeAssociationRuleItemSet() {
        return new TypeAssociationRuleItemSet();
    }

    public TypeClusterResult createTypeClusterResult() {
        return new TypeClusterResult();
    }

    public TypeCompoundModelInfo createTypeCompoundModelInfo() {
        return new TypeCompoundModelInfo();
    }

    public TypeClusterResults createTypeClusterResults() {
        return new TypeClusterResults();
    }

    /**
     * The returned rule has null id references and 0.0 for all four double scores until they are
     * set.
     */
    public TypeAssociationRule createTypeAssociationRule() {
        return new TypeAssociationRule();
    }

    public TypeModelMetric createTypeModelMetric() {
        return new TypeModelMetric();
    }

    public TypeAssociationRuleItem createTypeAssociationRuleItem() {
        return new TypeAssociationRuleItem();
    }

    public TypeItemSetId createTypeItemSetId() {
        return new TypeItemSetId();
    }

    public TypeComponentModelDetail createTypeComponentModelDetail() {
        return new TypeComponentModelDetail();
    }

    public TypeClusterResultSet createTypeClusterResultSet() {
        return new TypeClusterResultSet();
    }

    public TypeAssociationModelSummary createTypeAssociationModelSummary() {
        return new TypeAssociationModelSummary();
    }
}

/*
 * JAXB registry for the testResults XML types. It has a no-argument factory method for each
 * generated type, plus three element factories that wrap a value in a JAXBElement tagged with a
 * qualified element name. The QName constants are built once, when the class loads, and are shared
 * by those element factories. Each factory call returns a new object, so no state is kept between
 * calls.
 */
package com.obvezo.dms.testResults;

import com.obvezo.dms.workspace.TypeTabularData;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * All three names use one namespace URI. It must match the XmlElementDecl annotations below
     * and package-info, or these elements would not resolve to these declarations.
     */
    private final static QName _TestResults_QNAME = new QName("http://com.qualara.pasw.dms/testResults", "TestResults");
    private final static QName _HierarchyMember_QNAME = new QName("http://com.qualara.pasw.dms/testResults", "HierarchyMember");
    private final static QName _SimulationResults_QNAME = new QName("http://com.qualara.pasw.dms/testResults", "SimulationResults");

    public ObjectFactory() {
    }

    public TypeHierarchicalResults createTypeHierarchicalResults() {
        return new TypeHierarchicalResults();
    }

    public TypeHierarchyMember createTypeHierarchyMember() {
        return new TypeHierarchyMember();
    }

    public TypeTestResultsSummaryDetail createTypeTestResultsSummaryDetail() {
        return new TypeTestResultsSummaryDetail();
    }

    public TypeTestInputField createTypeTestInputField() {
        return new TypeTestInputField();
    }

    public TypeTestDetails createTypeTestDetails() {
        return new TypeTestDetails();
    }

    public TypeTestTabularDataRow createTypeTestTabularDataRow() {
        return new TypeTestTabularDataRow();
    }

    public TypeTabularColumn createTypeTabularColumn() {
        return new TypeTabularColumn();
    }

    public TypeMultiHierarchyResult createTypeMultiHierarchyResult() {
        return new TypeMultiHierarchyResult();
    }

    /**
     * The TestResults element takes the workspace TypeTabularData as its content type, not a type
     * from this package.
     */
    @XmlElementDecl(namespace = "http://com.qualara.pasw.dms/testResults", name = "TestResults")
    public JAXBElement<TypeTabularData> createTestResults(TypeTabularData value) {
        // The null scope makes this a global element declaration, not one local to an enclosing
        // type.
        return new JAXBElement<TypeTabularData>(_TestResults_QNAME, TypeTabularData.class, null, value);
    }

    @XmlElementDecl(namespace = "http://com.qualara.pasw.dms/testResults", name = "HierarchyMember")
    public JAXBElement<TypeHierarchyMember> createHierarchyMember(TypeHierarchyMember value) {
        return new JAXBElement<TypeHierarchyMember>(_HierarchyMember_QNAME, TypeHierarchyMember.class, null, value);
    }

    @XmlElementDecl(namespace = "http://com.qualara.pasw.dms/testResults", name = "SimulationResults")
    public JAXBElement<TypeHierarchicalResults> createSimulationResults(TypeHierarchicalResults value) {
        return new JAXBElement<TypeHierarchicalResults>(_SimulationResults_QNAME, TypeHierarchicalResults.class, null, value);
    }

}

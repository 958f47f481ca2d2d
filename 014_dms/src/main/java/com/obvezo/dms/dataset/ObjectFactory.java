package com.obvezo.dms.dataset;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.obvezo.dms.dataset package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The qualified name of the global "child" element. createChild uses it to wrap
     * TypeCognosObject values. Changing the namespace or local name breaks binding of existing
     * documents.
     */
    private final static QName _Child_QNAME = new QName("http://com.qualara.pasw.dms/dataset", "child");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.obvezo.dms.dataset
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TypeCognosObject }
     *
     */
    public TypeCognosObject createTypeCognosObject() {
        // Each create method returns a new, empty instance on every call. Nothing is cached or
        // shared, so callers own the result.
        return new TypeCognosObject();
    }

    /**
     * Create an instance of {@link AttributeList }
     *
     */
    public AttributeList createAttributeList() {
        return new AttributeList();
    }

    /**
     * Create an instance of {@link TypeAttribute }
     *
     */
    public TypeAttribute createTypeAttribute() {
        return new TypeAttribute();
    }

    /**
     * Create an instance of {@link DataSet }
     *
     */
    public DataSet createDataSet() {
        // DataSet and TypeDataSet are separate classes, and each has its own factory method.
        return new DataSet();
    }

    /**
     * Create an instance of {@link TypeDataSet }
     *
     */
    public TypeDataSet createTypeDataSet() {
        return new TypeDataSet();
    }

    /**
     * Create an instance of {@link TypeDataTable }
     *
     */
    public TypeDataTable createTypeDataTable() {
        // Subtypes such as ExcelFileTable, FlatFileTable and PevTable each have their own factory
        // method below. Creating the base type here gives none of their fields.
        return new TypeDataTable();
    }

    /**
     * Create an instance of {@link TypeDataSetExpression }
     *
     */
    public TypeDataSetExpression createTypeDataSetExpression() {
        return new TypeDataSetExpression();
    }

    /**
     * Create an instance of {@link TypeDataSetMapping }
     *
     */
    public TypeDataSetMapping createTypeDataSetMapping() {
        return new TypeDataSetMapping();
    }

    /**
     * Create an instance of {@link TypeSecondaryTableDerivedAttribute }
     *
     */
    public TypeSecondaryTableDerivedAttribute createTypeSecondaryTableDerivedAttribute() {
        return new TypeSecondaryTableDerivedAttribute();
    }

    /**
     * Create an instance of {@link AnalyticServerExportTable }
     *
     */
    public AnalyticServerExportTable createAnalyticServerExportTable() {
        return new AnalyticServerExportTable();
    }

    /**
     * Create an instance of {@link PevTable }
     *
     */
    public PevTable createPevTable() {
        // The returned table has isRealTime false and its other required attributes null until
        // they are set.
        return new PevTable();
    }

    /**
     * Create an instance of {@link TypeModelOutputs }
     *
     */
    public TypeModelOutputs createTypeModelOutputs() {
        return new TypeModelOutputs();
    }

    /**
     * Create an instance of {@link TypeDataSetKey }
     *
     */
    public TypeDataSetKey createTypeDataSetKey() {
        return new TypeDataSetKey();
    }

    /**
     * Create an instance of {@link TypeModelerExpression }
     *
     */
    public TypeModelerExpression createTypeModelerExpression() {
        return new TypeModelerExpression();
    }

    /**
     * Create an instance of {@link TypeDataSetAttribute }
     *
     */
    public TypeDataSetAttribute createTypeDataSetAttribute() {
        return new TypeDataSetAttribute();
    }

    /**
     * Create an instance of {@link TypeCognosFilter }
     *
     */
    public TypeCognosFilter createTypeCognosFilter() {
        return new TypeCognosFilter();
    }

    /**
     * Create an instance of {@link TypeCustomAttribute }
     *
     */
    public TypeCustomAttribute createTypeCustomAttribute() {
        return new TypeCustomAttribute();
    }

    /**
     * Create an instance of {@link TypeNameId }
     *
     */
    public TypeNameId createTypeNameId() {
        return new TypeNameId();
    }

    /**
     * Create an instance of {@link ExcelFileTable }
     *
     */
    public ExcelFileTable createExcelFileTable() {
        // This table type extends TypeDataTable. Its unset Boolean and enum fields read through
        // getters that apply defaults.
        return new ExcelFileTable();
    }

    /**
     * Create an instance of {@link DimensionsFileTable }
     *
     */
    public DimensionsFileTable createDimensionsFileTable() {
        return new DimensionsFileTable();
    }

    /**
     * Create an instance of {@link CognosTable }
     *
     */
    public CognosTable createCognosTable() {
        return new CognosTable();
    }

    /**
     * Create an instance of {@link TypeModelRoleAttributes }
     *
     */
    public TypeModelRoleAttributes createTypeModelRoleAttributes() {
        return new TypeModelRoleAttributes();
    }

    /**
     * Create an instance of {@link FlatFileTable }
     *
     */
    public FlatFileTable createFlatFileTable() {
        // The returned instance has null delimiters even though the schema requires them. Callers
        // must set them before marshalling.
        return new FlatFileTable();
    }

    /**
     * Create an instance of {@link SASFileTable }
     *
     */
    public SASFileTable createSASFileTable() {
        return new SASFileTable();
    }

    /**
     * Create an instance of {@link TypeFieldDelimiters }
     *
     */
    public TypeFieldDelimiters createTypeFieldDelimiters() {
        return new TypeFieldDelimiters();
    }

    /**
     * Create an instance of {@link TypeKeyAttribute }
     *
     */
    public TypeKeyAttribute createTypeKeyAttribute() {
        return new TypeKeyAttribute();
    }

    /**
     * Create an instance of {@link DatabaseTable }
     *
     */
    public DatabaseTable createDatabaseTable() {
        return new DatabaseTable();
    }

    /**
     * Create an instance of {@link TypeDpdReference }
     *
     */
    public TypeDpdReference createTypeDpdReference() {
        return new TypeDpdReference();
    }

    /**
     * Create an instance of {@link TypeCognosParameter }
     *
     */
    public TypeCognosParameter createTypeCognosParameter() {
        return new TypeCognosParameter();
    }

    /**
     * Create an instance of {@link DataViewTable }
     *
     */
    public DataViewTable createDataViewTable() {
        return new DataViewTable();
    }

    /**
     * Create an instance of {@link TypeOriginalAttribute }
     *
     */
    public TypeOriginalAttribute createTypeOriginalAttribute() {
        return new TypeOriginalAttribute();
    }

    /**
     * Create an instance of {@link TypeSegmentRuleDerivedAttribute }
     *
     */
    public TypeSegmentRuleDerivedAttribute createTypeSegmentRuleDerivedAttribute() {
        return new TypeSegmentRuleDerivedAttribute();
    }

    /**
     * Create an instance of {@link TypeAttributeMapping }
     *
     */
    public TypeAttributeMapping createTypeAttributeMapping() {
        return new TypeAttributeMapping();
    }

    /**
     * Create an instance of {@link TypeTableReference }
     *
     */
    public TypeTableReference createTypeTableReference() {
        return new TypeTableReference();
    }

    /**
     * Create an instance of {@link TypeCellRange }
     *
     */
    public TypeCellRange createTypeCellRange() {
        return new TypeCellRange();
    }

    /**
     * Create an instance of {@link AnalyticServerTable }
     *
     */
    public AnalyticServerTable createAnalyticServerTable() {
        return new AnalyticServerTable();
    }

    /**
     * Create an instance of {@link SpssFileTable }
     *
     */
    public SpssFileTable createSpssFileTable() {
        return new SpssFileTable();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TypeCognosObject }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://com.qualara.pasw.dms/dataset", name = "child")
    public JAXBElement<TypeCognosObject> createChild(TypeCognosObject value) {
        // The scope argument is null, which makes this a global element declaration rather than
        // one local to an enclosing type. A new wrapper is created on each call.
        return new JAXBElement<TypeCognosObject>(_Child_QNAME, TypeCognosObject.class, null, value);
    }

}

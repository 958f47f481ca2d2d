package com.qualara.pev.schema.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.qualara.pev.schema.jaxb package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.
 * Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Every global element below shares one namespace; a QName with a different namespace or local
	 * name would no longer match the element declared on its factory method.
	 */
	private final static QName	_ObjectReference_QNAME		= new QName("http://xml.qualara.com/pev", "objectReference");
	private final static QName	_DataItem_QNAME				= new QName("http://xml.qualara.com/pev", "dataItem");
	private final static QName	_CustomAttributesQuery_QNAME	= new QName("http://xml.qualara.com/pev", "customAttributesQuery");
	/**
	 * The local name is the Java keyword "return", so the factory method for it is named
	 * createReturn.
	 */
	private final static QName	_Return_QNAME				= new QName("http://xml.qualara.com/pev", "return");
	private final static QName	_CustomAttributes_QNAME		= new QName("http://xml.qualara.com/pev", "customAttributes");
	private final static QName	_Table_QNAME				= new QName("http://xml.qualara.com/pev", "table");
	private final static QName	_CategoryRef_QNAME			= new QName("http://xml.qualara.com/pev", "categoryRef");
	/**
	 * objectReference, avReference and rtDpdReference all wrap LabeledUriType; only the QName
	 * passed in tells the three elements apart.
	 */
	private final static QName	_AvReference_QNAME			= new QName("http://xml.qualara.com/pev", "avReference");
	private final static QName	_RtDpdReference_QNAME		= new QName("http://xml.qualara.com/pev", "rtDpdReference");
	private final static QName	_Environment_QNAME			= new QName("http://xml.qualara.com/pev", "environment");
	private final static QName	_RealTimeUsage_QNAME		= new QName("http://xml.qualara.com/pev", "realTimeUsage");
	private final static QName	_MetadataQuery_QNAME		= new QName("http://xml.qualara.com/pev", "metadataQuery");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.qualara.pev.schema.jaxb
	 * 
	 */
	public ObjectFactory()
	{
	}

	/**
	 * Create an instance of {@link EvTableConflict }
	 */
	public EvTableConflict createEvTableConflict()
	{
		// Each create method only calls the no-argument constructor; list properties start null
		// and are filled by their getters.
		return new EvTableConflict();
	}

	/**
	 * Create an instance of {@link PevCatalogTable }
	 */
	public PevCatalogTable createPevCatalogTable()
	{
		return new PevCatalogTable();
	}

	/**
	 * Create an instance of {@link EvColumnConflict }
	 */
	public EvColumnConflict createEvColumnConflict()
	{
		return new EvColumnConflict();
	}

	/**
	 * Create an instance of {@link EvColumnMeta }
	 */
	public EvColumnMeta createEvColumnMeta()
	{
		return new EvColumnMeta();
	}

	/**
	 * Create an instance of {@link EvColumnMetaType }
	 */
	public EvColumnMetaType createEvColumnMetaType()
	{
		return new EvColumnMetaType();
	}

	/**
	 * Create an instance of {@link ResourceTablesByLabel }
	 */
	public ResourceTablesByLabel createResourceTablesByLabel()
	{
		return new ResourceTablesByLabel();
	}

	/**
	 * Create an instance of {@link ResourceType }
	 */
	public ResourceType createResourceType()
	{
		return new ResourceType();
	}

	/**
	 * Create an instance of {@link TablesByLabel }
	 */
	public TablesByLabel createTablesByLabel()
	{
		return new TablesByLabel();
	}

	/**
	 * Create an instance of {@link EnterpriseView }
	 */
	public EnterpriseView createEnterpriseView()
	{
		return new EnterpriseView();
	}

	/**
	 * Create an instance of {@link EvTable }
	 */
	public EvTable createEvTable()
	{
		return new EvTable();
	}

	/**
	 * Create an instance of {@link Link }
	 */
	public Link createLink()
	{
		return new Link();
	}

	/**
	 * Create an instance of {@link AvColumnConflict }
	 */
	public AvColumnConflict createAvColumnConflict()
	{
		return new AvColumnConflict();
	}

	/**
	 * Create an instance of {@link AvColumnMeta }
	 */
	public AvColumnMeta createAvColumnMeta()
	{
		return new AvColumnMeta();
	}

	/**
	 * Create an instance of {@link AvColumnMetaType }
	 */
	public AvColumnMetaType createAvColumnMetaType()
	{
		return new AvColumnMetaType();
	}

	/**
	 * Create an instance of {@link LabeledUriType }
	 */
	public LabeledUriType createLabeledUriType()
	{
		return new LabeledUriType();
	}

	/**
	 * Create an instance of {@link ContextTable }
	 */
	public ContextTable createContextTable()
	{
		return new ContextTable();
	}

	/**
	 * Create an instance of {@link PevCatalogColumn }
	 */
	public PevCatalogColumn createPevCatalogColumn()
	{
		return new PevCatalogColumn();
	}

	/**
	 * Create an instance of {@link CustomAttributesType }
	 */
	public CustomAttributesType createCustomAttributesType()
	{
		return new CustomAttributesType();
	}

	/**
	 * Create an instance of {@link CustomAttributesQuery }
	 */
	public CustomAttributesQuery createCustomAttributesQuery()
	{
		return new CustomAttributesQuery();
	}

	/**
	 * Create an instance of {@link AvTableConflict }
	 */
	public AvTableConflict createAvTableConflict()
	{
		return new AvTableConflict();
	}

	/**
	 * Create an instance of {@link MetadataQuery }
	 */
	public MetadataQuery createMetadataQuery()
	{
		return new MetadataQuery();
	}

	/**
	 * Create an instance of {@link RtDataProviderDefinition }
	 */
	public RtDataProviderDefinition createRtDataProviderDefinition()
	{
		return new RtDataProviderDefinition();
	}

	/**
	 * Create an instance of {@link DataSet }
	 */
	public DataSet createDataSet()
	{
		return new DataSet();
	}

	/**
	 * Create an instance of {@link RtdpdTableMapping }
	 */
	public RtdpdTableMapping createRtdpdTableMapping()
	{
		return new RtdpdTableMapping();
	}

	/**
	 * Create an instance of {@link DataProviderDefinition }
	 */
	public DataProviderDefinition createDataProviderDefinition()
	{
		return new DataProviderDefinition();
	}

	/**
	 * Create an instance of {@link DpdTableMapping }
	 */
	public DpdTableMapping createDpdTableMapping()
	{
		return new DpdTableMapping();
	}

	/**
	 * Create an instance of {@link SupportedEnvironment }
	 */
	public SupportedEnvironment createSupportedEnvironment()
	{
		return new SupportedEnvironment();
	}

	/**
	 * Create an instance of {@link RtDpdTableDescription }
	 */
	public RtDpdTableDescription createRtDpdTableDescription()
	{
		return new RtDpdTableDescription();
	}

	/**
	 * Create an instance of {@link Key }
	 */
	public Key createKey()
	{
		return new Key();
	}

	/**
	 * Create an instance of {@link CategoryType }
	 */
	public CategoryType createCategoryType()
	{
		return new CategoryType();
	}

	/**
	 * Create an instance of {@link MergeResult }
	 */
	public MergeResult createMergeResult()
	{
		return new MergeResult();
	}

	/**
	 * Create an instance of {@link PevMetaDataType }
	 */
	public PevMetaDataType createPevMetaDataType()
	{
		return new PevMetaDataType();
	}

	/**
	 * Create an instance of {@link ValidationResult }
	 */
	public ValidationResult createValidationResult()
	{
		return new ValidationResult();
	}

	/**
	 * Create an instance of {@link AvTableResolution }
	 */
	public AvTableResolution createAvTableResolution()
	{
		return new AvTableResolution();
	}

	/**
	 * Create an instance of {@link RealTimeUsage }
	 */
	public RealTimeUsage createRealTimeUsage()
	{
		return new RealTimeUsage();
	}

	/**
	 * Create an instance of {@link ApplicationView }
	 */
	public ApplicationView createApplicationView()
	{
		return new ApplicationView();
	}

	/**
	 * Create an instance of {@link AvTable }
	 */
	public AvTable createAvTable()
	{
		return new AvTable();
	}

	/**
	 * Create an instance of {@link Category }
	 */
	public Category createCategory()
	{
		return new Category();
	}

	/**
	 * Create an instance of {@link EvTableResolution }
	 */
	public EvTableResolution createEvTableResolution()
	{
		return new EvTableResolution();
	}

	/**
	 * Create an instance of {@link RtDpdInputDescription }
	 */
	public RtDpdInputDescription createRtDpdInputDescription()
	{
		return new RtDpdInputDescription();
	}

	/**
	 * Create an instance of {@link CategoryQuery }
	 */
	public CategoryQuery createCategoryQuery()
	{
		return new CategoryQuery();
	}

	/**
	 * Create an instance of {@link DataService }
	 */
	public DataService createDataService()
	{
		return new DataService();
	}

	/**
	 * Create an instance of {@link AppServerDataSource }
	 */
	public AppServerDataSource createAppServerDataSource()
	{
		return new AppServerDataSource();
	}

	/**
	 * Create an instance of {@link DerivedColumn }
	 */
	public DerivedColumn createDerivedColumn()
	{
		return new DerivedColumn();
	}

	/**
	 * Create an instance of {@link RtdpdColumnMapping }
	 */
	public RtdpdColumnMapping createRtdpdColumnMapping()
	{
		return new RtdpdColumnMapping();
	}

	/**
	 * Create an instance of {@link ColumnDirectionType }
	 */
	public ColumnDirectionType createColumnDirectionType()
	{
		return new ColumnDirectionType();
	}

	/**
	 * Create an instance of {@link MultipleResponseSetInfoType }
	 */
	public MultipleResponseSetInfoType createMultipleResponseSetInfoType()
	{
		// No values are filled in here; the required valueToCount and setType remain null until
		// set.
		return new MultipleResponseSetInfoType();
	}

	/**
	 * Create an instance of {@link EvColumn }
	 */
	public EvColumn createEvColumn()
	{
		return new EvColumn();
	}

	/**
	 * Create an instance of {@link LabeledResourceType }
	 */
	public LabeledResourceType createLabeledResourceType()
	{
		return new LabeledResourceType();
	}

	/**
	 * Create an instance of {@link Property }
	 */
	public Property createProperty()
	{
		return new Property();
	}

	/**
	 * Create an instance of {@link ColumnEnvironmentType }
	 */
	public ColumnEnvironmentType createColumnEnvironmentType()
	{
		return new ColumnEnvironmentType();
	}

	/**
	 * Create an instance of {@link AvColumn }
	 */
	public AvColumn createAvColumn()
	{
		return new AvColumn();
	}

	/**
	 * Create an instance of {@link Credential }
	 */
	public Credential createCredential()
	{
		return new Credential();
	}

	/**
	 * Create an instance of {@link DpdColumnMapping }
	 */
	public DpdColumnMapping createDpdColumnMapping()
	{
		return new DpdColumnMapping();
	}

	/**
	 * Create an instance of {@link VariableMetaType }
	 */
	public VariableMetaType createVariableMetaType()
	{
		return new VariableMetaType();
	}

	/**
	 * Create an instance of {@link ColumnCategoryType }
	 */
	public ColumnCategoryType createColumnCategoryType()
	{
		return new ColumnCategoryType();
	}

	/**
	 * Create an instance of {@link Column }
	 */
	public Column createColumn()
	{
		return new Column();
	}

	/**
	 * Create an instance of {@link QualifierMetaType }
	 */
	public QualifierMetaType createQualifierMetaType()
	{
		// The create methods above cover types; the JAXBElement methods below cover the top-level
		// elements declared in the schema.
		return new QualifierMetaType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link LabeledUriType }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "objectReference")
	public JAXBElement<LabeledUriType> createObjectReference(LabeledUriType value)
	{
		// The scope argument is null, so each wrapper stands for a global element and not one
		// local to another type.
		return new JAXBElement<LabeledUriType>(_ObjectReference_QNAME, LabeledUriType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PevCatalogColumn }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "dataItem")
	public JAXBElement<PevCatalogColumn> createDataItem(PevCatalogColumn value)
	{
		// A column given here is written as a dataItem element instead of under its type name,
		// since the QName decides the tag.
		return new JAXBElement<PevCatalogColumn>(_DataItem_QNAME, PevCatalogColumn.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CustomAttributesQuery }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "customAttributesQuery")
	public JAXBElement<CustomAttributesQuery> createCustomAttributesQuery(CustomAttributesQuery value)
	{
		return new JAXBElement<CustomAttributesQuery>(_CustomAttributesQuery_QNAME, CustomAttributesQuery.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PevMetaDataType }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "return")
	public JAXBElement<PevMetaDataType> createReturn(PevMetaDataType value)
	{
		// The element is named return but holds a PevMetaDataType, so reading it back gives that
		// type wrapped in a JAXBElement.
		return new JAXBElement<PevMetaDataType>(_Return_QNAME, PevMetaDataType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CustomAttributesType }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "customAttributes")
	public JAXBElement<CustomAttributesType> createCustomAttributes(CustomAttributesType value)
	{
		return new JAXBElement<CustomAttributesType>(_CustomAttributes_QNAME, CustomAttributesType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PevCatalogTable }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "table")
	public JAXBElement<PevCatalogTable> createTable(PevCatalogTable value)
	{
		return new JAXBElement<PevCatalogTable>(_Table_QNAME, PevCatalogTable.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CategoryType }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "categoryRef")
	public JAXBElement<CategoryType> createCategoryRef(CategoryType value)
	{
		return new JAXBElement<CategoryType>(_CategoryRef_QNAME, CategoryType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link LabeledUriType }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "avReference")
	public JAXBElement<LabeledUriType> createAvReference(LabeledUriType value)
	{
		return new JAXBElement<LabeledUriType>(_AvReference_QNAME, LabeledUriType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link LabeledUriType }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "rtDpdReference")
	public JAXBElement<LabeledUriType> createRtDpdReference(LabeledUriType value)
	{
		return new JAXBElement<LabeledUriType>(_RtDpdReference_QNAME, LabeledUriType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SupportedEnvironment }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "environment")
	public JAXBElement<SupportedEnvironment> createEnvironment(SupportedEnvironment value)
	{
		return new JAXBElement<SupportedEnvironment>(_Environment_QNAME, SupportedEnvironment.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RealTimeUsage }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "realTimeUsage")
	public JAXBElement<RealTimeUsage> createRealTimeUsage(RealTimeUsage value)
	{
		return new JAXBElement<RealTimeUsage>(_RealTimeUsage_QNAME, RealTimeUsage.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link MetadataQuery }{@code >}}
	 */
	@XmlElementDecl(namespace = "http://xml.qualara.com/pev", name = "metadataQuery")
	public JAXBElement<MetadataQuery> createMetadataQuery(MetadataQuery value)
	{
		return new JAXBElement<MetadataQuery>(_MetadataQuery_QNAME, MetadataQuery.class, null, value);
	}

}

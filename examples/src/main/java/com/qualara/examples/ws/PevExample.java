/*
 * Builds a small catalogue server, publishes it at a base address and drives every Search, Manage
 * and Metadata operation through JAX-WS ports redirected to that address. It prints each result
 * and each expected fault, then stops the server. catalogue() is also called by the Axis client,
 * which builds its own instance from it, so both clients start from the same data. The differences
 * the catalogue sets up between versions are what the conflict, merge and validation calls
 * exercise.
 */
package com.qualara.examples.ws;

import java.util.List;

import javax.xml.ws.BindingProvider;

import com.qualara.pev.schema.jaxb.AvTableConflict;
import com.qualara.pev.schema.jaxb.AvTableResolution;
import com.qualara.pev.schema.jaxb.CategoryQuery;
import com.qualara.pev.schema.jaxb.CategoryType;
import com.qualara.pev.schema.jaxb.CustomAttributesQuery;
import com.qualara.pev.schema.jaxb.CustomAttributesType;
import com.qualara.pev.schema.jaxb.EvColumnConflict;
import com.qualara.pev.schema.jaxb.EvColumnMeta;
import com.qualara.pev.schema.jaxb.EvColumnMetaType;
import com.qualara.pev.schema.jaxb.EvTableConflict;
import com.qualara.pev.schema.jaxb.EvTableResolution;
import com.qualara.pev.schema.jaxb.LabeledResourceType;
import com.qualara.pev.schema.jaxb.LabeledUriType;
import com.qualara.pev.schema.jaxb.MergeResult;
import com.qualara.pev.schema.jaxb.MetadataQuery;
import com.qualara.pev.schema.jaxb.PevCatalogColumn;
import com.qualara.pev.schema.jaxb.PevCatalogTable;
import com.qualara.pev.schema.jaxb.QualifierMetaType;
import com.qualara.pev.schema.jaxb.RealTimeUsage;
import com.qualara.pev.schema.jaxb.ResourceTablesByLabel;
import com.qualara.pev.schema.jaxb.RtDpdTableDescription;
import com.qualara.pev.schema.jaxb.SupportedEnvironment;
import com.qualara.pev.schema.jaxb.ValidationResult;
import com.qualara.pev.schema.jaxb.VariableMetaType;
import com.qualara.pev.schema.types.jaxb.PevDataType;
import com.qualara.pev.schema.types.jaxb.PevEnvironmentType;
import com.qualara.pev.ws.jaxws.Manage;
import com.qualara.pev.ws.jaxws.Metadata;
import com.qualara.pev.ws.jaxws.PevException;
import com.qualara.pev.ws.jaxws.PevServices;
import com.qualara.pev.ws.jaxws.Search;
import com.qualara.standin.pev.PevServer;

/**
 * The PEV client against the stand-in service on 127.0.0.1: every operation through JAX-WS.
 */
public final class PevExample {

    private PevExample() {
    }

    /** A small catalogue: two versions of an enterprise view, two application views and a real-time DPD. */
    static PevServer catalogue() {
        // Only dpd:live names a parent view (av:scoring); the others pass null. Trailing arguments
        // appear only on the two av views: analytic and operational for av:scoring, analytic alone
        // for av:scoring2.
        PevServer pev = new PevServer();
        pev.view("ev:v1", "ev", "Customers", null);
        pev.column("ev:v1", "customer", "id", "integer");
        pev.column("ev:v1", "customer", "income", "double");
        // ev:v2 changes customer.income from double to string and adds region, so the two
        // enterprise view versions conflict on those columns.
        pev.view("ev:v2", "ev", "Customers", null);
        pev.column("ev:v2", "customer", "id", "integer");
        pev.column("ev:v2", "customer", "income", "string");
        pev.column("ev:v2", "customer", "region", "string");
        pev.view("av:scoring", "av", "Scoring", null, "analytic", "operational");
        pev.column("av:scoring", "customer", "id", "integer");
        pev.column("av:scoring", "customer", "income", "double");
        // Keys are defined only on av:scoring and dpd:live, both named pk over id; the validation
        // and the input description calls rely on that.
        pev.key("av:scoring", "customer", "pk", "id");
        // Categories and the custom attribute exist only for av:scoring.customer.income, which is
        // exactly what the Metadata queries ask for.
        pev.category("av:scoring", "customer", "income", "L", "low");
        pev.category("av:scoring", "customer", "income", "H", "high");
        pev.attribute("av:scoring", "customer", "income", "unit", "EUR");
        pev.view("av:scoring2", "av", "Scoring", null, "analytic");
        pev.column("av:scoring2", "customer", "id", "integer");
        // av:scoring2 declares income as long where av:scoring has double, which gives the
        // application view merge its conflict.
        pev.column("av:scoring2", "customer", "income", "long");
        pev.view("dpd:live", "rtdpd", "Live customers", "av:scoring");
        pev.column("dpd:live", "customer", "id", "integer");
        pev.column("dpd:live", "customer", "income", "double");
        pev.key("dpd:live", "customer", "pk", "id");
        return pev;
    }

    /**
     * base is concatenated with each service name, so it needs its trailing separator. The server
     * is published before the ports are created and is stopped in finally, whatever a call throws.
     */
    static void run(String base) throws Exception {
        PevServer server = catalogue();
        server.publish(base);
        try {
            PevServices services = new PevServices();
            Search search = services.getSearch();
            Manage manage = services.getManage();
            // Each port is then pointed at base plus its service name through its request context;
            // without this the calls would go to the address given by the service description.
            Metadata metadata = services.getMetadata();
            ((BindingProvider) search).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Search");
            ((BindingProvider) manage).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Manage");
            ((BindingProvider) metadata).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, base + "Metadata");

            System.out.println("Search getVersion: " + search.getVersion());
            SupportedEnvironment env = new SupportedEnvironment();
            env.setPevEnvironment(PevEnvironmentType.ANALYTIC);
            PevCatalogColumn income = new PevCatalogColumn();
            income.setName("income");
            income.setType(PevDataType.DOUBLE);
            // JAX-WS takes and returns lists where the Axis stubs use arrays. get(0) below assumes
            // every result has at least one label group.
            for (ResourceTablesByLabel r : search.getCompatibleAv(env, List.of(income))) {
                System.out.println("getCompatibleAv: " + r.getBaseUri() + " " + r.getTablesByLabel().get(0).getTable());
            }
            PevCatalogTable customer = new PevCatalogTable();
            customer.setName("customer");
            for (LabeledResourceType dpd : search.getCompatibleRtDpd(uri("av:scoring"), customer)) {
                System.out.println("getCompatibleRtDpd: " + dpd.getBaseUri() + " (" + dpd.getLabel() + ")");
            }
            for (RtDpdTableDescription t : search.getRtDpdInputDescription(uri("dpd:live")).getRtDpdTableDescription()) {
                // get(0) on the key list relies on dpd:live.customer having its pk key.
                System.out.println("getRtDpdInputDescription: " + t.getName() + " key " + t.getKey().get(0).getName() + ", " + t.getAvColumn().size() + " columns");
            }
            // dpd:none names no catalogue entry, so this call is expected to fail. The fault's
            // fields come from getFaultInfo, and only PevException is caught.
            try {
                search.getRtDpdInputDescription(uri("dpd:none"));
            } catch (PevException e) {
                System.out.println("fault: " + e.getFaultInfo().getErrorCode() + " " + e.getFaultInfo().getMessage());
            }

            System.out.println("Manage getVersion: " + manage.getVersion());
            RealTimeUsage usage = new RealTimeUsage();
            usage.setTableName("customer");
            usage.setKeyName("pk");
            // The same usage object is reused: pk matches the key defined for dpd:live.customer
            // and sk matches none, so the two results can be compared.
            ValidationResult valid = manage.validateObject(uri("dpd:live"), usage);
            System.out.println("validateObject: " + valid.getStatus() + " " + valid.getDetail());
            usage.setKeyName("sk");
            valid = manage.validateObject(uri("dpd:live"), usage);
            System.out.println("validateObject: " + valid.getStatus() + " " + valid.getDetail());
            // Walks the table, column and metadata levels of the ev:v1/ev:v2 conflicts, printing
            // each metadata entry with its marker and type.
            for (EvTableConflict c : manage.getEvMergeConflicts("ev:v1", "ev:v2")) {
                for (EvColumnConflict cc : c.getEvColumnConflict()) {
                    for (EvColumnMeta m : cc.getEvColumnMeta()) {
                        System.out.println("getEvMergeConflicts: " + c.getName() + "." + m.getColumnMeta().getName() + " " + m.getMarker() + " " + m.getColumnMeta().getType());
                    }
                }
            }
            EvTableResolution evFix = new EvTableResolution();
            evFix.setName("customer");
            EvColumnMetaType evIncome = new EvColumnMetaType();
            evIncome.setName("income");
            evIncome.setType(PevDataType.DOUBLE);
            // getColumnMeta returns the list held by the bean, so adding to it fills the
            // resolution, which settles customer.income as double.
            evFix.getColumnMeta().add(evIncome);
            MergeResult merged = manage.performEvMerge("ev:v1", "ev:v2", List.of(evFix));
            System.out.println("performEvMerge: " + merged.getNewVersionUri() + " " + merged.getDetail());
            List<AvTableConflict> avConflicts = manage.getAvMergeConflicts("av:scoring", "av:scoring2");
            // get(0) assumes at least one conflicting table; the income type difference between
            // the two av views supplies one.
            System.out.println("getAvMergeConflicts: " + avConflicts.size() + " table(s), " + avConflicts.get(0).getAvColumnConflict().size() + " column(s)");
            try {
                // An empty resolution list is sent for a merge that has conflicts; if no fault
                // comes back, nothing is printed.
                manage.performAvMerge("av:scoring", "av:scoring2", List.<AvTableResolution>of());
            } catch (PevException e) {
                System.out.println("performAvMerge without resolutions: " + e.getFaultInfo().getErrorCode() + " " + e.getFaultInfo().getMessage());
            }

            System.out.println("Metadata getVersion: " + metadata.getVersion());
            MetadataQuery query = new MetadataQuery();
            query.setLocation("av:scoring");
            // Prints each variable per qualifier with its data type and category count;
            // av:scoring.customer.income has two categories registered.
            for (QualifierMetaType q : metadata.getVariableMetadata(query).getQualifier()) {
                for (VariableMetaType v : q.getVariableMetaData()) {
                    System.out.println("getVariableMetadata: " + q.getName() + "." + v.getName() + " " + v.getDataType() + " categories=" + v.getNumberCategoriesExisting());
                }
            }
            CategoryQuery categories = new CategoryQuery();
            categories.setLocation("av:scoring");
            categories.setTableName("customer");
            categories.setVariableName("income");
            for (CategoryType c : metadata.getCategories(categories)) {
                System.out.println("getCategories: " + c.getId() + "=" + c.getLabel());
            }
            CustomAttributesQuery attributes = new CustomAttributesQuery();
            attributes.setLocation("av:scoring");
            attributes.setTableName("customer");
            attributes.setVariableName("income");
            // getValues is a list printed with its own toString, for example [EUR] for the unit
            // attribute.
            for (CustomAttributesType a : metadata.getCustomAttributes(attributes)) {
                System.out.println("getCustomAttributes: " + a.getName() + "=" + a.getValues());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Wraps a base URI alone, with no label, for the calls that take a LabeledUriType.
     */
    private static LabeledUriType uri(String baseUri) {
        LabeledUriType uri = new LabeledUriType();
        uri.setBaseUri(baseUri);
        return uri;
    }
}

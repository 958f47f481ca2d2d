/*
 * Starts a newly built catalogue server at the given base address and runs the same Search, Manage
 * and Metadata sequence as the JAX-WS client through Axis locator ports. It prints each result
 * with an "Axis" prefix and stops the server afterwards. Each call to run starts from the
 * catalogue's initial contents. The stubs return arrays where JAX-WS returns lists, and fault
 * fields are read straight from the exception rather than from a fault-info bean.
 */
package com.qualara.examples.ws;

import java.net.URL;
import java.util.Arrays;

import com.qualara.pev.Manage;
import com.qualara.pev.Metadata;
import com.qualara.pev.PevException;
import com.qualara.pev.Search;
import com.qualara.pev.schema.AvTableConflict;
import com.qualara.pev.schema.AvTableResolution;
import com.qualara.pev.schema.CategoryQuery;
import com.qualara.pev.schema.CategoryType;
import com.qualara.pev.schema.CustomAttributesQuery;
import com.qualara.pev.schema.CustomAttributesType;
import com.qualara.pev.schema.EvColumnConflict;
import com.qualara.pev.schema.EvColumnMeta;
import com.qualara.pev.schema.EvColumnMetaType;
import com.qualara.pev.schema.EvTableConflict;
import com.qualara.pev.schema.EvTableResolution;
import com.qualara.pev.schema.LabeledResourceType;
import com.qualara.pev.schema.LabeledUriType;
import com.qualara.pev.schema.MergeResult;
import com.qualara.pev.schema.MetadataQuery;
import com.qualara.pev.schema.PevCatalogColumn;
import com.qualara.pev.schema.PevCatalogTable;
import com.qualara.pev.schema.QualifierMetaType;
import com.qualara.pev.schema.RealTimeUsage;
import com.qualara.pev.schema.ResourceTablesByLabel;
import com.qualara.pev.schema.RtDpdTableDescription;
import com.qualara.pev.schema.SupportedEnvironment;
import com.qualara.pev.schema.ValidationResult;
import com.qualara.pev.schema.VariableMetaType;
import com.qualara.pev.schema.types.PevDataType;
import com.qualara.pev.schema.types.PevEnvironmentType;
import com.qualara.pev.ws.axis.PevServicesLocator;
import com.qualara.standin.pev.PevServer;

/**
 * The same calls as {@link PevExample} through the deprecated Axis generation (locator, stubs,
 * Castor beans), against a fresh catalogue, so that each line can be set beside its JAX-WS twin.
 */
public final class PevAxisExample {

    private PevAxisExample() {
    }

    /**
     * base is joined to each service name with nothing in between, so it must end with its
     * separator.
     */
    static void run(String base) throws Exception {
        PevServer server = PevExample.catalogue();
        server.publish(base);
        // The finally block stops the server whether the calls succeed or throw, including any
        // fault from a call that has no catch of its own.
        try {
            PevServicesLocator locator = new PevServicesLocator();
            Search search = locator.getSearch(new URL(base + "Search"));
            Manage manage = locator.getManage(new URL(base + "Manage"));
            Metadata metadata = locator.getMetadata(new URL(base + "Metadata"));

            System.out.println("Axis Search getVersion: " + search.getVersion());
            // Queries with environment ANALYTIC and a double income column. In the catalogue both
            // av views list analytic, but only av:scoring declares income as double.
            SupportedEnvironment env = new SupportedEnvironment();
            env.setPevEnvironment(PevEnvironmentType.ANALYTIC);
            PevCatalogColumn income = new PevCatalogColumn();
            income.setName("income");
            income.setType(PevDataType.DOUBLE);
            for (ResourceTablesByLabel r : search.getCompatibleAv(env, new PevCatalogColumn[] {income})) {
                // Only the first label group of each result is printed, and the [0] index assumes
                // every result carries at least one.
                System.out.println("Axis getCompatibleAv: " + r.getBaseUri() + " " + Arrays.toString(r.getTablesByLabel()[0].getTable()));
            }
            PevCatalogTable customer = new PevCatalogTable();
            customer.setName("customer");
            // dpd:live is the only catalogue entry created with av:scoring as its fourth argument.
            for (LabeledResourceType dpd : search.getCompatibleRtDpd(uri("av:scoring"), customer)) {
                System.out.println("Axis getCompatibleRtDpd: " + dpd.getBaseUri() + " (" + dpd.getLabel() + ")");
            }
            for (RtDpdTableDescription t : search.getRtDpdInputDescription(uri("dpd:live")).getRtDpdTableDescription()) {
                // getKey()[0] needs a key on each described table; dpd:live.customer has key pk on
                // id.
                System.out.println("Axis getRtDpdInputDescription: " + t.getName() + " key " + t.getKey()[0].getName() + ", " + t.getAvColumn().length + " columns");
            }
            // dpd:none is not in the catalogue. Only PevException is caught, so any other failure
            // ends run through the finally block.
            try {
                search.getRtDpdInputDescription(uri("dpd:none"));
            } catch (PevException e) {
                System.out.println("Axis fault: " + e.getErrorCode() + " " + e.getMessage1());
            }

            System.out.println("Axis Manage getVersion: " + manage.getVersion());
            RealTimeUsage usage = new RealTimeUsage();
            usage.setTableName("customer");
            usage.setKeyName("pk");
            // The same usage object is sent twice: first naming pk, the key defined on
            // dpd:live.customer, then sk, which the catalogue never defines.
            ValidationResult valid = manage.validateObject(uri("dpd:live"), usage);
            System.out.println("Axis validateObject: " + valid.getStatus() + " " + Arrays.toString(valid.getDetail()));
            usage.setKeyName("sk");
            valid = manage.validateObject(uri("dpd:live"), usage);
            System.out.println("Axis validateObject: " + valid.getStatus() + " " + Arrays.toString(valid.getDetail()));
            // ev:v1 and ev:v2 differ in customer.income (double against string) and in region,
            // which only ev:v2 has. Each conflicting column's metadata entries are printed with
            // their marker.
            for (EvTableConflict c : manage.getEvMergeConflicts("ev:v1", "ev:v2")) {
                for (EvColumnConflict cc : c.getEvColumnConflict()) {
                    for (EvColumnMeta m : cc.getEvColumnMeta()) {
                        System.out.println("Axis getEvMergeConflicts: " + c.getName() + "." + m.getColumnMeta().getName() + " " + m.getMarker() + " " + m.getColumnMeta().getType());
                    }
                }
            }
            EvTableResolution evFix = new EvTableResolution();
            evFix.setName("customer");
            EvColumnMetaType evIncome = new EvColumnMetaType();
            evIncome.setName("income");
            evIncome.setType(PevDataType.DOUBLE);
            // Castor beans take the column through addColumnMeta, where JAXB exposes a list. The
            // resolution keeps income as double.
            evFix.addColumnMeta(evIncome);
            MergeResult merged = manage.performEvMerge("ev:v1", "ev:v2", new EvTableResolution[] {evFix});
            System.out.println("Axis performEvMerge: " + merged.getNewVersionUri() + " " + Arrays.toString(merged.getDetail()));
            AvTableConflict[] avConflicts = manage.getAvMergeConflicts("av:scoring", "av:scoring2");
            // avConflicts[0] assumes at least one conflicting table; the two av views differ in
            // income, double against long.
            System.out.println("Axis getAvMergeConflicts: " + avConflicts.length + " table(s), " + avConflicts[0].getAvColumnConflict().length + " column(s)");
            try {
                // Sends an empty resolution array for a merge that has conflicts. Only a
                // PevException is reported; a normal return prints nothing.
                manage.performAvMerge("av:scoring", "av:scoring2", new AvTableResolution[0]);
            } catch (PevException e) {
                System.out.println("Axis performAvMerge without resolutions: " + e.getErrorCode() + " " + e.getMessage1());
            }

            System.out.println("Axis Metadata getVersion: " + metadata.getVersion());
            MetadataQuery query = new MetadataQuery();
            query.setLocation("av:scoring");
            for (QualifierMetaType q : metadata.getVariableMetadata(query).getQualifier()) {
                for (VariableMetaType v : q.getVariableMetaData()) {
                    System.out.println("Axis getVariableMetadata: " + q.getName() + "." + v.getName() + " " + v.getDataType() + " categories=" + v.getNumberCategoriesExisting());
                }
            }
            CategoryQuery categories = new CategoryQuery();
            categories.setLocation("av:scoring");
            categories.setTableName("customer");
            categories.setVariableName("income");
            for (CategoryType c : metadata.getCategories(categories)) {
                System.out.println("Axis getCategories: " + c.getId() + "=" + c.getLabel());
            }
            CustomAttributesQuery attributes = new CustomAttributesQuery();
            attributes.setLocation("av:scoring");
            attributes.setTableName("customer");
            attributes.setVariableName("income");
            for (CustomAttributesType a : metadata.getCustomAttributes(attributes)) {
                // Arrays.toString renders the attribute's value array; the unit attribute holds
                // the single value EUR, giving [EUR].
                System.out.println("Axis getCustomAttributes: " + a.getName() + "=" + Arrays.toString(a.getValues()));
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Only the base URI is set; the label stays unset.
     */
    private static LabeledUriType uri(String baseUri) {
        LabeledUriType uri = new LabeledUriType();
        uri.setBaseUri(baseUri);
        return uri;
    }
}

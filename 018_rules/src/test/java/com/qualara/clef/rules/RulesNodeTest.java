/*
 * Runs the rules node through the extension host. login puts the repository credentials into
 * system properties, loads the extension and stores two rules. node builds a node from a rule list
 * string, with rows split by ";", an enabled flag first and a path second, and adds the local
 * rule's XML. Each test propagates an input model and checks the output fields, the diagnostics,
 * the zipped rule cache or the execution plan. The static host and the repository are shared by
 * all tests here and in RulesDialogTest. Each store adds a version that stays in the repository.
 */
package com.qualara.clef.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualara.clef.rules.propertycontrols.RuleDetail;
import com.qualara.clementine.ui.mm.RepositoryBrowserWrapper;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.Diagnostic;
import com.qualara.psapi.extensions.common.ExtensionException;
import com.qualara.psapi.host.ExtensionHost;
import com.qualara.psapi.host.HostContainer;
import com.qualara.psapi.host.HostDataModel;
import com.qualara.repository.client.application.RepositoryServerResourceNotFoundException;
import com.qualara.repository.client.application.jaxws.Repository;
import com.qualara.repository.client.application.jaxws.RepositoryFileObject;
import com.qualara.security.authentication.SecurityRealm;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules node as the host runs it, over rules stored in the repository stand-in and a rule kept in the node. */
public class RulesNodeTest {
    /**
     * Resource path of the extension definition that login loads into the host.
     */
    static final String EXTENSION = "com/qualara/clef/rules/extension.xml";
    /**
     * Prefix of the system properties that carry the repository url, user and password.
     */
    static final String LOGIN = "com.qualara.clementine.repository.";
    /**
     * Set by login. node() calls createNode on it, so it throws NullPointerException if login has
     * not run.
     */
    static ExtensionHost host;

    @BeforeClass
    public static void login() throws Exception {
        // Registers the user and password that the properties below name, so the repository
        // accepts the login.
        SecurityRealm.addUser("Native", "rules", "rules", "contentRepository/folders");
        System.setProperty(LOGIN + "url", "http://127.0.0.1:9080/");
        System.setProperty(LOGIN + "user", "rules");
        System.setProperty(LOGIN + "password", "rules");
        host = ExtensionHost.load(EXTENSION);
        // /offers.xml gets label v1 and /channel.xml gets LATEST; the tests ask for those labels.
        // Every call of login adds one more version of each rule.
        store("/offers.xml", "offers.xml", "v1");
        store("/channel.xml", "channel.xml", "LATEST");
    }

    /** Stores the test resource rules/NAME as a new version of the rule at the path, labelled. */
    static void store(String path, String name, String label) throws Exception {
        Repository repository = RepositoryBrowserWrapper.getRepository();
        RepositoryFileObject object;
        try {
            // A path never stored throws not-found, and the object is then created with
            // description "Rule " plus the resource name, which the cache test reads back as "Rule
            // offers.xml".
            object = repository.getFileObject(new URI("spsscr", "", path, null));
        } catch (RepositoryServerResourceNotFoundException e) {
            object = repository.createLocalFileObject(path, FileFormat.PASW_RULE.getMIMEType(), "Rule " + name);
        }
        // createNewVersion takes a File. REPLACE_EXISTING is needed because createTempFile has
        // already made the file.
        File file = File.createTempFile("rule", ".xml");
        try (InputStream in = RulesNodeTest.class.getResourceAsStream("/rules/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Each call adds a version under the label, so storing a path again changes what that
        // label gives; the drift test relies on this.
        repository.createNewVersion(object, file, label);
        file.delete();
    }

    /**
     * Reads a test resource under /rules as UTF-8. A missing resource gives a null stream and a
     * NullPointerException.
     */
    static String resource(String name) throws Exception {
        try (InputStream in = RulesNodeTest.class.getResourceAsStream("/rules/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The list is passed as the property's string. The local rule's XML is put in the node's
     * "local_rule_xml" container, so a row with path "local" needs no repository.
     */
    static ExtensionHost.Hosted node(String rules) throws Exception {
        ExtensionHost.Hosted node = host.createNode("rules");
        node.set("rule_details_list", rules);
        node.getNode().putContentContainer("local_rule_xml", HostContainer.text("local_rule_xml", resource("local.xml")));
        return node;
    }

    static DataModel input() {
        // Three input fields, which the tests expect first and unchanged in every output model.
        return HostDataModel.of("id:integer:range", "income:real:range", "region:string:set:in:N|S");
    }

    /**
     * Column names in model order; toArray is called again for each column.
     */
    static List<String> names(DataModel model) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < model.getColumnCount(); i++) {
            names.add(model.toArray()[i].getColumnName());
        }
        return names;
    }

    /** The entries of the node's rule cache, read as a zip file (through its central directory): name and text. */
    static List<String[]> cache(ExtensionHost.Hosted node) throws Exception {
        ContentContainer c = node.getNode().getContentContainer("rule_xml_cache");
        List<String[]> entries = new ArrayList<>();
        File file = File.createTempFile("cache", ".zip");
        Files.write(file.toPath(), c.getContentAsBinary());
        try (ZipFile zip = new ZipFile(file)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                entries.add(new String[] {e.getName(), new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8)});
            }
        } finally {
            file.delete();
        }
        return entries;
    }

    /**
     * Diagnostic details in the order the node's context reports them.
     */
    static List<String> details(ExtensionHost.Hosted node) {
        List<String> list = new ArrayList<>();
        for (Diagnostic d : node.getContext().getDiagnostics()) {
            list.add(d.getDetail());
        }
        return list;
    }

    @Test
    public void outputDataModelAddsTheFieldsOfEachEnabledRule() throws Exception {
        ExtensionHost.Hosted node = node("true,/offers.xml,v1,,;false,/channel.xml,LATEST,,;true,local,,,");
        // The disabled /channel.xml row adds no field, and the local row adds its field.
        List<String> out = names(node.propagate(input()));
        // The message shows the diagnostics if any were reported.
        assertEquals(details(node).toString(), 0, details(node).size());
        assertEquals(names(input()), out.subList(0, 3));
        assertTrue(out.toString(), out.contains(OFFER_FIELD) && out.contains(LOCAL_FIELD) && !out.contains(CHANNEL_FIELD));
        // every referenced rule is cached in the node, enabled or not
        assertEquals(2, cache(node).size());
    }

    @Test
    public void ruleCacheHoldsVersionPathIdLabelDescriptionAndXml() throws Exception {
        ExtensionHost.Hosted node = node("true,/offers.xml,v1,,");
        node.propagate(input());
        String[] entry = cache(node).get(0);
        assertEquals("rule1", entry[0]);
        // Limit 6 keeps the XML, with its own line breaks, whole in lines[5]. The entry text is
        // version 1.0, path, id, label and description, each on its own line, then the XML.
        String[] lines = entry[1].split("\n", 6);
        assertEquals("1.0", lines[0]);
        assertEquals("/offers.xml", lines[1]);
        assertFalse(lines[2].isEmpty());
        assertEquals("v1", lines[3]);
        assertEquals("Rule offers.xml", lines[4]);
        assertTrue(lines[5].contains("<"));
        // a rule the node has cached needs no repository: /cached.xml is only in the cache
        ExtensionHost.Hosted cached = node("true,/cached.xml,v1,,");
        // A hand-built cache entry with id c1 and an empty description. /cached.xml was never
        // stored, so the OFFER_FIELD output can only come from the cached offers XML.
        cached.getNode().putContentContainer("rule_xml_cache", zip("1.0\n/cached.xml\nc1\nv1\n\n" + resource("offers.xml")));
        assertTrue(names(cached.propagate(input())).contains(OFFER_FIELD));
        assertEquals(0, details(cached).size());
    }

    @Test
    public void cachedDescriptionWithWindowsLineBreaksKeepsTheXmlApart() throws Exception {
        RuleXMLCacheHelper cache = new RuleXMLCacheHelper(null);
        RuleDetail rule = new RuleDetail(true, "/offers.xml", "v1", "", "o1");
        // The description contains a Windows line break, which could shift where the XML starts in
        // the entry text.
        cache.addRule(rule, "Offers\r\nfor members", resource("offers.xml"));
        byte[] zip = cache.createZip();
        // Clearing first makes the reads below come from the zip and not from the rules added in
        // memory.
        cache.clearCache();
        cache.readCache(zip);
        // After the round trip the description has a plain "\n", and the XML is unchanged.
        assertEquals("Offers\nfor members", cache.getRuleDescription(rule));
        assertEquals(resource("offers.xml"), cache.getRuleXML(rule));
    }

    /**
     * Builds a cache container with one entry, named rule1 like the entries the node writes,
     * holding the given text.
     */
    static ContentContainer zip(String entry) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("rule1"));
            zip.write(entry.getBytes(StandardCharsets.UTF_8));
        }
        return HostContainer.binary("rule_xml_cache", bytes.toByteArray());
    }

    @Test
    public void unsupportedCacheVersionIsReported() throws Exception {
        ExtensionHost.Hosted node = node("true,/offers.xml,v1,,");
        // Version 2.0 in the first line of the entry is not accepted.
        node.getNode().putContentContainer("rule_xml_cache", zip("2.0\n/offers.xml\nx\nv1\n\n" + resource("offers.xml")));
        // With the cache refused, no rule adds a field and the output model equals the input.
        assertEquals(names(input()), names(node.propagate(input())));
        assertEquals("[The rule cache of the node has an unsupported version.]", details(node).toString());
    }

    @Test
    public void missingRuleIsReportedAndTheOthersStillAddTheirFields() throws Exception {
        ExtensionHost.Hosted node = node("true,/missing.xml,LATEST,,;true,local,,,");
        List<String> out = names(node.propagate(input()));
        assertTrue(out.toString(), out.contains(LOCAL_FIELD));
        // The first diagnostic names the rule without .xml and with its label. The local rule
        // still adds its field.
        assertTrue(details(node).toString(), details(node).get(0).contains("\"missing\" (label LATEST) was not found"));
    }

    @Test
    public void executionPlanHoldsEachEnabledRule() throws Exception {
        ExtensionHost.Hosted node = node("true,/offers.xml,v1,,;false,/channel.xml,LATEST,,;true,local,,,");
        node.propagate(input());
        String plan = node.generateExecutionXml();
        assertTrue(plan, plan.contains(OFFER_FIELD) && plan.contains(LOCAL_FIELD) && !plan.contains(CHANNEL_FIELD));
        // each segment's test reads its input field
        assertTrue(plan, plan.contains("<Field name=\"income\"/><Literal value=\"50000\"/>"));
    }

    @Test
    public void executionPlanRefusesRulesThatNoLongerMatchTheCache() throws Exception {
        // The rule is cached as channel.xml under LATEST by the propagate below. The next store
        // makes LATEST give the offers XML instead.
        store("/drift.xml", "channel.xml", "LATEST");
        ExtensionHost.Hosted node = node("true,/drift.xml,LATEST,,");
        node.propagate(input());
        store("/drift.xml", "offers.xml", "LATEST");
        try {
            node.generateExecutionXml();
            fail("plan made from rules that differ from the cache");
        } catch (ExtensionException e) {
            // The failure is reported as an ExtensionException whose first diagnostic says the
            // repository rules no longer match.
            assertTrue(e.getDiagnostics().get(0).getDetail(), e.getDiagnostics().get(0).getDetail().startsWith("The rules in the repository no longer"));
        }
    }

    @Test
    public void listenerStartsAndPrunesTheCacheWhenTheListChanges() throws Exception {
        // The cache listener is checked only when this system property is "true"; the test
        // requires it to be set before it runs.
        assertEquals("true", System.getProperty("DecisionManagement.rules"));
        ExtensionHost.Hosted node = node("true,/offers.xml,v1,,;true,/channel.xml,LATEST,,");
        node.propagate(input());
        assertEquals(2, cache(node).size());
        // Setting the property alone prunes the cache to the rows still listed; no propagate is
        // needed.
        node.set("rule_details_list", "true,/channel.xml,LATEST,,");
        assertEquals(1, cache(node).size());
        assertTrue(cache(node).get(0)[1].startsWith("1.0\n/channel.xml\n"));
        node.set("rule_details_list", "");
        // An empty list leaves the cache container with zero bytes, not with an empty zip.
        assertEquals(0, node.getNode().getContentContainer("rule_xml_cache").getContentAsBinary().length);
    }

    // the rules' output fields: qualifier-field (test resources rules/*.xml)
    static final String OFFER_FIELD = "offers-Offer";
    static final String CHANNEL_FIELD = "channel-Channel";
    static final String LOCAL_FIELD = "local-Priority";
}

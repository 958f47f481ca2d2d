/*
 * Tests the repository client classes (connection, folders, workspaces, rules, searches, object
 * loader and user preferences) against a server at 127.0.0.1. @BeforeClass registers three users
 * in the security realm, two holding the contentRepository/folders action and one without it,
 * chooses a free local port for the server connection, opens connections for ann and bob, and
 * creates one folder with a unique name. All tests save into that folder and share the two
 * connections through static fields. Each test uses object names that no other test uses, so a
 * name clash happens only where a test causes it on purpose.
 */
package com.obvezo.dms.pes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.xml.ws.WebServiceException;

import org.junit.BeforeClass;
import org.junit.Test;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.execution.ExecutionXMLException;
import com.obvezo.dms.service.ServerConnection;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.psapi.core.RepositoryConnectionDescriptor;
import com.qualara.psapi.host.HostSession;
import com.qualara.repository.schema.jaxb.CustomPropertyValue;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;
import com.qualara.security.authentication.SecurityRealm;
import com.qualara.standin.userpref.UserPrefServer;

/** The repository jobs of the content-repository client against the in-memory stand-in servers. */
public class RepositoryJobsTest {

    /**
     * Holds address, port and context root; each connection in this class, including the
     * repository descriptor of the object-loader test, points at it.
     */
    private static ServerConnection server;
    /**
     * ann and bob both hold the folder action; the lock test needs two distinct users working on
     * the same object.
     */
    private static PesConnection ann;
    private static PesConnection bob;
    /**
     * Created once under the root hierarchy; its System.nanoTime() suffix gives each run a
     * different folder name.
     */
    private static PesFolderRef folder;

    @BeforeClass
    public static void connect() throws Exception {
        // The first argument is the domain, as the domain/user logins of the e-mail test show, and
        // the last is the action granted; eve is given no action, which the connect test relies
        // on.
        SecurityRealm.addUser("Native", "ann", "pw", "contentRepository/folders");
        SecurityRealm.addUser("Native", "bob", "pw2", "contentRepository/folders");
        SecurityRealm.addUser("Native", "eve", "pw3");
        server = new ServerConnection();
        server.setAddress("127.0.0.1");
        // Binding to port 0 lets the operating system pick a free port; the socket is closed at
        // once and only the port number is kept for the server connection.
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress("127.0.0.1", 0));
            server.setPort(socket.getLocalPort());
        }
        server.setContextRoot("/");
        ann = new PesConnection(server, PesConnection.getSecurityToken("ann", "pw"));
        bob = new PesConnection(server, PesConnection.getSecurityToken("bob", "pw2"));
        FolderContent folders = FolderContent.newInstance(ann);
        // The folder is created as a child of the hierarchy that getFolderHierarchy(false)
        // returns, with ann's rights.
        folder = folders.createFolder(folders.getFolderHierarchy(false), "jobs" + System.nanoTime());
    }

    /**
     * Builds the smallest rule these tests save: a first-match decision rule whose description is
     * the value read back to tell saved rules apart.
     */
    private static Rule rule(String description) {
        TypeDecisionRule decision = new TypeDecisionRule();
        decision.setDescription(description);
        decision.setAggregation(EnumAggregationType.FIRST_MATCH);
        Rule rule = new Rule();
        rule.setRule(decision);
        return rule;
    }

    /**
     * A reference that carries only a name; the id is taken from the reference that save returns.
     */
    private static PesObjectRef named(String name) {
        PesObjectRef ref = new PesObjectRef();
        ref.setName(name);
        return ref;
    }

    @Test
    public void connectChecksPasswordAndRequiredAction() throws Exception {
        // The connection reports the user from the token and the actions that user was granted at
        // setup.
        assertEquals("ann", ann.getUser());
        assertTrue(ann.hasAction("contentRepository/folders"));
        try {
            // A wrong password fails at the HTTP level, as a WebServiceException whose message
            // holds status 401, not as an ADMException.
            new PesConnection(server, PesConnection.getSecurityToken("ann", "wrong"));
            fail("wrong password accepted");
        } catch (WebServiceException e) {
            assertTrue(e.getMessage().contains("401"));
        }
        try {
            // eve's password is right, but she lacks contentRepository/folders, so the constructor
            // throws ADMException.
            new PesConnection(server, PesConnection.getSecurityToken("eve", "pw3"));
            fail("user without folder access accepted");
        } catch (ADMException e) {
            // the basic action is required
        }
    }

    @Test
    public void workspaceVersionsLabelsAndSearch() throws Exception {
        WorkspaceContent workspaces = new WorkspaceContent(ann);
        PredictiveApplication app = new PredictiveApplication();
        app.setName("first");
        PesObjectRef ref = named("Churn");
        // The custom property set before the first save is read back below through the file
        // metadata.
        ref.setCustomProperties(Collections.singletonMap("owner", "marketing"));
        PesObjectRef saved = workspaces.save(folder, ref, app);
        // The label goes on the first version; the save below makes a second version and leaves
        // PROD on the first.
        workspaces.setVersionLabel(PesObjectRef.toIdSpec(saved), "PROD");
        app.setName("second");
        // Saving onto the reference returned by the first save, without a folder, writes a new
        // version of that object.
        PesObjectRef latest = workspaces.save(saved, app);

        // An id plus a label picks a version: PROD gives the first content, first, and LATEST the
        // second, second.
        assertEquals("first", workspaces.get(new PesObjectRef(saved.getId(), "PROD")).getName());
        assertEquals("second", workspaces.get(new PesObjectRef(saved.getId(), "LATEST")).getName());
        // Two saves, two versions.
        assertEquals(2, workspaces.getAllVersions(latest, false).size());
        // The only custom property comes back as a name and value pair, joined here as
        // owner=marketing.
        CustomPropertyValue owner = workspaces.getFileMetadata(saved).getCustomPropertyValue().get(0);
        assertEquals("owner=marketing", owner.getName() + "=" + owner.getValue());
        // A label search may also return objects from other tests or runs, so the result is
        // narrowed by the saved object's fully qualified name before its id is compared.
        List<PesObjectRef> found = new WorkspaceSearch(ann).summarizeAllForLabel("PROD");
        assertEquals(saved.getId(), PesObjectRef.findObjectRefsByFullyQualifiedName(found, saved.getFullyQualifiedName()).get(0).getId());
    }

    @Test
    public void ruleSaveAsClashAndMissingResource() throws Exception {
        RuleContent rules = new RuleContent(ann);
        // getRule returns the content of this save, whose description is v1.
        PesObjectRef saved = rules.save(folder, named("Offer"), rule("v1"));
        assertEquals("v1", rules.getRule(saved).getRule().getDescription());
        // No other test saves a rule named Offer, so the first search hit is this rule.
        assertEquals(saved.getId(), new RuleSearch(ann).search("Offer", false).get(0).getId());
        try {
            // saveAs into the same folder with the name of an existing rule is refused with
            // ResourceAlreadyExistsException.
            rules.saveAs(folder, saved, rule("copy"));
            fail("saved over an existing rule name");
        } catch (ResourceAlreadyExistsException e) {
            // the name is taken in the folder
        }
        try {
            // An id that does not exist, with an empty label.
            rules.getRule(new PesObjectRef("no-such-id", ""));
            fail("read a missing rule");
        } catch (RemoteException e) {
            // missing resources come back as RemoteException
        }
    }

    @Test
    public void keywordsReadBackAsSaved() throws Exception {
        RuleContent rules = new RuleContent(ann);
        PesObjectRef tagged = named("Tagged");
        tagged.setKeywords(Arrays.asList("gold", "silver"));
        PesObjectRef saved = rules.save(folder, tagged, rule("tagged"));
        // The comparison is on an ordered list, so the keywords must come back in the order they
        // were set.
        assertEquals(Arrays.asList("gold", "silver"), rules.getObjectRef(PesObjectRef.toIdSpec(saved)).itemizeKeywords());
    }

    @Test
    public void searchAppliesQueryTextWithRuleTypeOrTemplate() throws Exception {
        RuleContent rules = new RuleContent(ann);
        PesObjectRef wanted = null;
        // Both rules get the usage property Selection; the ternary keeps only the first one saved,
        // Upsell, in wanted.
        for (String name : new String[] { "Upsell", "Winback" }) {
            PesObjectRef ref = named(name);
            ref.setCustomProperties(Collections.singletonMap(PesSearch.SEARCH_FLD_RUL_USAGE, "Selection"));
            PesObjectRef saved = rules.save(folder, ref, rule(name));
            wanted = wanted == null ? saved : wanted;
        }
        RuleSearch ruleSearch = new RuleSearch(ann);
        // The rule type narrows the hits to the two Selection rules and the query text narrows
        // them to Upsell, so exactly one hit is expected.
        ruleSearch.setRuleType("Selection");
        List<PesObjectRef> found = ruleSearch.search("Upsell", false);
        assertEquals(1, found.size());
        assertEquals(wanted.getId(), found.get(0).getId());

        PesContent content = new PesContent(ann);
        IdentificationSpecifier stream = null;
        for (String name : new String[] { "Attrition.str", "Retention.str" }) {
            PesObjectRef ref = named(name);
            ref.setCustomProperties(Collections.singletonMap(PesSearch.SEARCH_FLD_APP_GROUP, "Loyalty"));
            // Streams are saved through the generic saveObject with their own mime type and owner
            // ann; each carries the application group Loyalty.
            IdentificationSpecifier saved = content.saveObject("<stream/>".getBytes("UTF-8"), name,
                    "application/x-vnd.spss-clementine-stream", "ann", folder, ref);
            // As above, stream keeps the specifier of the first save, Attrition.str.
            stream = stream == null ? saved : stream;
        }
        StreamSearch streamSearch = new StreamSearch(ann);
        streamSearch.setApplicationGroup("Loyalty");
        // The application group keeps only the two Loyalty streams, and the query text Attrition
        // leaves one.
        found = streamSearch.search("Attrition", false);
        assertEquals(1, found.size());
        // The search returns object ids, so the saved specifier is turned into a URI and then into
        // an id before the comparison.
        assertEquals(PesObjectRef.uriToObjectId(PesObjectRef.idSpecToUri(stream)), found.get(0).getId());
    }

    @Test
    public void lockHeldByAnotherUser() throws Exception {
        RuleContent annRules = new RuleContent(ann);
        PesObjectRef saved = annRules.save(folder, named("Locked"), rule("locked"));
        // The object is opened to public writing before ann locks it, and bob's refusal below is
        // told apart by its Locked by message.
        annRules.setPublicWritePermission(PesObjectRef.toIdSpec(saved));
        annRules.lock(saved);
        RuleContent bobRules = new RuleContent(bob);
        // bob sees the lock but is not its owner.
        assertTrue(bobRules.isLocked(saved));
        assertFalse(bobRules.isUserLockOwner(saved));
        try {
            bobRules.lock(saved);
            fail("took a lock held by another user");
        } catch (Exception e) {
            // The message is also used as the assertion text so a failure shows what bob got;
            // String.valueOf turns a null message into the text null instead of failing with a
            // NullPointerException.
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("Locked by"));
        }
        // Once ann unlocks, the object shows as unlocked to bob too.
        annRules.unlock(saved);
        assertFalse(bobRules.isLocked(saved));
    }

    @Test
    public void objectLoaderReadsByTheSessionsRepositoryLogin() throws Exception {
        // The rule is saved by ann, but the loader below reads it with bob's login.
        PesObjectRef saved = new RuleContent(ann).save(folder, named("Loaded"), rule("for execution"));
        HostSession session = new HostSession(Locale.ENGLISH);
        // The descriptor gives the host, the server's port, no SSL, bob's user name and password
        // and a null domain; the loader reads through this login.
        session.setRepositoryConnectionDescriptor(new RepositoryConnectionDescriptor() {
            public String getHostName() { return "127.0.0.1"; }
            public int getPortNumber() { return server.getPort(); }
            public boolean getUseSSL() { return false; }
            public String getUserName() { return "bob"; }
            public String getDomainName() { return null; }
            public String getPassword() { return "pw2"; }
        });
        PesObjectLoader loader = new PesObjectLoader(session, PesObjectRef.toIdSpec(saved), "");
        // The file string is the saved rule XML, so it holds the description for execution, and
        // the mime type is the rule's.
        assertTrue(loader.getFileString().contains("for execution"));
        assertEquals("application/x-vnd.pasw-dms-rule", loader.getMimeType());
        try {
            // A missing object surfaces from the loader as ExecutionXMLException, while
            // RuleContent reports the same case as RemoteException.
            new PesObjectLoader(session, PesObjectRef.idToIdSpec("no-such-id"), "").getFileString();
            fail("loaded a missing object");
        } catch (ExecutionXMLException e) {
            // not found
        }
    }

    @Test
    public void emailPreferenceOfEachUser() throws Exception {
        UserPrefServer prefs = new UserPrefServer();
        // Two keys are defined before the preferences service is published at the userpref-ws path
        // on the same port as the repository server; it is stopped in finally.
        prefs.define("DecisionManagement/Preferences", "DecisionManagement", "preferences", "string", false);
        prefs.define("email/default", "DecisionManagement", "email", "string", false);
        prefs.publish("http://127.0.0.1:" + server.getPort() + "/userpref-ws/services/");
        try {
            UserPrefContent content = ann.getUserPrefContent();
            UserPrefContent bobs = bob.getUserPrefContent();
            content.setEmail("ann@example.org");
            assertEquals("ann@example.org", content.getEmail());
            // A user with no stored e-mail reads the empty string, not null.
            assertEquals("", bobs.getEmail());
            bobs.setEmail("bob@example.org");
            assertEquals("bob@example.org", bobs.getEmail());
            bobs.setEmail(""); // deletes bob's e-mail only
            assertEquals("", bobs.getEmail());
            // Clearing bob's value left ann's untouched.
            assertEquals("ann@example.org", content.getEmail());
            // The whole preferences value can be read after e-mails were set through it.
            assertTrue(content.get() != null);
            // users of one name in two domains keep their own values
            SecurityRealm.addUser("lab", "otto", "o1", "contentRepository/folders");
            SecurityRealm.addUser("sales", "otto", "o2", "contentRepository/folders");
            // A user name with a domain logs in as domain/user; lab/otto and sales/otto are
            // separate users here.
            UserPrefContent labOtto = new PesConnection(server, PesConnection.getSecurityToken("lab/otto", "o1")).getUserPrefContent();
            labOtto.setEmail("otto@lab.example.org");
            // Setting lab's value leaves the sales user with none.
            assertEquals("", new PesConnection(server, PesConnection.getSecurityToken("sales/otto", "o2")).getUserPrefContent().getEmail());
            assertEquals("otto@lab.example.org", labOtto.getEmail());
        } finally {
            prefs.stop();
        }
    }
}

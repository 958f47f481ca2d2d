package com.obvezo.dms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

import com.obvezo.dms.pes.PesConnection;
import com.obvezo.dms.pes.PesContent;
import com.obvezo.dms.service.ServerConnection;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.security.authentication.SecurityRealm;
import com.qualara.security.token.SecurityToken;

/** Modelling servers and credentials from the repository, chosen by the hosted-mode settings file. */
public class DMConfigurationTest {

    /**
     * Stores a configuration file at the root of the given hierarchy, with its body wrapped in
     * scheduleParameters.
     */
    private static void define(PesContent content, HierarchyType hierarchy, String name, String xml) throws Exception {
        ResourcePath root = new ResourcePath();
        root.setHierarchyType(hierarchy);
        root.setValue("/");
        IdentificationSpecifier parent = new IdentificationSpecifier();
        parent.setIdentifier(root);
        content.createFile("cfg", parent, name, "application/xml",
                ("<scheduleParameters>" + xml + "</scheduleParameters>").getBytes(StandardCharsets.UTF_8), null, null, null);
    }

    @Test
    public void serverConnectionFromConfiguredDefinitions() throws Exception {
        SecurityRealm.addUser("Native", "cfg", "pw", "contentRepository/folders");
        SecurityToken token = PesConnection.getSecurityToken("cfg", "pw");
        ServerConnection repository = new ServerConnection();
        repository.setAddress("127.0.0.1");
        PesContent content = new PesContent(new PesConnection(repository, token));
        define(content, HierarchyType.SERVER, "modeler1", "<node name=\"Clementine server\"><simple name=\"Host name\">127.0.0.1</simple>"
                + "<simple name=\"Port number\">28052</simple><boolean name=\"SSL Selection\" value=\"true\"/></node>");
        define(content, HierarchyType.CREDENTIAL, "login1", "<node name=\"Server credentials\"><simple name=\"Username\">mod</simple>"
                + "<simple name=\"Domain\">lab</simple><password name=\"Password\">secret</password></node>");
        File dir = Files.createTempDirectory("dmconfig").toFile();
        File settings = new File(dir, "pesconnection.properties");
        // The configuration reads pesconnection.properties from this directory, so the property is
        // set before getInstance.
        System.setProperty("ConfigurationFilePath", dir.getPath());
        DMConfiguration config = DMConfiguration.getInstance();
        try {
            // The same instance gives different answers after each rewrite, so the settings file
            // is read on every call.
            Files.write(settings.toPath(), "dm.modeler.server=nowhere\n".getBytes(StandardCharsets.UTF_8));
            // With false, a configured server missing from the repository gives an empty list, not
            // an error.
            assertEquals(Collections.emptyList(), config.getModelerServers(token, false));
            // The leading "/" in the setting still selects modeler1, and the result lists the bare
            // name.
            Files.write(settings.toPath(), "dm.modeler.server=/modeler1\ndm.modeler.server.credential=login1\ndm.config.maxuploadsize=2\n"
                    .getBytes(StandardCharsets.UTF_8));
            assertEquals(Collections.singletonList("modeler1"), config.getModelerServers(token, false));
            assertEquals(Collections.singletonList("login1"), config.getModelerCredentials(token, false));
            // The size setting is scaled by 1024: 2 becomes 2048.
            assertEquals(2048, config.getMaxUploadSize());
            ServerConnection modeler = config.getSiteModelerServerConfig(token, false);
            // Host, port, user, domain and SSL flag all come from the stored server and credential
            // definitions.
            assertEquals("127.0.0.1:28052 mod/lab ssl=true", modeler.getAddress() + ":" + modeler.getPort() + " " + modeler.getUserId()
                    + "/" + modeler.getDomain() + " ssl=" + modeler.isUseSSL());
            // With an empty settings file, asking with true must throw, since the server setting
            // is required.
            Files.write(settings.toPath(), new byte[0]);
            try {
                config.getModelerServers(token, true);
                fail("no configured server accepted");
            } catch (DMConfiguration.DMRepositoryException e) {
                // the setting is required
            }
        } finally {
            System.clearProperty("ConfigurationFilePath");
        }
    }
}

package com.qualara.examples.rules;

import com.qualara.clementine.ui.mm.RepositoryBrowserWrapper;
import com.qualara.examples.host.ExampleHost;
import com.qualara.psapi.core.FileFormat;
import com.qualara.repository.client.application.RepositoryServerResourceNotFoundException;
import com.qualara.repository.client.application.jaxws.Repository;
import com.qualara.repository.client.application.jaxws.RepositoryFileObject;
import com.qualara.security.authentication.SecurityRealm;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * The example host for the rules node, with the client logged in to the content repository (in memory) that holds
 * the rules given.
 * <p>
 * Arguments: {@code [PATH=FILE[#LABEL]]... -- EXAMPLE-HOST-ARGUMENTS}. Each {@code PATH=FILE} stores the FILE (a file
 * path, or else a class-path resource) as a new version of the rule at PATH in the repository (e.g. {@code /offers.xml}),
 * with the label LABEL if given; the arguments after {@code --} go to {@link ExampleHost}. Without
 * {@code -Dcom.qualara.clementine.repository.selection=PATH}, the dialog's repository browser asks which rule to add.
 */
public final class RulesRepository {
    private RulesRepository() {
    }

    public static void main(String[] args) throws Exception {
        // the client's login; the repository answers in this JVM, nothing listens on the address
        SecurityRealm.addUser("Native", "rules", "rules", "contentRepository/folders");
        System.setProperty("com.qualara.clementine.repository.url", "http://127.0.0.1:9080/");
        System.setProperty("com.qualara.clementine.repository.user", "rules");
        System.setProperty("com.qualara.clementine.repository.password", "rules");
        int i = 0;
        // Arguments up to "--" are rules. Without "--", every argument is read as a rule and
        // ExampleHost gets none.
        for (; i < args.length && !args[i].equals("--"); i++) {
            // An argument without '=' makes substring throw.
            String path = args[i].substring(0, args[i].indexOf('='));
            String file = args[i].substring(args[i].indexOf('=') + 1);
            // The label follows the first '#'; without one it is LATEST.
            String label = file.contains("#") ? file.substring(file.indexOf('#') + 1) : "LATEST";
            store(path, file.contains("#") ? file.substring(0, file.indexOf('#')) : file, label);
            System.out.println("Repository: stored " + file + " as " + path + " (" + label + ")");
        }
        // i + 1 skips the "--". Math.min keeps the start within the array when no "--" was given,
        // so an empty array is passed.
        ExampleHost.main(Arrays.copyOfRange(args, Math.min(i + 1, args.length), args.length));
    }

    /** Stores the file as a new version of the rule at the path, labelled. */
    public static void store(String path, String file, String label) throws Exception {
        Repository repository = RepositoryBrowserWrapper.getRepository();
        RepositoryFileObject object;
        try {
            // The rule is looked up by an spsscr URI with an empty authority. If it is missing, a
            // local file object is created with the MIME type of a rule.
            object = repository.getFileObject(new URI("spsscr", "", path, null));
        } catch (RepositoryServerResourceNotFoundException e) {
            object = repository.createLocalFileObject(path, FileFormat.PASW_RULE.getMIMEType(), "Rule " + path + ", version " + label);
        }
        // The content is copied to a temporary file because a new version is created from a File;
        // the file is deleted afterwards.
        Path content = Files.createTempFile("rule", ".xml");
        // A file-system path is tried first, then a context class-path resource.
        try (InputStream in = Files.exists(Paths.get(file)) ? Files.newInputStream(Paths.get(file))
                : Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalArgumentException("No file or resource " + file);
            }
            Files.copy(in, content, StandardCopyOption.REPLACE_EXISTING);
        }
        File f = content.toFile();
        repository.createNewVersion(object, f, label);
        f.delete();
    }
}

// Stand-in for the content repository server: folders and versioned files with labels, locks, access lists and content, held in memory, one store per JVM.
package com.qualara.repository.ws.jaxws;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import com.qualara.repository.schema.jaxb.AccessControlEntry;
import com.qualara.repository.schema.jaxb.AccessControlList;
import com.qualara.repository.schema.jaxb.AssociatedKeywordList;
import com.qualara.repository.schema.jaxb.Attachment;
import com.qualara.repository.schema.jaxb.Author;
import com.qualara.repository.schema.jaxb.BinaryContent;
import com.qualara.repository.schema.jaxb.ConditionalTerm;
import com.qualara.repository.schema.jaxb.CreatedBy;
import com.qualara.repository.schema.jaxb.CreationDate;
import com.qualara.repository.schema.jaxb.CustomPropertyValue;
import com.qualara.repository.schema.jaxb.Description;
import com.qualara.repository.schema.jaxb.Domain;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.Folder;
import com.qualara.repository.schema.jaxb.GenericMetadata;
import com.qualara.repository.schema.jaxb.GenericStringMetadata;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.Identifier;
import com.qualara.repository.schema.jaxb.Keyword;
import com.qualara.repository.schema.jaxb.MimeType;
import com.qualara.repository.schema.jaxb.PermissionType;
import com.qualara.repository.schema.jaxb.Principal;
import com.qualara.repository.schema.jaxb.Resource;
import com.qualara.repository.schema.jaxb.ResourceID;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.ResourceURI;
import com.qualara.repository.schema.jaxb.Title;
import com.qualara.repository.schema.jaxb.Version;

/**
 * Each hierarchy (FOLDER, SERVER, SERVERCLUSTER, CREDENTIAL) has its own root "/". A resource is
 * found by id (ResourceID, or a plain Identifier not starting with "/"), by path (ResourcePath in
 * its hierarchy, FOLDER by default) or by an spsscr URI ("?id=..." or a path). A version is chosen
 * by marker, by label ("LATEST" or none: the newest) or by the latest flag. A label belongs to one
 * version of an object at a time: setting it on a version takes it from the others. New files get
 * an access list that lets their creator write and everyone ("//gNative//$$security/everyoneGroup")
 * read; a resource with an empty list is open to all. Users are "provider/name" as the
 * SecurityRealm names them. Beans handed out are copies; changes come back through updateResource.
 */
public final class RepositoryStore
{
    public static final String LATEST = "LATEST";
    public static final String EVERYONE = "//gNative//$$security/everyoneGroup";

    private static final RepositoryStore STORE = new RepositoryStore();

    private final Map<HierarchyType, Node> roots = new EnumMap<HierarchyType, Node>(HierarchyType.class);
    private final Map<String, Node> byId = new HashMap<String, Node>();
    private long clock;

    static final class Node
    {
        String id;
        HierarchyType hierarchy;
        String title;
        Node parent;
        boolean folder;
        final List<Node> children = new ArrayList<Node>();
        String mimeType;
        final List<Ver> versions = new ArrayList<Ver>();
        String lockOwner;
        final List<String[]> acl = new ArrayList<String[]>();
    }

    static final class Ver
    {
        String marker;
        final List<String> labels = new ArrayList<String>();
        byte[] content;
        String author;
        long created;
        final List<String[]> descriptions = new ArrayList<String[]>();
        final List<String> keywords = new ArrayList<String>();
        final List<String[]> customProperties = new ArrayList<String[]>();
        final List<String[]> metadata = new ArrayList<String[]>();
    }

    /** The content of a version as an attachment. */
    static final class Bytes implements javax.activation.DataSource
    {
        private final String name;
        private final byte[] bytes;
        private final String type;

        Bytes(String name, byte[] bytes, String type)
        {
            this.name = name;
            this.bytes = bytes.clone();
            this.type = type;
        }

        @Override
        public InputStream getInputStream()
        {
            return new java.io.ByteArrayInputStream(bytes);
        }

        @Override
        public java.io.OutputStream getOutputStream() throws IOException
        {
            throw new IOException("read only");
        }

        @Override
        public String getContentType()
        {
            return type;
        }

        @Override
        public String getName()
        {
            return name;
        }
    }

    private RepositoryStore()
    {
        root(HierarchyType.FOLDER);
    }

    public static RepositoryStore get()
    {
        return STORE;
    }

    // ---- the operations of the port

    public synchronized ResourceSpecifier getResource(String user, IdentificationSpecifier idSpec)
        throws ResourceNotFoundException, ResourceAuthorizationException
    {
        Node node = readable(user, idSpec);
        return spec(describe(user, node, version(node, idSpec)));
    }

    /** The file with a binary content whose attachment is put into the given map. */
    public synchronized ResourceSpecifier getFile(String user, IdentificationSpecifier idSpec, Map<String, DataHandler> attachments)
        throws ResourceNotFoundException, ResourceAuthorizationException
    {
        Node node = readable(user, idSpec);
        if (node.folder) {
            throw notFound(idSpec, "Not a file: " + path(node));
        }
        Ver ver = version(node, idSpec);
        File file = (File) describe(user, node, ver);
        String href = node.id + "-" + ver.marker;
        Attachment attachment = new Attachment();
        attachment.setHref(href);
        BinaryContent content = new BinaryContent();
        content.getAttachment().add(attachment);
        file.setBinaryContent(content);
        attachments.put(href, new DataHandler(new Bytes(href, ver.content, node.mimeType)));
        return spec(file);
    }

    public synchronized IdentificationSpecifier createResource(String user, IdentificationSpecifier parentSpec, Resource resource,
        Map<String, DataHandler> attachments)
        throws ResourceNotFoundException, ResourceAuthorizationException, ResourceAlreadyExistsException, RepositoryException
    {
        Node parent = writable(user, parentSpec);
        if (!parent.folder) {
            throw repositoryError(parentSpec, "Not a folder: " + path(parent));
        }
        String title = resource.getTitle() == null ? null : resource.getTitle().getValue();
        if (title == null || title.length() == 0 || title.indexOf('/') >= 0) {
            throw repositoryError(parentSpec, "Invalid name: " + title);
        }
        Node existing = child(parent, title);
        if (existing != null) {
            throw alreadyExists(idSpec(existing, null), "Resource already exists: " + path(existing));
        }
        Node node = newNode(parent.hierarchy, title, resource instanceof Folder);
        node.parent = parent;
        parent.children.add(node);
        node.acl.add(new String[] { principal(user), PermissionType.WRITE.name() });
        node.acl.add(new String[] { EVERYONE, PermissionType.READ.name() });
        if (node.folder) {
            return idSpec(node, null);
        }
        File file = (File) resource;
        node.mimeType = file.getMimeType() == null ? "application/octet-stream" : file.getMimeType().getValue();
        byte[] content = content(file, attachments);
        if (content == null) {
            remove(node);
            throw repositoryError(parentSpec, "Missing attachment for file: " + title);
        }
        Ver ver = newVersion(node, user, content);
        if (file.getAuthor() != null && file.getAuthor().getValue() != null) {
            ver.author = file.getAuthor().getValue();
        }
        take(ver, file, null);
        return idSpec(node, ver);
    }

    /** A new version of the file of that title in the folder (or a new file), taking unset metadata from the version it is based on. */
    public synchronized IdentificationSpecifier createResourcePropagate(String user, IdentificationSpecifier parentSpec, Resource resource,
        String basedOnMarker, Map<String, DataHandler> attachments)
        throws ResourceNotFoundException, ResourceAuthorizationException, ResourceAlreadyExistsException, RepositoryException,
        ResourceConcurrencyException
    {
        Node parent = readable(user, parentSpec);
        Node node = resource.getTitle() == null ? null : child(parent, resource.getTitle().getValue());
        if (node == null) {
            return createResource(user, parentSpec, resource, attachments);
        }
        if (node.folder || !(resource instanceof File)) {
            throw alreadyExists(idSpec(node, null), "Resource already exists: " + path(node));
        }
        checkWrite(user, node);
        if (node.lockOwner != null && !node.lockOwner.equals(user)) {
            throw new ResourceConcurrencyException("Locked by " + node.lockOwner + ": " + path(node), fault(idSpec(node, null), path(node)));
        }
        Ver base = latest(node);
        for (Ver v : node.versions) {
            if (v.marker.equals(basedOnMarker)) {
                base = v;
            }
        }
        File file = (File) resource;
        byte[] content = content(file, attachments);
        Ver ver = newVersion(node, user, content == null ? base.content : content);
        if (file.getMimeType() != null) {
            node.mimeType = file.getMimeType().getValue();
        }
        take(ver, file, base);
        return idSpec(node, ver);
    }

    public synchronized IdentificationSpecifier updateResource(String user, IdentificationSpecifier idSpec, Resource resource)
        throws ResourceNotFoundException, ResourceAuthorizationException, ResourceAlreadyExistsException, ResourceConcurrencyException
    {
        Node node = writable(user, idSpec);
        if (node.lockOwner != null && !node.lockOwner.equals(user)) {
            throw new ResourceConcurrencyException("Locked by " + node.lockOwner + ": " + path(node), fault(idSpec, path(node)));
        }
        Ver ver = node.folder ? null : version(node, idSpec);
        String title = resource.getTitle() == null ? null : resource.getTitle().getValue();
        if (title != null && title.length() > 0 && !title.equals(node.title) && node.parent != null) {
            Node clash = child(node.parent, title);
            if (clash != null) {
                throw alreadyExists(idSpec(clash, null), "Resource already exists: " + path(clash));
            }
            node.title = title;
        }
        if (ver != null && resource instanceof File) {
            File file = (File) resource;
            if (file.getVersion() != null) {
                for (String label : file.getVersion().getLabel()) {
                    if (!ver.labels.contains(label)) {
                        setLabel(node, ver, label);
                    }
                }
                ver.labels.retainAll(file.getVersion().getLabel());
            }
            ver.descriptions.clear();
            take(ver, file, null);
            if (file.getMimeType() != null) {
                node.mimeType = file.getMimeType().getValue();
            }
            if (file.getAccessControlList() != null) {
                node.acl.clear();
                for (AccessControlEntry e : file.getAccessControlList().getAccessControlEntry()) {
                    node.acl.add(new String[] { e.getPrincipal().getID(), e.getPermission().name() });
                }
            }
        }
        return idSpec(node, ver);
    }

    /** Deletes the version named by the specifier, or the whole resource (a folder with its content). */
    public synchronized void deleteResource(String user, IdentificationSpecifier idSpec)
        throws ResourceNotFoundException, ResourceAuthorizationException, RepositoryException
    {
        Node node = writable(user, idSpec);
        if (node.parent == null) {
            throw repositoryError(idSpec, "The root folder cannot be deleted");
        }
        if (node.lockOwner != null && !node.lockOwner.equals(user)) {
            throw repositoryError(idSpec, "Locked by " + node.lockOwner + ": " + path(node));
        }
        if (!node.folder && idSpec.getVersion() != null && node.versions.size() > 1) {
            node.versions.remove(version(node, idSpec));
        } else {
            remove(node);
        }
    }

    /** Every version of a file, newest first. */
    public synchronized List<ResourceSpecifier> getAllVersions(String user, IdentificationSpecifier idSpec)
        throws ResourceNotFoundException, ResourceAuthorizationException
    {
        Node node = readable(user, idSpec);
        List<ResourceSpecifier> result = new ArrayList<ResourceSpecifier>();
        for (int i = node.versions.size() - 1; i >= 0; i--) {
            result.add(spec(describe(user, node, node.versions.get(i))));
        }
        return result;
    }

    /** The labels of the version named, or of all versions when none is named. */
    public synchronized List<String> getVersionLabels(String user, IdentificationSpecifier idSpec)
        throws ResourceNotFoundException, ResourceAuthorizationException
    {
        Node node = readable(user, idSpec);
        List<String> labels = new ArrayList<String>();
        if (idSpec.getVersion() != null) {
            labels.addAll(version(node, idSpec).labels);
        } else {
            for (int i = node.versions.size() - 1; i >= 0; i--) {
                labels.addAll(node.versions.get(i).labels);
            }
        }
        return labels;
    }

    public synchronized List<String> findAllLabels()
    {
        TreeSet<String> labels = new TreeSet<String>();
        for (Node node : byId.values()) {
            for (Ver ver : node.versions) {
                labels.addAll(ver.labels);
            }
        }
        return new ArrayList<String>(labels);
    }

    /** The readable children of a folder; with terms, only the files having a version that meets them (that version is given). */
    public synchronized List<ResourceSpecifier> getChildren(String user, IdentificationSpecifier idSpec, List<ConditionalTerm> terms)
        throws ResourceNotFoundException, ResourceAuthorizationException
    {
        Node node = readable(user, idSpec);
        if (!node.folder) {
            throw notFound(idSpec, "Not a folder: " + path(node));
        }
        List<ResourceSpecifier> result = new ArrayList<ResourceSpecifier>();
        for (Node child : node.children) {
            if (!canRead(user, child)) {
                continue;
            }
            if (child.folder) {
                result.add(spec(describe(user, child, null)));
                continue;
            }
            for (int i = child.versions.size() - 1; i >= 0; i--) {
                Ver ver = child.versions.get(i);
                if (terms == null || terms.isEmpty() ? i == child.versions.size() - 1 : meets(child, ver, terms)) {
                    result.add(spec(describe(user, child, ver)));
                    break;
                }
            }
        }
        return result;
    }

    public synchronized void lock(String user, IdentificationSpecifier idSpec, boolean lock)
        throws ResourceNotFoundException, ResourceAuthorizationException, ResourceLockException
    {
        Node node = writable(user, idSpec);
        if (node.lockOwner != null && !node.lockOwner.equals(user)) {
            throw new ResourceLockException("Locked by " + node.lockOwner + ": " + path(node), fault(idSpec, path(node)));
        }
        if (!lock && node.lockOwner == null) {
            throw new ResourceLockException("Not locked: " + path(node), fault(idSpec, path(node)));
        }
        node.lockOwner = lock ? user : null;
    }

    /** The newest version of every readable file of a hierarchy, for the services that search it. */
    public synchronized List<File> files(String user, HierarchyType hierarchy)
    {
        List<File> files = new ArrayList<File>();
        for (Node node : byId.values()) {
            if (!node.folder && node.hierarchy == hierarchy && canRead(user, node)) {
                files.add((File) describe(user, node, latest(node)));
            }
        }
        files.sort((a, b) -> a.getResourcePath().getValue().compareTo(b.getResourcePath().getValue()));
        return files;
    }

    /** Every version of a readable file, newest first, or an empty list. */
    public synchronized List<File> versions(String user, String id)
    {
        List<File> files = new ArrayList<File>();
        Node node = byId.get(id);
        if (node != null && !node.folder && canRead(user, node)) {
            for (int i = node.versions.size() - 1; i >= 0; i--) {
                files.add((File) describe(user, node, node.versions.get(i)));
            }
        }
        return files;
    }

    /** The content of the newest version of a readable file, or null. */
    public synchronized byte[] content(String user, String id)
    {
        Node node = byId.get(id);
        return node == null || node.folder || !canRead(user, node) ? null : latest(node).content.clone();
    }

    // ---- finding

    private Node readable(String user, IdentificationSpecifier idSpec) throws ResourceNotFoundException, ResourceAuthorizationException
    {
        Node node = find(idSpec);
        if (!canRead(user, node)) {
            throw new ResourceAuthorizationException("No read permission: " + path(node), fault(idSpec, path(node)));
        }
        return node;
    }

    private Node writable(String user, IdentificationSpecifier idSpec) throws ResourceNotFoundException, ResourceAuthorizationException
    {
        Node node = readable(user, idSpec);
        checkWrite(user, node);
        return node;
    }

    private void checkWrite(String user, Node node) throws ResourceAuthorizationException
    {
        if (!canWrite(user, node)) {
            throw new ResourceAuthorizationException("No write permission: " + path(node), fault(idSpec(node, null), path(node)));
        }
    }

    private Node find(IdentificationSpecifier idSpec) throws ResourceNotFoundException
    {
        Identifier identifier = idSpec == null ? null : idSpec.getIdentifier();
        String value = identifier == null ? null : identifier.getValue();
        if (value == null) {
            throw notFound(idSpec, "No identifier");
        }
        Node node;
        if (identifier instanceof ResourcePath) {
            HierarchyType hierarchy = ((ResourcePath) identifier).getHierarchyType();
            node = byPath(hierarchy == null ? HierarchyType.FOLDER : hierarchy, value);
        } else if (identifier instanceof ResourceURI) {
            node = byUri(value);
        } else if (identifier instanceof ResourceID || !value.startsWith("/")) {
            node = byId.get(value);
        } else {
            node = byPath(HierarchyType.FOLDER, value);
        }
        if (node == null) {
            throw notFound(idSpec, "Resource not found: " + value);
        }
        return node;
    }

    private Node byUri(String uri)
    {
        int query = uri.indexOf("id=");
        if (query >= 0) {
            String id = uri.substring(query + 3).split("[&#]")[0];
            return byId.get(id);
        }
        String path = uri.replaceFirst("^spsscr:(//[^/]*)?", "").split("[?#&]")[0];
        return byPath(HierarchyType.FOLDER, path.length() == 0 ? "/" : path);
    }

    private Node byPath(HierarchyType hierarchy, String path)
    {
        Node node = root(hierarchy);
        for (String part : path.split("/")) {
            if (part.length() > 0) {
                node = child(node, part);
                if (node == null) {
                    return null;
                }
            }
        }
        return node;
    }

    private Node root(HierarchyType hierarchy)
    {
        Node root = roots.get(hierarchy);
        if (root == null) {
            root = newNode(hierarchy, "", true);
            if (hierarchy == HierarchyType.FOLDER) {
                // The content root has the well-known id that clients ask for by id.
                byId.remove(root.id);
                root.id = ROOT_FOLDER_ID;
                byId.put(root.id, root);
            }
            roots.put(hierarchy, root);
        }
        return root;
    }

    private static Node child(Node folder, String title)
    {
        for (Node child : folder.children) {
            if (child.title.equals(title)) {
                return child;
            }
        }
        return null;
    }

    private Ver version(Node node, IdentificationSpecifier idSpec) throws ResourceNotFoundException
    {
        Version spec = idSpec.getVersion();
        if (node.folder) {
            return null;
        }
        if (spec == null || spec.isLatest()) {
            return latest(node);
        }
        if (spec.getMarker() != null && spec.getMarker().length() > 0) {
            for (Ver ver : node.versions) {
                if (ver.marker.equals(spec.getMarker())) {
                    return ver;
                }
            }
            throw notFound(idSpec, "No version " + spec.getMarker() + " of " + path(node));
        }
        for (String label : spec.getLabel()) {
            if (label != null && label.length() > 0) {
                if (LATEST.equals(label)) {
                    return latest(node);
                }
                for (Ver ver : node.versions) {
                    if (ver.labels.contains(label)) {
                        return ver;
                    }
                }
                throw notFound(idSpec, "No version labelled " + label + " of " + path(node));
            }
        }
        return latest(node);
    }

    private static Ver latest(Node node)
    {
        return node.versions.get(node.versions.size() - 1);
    }

    private static boolean meets(Node node, Ver ver, List<ConditionalTerm> terms)
    {
        for (ConditionalTerm term : terms) {
            Object m = term.getMetadata();
            boolean ok = true;
            if (m instanceof Version) {
                for (String label : ((Version) m).getLabel()) {
                    ok &= LATEST.equals(label) ? ver == latest(node) : ver.labels.contains(label);
                }
            } else if (m instanceof Title) {
                ok = node.title.equals(((Title) m).getValue());
            } else if (m instanceof MimeType) {
                ok = node.mimeType.equals(((MimeType) m).getValue());
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    // ---- changing

    private Node newNode(HierarchyType hierarchy, String title, boolean folder)
    {
        Node node = new Node();
        node.id = UUID.randomUUID().toString().replace("-", "");
        node.hierarchy = hierarchy;
        node.title = title;
        node.folder = folder;
        byId.put(node.id, node);
        return node;
    }

    private void remove(Node node)
    {
        for (Node child : new ArrayList<Node>(node.children)) {
            remove(child);
        }
        node.parent.children.remove(node);
        byId.remove(node.id);
    }

    private Ver newVersion(Node node, String user, byte[] content)
    {
        Ver ver = new Ver();
        ver.created = Math.max(System.currentTimeMillis(), clock + 1);
        clock = ver.created;
        ver.marker = (node.versions.size() + 1) + ":" + ver.created;
        ver.author = user.substring(user.indexOf('/') + 1);
        ver.content = content;
        node.versions.add(ver);
        return ver;
    }

    private static void setLabel(Node node, Ver ver, String label)
    {
        if (label == null || label.length() == 0 || LATEST.equals(label)) {
            return;
        }
        for (Ver other : node.versions) {
            other.labels.remove(label);
        }
        ver.labels.add(label);
    }

    /** Takes the metadata a file bean sets; what it leaves empty comes from the base version, if any. */
    private static void take(Ver ver, File file, Ver base)
    {
        for (Description d : file.getDescription()) {
            ver.descriptions.add(new String[] { d.getLanguage(), d.getValue() });
        }
        if (file.getAssociatedKeywordList() != null) {
            ver.keywords.clear();
            for (Keyword k : file.getAssociatedKeywordList().getKeyword()) {
                ver.keywords.add(k.getValue());
            }
        }
        if (!file.getCustomPropertyValue().isEmpty() || base == null) {
            ver.customProperties.clear();
            for (CustomPropertyValue p : file.getCustomPropertyValue()) {
                ver.customProperties.add(new String[] { p.getName(), p.getValue() });
            }
        }
        if (!file.getGenericMetadata().isEmpty() || base == null) {
            ver.metadata.clear();
            for (GenericMetadata m : file.getGenericMetadata()) {
                ver.metadata.add(new String[] { m.getName(), m instanceof GenericStringMetadata ? ((GenericStringMetadata) m).getValue() : null });
            }
        }
        if (base != null) {
            if (ver.descriptions.isEmpty()) {
                ver.descriptions.addAll(base.descriptions);
            }
            if (file.getAssociatedKeywordList() == null) {
                ver.keywords.addAll(base.keywords);
            }
            if (file.getCustomPropertyValue().isEmpty()) {
                ver.customProperties.addAll(base.customProperties);
            }
            if (file.getGenericMetadata().isEmpty()) {
                ver.metadata.addAll(base.metadata);
            }
        }
    }

    private static byte[] content(File file, Map<String, DataHandler> attachments) throws RepositoryException
    {
        if (file.getBinaryContent() == null || file.getBinaryContent().getAttachment().isEmpty() || attachments == null) {
            return null;
        }
        DataHandler handler = attachments.get(file.getBinaryContent().getAttachment().get(0).getHref());
        if (handler == null) {
            return null;
        }
        try (InputStream in = handler.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new RepositoryException("Cannot read attachment: " + e.getMessage(), fault(null, e.getMessage()), e);
        }
    }

    // ---- access

    private static String principal(String user)
    {
        int slash = user.indexOf('/');
        return "//u" + user.substring(0, slash) + "//" + user.substring(slash + 1);
    }

    private static boolean canRead(String user, Node node)
    {
        return allowed(user, node, false);
    }

    private static boolean canWrite(String user, Node node)
    {
        return allowed(user, node, true);
    }

    private static boolean allowed(String user, Node node, boolean write)
    {
        if (node.acl.isEmpty()) {
            return true;
        }
        String me = principal(user);
        for (String[] entry : node.acl) {
            if ((entry[0].equals(me) || entry[0].equals(EVERYONE)) && (!write || PermissionType.WRITE.name().equals(entry[1]))) {
                return true;
            }
        }
        return false;
    }

    // ---- beans

    private String path(Node node)
    {
        if (node.parent == null) {
            return "/";
        }
        String parent = path(node.parent);
        return (parent.equals("/") ? "" : parent) + "/" + node.title;
    }

    private IdentificationSpecifier idSpec(Node node, Ver ver)
    {
        IdentificationSpecifier spec = new IdentificationSpecifier();
        ResourceID id = new ResourceID();
        id.setValue(node.id);
        spec.setIdentifier(id);
        if (ver != null) {
            Version v = new Version();
            v.setMarker(ver.marker);
            spec.setVersion(v);
        }
        return spec;
    }

    private static ResourceSpecifier spec(Resource resource)
    {
        ResourceSpecifier spec = new ResourceSpecifier();
        spec.setResource(resource);
        return spec;
    }

    private Resource describe(String user, Node node, Ver ver)
    {
        Resource r;
        if (node.folder) {
            Folder folder = node.hierarchy == HierarchyType.FOLDER ? new Folder() : new Domain();
            for (Node child : node.children) {
                folder.setHasFolder(folder.isHasFolder() || child.folder);
            }
            r = folder;
        } else {
            File file = new File();
            MimeType mime = new MimeType();
            mime.setValue(node.mimeType);
            file.setMimeType(mime);
            Version version = new Version();
            version.setMarker(ver.marker);
            version.getLabel().addAll(ver.labels);
            file.setVersion(version);
            CreatedBy createdBy = new CreatedBy();
            createdBy.setValue(ver.author);
            file.setCreatedBy(createdBy);
            Author author = new Author();
            author.setValue(ver.author);
            file.setAuthor(author);
            CreationDate date = new CreationDate();
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(ver.created);
            try {
                date.setValue(DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar));
            } catch (DatatypeConfigurationException e) {
                throw new IllegalStateException(e);
            }
            file.setCreationDate(date);
            for (String[] d : ver.descriptions) {
                Description description = new Description();
                description.setLanguage(d[0]);
                description.setValue(d[1]);
                file.getDescription().add(description);
            }
            AssociatedKeywordList keywords = new AssociatedKeywordList();
            for (String k : ver.keywords) {
                Keyword keyword = new Keyword();
                keyword.setValue(k);
                keywords.getKeyword().add(keyword);
            }
            file.setAssociatedKeywordList(keywords);
            AccessControlList acl = new AccessControlList();
            for (String[] e : node.acl) {
                AccessControlEntry entry = new AccessControlEntry();
                Principal principal = new Principal();
                principal.setID(e[0]);
                entry.setPrincipal(principal);
                entry.setPermission(PermissionType.valueOf(e[1]));
                acl.getAccessControlEntry().add(entry);
            }
            file.setAccessControlList(acl);
            for (String[] p : ver.customProperties) {
                CustomPropertyValue value = new CustomPropertyValue();
                value.setName(p[0]);
                value.setValue(p[1]);
                file.getCustomPropertyValue().add(value);
            }
            for (String[] m : ver.metadata) {
                GenericStringMetadata metadata = new GenericStringMetadata();
                metadata.setName(m[0]);
                metadata.setValue(m[1]);
                file.getGenericMetadata().add(metadata);
            }
            boolean write = canWrite(user, node);
            file.setCanWrite(write);
            file.setCanDelete(write);
            file.setCanModifyPermissions(write);
            file.setCanCreateNewVersion(write && (node.lockOwner == null || node.lockOwner.equals(user)));
            r = file;
        }
        ResourceID id = new ResourceID();
        id.setValue(node.id);
        r.setResourceID(id);
        ResourcePath path = new ResourcePath();
        path.setValue(path(node));
        path.setHierarchyType(node.hierarchy);
        r.setResourcePath(path);
        Title title = new Title();
        title.setValue(node.parent == null ? "/" : node.title);
        r.setTitle(title);
        r.setIsLocked(node.lockOwner != null);
        r.setIsLockOwner(node.lockOwner != null && node.lockOwner.equals(user));
        return r;
    }

    // ---- faults

    static com.qualara.repository.schema.exception.jaxb.RepositoryException fault(IdentificationSpecifier idSpec, String message)
    {
        com.qualara.repository.schema.exception.jaxb.RepositoryException fault = new com.qualara.repository.schema.exception.jaxb.RepositoryException();
        fault.setIdentificationSpecifier(idSpec);
        fault.setMessage(message);
        return fault;
    }

    private static ResourceNotFoundException notFound(IdentificationSpecifier idSpec, String message)
    {
        com.qualara.repository.schema.exception.jaxb.ResourceNotFoundException fault = new com.qualara.repository.schema.exception.jaxb.ResourceNotFoundException();
        fault.setIdentificationSpecifier(idSpec);
        fault.setMessage(message);
        return new ResourceNotFoundException(message, fault);
    }

    private static ResourceAlreadyExistsException alreadyExists(IdentificationSpecifier idSpec, String message)
    {
        com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException fault = new com.qualara.repository.schema.exception.jaxb.ResourceAlreadyExistsException();
        fault.setIdentificationSpecifier(idSpec);
        fault.setMessage(message);
        return new ResourceAlreadyExistsException(message, fault);
    }

    private static RepositoryException repositoryError(IdentificationSpecifier idSpec, String message)
    {
        return new RepositoryException(message, fault(idSpec, message));
    }

    /** The id of the content (FOLDER) root. */
    public static final String ROOT_FOLDER_ID = "0000000000000000000000000000000000ca";
}

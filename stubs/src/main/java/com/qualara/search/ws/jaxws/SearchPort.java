// Stand-in for the search service: searches the files of the in-memory content repository and pages the results.
package com.qualara.search.ws.jaxws;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.ws.WebServiceException;

import com.qualara.pager.schema.jaxb.Cell;
import com.qualara.pager.schema.jaxb.ColumnType;
import com.qualara.pager.schema.jaxb.Navigator;
import com.qualara.pager.schema.jaxb.NavigatorItem;
import com.qualara.pager.schema.jaxb.PageResult;
import com.qualara.pager.schema.jaxb.Row;
import com.qualara.pager.schema.jaxb.RowType;
import com.qualara.pager.schema.jaxb.Value;
import com.qualara.repository.schema.jaxb.CustomPropertyValue;
import com.qualara.repository.schema.jaxb.Description;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.GenericMetadata;
import com.qualara.repository.schema.jaxb.GenericStringMetadata;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.schema.jaxb.Keyword;
import com.qualara.repository.ws.jaxws.RepositoryStore;
import com.qualara.search.schema.jaxb.FieldFilter;
import com.qualara.search.schema.jaxb.InitialSearch;
import com.qualara.search.schema.jaxb.QueryItem;
import com.qualara.search.schema.jaxb.SearchRequest;

/**
 * A row is an object (a file of the FOLDER hierarchy the user may read), its child rows are its
 * versions, newest first; the newest carries the label LATEST besides its own. Object columns are
 * the return fields parentFolderPath, title, hierarchyMimeType, mimetype and objectID; the others
 * are version columns. A version is kept when every query item's field has the item's value
 * (ignoring case; for the uri field, when its uri starts with the value), every filtered field has
 * a value, and the free text holds. The free text is parts joined by " AND ", each part
 * alternatives joined by " OR " (a pair of parentheses around a part is dropped); an alternative
 * 'field' = 'value' holds when the field has that value (ignoring case), any other when every
 * word of it is in the title, description or keywords ("*" matches all). Fields other than the
 * repository's own are read from the version's generic metadata and custom properties of that
 * name. Results are kept under their client key for paging, pages of
 * "com.qualara.search.pageSize" rows (default 50).
 */
class SearchPort extends com.qualara.util.jaxws.LocalPort implements Search
{
    static final String PATH = "$$search/parentFolderPath";
    static final String TITLE = "$$repository/title_field_name";
    static final String HIERARCHY_MIME = "$$search/hierarchyMimeType";
    static final String MIME = "$$search/mimetype";
    static final String ID = "$$search/objectID";
    static final String LABEL = "$$repository/version_label_field_name";
    static final String CREATED = "$$repository/version_created_date_field_name";
    static final String CREATED_BY = "$$repository/version_created_by_field_name";
    static final String URI = "$$search/uri";
    static final String DESCRIPTION = "$$repository/description_field_name";
    static final String KEYWORDS = "$$repository/keyword_field_name";
    private static final List<String> OBJECT_FIELDS = Arrays.asList(PATH, TITLE, HIERARCHY_MIME, MIME, ID);
    private static final int KEPT = 100;
    private static final Pattern CLAUSE = Pattern.compile("'([^']*)'\\s*=\\s*'([^']*)'");

    private static final Map<String, PageResult> RESULTS = Collections.synchronizedMap(new LinkedHashMap<String, PageResult>() {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, PageResult> eldest)
        {
            return size() > KEPT;
        }
    });

    @Override
    public PageResult search25(SearchRequest request)
    {
        String user = begin();
        if (request.getPageRequest() != null) {
            PageResult all = RESULTS.get(request.getPageRequest().getSearchKey());
            if (all == null) {
                throw new WebServiceException("Unknown or expired search: " + request.getPageRequest().getSearchKey());
            }
            return page(all, request.getPageRequest().getPageNumber());
        }
        InitialSearch search = request.getInitialSearch();
        PageResult all = new PageResult();
        all.setClientKey(UUID.randomUUID().toString());
        for (String field : request.getReturnField()) {
            ColumnType column = new ColumnType();
            column.setFieldName(field);
            (OBJECT_FIELDS.contains(field) ? all.getColumn() : all.getChildColumn()).add(column);
        }
        RepositoryStore store = RepositoryStore.get();
        for (File latest : store.files(user, HierarchyType.FOLDER)) {
            String mime = latest.getMimeType().getValue();
            if (!search.getMimetypeFilter().isEmpty() && !search.getMimetypeFilter().contains(mime)) {
                continue;
            }
            Row row = new Row();
            row.setObjectID(latest.getResourceID().getValue());
            row.setMimetype(mime);
            for (ColumnType column : all.getColumn()) {
                row.getCell().add(cell(values(latest, true, column.getFieldName(), search.getLanguage())));
            }
            boolean newest = true;
            for (File version : store.versions(user, row.getObjectID())) {
                if (matches(version, newest, search)) {
                    RowType child = new RowType();
                    child.setUri(uri(version));
                    for (ColumnType column : all.getChildColumn()) {
                        child.getCell().add(cell(values(version, newest, column.getFieldName(), search.getLanguage())));
                    }
                    row.getChildRow().add(child);
                }
                newest = false;
            }
            if (!row.getChildRow().isEmpty()) {
                all.getRow().add(row);
            }
        }
        RESULTS.put(all.getClientKey(), all);
        return page(all, 1);
    }

    private static boolean matches(File version, boolean newest, InitialSearch search)
    {
        if (search.getFilter() != null) {
            for (FieldFilter filter : search.getFilter().getFieldFilter()) {
                if (values(version, newest, filter.getFieldName(), search.getLanguage()).isEmpty()) {
                    return false;
                }
            }
        }
        String text = search.getParsableQueryString();
        if (search.getStructured() != null) {
            for (QueryItem item : search.getStructured().getQueryItem()) {
                boolean found = false;
                for (String value : values(version, newest, item.getField(), search.getLanguage())) {
                    found |= URI.equals(item.getField()) ? value.startsWith(item.getValue()) : value.equalsIgnoreCase(item.getValue());
                }
                if (!found) {
                    return false;
                }
            }
            if (search.getStructured().getFreeFormQueryItem() != null) {
                text = search.getStructured().getFreeFormQueryItem().getValue();
            }
        }
        if (text != null) {
            StringBuilder haystack = new StringBuilder(version.getTitle().getValue());
            for (Description d : version.getDescription()) {
                haystack.append(' ').append(d.getValue());
            }
            for (Keyword k : version.getAssociatedKeywordList().getKeyword()) {
                haystack.append(' ').append(k.getValue());
            }
            String lower = haystack.toString().toLowerCase(Locale.ROOT);
            for (String group : text.split(" AND ")) {
                boolean any = false;
                for (String alternative : group.trim().replaceAll("^\\((.*)\\)$", "$1").split(" OR ")) {
                    Matcher clause = CLAUSE.matcher(alternative.trim());
                    boolean holds = true;
                    if (clause.matches()) {
                        holds = false;
                        for (String value : values(version, newest, clause.group(1), search.getLanguage())) {
                            holds |= value.equalsIgnoreCase(clause.group(2));
                        }
                    } else {
                        for (String word : alternative.replace("\"", " ").trim().split("\\s+")) {
                            holds &= word.length() == 0 || word.equals("*") || lower.contains(word.toLowerCase(Locale.ROOT));
                        }
                    }
                    any |= holds;
                }
                if (!any) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String uri(File version)
    {
        return "spsscr:///?id=" + version.getResourceID().getValue() + "#m." + version.getVersion().getMarker();
    }

    private static List<String> values(File version, boolean newest, String field, String language)
    {
        List<String> values = new ArrayList<String>();
        String path = version.getResourcePath().getValue();
        if (PATH.equals(field)) {
            String parent = path.substring(0, path.lastIndexOf('/'));
            values.add(parent.length() == 0 ? "/" : parent);
        } else if (TITLE.equals(field)) {
            values.add(version.getTitle().getValue());
        } else if (HIERARCHY_MIME.equals(field) || MIME.equals(field)) {
            values.add(version.getMimeType().getValue());
        } else if (ID.equals(field)) {
            values.add(version.getResourceID().getValue());
        } else if (LABEL.equals(field)) {
            if (newest) {
                values.add(RepositoryStore.LATEST);
            }
            values.addAll(version.getVersion().getLabel());
        } else if (CREATED.equals(field)) {
            values.add(version.getCreationDate().getValue().toString());
        } else if (CREATED_BY.equals(field)) {
            values.add(version.getCreatedBy().getValue());
        } else if (URI.equals(field)) {
            values.add(uri(version));
        } else if (DESCRIPTION.equals(field)) {
            for (Description d : version.getDescription()) {
                if (values.isEmpty() || d.getLanguage() != null && d.getLanguage().equals(language)) {
                    values.clear();
                    values.add(d.getValue());
                }
            }
        } else if (KEYWORDS.equals(field)) {
            for (Keyword k : version.getAssociatedKeywordList().getKeyword()) {
                values.add(k.getValue());
            }
        } else {
            for (GenericMetadata m : version.getGenericMetadata()) {
                if (field.equals(m.getName()) && m instanceof GenericStringMetadata) {
                    values.add(((GenericStringMetadata) m).getValue());
                }
            }
            for (CustomPropertyValue p : version.getCustomPropertyValue()) {
                if (field.equals(p.getName())) {
                    values.add(p.getValue());
                }
            }
        }
        values.removeAll(Collections.singleton(null));
        values.removeAll(Collections.singleton(""));
        return values;
    }

    private static Cell cell(List<String> values)
    {
        Cell cell = new Cell();
        for (String v : values) {
            Value value = new Value();
            value.setDisplay(v);
            value.setRawString(v);
            cell.getValue().add(value);
        }
        return cell;
    }

    private static PageResult page(PageResult all, int number)
    {
        int size = Integer.getInteger("com.qualara.search.pageSize", 50);
        PageResult page = new PageResult();
        page.setClientKey(all.getClientKey());
        page.getColumn().addAll(all.getColumn());
        page.getChildColumn().addAll(all.getChildColumn());
        int from = Math.max(0, (number - 1) * size);
        page.getRow().addAll(all.getRow().subList(Math.min(from, all.getRow().size()), Math.min(from + size, all.getRow().size())));
        Navigator navigator = new Navigator();
        if (from + size < all.getRow().size()) {
            NavigatorItem next = new NavigatorItem();
            next.setSelector(number + 1);
            navigator.setNext(next);
        }
        page.setNavigator(navigator);
        return page;
    }
}

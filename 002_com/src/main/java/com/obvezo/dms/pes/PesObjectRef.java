package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.pes.CommonUIandServerUtil;
import com.obvezo.dms.workspace.PesObjectReference;
import com.obvezo.dms.workspace.PesObjectReferenceList;
import com.obvezo.dms.workspace.TypePesObjectReference;
import com.qualara.repository.schema.AssociatedTopic;
import com.qualara.repository.schema.EncryptionKey;
import com.qualara.repository.schema.Identifier;
import com.qualara.repository.schema.ResourceURI;
import com.qualara.repository.schema.jaxb.HierarchyType;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourceID;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.qualara.repository.schema.jaxb.Version;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Represents an object reference that exists on the PasW Enterprise Server.
 *
 */

@Copyright("\r\n" +
"\r\n" + 
"Licensed Materials - Property of IBM\r\n" +
"\r\n" + 
"IBM SPSS Products: Decision Management\r\n" + 
"\r\n" + 
"© Copyright IBM Corp. 2010, 2011\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
"Schedule Contract with IBM Corp.\r\n" +
"\r\n" +
"")

public class PesObjectRef implements Serializable {

	/**
	 * Used only to log a failure while building a marker URI in generateUriSpecWithMarker.
	 */
	private static final Logger cvLog = Logger.getLogger(PesObjectRef.class);

	/**
	 * Label text for the newest version. toUri and idSpecToUri write it into a URI when no label
	 * or marker is known. setLabel treats it like an empty label and clears the specifier's
	 * version.
	 */
	public static final String LATEST_VERSION = "LATEST";

	// MIME Types for Enterprise View
	public static final String EV_MIME = "application/x-vnd.spss-enterprise-view";

	// MIME Types for Application View
	public static final String AV_MIME = "application/x-vnd.spss-application-view";

	// MIME Types for Data Providers
	public static final String DPD_MIME = "application/x-vnd.spss-data-provider";

	// MIME Types for Real Time Data Providers
	public static final String RTDPD_MIME = "application/x-vnd.spss-data-provider-realtime";

	// MIME Types for Credentials
	public static final String CRED_MIME = "application/x-vnd.spss-credentials";

	// MIME Types for Application Server Data Source
	public static final String ASDS_MIME = "application/x-vnd.spss-datasource-appserver";
	
	// MIME Types for Real Time Data Source
	public static final String RTDS_MIME = "application/x-vnd.spss-realtime-dataservice";
	
	// MIME Types for JDBC Connection
	public static final String JDBC_MIME = "application/x-vnd.spss-jdbc-connection";
	
	// MimeType and Extension for PASW Scenarios
	public static final String SCENARIO_MIME = "application/x-vnd.spss-scenario";
	public static final String SCENARIO_EXTENSTION = ".scn";

    //Extension for Streams
	public static final String STREAM_EXTENSTION = ".str";
    
    //MimeType and Extension for Simple Rules
	public static final String RULE_MIME = "application/x-vnd.pasw-dms-rule";
	public static final String RULESET_MIME = "application/x-vnd.pasw-dms-ruleset";
	public static final String RULE_EXTENSTION = ".rul";
	
	//UsageType for rules
	public static final String RULE_USAGE_AGGREGATE       = "Aggregation";
	public static final String RULE_USAGE_ALLOCATE        = "Allocation";
	public static final String RULE_USAGE_MATRIX          = "Matrix";
	public static final String RULE_USAGE_SEGMENT         = "Segment";
	public static final String RULE_USAGE_SEGMENT_SET     = "SegmentSet";
	public static final String RULE_USAGE_EXCLUDE_SET     = "ExcludeSet";
	public static final String RULE_USAGE_INCLUDE_SET     = "IncludeSet";
	public static final String RULE_USAGE_SELECTION       = "Selection";
	public static final String RULE_USAGE_THRESHOLD       = "Threshold";
	
	//ApplicationUsage for rules
	public static final String APP_USAGE_MA               = "ModelerAdvantage";
	
	// MIME Type for plain text
	public static final String PLAIN_TEXT = "text/plain";
	public static final String PLAIN_TEXT_EXTENSION = ".txt";
	
	// MIME Type for XML text
	public static final String XML = "text/xml";
	public static final String XML_EXTENSION = ".xml";
	
	public static final String STREAM_MIME = "application/x-vnd.spss-clementine-stream";

	public static final String CLEM_STREAM_MIME = "application/x-vnd.spss-clementine-stream";

    
    // MimeType for Full Rules / Rule Set Serialization
    public static final String ILOG_RULE_MIME = "application/x-vnd.ibm-spss-external-rule";
    
	// MimeType and Extension for PA Workspaces
	public static final String PA_WRKSPC_MIME = "application/x-vnd.pasw-pa-workspace";
	public static final String PA_WRKSPC_EXTENSTION = ".xml";
    
    /**
     * Separator for splitting the path in itemizePathFolders and joining it in setPath(List).
     */
    public static final String PATH_DELIM = "/";
    /**
     * Separator for splitting and joining the keywords string. buildDelimitedValueItem trims a
     * separator before use, so only its non-blank text lands between items.
     */
    public static final String KEYWORD_DELIM = ";";

    /**
     * Folder path without the object name. It is never null after init or setPath.
     */
    private String path;
    private String name;
    private String id;
	private String mimeType;
	private String hierarchyMimeType;
	private String usageType;
    /**
     * Version marker. Any text after its first non-leading ':' is taken as the creation date by
     * setDateCreatedFromMarker.
     */
    private String marker;
    private String label;
    private String dateCreated;
    private String author;
    /**
     * Repository URI of the object. Setting it can also fill an empty marker.
     */
    private String uri;

    private String parentObjectId;
    private String parentLabel;
    private String environment;
    private String description;
    /**
     * Comma-delimited topic identifiers. Unlike the other string fields, null here means cleared
     * rather than "".
     */
    private String topics;
    /**
     * Keywords joined with ';'. The field is null when never set, but it becomes "" when set from
     * a null or empty list.
     */
    private String keywords;
    
    /**
     * Free-form properties. setCustomProperties stores its own HashMap copy of the map it is
     * given.
     */
    private Map<String,String> customProperties;
    
    /**
     * Set when the referenced object no longer exists. It changes only through setInvalidReference
     * and clearInvalidReference.
     */
    private boolean hasBrokenLink;
    private boolean labelMoveDetected;
    private boolean isLocked;

    /**
     * init sets every string field except hierarchyMimeType to "", so the has* methods can call
     * length() safely.
     */
    public PesObjectRef () {
        init();
    }

    /**
     * Both arguments go through the setters, so null becomes "".
     */
    public PesObjectRef(String id, String label) {
        init();
        this.setId(id);
        this.setLabel(label);
    }

    /**
     * init is not needed here because copy assigns every instance field from the source.
     */
    public PesObjectRef(PesObjectRef copyRef) {
        copy(copyRef);
    }
    
    /**
     * Copies every instance field. Most are assigned directly, so a null hierarchyMimeType on the
     * source stays null here. usageType goes through its setter and turns null into "". The custom
     * properties are copied into a new HashMap, so later puts on either object's map do not reach
     * the other.
     */
    public void copy(PesObjectRef copyRef) {
        this.path = copyRef.path;
        this.name = copyRef.name;
        this.id = copyRef.id;
        this.mimeType = copyRef.mimeType;
        this.hierarchyMimeType = copyRef.hierarchyMimeType;
        this.marker = copyRef.marker;
        this.label = copyRef.label;
        this.dateCreated = copyRef.dateCreated;
        this.author = copyRef.author;
        this.uri = copyRef.uri;
        this.parentObjectId = copyRef.parentObjectId;
        this.parentLabel = copyRef.parentLabel;
        this.environment = copyRef.environment;
        this.description = copyRef.description;
        this.hasBrokenLink = copyRef.hasBrokenLink;
        this.labelMoveDetected = copyRef.labelMoveDetected;
        this.isLocked = copyRef.isLocked;
        this.setUsageType(copyRef.usageType);
        this.setTopics(copyRef.topics);
        this.setKeywords(copyRef.keywords);
        this.setCustomProperties(copyRef.customProperties);
    }

    /**
     * This constructor calls init first, so fields not set here take their defaults.
     * hierarchyMimeType is not set by init and stays null.
     */
    public PesObjectRef(TypePesObjectReference xmlOR) {
    	init();
    	setPath(xmlOR.getPath());
    	setName(xmlOR.getName());
    	setId(xmlOR.getId());
    	setMimeType(xmlOR.getMimeType());
    	// setMarker also fills dateCreated from the marker's text after ':'. The later
    	// setDateCreated call then replaces that with the XML value, so a null XML date leaves
    	// dateCreated as "" even when the marker carried one.
    	setMarker(xmlOR.getMarker());
    	setLabel(xmlOR.getLabel());
    	setAuthor(xmlOR.getAuthor());
    	setDescription(xmlOR.getDescription());
    	setDateCreated(xmlOR.getDateCreated());
    	setKeywords(xmlOR.getKeywords());
    	setParentObjectId(xmlOR.getParentObjectId());
    	// The XML usage description is stored as usageType, and the two conversion methods write
    	// it back the same way.
    	setUsageType(xmlOR.getUsageDescription());
    	setIsLocked(xmlOR.isIsLocked());
    }

    /**
     * Only the fields set below reach the XML type. Topics, custom properties, uri, environment,
     * parent label, hierarchy MIME type and the broken-link and label-move flags stay behind.
     */
    public TypePesObjectReference toTypePesObjectReference() {
        TypePesObjectReference xmlOR = new TypePesObjectReference();
        xmlOR.setPath(getPath());
        xmlOR.setName(getName());
        xmlOR.setId(getId());
        xmlOR.setMimeType(getMimeType());
        xmlOR.setMarker(getMarker());
        xmlOR.setLabel(getLabel());
        xmlOR.setAuthor(getAuthor());
        xmlOR.setDescription(getDescription());

      // DateFormatUtil turns the date string into a long, which is written back as decimal text.
      // The XML side therefore holds a number, not the display date that getDisplayName shows.
      xmlOR.setDateCreated(String.valueOf(DateFormatUtil.parseDateStringToLong(getDateCreated())));
        xmlOR.setKeywords(getKeywords());
        xmlOR.setParentObjectId(getParentObjectId());
        xmlOR.setUsageDescription(getUsageType());
        xmlOR.setIsLocked(getIsLocked());
        return xmlOR;
  }

    /**
     * Uses the same field mapping and date conversion as toTypePesObjectReference, but targets
     * PesObjectReference.
     */
    public PesObjectReference toPesObjectReference() {
        PesObjectReference xmlObjectRef = new PesObjectReference();
        xmlObjectRef.setPath(getPath());
        xmlObjectRef.setName(getName());
        xmlObjectRef.setId(getId());
        xmlObjectRef.setMimeType(getMimeType());
        xmlObjectRef.setMarker(getMarker());
        xmlObjectRef.setLabel(getLabel());
        xmlObjectRef.setAuthor(getAuthor());
        xmlObjectRef.setDescription(getDescription());

      xmlObjectRef.setDateCreated(String.valueOf(DateFormatUtil.parseDateStringToLong(getDateCreated())));
       xmlObjectRef.setKeywords(getKeywords());
        xmlObjectRef.setParentObjectId(getParentObjectId());
        xmlObjectRef.setUsageDescription(getUsageType());
        xmlObjectRef.setIsLocked(getIsLocked());
        return xmlObjectRef;
  }

    /**
     * Path to the object. This does NOT include the object name.
     *
     * @return Path to the object.
     */
    public String getPath() {
        return path;
    }
    
   	/**
   	 * Splits the path on '/' with itemizeDelimitedValues. For example, "/a/b" gives [a, b]; the
   	 * leading '/' is skipped.
   	 */
   	public List<String> itemizePathFolders() {
   		return itemizeDelimitedValues(this.path, PATH_DELIM);
   	}
    
    /**
     * Set path to the object. This does NOT include the object name.
     *
     * @param path Path to the object.
     */
    public void setPath(String path) {
        this.path = (path == null) ? "" : path;
    }
    
    /**
     * Joins trimmed folder names with '/' and adds no leading '/', so [a, b] becomes "a/b". A null
     * or empty list gives "".
     */
    public void setPath(List<String> pathList) {
        this.path = buildDelimitedValueItem(pathList, PATH_DELIM);
    }    

    /**
     * Name of the object.
     *
     * @return Name of the object.
     */
    public String getName() {
        return name;
    }

    /**
     * Set name of the object.
     *
     * @param name Name of the object.
     */
    public void setName(String name) {
        this.name = (name == null) ? "" : name;
    }

    /**
     * Gives the name, a colon, then the path. For example, name "m" and path "/a" give "m:/a".
     */
    public String getNamePrefixPath() {
        return this.name + ':' + this.path;
    }

    /**
     * CommonUIandServerUtil does the joining of path and name.
     */
    public String getFullyQualifiedName() {
    	return CommonUIandServerUtil.getFullyQualifiedName(this.getPath(), this.getName());
    }

    /**
     * When a date is set, appends it in parentheses, giving the fully qualified name plus " (" +
     * dateCreated + ")". With no date, it returns the fully qualified name unchanged.
     */
    public String getDisplayName() {
        String displayName = getFullyQualifiedName();
        if (this.hasDateCreated()) {
        	displayName += " (" + this.dateCreated + ")";
        }
        return displayName;
    }

    /**
     * Unique object identifier.
     *
     * @return Unique object identifier.
     */
    public String getId() {
        return id;
    }

    /**
     * Set unique object identifier.
     *
     * @param id Unique object identifier.
     */
    public void setId(String id) {
        this.id = (id == null) ? "" : id;
    }

    /**
     * MIME type of object.
     *
     * @return MIME type of object.
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Set MIME type of object.
     *
     * @param mimeType MIME type of object.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = (mimeType == null) ? "" : mimeType;
    }
    
    /**
     * Stays null unless copied from a source that had a value or set through setHierarchyMimeType,
     * because init never assigns it.
     */
    public String getHierarchyMimeType() {
		return hierarchyMimeType;
	}
	
    /**
     * Set the extended mime type for the object.
     * This refers to the hierarchy product specific mime type 
     * as opposed to the base server specific mime type.
     *
     * @param hierarchyMimeType Hierarchy product specific mime type
	 */
	public void setHierarchyMimeType(String hierarchyMimeType) {
		this.hierarchyMimeType = (hierarchyMimeType == null) ? "" : hierarchyMimeType;
	}
	
	/**
     * Usage type of object.
     *
     * @return Usage type of object.
     */
	public String getUsageType() { 
		return usageType;
	}
	
    /**
     * Set UsageType of object.
     *
     * @param usageType Usage type of object
	 */
	public void setUsageType(String usageType) {
        this.usageType = (usageType == null) ? "" : usageType;
	}

	/**
	 * Compares usage types even when they may be null. Two nulls match, one null alone never
	 * matches, and otherwise String.equals decides, so "Segment" and "segment" differ.
	 */
	public static boolean sameUsageType(String usageType1, String usageType2) {
		if ((usageType1 == null) || (usageType2 == null)) {
			return ((usageType1 == null) && (usageType2 == null));
		}
		else {return usageType1.equals(usageType2);}
	}

	/**
     * String representation of the date created.
     *
     * @return string Date created.
     */
    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = (dateCreated == null) ? "" : dateCreated;
    }

    /**
     * This relies on dateCreated never being null, which init and setDateCreated guarantee.
     */
    public void conditionalSetDateCreated(String dateCreated) {
    	// Don't modify existing date with new date.
    	if (this.dateCreated.length() == 0) {
    		// Only an empty date is replaced. A null argument still ends up as "" through
    		// setDateCreated.
    		this.setDateCreated(dateCreated);
    	}
    }

   	/**
   	 * The colon must not be the first character and must have text after it. "ab:xyz" yields
   	 * "xyz", and "ab:x:y" yields "x:y". ":xyz" and "ab:" leave the date as it was.
   	 */
   	public void setDateCreatedFromMarker() {
    	// The date created is the part of the marker after the first ':'
    	if (this.marker.length() > 0) {
   			int iObj = marker.indexOf(':');
    		if ((iObj > 0) && ((iObj+1) < marker.length())) {
    			setDateCreated(marker.substring(iObj+1));
    		}
    	}
    }

    public boolean hasDateCreated() {
        // Depends on dateCreated never being null, which init and setDateCreated keep true.
        return this.dateCreated.length() > 0;
    }

    public String getMarker() {
        return marker;
    }

    /**
     * Every marker change re-runs the date derivation. It overwrites dateCreated whenever the
     * marker has text after a non-leading ':', while an empty marker leaves the date alone.
     */
    public void setMarker(String marker) {
        this.marker = (marker == null) ? "" : marker;
        this.setDateCreatedFromMarker();
    }

    public boolean hasMarker() {
        return this.marker.length() > 0;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = (label == null) ? "" : label;
    }

    public boolean hasLabel() {
        return this.label.length() > 0;
    }
    
    public String getAuthor() {
    	return author;
    }
    
    public void setAuthor(String name) {
    	author = (name == null) ? "" : name;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Stores the URI and, only when no marker is set yet, takes one from its query or fragment via
     * uriToVersionMarker. The marker field is assigned directly, so unlike setMarker this does not
     * touch dateCreated. A URI without the spsscr scheme, or without a marker part, leaves the
     * marker "".
     */
    public void setUri(String uri) {
        this.uri = (uri == null) ? "" : uri;
        if (this.marker.length() == 0) {
            this.marker = uriToVersionMarker(this.uri);
        }
    }

    public String getParentObjectId() {
        return parentObjectId;
    }

    public void setParentObjectId(String parentObjectId) {
        this.parentObjectId = (parentObjectId == null) ? "" : parentObjectId;
    }

    public boolean hasParentObjectId() {
        return this.parentObjectId.length() > 0;
    }
    
    public String getParentLabel() {
    	return this.parentLabel;
    }

    public void setParentLabel(String parentLabel) {
    	this.parentLabel = (parentLabel == null) ? "" : parentLabel;
    }
    
    public boolean hasParentLabel() {
    	return parentLabel.length() > 0;
    }
    
    public String getEnvironment() {
    	return this.environment;
    }
    
    public void setEnvironment(String environment) {
    	this.environment = (environment == null) ? "" : environment;
    }
    
    public boolean hasEnvironment() {
    	return environment.length() > 0;
    }

	@Override
	public PesObjectRef clone() {
		// Builds the result with the copy constructor, so it gets the same field-by-field copy,
		// including its own custom properties map.
		return new PesObjectRef(this);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description == null ? "" : description;
	}
	
	public String getTopics() {
		return topics;
	}
	
	/**
	 * @param topics  the String containing the comma
	 * delimited topic identifiers to be set.  Set to null to clear the topics.
	 */
	public void setTopics(String topics) {
		// Assume null to clear the value.
		this.topics = topics == null ? null : topics;
	}

	public String getKeywords() {
		return this.keywords;
	}
	
	/**
	 * Splits keywords on ';'. A null keywords field gives an empty list.
	 */
	public List<String> itemizeKeywords() {
		return itemizeDelimitedValues(this.keywords, KEYWORD_DELIM);
	}

	public void setKeywords(String keywords) {
		this.keywords = (keywords == null) ? null : keywords;
	}
	
	/**
	 * Joins trimmed items with ';'. A null or empty list stores "" rather than null.
	 */
	public void setKeywords(List<String> keywordList) {
		this.keywords = buildDelimitedValueItem(keywordList, KEYWORD_DELIM);
	}
	
    /**
     * Custom properties.
     *
     * @return Custom properties.
     */
	public Map<String, String> getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(Map<String, String> customProperties) {
        // The stored map is a separate HashMap, so later changes to the caller's map do not show
        // here. null stays null.
        this.customProperties = customProperties == null ? null : new HashMap<String, String>(customProperties);
    }

    /**
     * Whether the reference is a reference to an object that no longer exists.
     *
     * @return True if reference is invalid.
     */
    public boolean isInvalidReference() {
        return hasBrokenLink;
    }

    /**
     * Set the reference as being invalid.
     */
    public void setInvalidReference() {
        this.hasBrokenLink = true;
    }

    /**
     * Revert the reference from invalid.
     */
    public void clearInvalidReference() {
        this.hasBrokenLink = false;
    }

    /**
     * Whether object has had a label change, i.e. object has been labeled or
     * unlabeled.
     *
     * @return True if object label has changed or is moved.This means object
     * with this object id has labels that have changed.
     */
    public boolean labelHasMoved() {
        return labelMoveDetected;
    }

    /**
     * Set label movement as being detected, i.e. labels have been added or
     * removed.
     */
    public void setLabelHasMoved() {
        this.labelMoveDetected = true;
    }

    /**
     * Revert label movement as being detected.
     */
    public void clearLabelHasMoved() {
        this.labelMoveDetected = false;
    }
    
    /**
     * Determine if this object is currently locked on the server
     * @return true if the object is currently locked
     */
    public boolean getIsLocked() {
    	return isLocked;
    }
    
    /**
     * Set the lock state of the object.
     * @param newLockState The new lock state.
     */
    public void setIsLocked(boolean newLockState) {
    	isLocked = newLockState;
    }

    /**
     * Returns every reference whose fully qualified name equals the argument exactly, in list
     * order. A null list or name gives an empty list, never null.
     */
    public static List<PesObjectRef> findObjectRefsByFullyQualifiedName(List<PesObjectRef> objRefs, String fullyQualifiedName) {
        List<PesObjectRef> objList = new ArrayList<PesObjectRef>();
        if (objRefs != null && fullyQualifiedName != null) {
            for (PesObjectRef objRef : objRefs) {
                if (objRef.getFullyQualifiedName().equals(fullyQualifiedName)) {
                    objList.add(objRef);
                }
            }
        }
        return objList;
    }


    /**
     * Returns the first reference whose label equals the argument exactly. It returns null when
     * none matches or either argument is null.
     */
    public static PesObjectRef findObjectRefByLabel(List<PesObjectRef> objRefs, String label) {
        if (objRefs != null && label != null) {
            for (PesObjectRef objRef : objRefs) {
                if (objRef.getLabel().equals(label)) {
                    return objRef;
                }
            }
        }
        return null;
    }

    public static final String toUri(PesObjectRef objRef) {
        if (objRef.getId().length() == 0) {
        	// if id blank, couldn't be null
        	return "";
        }
        if (objRef.getMarker().length() == 0) {
            if (objRef.getLabel().length() == 0) {
                return generateUriSpecWithLabel(objRef.getId(), LATEST_VERSION);
            } else {
                return generateUriSpecWithLabel(objRef.getId(), objRef.getLabel());
            }
        } else {
            return generateUriSpecWithMarker(objRef.getId(), objRef.getMarker());
        }
    }
    
    public static final String toUri(PesFolderRef objRef) {
    	if (objRef.getId().length() == 0) {
    		return "";
    	}
        return generateSearchURI(objRef.getId());
    }
    

    /**
     * Identifies the object by id when the id is non-empty, otherwise by the fully qualified path.
     * In both cases a non-empty marker wins over the label.
     */
    public static final IdentificationSpecifier toIdSpec(PesObjectRef objRef) {
    	String objectId = objRef.getId();
    	String fullPath = objRef.getFullyQualifiedName();
    	String versionLabel = objRef.getLabel();
    	String versionMarker = objRef.getMarker();

    	if ((objectId != null) && (objectId.length() > 0)) {
    		return idToIdSpec(objectId, versionLabel, versionMarker);
    	} else {
    		return pathToIdSpec(fullPath, versionLabel, versionMarker);
    	}
    }
    
    /**
     * Makes the same id-or-path choice as toIdSpec, but builds the older schema classes.
     */
    @Deprecated
    public static final com.qualara.repository.schema.IdentificationSpecifier toIdSpecDeprecated(PesObjectRef objRef) {
    	String objectId = objRef.getId();
    	String fullPath = objRef.getFullyQualifiedName();
    	String versionLabel = objRef.getLabel();
    	String versionMarker = objRef.getMarker();

    	if ((objectId != null) && (objectId.length() > 0)) {
    		return idToIdSpecDeprecated(objectId, versionLabel, versionMarker);
    	} else {
    		return pathToIdSpecDeprecated(fullPath, versionLabel, versionMarker);
    	}
    }

    /**
     * With no label and no marker, setLabel leaves the version unset, so the specifier points at
     * the latest version.
     */
    public static final IdentificationSpecifier idToIdSpec(String objectId) {
    	return idToIdSpec(objectId, null, null);
    }
    
    public static final IdentificationSpecifier idToIdSpec(String objectId, String versionLabel) {
    	return idToIdSpec(objectId, versionLabel, null);
    }
    
    /**
     * Label-only form of idToIdSpecDeprecated; a null or LATEST label leaves no version.
     */
    @Deprecated
    public static final com.qualara.repository.schema.IdentificationSpecifier idToIdSpecDeprecated(String objectId, String versionLabel) {
    	return idToIdSpecDeprecated(objectId, versionLabel, null);
    }

    /**
     * A non-empty marker produces a version holding only that marker, and the label is ignored.
     * Otherwise setLabel runs, which leaves no version for a null, "" or LATEST label and a
     * single-label version for anything else.
     */
    public static final IdentificationSpecifier idToIdSpec(String objectId, String versionLabel, String versionMarker) {
    	IdentificationSpecifier idSpec = new IdentificationSpecifier();
    	ResourceID resId = new ResourceID();
    	resId.setValue(objectId);
    	idSpec.setIdentifier(resId);

    	if ((versionMarker != null) && (versionMarker.length() > 0)) {
    		setMarker(idSpec, versionMarker);
    	} else {
    		setLabel(idSpec, versionLabel);
    	}
    	return idSpec;
    }
  
    /**
     * Mirrors idToIdSpec with the older schema classes and the deprecated setters.
     */
    @Deprecated
    public static final com.qualara.repository.schema.IdentificationSpecifier idToIdSpecDeprecated(String objectId, String versionLabel, String versionMarker) {
    	com.qualara.repository.schema.IdentificationSpecifier idSpec = new com.qualara.repository.schema.IdentificationSpecifier();
    	com.qualara.repository.schema.ResourceID resId = new com.qualara.repository.schema.ResourceID();
    	resId.setValue(objectId);
    	idSpec.setIdentifier(resId);

    	if ((versionMarker != null) && (versionMarker.length() > 0)) {
    		setMarkerDeprecated(idSpec, versionMarker);
    	} else {
    		setLabelDeprecated(idSpec, versionLabel);
    	}
    	return idSpec;
    }


    public static final IdentificationSpecifier pathToIdSpec(String fullPath) {
    	// The (String) cast picks the label-and-marker overload over the HierarchyType one,
    	// because a bare null third argument would be ambiguous between them. The empty label
    	// leaves no version.
    	return pathToIdSpec(fullPath, "", (String)null);
    }
     
    /**
     * Works like idToIdSpec, but the identifier is the path and no hierarchy type is set.
     */
    public static final IdentificationSpecifier pathToIdSpec(String fullPath,
                                                             String versionLabel, String versionMarker) {
        IdentificationSpecifier idSpec = new IdentificationSpecifier();
        ResourcePath rp = new ResourcePath();
        rp.setValue(fullPath);
        idSpec.setIdentifier(rp);
        if (versionMarker != null && versionMarker.length() > 0) {
            setMarker(idSpec, versionMarker);
        } else {
        	setLabel(idSpec,versionLabel);
        }
        return idSpec;
    }
    
    /**
     * Mirrors the path-based pathToIdSpec with the older schema classes.
     */
    @Deprecated
    public static final com.qualara.repository.schema.IdentificationSpecifier pathToIdSpecDeprecated(String fullPath, String versionLabel, String versionMarker) {
        com.qualara.repository.schema.IdentificationSpecifier idSpec = new com.qualara.repository.schema.IdentificationSpecifier();
        com.qualara.repository.schema.ResourcePath rp = new com.qualara.repository.schema.ResourcePath();
        rp.setValue(fullPath);
        idSpec.setIdentifier(rp);
        if (versionMarker != null && versionMarker.length() > 0) {
            setMarkerDeprecated(idSpec,versionMarker);
        } else {
        	setLabelDeprecated(idSpec,versionLabel);
        }
        return idSpec;
    }
    
    /**
     * The empty label leaves no version, so the path refers to the latest version.
     */
    public static final IdentificationSpecifier pathToIdSpec(String fullPath, HierarchyType hierarchyType) {
    	return pathToIdSpec(fullPath, "", hierarchyType);
    }
    
	/**
	 * Sets the hierarchy type on the path. There is no marker parameter, so any version comes only
	 * from the label.
	 */
	public static final IdentificationSpecifier pathToIdSpec(
			String fullPath, String versionLabel,
			HierarchyType hierarchyType) {
        IdentificationSpecifier idSpec = new IdentificationSpecifier();
        ResourcePath rp = new ResourcePath();
        rp.setValue(fullPath);
        rp.setHierarchyType(hierarchyType);
        idSpec.setIdentifier(rp);
        setLabel(idSpec,versionLabel);
        return idSpec;
	}
     
    /**
     * A malformed string gives false instead of an exception. A null string becomes a null URI and
     * is also rejected.
     */
    public static final boolean validSpssCrURI(String strURI) {
        try {
            return validSpssCrURI(createURI(strURI));
        } catch (URISyntaxException e) {
            return false;
        }
    }
    
    /**
     * String.equals makes the scheme test case-sensitive, so "SPSSCR:..." is rejected. A relative
     * URI has a null scheme and is rejected too.
     */
    public static final boolean validSpssCrURI(URI uri) {
        if (uri == null) {
            return false;
        }
        return URI_SCHEME_CR.equals(uri.getScheme());
    }

    /**
     * Copies the encryption key, the identifier by its concrete class, the showexpired flag, and
     * the version labels and marker into a jaxb specifier. An identifier of any other class leaves
     * the result's identifier unset. A null input gives null.
     */
    @Deprecated
    public static IdentificationSpecifier convertIdentificationSpecifierToJaxbVersion(
    		com.qualara.repository.schema.IdentificationSpecifier input)  {
    	if (input == null) {
    		return null;
    	}
    	IdentificationSpecifier specifier = new IdentificationSpecifier();
    	if (input != null && input.getEncryptionKey() != null) {
    		EncryptionKey encryptionKeyInput = input.getEncryptionKey();
    		com.qualara.repository.schema.jaxb.EncryptionKey encryptionKey = new com.qualara.repository.schema.jaxb.EncryptionKey();
    		encryptionKey.setAlgorithm(encryptionKeyInput.getAlgorithm());
    		encryptionKey.setKey(encryptionKeyInput.getKey());
    		specifier.setEncryptionKey(encryptionKey);
    	}

    	if (input != null && input.getIdentifier() != null) {
    		Object o = null;
    		Identifier identifierInput = input.getIdentifier();
    		// The cast through Object keeps the compiler from rejecting the instanceof test and
    		// the cast when the declared identifier type and this class are not related by
    		// declaration.
    		if ((Object) identifierInput instanceof AssociatedTopic) {
    			AssociatedTopic associatedTopicInput = (AssociatedTopic) (Object) identifierInput;
    			com.qualara.repository.schema.jaxb.AssociatedTopic associatedTopic = new com.qualara.repository.schema.jaxb.AssociatedTopic();
    			associatedTopic.setValue(associatedTopicInput.getValue());
    			o = associatedTopic;
    		} else if (identifierInput instanceof com.qualara.repository.schema.ResourceID) {
    			com.qualara.repository.schema.ResourceID resourceIDInput = (com.qualara.repository.schema.ResourceID) identifierInput;
    			ResourceID resourceID = new ResourceID();
    			resourceID.setValue(resourceIDInput.getValue());
    			o = resourceID;
    		} else if (identifierInput instanceof com.qualara.repository.schema.ResourcePath) {
    			com.qualara.repository.schema.ResourcePath resourcePathInput = (com.qualara.repository.schema.ResourcePath) identifierInput;
    			com.qualara.repository.schema.types.HierarchyType hierarchyTypeInput = resourcePathInput.getHierarchyType();
    			ResourcePath resourcePath = new ResourcePath();
    			// Maps the hierarchy type by name, upper-casing the older type's text to match the
    			// jaxb constant. Empty text leaves the hierarchy type unset.
    			if (hierarchyTypeInput != null && hierarchyTypeInput.toString().length() != 0) {
    				HierarchyType hierarchyType = HierarchyType.valueOf(hierarchyTypeInput.toString().toUpperCase());
    				resourcePath.setHierarchyType(hierarchyType);
    			}
    			resourcePath.setValue(resourcePathInput.getValue());
    			o = resourcePath;
    		} else if ((Object) identifierInput instanceof ResourceURI) {
    			ResourceURI resourceURIInput = (ResourceURI) (Object) identifierInput;
    			com.qualara.repository.schema.jaxb.ResourceURI resourceURI = new com.qualara.repository.schema.jaxb.ResourceURI();
    			resourceURI.setValue(resourceURIInput.getValue());
    			o = resourceURI;
    		}

    		if (o != null) {
				specifier.setIdentifier((com.qualara.repository.schema.jaxb.Identifier) o);
			}
    	}
    	specifier.setShowexpired(input.getShowexpired());
    	if(input.getVersion() != null) {
    		// Copies labels one by one, in order, into the new version's list. A null or empty
    		// array leaves the list empty, and the marker is still copied.
    		String[] lablesInput = input.getVersion().getLabel();
    		Version version = new Version();
    		if(lablesInput != null && lablesInput.length != 0) {
    			for(String label : lablesInput) {
    				version.getLabel().add(label);
    			}
    		}
    		version.setMarker(input.getVersion().getMarker());
    		specifier.setVersion(version);
    	}
    	return specifier;
    }

    /**
     * Reverse of convertIdentificationSpecifierToJaxbVersion, with the same four identifier kinds;
     * any other kind leaves the identifier unset.
     */
    @Deprecated
    public static com.qualara.repository.schema.IdentificationSpecifier convertIdentificationSpecifierToCastorVersion(
    		IdentificationSpecifier input)  {
    	if (input == null) {
    		return null;
    	}
    	com.qualara.repository.schema.IdentificationSpecifier specifier = new com.qualara.repository.schema.IdentificationSpecifier();
    	if (input != null && input.getEncryptionKey() != null) {
    		com.qualara.repository.schema.jaxb.EncryptionKey encryptionKeyInput = input.getEncryptionKey();
    		EncryptionKey encryptionKey = new EncryptionKey();
    		encryptionKey.setAlgorithm(encryptionKeyInput.getAlgorithm());
    		encryptionKey.setKey(encryptionKeyInput.getKey());
    		specifier.setEncryptionKey(encryptionKey);
    	}

    	if (input != null && input.getIdentifier() != null) {
    		Object o = null;
    		com.qualara.repository.schema.jaxb.Identifier identifierInput = input.getIdentifier();
    		if ((Object) identifierInput instanceof com.qualara.repository.schema.jaxb.AssociatedTopic) {
    			com.qualara.repository.schema.jaxb.AssociatedTopic associatedTopicInput = (com.qualara.repository.schema.jaxb.AssociatedTopic) (Object) identifierInput;
    			AssociatedTopic associatedTopic = new AssociatedTopic();
    			associatedTopic.setValue(associatedTopicInput.getValue());
    			o = associatedTopic;
    		} else if (identifierInput instanceof ResourceID) {
    			ResourceID resourceIDInput = (ResourceID) identifierInput;
    			com.qualara.repository.schema.ResourceID resourceID = new com.qualara.repository.schema.ResourceID();
    			resourceID.setValue(resourceIDInput.getValue());
    			o = resourceID;
    		} else if (identifierInput instanceof ResourcePath) {
    			ResourcePath resourcePathInput = (ResourcePath) identifierInput;
    			HierarchyType hierarchyTypeInput = resourcePathInput.getHierarchyType();
    			com.qualara.repository.schema.ResourcePath resourcePath = new com.qualara.repository.schema.ResourcePath();
    			if (hierarchyTypeInput != null && hierarchyTypeInput.toString().length() != 0) {
    				// The jaxb hierarchy name is lower-cased here to match the older type, the
    				// opposite of the other converter.
    				com.qualara.repository.schema.types.HierarchyType hierarchyType = com.qualara.repository.schema.types.HierarchyType.valueOf(hierarchyTypeInput.toString().toLowerCase());
    				resourcePath.setHierarchyType(hierarchyType);
    			}
    			resourcePath.setValue(resourcePathInput.getValue());
    			o = resourcePath;
    		} else if ((Object) identifierInput instanceof com.qualara.repository.schema.jaxb.ResourceURI) {
    			com.qualara.repository.schema.jaxb.ResourceURI resourceURIInput = (com.qualara.repository.schema.jaxb.ResourceURI) (Object) identifierInput;
    			ResourceURI resourceURI = new ResourceURI();
    			resourceURI.setValue(resourceURIInput.getValue());
    			o = resourceURI;
    		}
    		if (o != null) {
				specifier.setIdentifier((Identifier) o);
			}
    	}

    	specifier.setShowexpired(input.isShowexpired());
    	if(input.getVersion() != null) {
    		List<String> lablesInput = input.getVersion().getLabel();
    		com.qualara.repository.schema.Version version = new com.qualara.repository.schema.Version();
    		// Labels are added in list order through addLabel; a null or empty list leaves none.
    		if(lablesInput != null && lablesInput.size() != 0) {
    			for(String label : lablesInput) {
    				version.addLabel(label);
    			}
    		}
    		version.setMarker(input.getVersion().getMarker());
    		specifier.setVersion(version);
    	}
    	return specifier;
    }
     
    /**
     * With no explicit label, the version comes from the URI's own marker or label.
     */
    public static final IdentificationSpecifier uriToIdSpec(String strURI) {
    	return uriToIdSpec(strURI, null);
    }
    
    /**
     * Returns null for strings that java.net.URI rejects even after spaces become %20. The URI
     * overload, by contrast, always returns a specifier.
     */
    public static final IdentificationSpecifier uriToIdSpec(String strURI,String versionLabel) {
        try {
            return uriToIdSpec(createURI(strURI), versionLabel);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static final IdentificationSpecifier uriToIdSpec(URI uri, String versionLabel) {
        IdentificationSpecifier idSpec = new IdentificationSpecifier();
        if (validSpssCrURI(uri)) {
            String id = uriToObjectId(uri);
            if (id.length() > 0) {
                ResourceID resId = new ResourceID();
                resId.setValue(id);
                idSpec.setIdentifier(resId);
            } else {
                ResourcePath resourcePath = new ResourcePath();
                resourcePath.setValue(uri.getPath());
                resourcePath.setHierarchyType(HierarchyType.FOLDER);
                idSpec.setIdentifier(resourcePath);
            }
            // An explicit, non-empty label overrides any marker or label in the URI.
            if (versionLabel != null && versionLabel.length() > 0) {
            	setLabel(idSpec,versionLabel);
            } else {
                // setMarker returns false only when the URI has no marker; only then is the URI's
                // label used. A missing or LATEST label then leaves no version.
                if (!setMarker(idSpec, uriToVersionMarker(uri))) {
                    setLabel(idSpec, uriToVersionLabel(uri));
                }
            }
        }
        return idSpec;
    }

    /**
     * Returns the first label that is neither null nor empty. For example, [null, "", "prod"]
     * gives "prod"; no labels, or no version, gives "".
     */
    public static final String getFirstLabel(IdentificationSpecifier idSpec) {
        String label;
        String labelFound = "";
        
        if ((idSpec != null) && (idSpec.getVersion() != null)) {
            for (Iterator iterator = idSpec.getVersion().getLabel().iterator(); iterator.hasNext();) {
                label = (String)iterator.next();
                if (label != null && label.length() > 0) {
                	labelFound = label;
                	break;
                }
            }
        }
        
        return labelFound;
    }

    public static final String idSpecToUri(IdentificationSpecifier idSpec) {
    	if ((idSpec == null) || (idSpec.getIdentifier() == null)) {
    		return "";
    	}
        String label = LATEST_VERSION;
    	// Without a version this means the latest version. With a version, the marker is used when
    	// present, otherwise the first label.
    	if ((idSpec.getVersion() == null)) {
    		return generateUriSpecWithLabel(idSpec.getIdentifier().getValue(), label);
    	} else if ((idSpec.getVersion().getMarker() == null) || (idSpec.getVersion().getMarker().length() == 0)) {
    		// When the version holds only a label, its marker may be null. The label is used.
    		String firstLabel = getFirstLabel(idSpec);
    		return generateUriSpecWithLabel(idSpec.getIdentifier().getValue(), (firstLabel.length() > 0) ? firstLabel : label);
    	} else {
    		return generateUriSpecWithMarker(idSpec.getIdentifier().getValue(), idSpec.getVersion().getMarker());
    	}
    }
    
    /**
     * Differs from idSpecToUri in the label case: it takes labels[0] as is, without skipping empty
     * labels.
     */
    @Deprecated
    public static final String idSpecToUriDeprecated(com.qualara.repository.schema.IdentificationSpecifier idSpec) {
    	if ((idSpec == null) || (idSpec.getIdentifier() == null)) {
    		return "";
    	}
        String label = LATEST_VERSION;
    	if ((idSpec.getVersion() == null)) {
    		return generateUriSpecWithLabel(idSpec.getIdentifier().getValue(), label);
    	} else if ((idSpec.getVersion().getMarker() == null) || (idSpec.getVersion().getMarker().length() == 0)) {
    		String[] labels = idSpec.getVersion().getLabel();
    		return generateUriSpecWithLabel(idSpec.getIdentifier().getValue(), (labels.length > 0) ? labels[0] : label);
    	} else {
    		return generateUriSpecWithMarker(idSpec.getIdentifier().getValue(), idSpec.getVersion().getMarker());
    	}
    }

    /**
     * A non-null label overrides any version on the specifier, including a marker. An empty label
     * gives a URI ending in "#l=". A null label defers to the one-argument form.
     */
    public static String idSpecToUri(IdentificationSpecifier idSpec, String label) {
    	if (label == null) {
    		return PesObjectRef.idSpecToUri(idSpec);
    	} else if ((idSpec == null) || (idSpec.getIdentifier() == null)) {
    		return "";
    	}
        return generateUriSpecWithLabel(idSpec.getIdentifier().getValue(), label);
    }
     
    @Deprecated
    public static String idSpecToUriDeprecated(com.qualara.repository.schema.IdentificationSpecifier idSpec, String label) {
    	if (label == null) {
    		return PesObjectRef.idSpecToUriDeprecated(idSpec);
    	} else if ((idSpec == null) || (idSpec.getIdentifier() == null)) {
    		return "";
    	}
        return generateUriSpecWithLabel(idSpec.getIdentifier().getValue(), label);
    }

    public static final String uriToObjectId(String strURI) {
        // Checks the scheme, so a URI that is not spsscr gives "".
        return uriToObjectId(strURI, true);
    }

    /**
     * A string that java.net.URI rejects gives "" rather than an exception.
     */
    public static final String uriToObjectId(String strURI, boolean validate) {
        try {
            return uriToObjectId(createURI(strURI), validate);
        } catch (URISyntaxException e) {
            return "";
        }
    }

    public static final String uriToObjectId(URI uri) {
        return uriToObjectId(uri, true);
    }

    public static final String uriToObjectId(URI uri, boolean validate) {
        if (validate && !validSpssCrURI(uri)) {
            return "";
        }
        String query = "";
        String objectId = "";
        query = getQueryBase(uri);
        if (query != null && query.startsWith(CR_ID)) {
            objectId = query.substring(CR_ID.length() + 1);
        }
        return objectId;
    }

    public static final String uriToVersionMarker(String strURI) {
        return uriToVersionMarker(strURI, true);
    }
    
    public static final String uriToVersionMarker(String strURI, boolean validate) {
        try {
            return uriToVersionMarker(createURI(strURI), validate);
        } catch (URISyntaxException e) {
            return "";
        }
    }
    
    public static final String uriToVersionMarker(URI uri) {
        return uriToVersionMarker(uri, true);
    }
    
    public static final String uriToVersionMarker(URI uri, boolean validate) {
        if (validate && !validSpssCrURI(uri)) {
            return "";
        }
        String versionMarker = "";
        String param = getQueryParam(uri);
        if (param == null) {
        	return versionMarker;
        }

        if (param.startsWith(CR_MARKER)) {
            versionMarker = param.substring(CR_MARKER.length());
        } else {
            String fragment = uri.getFragment();
            if ((fragment != null) && fragment.startsWith(CR_MARKER)) {
            	versionMarker = fragment.substring(CR_MARKER.length());
            }
        }
        return versionMarker;
    }

    public static final String uriToVersionLabel(String strURI) {
        return uriToVersionLabel(strURI, true);
    }

    public static final String uriToVersionLabel(String strURI, boolean validate) {
        try {
            return uriToVersionLabel(createURI(strURI), validate);
        } catch (URISyntaxException e) {
            return "";
        }
    }

    public static final String uriToVersionLabel(URI uri) {
        return uriToVersionLabel(uri, true);
    }

    public static final String uriToVersionLabel(URI uri, boolean validate) {
        if (validate && !validSpssCrURI(uri)) {
            return "";
        }
        String versionLabel = "";
        String param = getQueryParam(uri);
        if (param == null) {
        	return versionLabel;
        }

        // Skip the label key and the following '='
        if (param.startsWith(CR_LABEL)) {
            versionLabel = param.substring(CR_LABEL.length() + 1);
        } else {
            String fragment = uri.getFragment();
            if ((fragment != null) && fragment.startsWith(CR_LABEL)) {
            	versionLabel = fragment.substring(CR_LABEL.length() + 1);
            }
        }
        return versionLabel;           
    }

    public static final String uriGenerateSearchURI(String uri) {
    	return PesObjectRef.generateSearchURI(PesObjectRef.uriToObjectId(uri, false));
    }

    public static final String generateSearchURI(String resourceID) {
        return URI_SCHEME_CR + ":///" + QUERY_DELIM + CR_ID + '=' + resourceID;
    }

    public static final String generateUriSpecWithLabel(String resourceID, String label) {
        return generateSearchURI(resourceID) + URI_FRAGMENT_SEP + CR_LABEL + '=' + label;
    }

    public static final String generateUriSpecWithMarker(String resourceID, String marker) {
    	try {
    		URI fragmentUri = new URI(null, null, CR_MARKER + marker);
    		URI baseUri = new URI(generateSearchURI(resourceID));
    		URI resolved = baseUri.resolve(fragmentUri);
        
			// toASCIIString also escapes non-ASCII characters. A URISyntaxException from either
			// constructor is logged and gives "".
			return resolved.toASCIIString();		
		} catch (URISyntaxException e) {
			cvLog.error("Invalid URI format", e);
			return "";
		}

    }

    /**
     * Replaces any existing version with one that holds only the marker, so labels are dropped.
     * For a null specifier or a null or empty marker, it returns false and changes nothing;
     * uriToIdSpec relies on that false to fall back to the label.
     */
    public static final boolean setMarker(IdentificationSpecifier idSpec, String versionMarker) {
        if (idSpec == null || versionMarker == null || versionMarker.length() == 0) {
            return false;
        }
        Version ver = new Version();
        ver.setMarker(versionMarker);
        idSpec.setVersion(ver);
        return true;
    }
    
    @Deprecated
    public static final boolean setMarkerDeprecated(com.qualara.repository.schema.IdentificationSpecifier idSpec, String versionMarker) {
        if (idSpec == null || versionMarker == null || versionMarker.length() == 0) {
            return false;
        }
        com.qualara.repository.schema.Version ver = new com.qualara.repository.schema.Version();
        ver.setMarker(versionMarker);
        idSpec.setVersion(ver);
        return true;
    }

    /**
     * A null, "" or LATEST label removes the version, meaning latest. Any other label replaces the
     * version with a single-label one and drops any marker. It returns false only for a null
     * specifier.
     */
    public static final boolean setLabel(IdentificationSpecifier idSpec, String versionLabel) {
        if (idSpec == null) {
            return false;
        }
        if ((versionLabel == null) || (versionLabel.length() == 0) 
        		|| versionLabel.equals(LATEST_VERSION)) {
            idSpec.setVersion(null);            
        } else {
	        Version ver = new Version();
	        ver.getLabel().add(versionLabel);
	        idSpec.setVersion(ver);
        }
        return true;
    }
    
    /**
     * Mirrors setLabel with the older schema classes; it uses addLabel instead of adding to a
     * list.
     */
    @Deprecated
    public static final boolean setLabelDeprecated(com.qualara.repository.schema.IdentificationSpecifier idSpec, String versionLabel) {
        if (idSpec == null) {
            return false;
        }
        if ((versionLabel == null) || (versionLabel.length() == 0) 
        		|| versionLabel.equals(LATEST_VERSION)) {
            idSpec.setVersion(null);            
        } else {
	        com.qualara.repository.schema.Version ver = new com.qualara.repository.schema.Version();
	        ver.addLabel(versionLabel);
	        idSpec.setVersion(ver);
        }
        return true;
    }

    /**
     * Trims the whole input, splits it on commas, trims each piece and drops empty ones;
     * duplicates collapse in the set. For example, " a, ,b,a " gives {a, b}. Null, blank input, or
     * input with no non-empty piece gives null, not an empty set.
     */
    public static final Set<String> setFromCommaDelimitedValues(String commaDelimitedValues)  {
    	if (commaDelimitedValues == null) {
    		return null;
    	}
    	String tmp = commaDelimitedValues.trim();
    	if (tmp.length() == 0) {
    		return null;
    	}
    	
    	Set<String> ret = new HashSet<String>();    	
	    int idx = 0;
	    int idx2 = 0;
	    while (idx < tmp.length()) {
	    	idx2 = tmp.indexOf(",", idx);
	    	// idx2 is -1 when no comma is left, which sends the rest of the text to the else
	    	// branch as the final item.
	    	if (idx < idx2) {
	    		// Don't add identifiers that don't have a value.
	    		String s = tmp.substring(idx, idx2).trim();
	    		if (s.length() > 0) {
		    		ret.add(s);
	    		}
	    		idx = idx2 + 1;
	    	} else {
	    		// Don't add identifiers that don't have a value.
	    		String s = tmp.substring(idx).trim();
	    		if (s.length() > 0) {
		    		ret.add(s);
	    		}
	    		idx = tmp.length();
	    	}
	    }
	    
	    if (ret.size() == 0) {
	    	return null;
	    }
	    
    	return ret;
    }

    private static URI createURI(String uri) throws URISyntaxException {
        // Only spaces are escaped before parsing; other illegal characters make the URI
        // constructor throw. A null string gives a null URI, which validSpssCrURI rejects.
        if (uri == null) {
            return null;
        }
        //TODO: Adjust this replacement to use a RegEx which also catches other
        // special characters like tab or return.
        return new URI(uri.replaceAll(" ", "%20"));
    }
    
    /**
     * Trims each item and puts the separator only between items. For example, ["a ", " b"] with
     * ";" gives "a;b". A null or blank separator falls back to ",". A null or empty list gives "".
     */
    private static String buildDelimitedValueItem(List<String> values, String delim) {
    	StringBuilder result = new StringBuilder();
    	if ((values != null) && (values.size() > 0)) { 
    		String sep;
    		if ((delim == null) || (delim.trim().length() == 0)) 
    			sep = ",";
    		else
    			sep = delim.trim();
    		result.append(values.get(0).trim());
    		
    		for (int i = 1; i < values.size(); i++) {
    			result.append(sep);
    			result.append(values.get(i).trim());    			
    		}
    	}
    		
    	return result.toString();
    }
    
    /**
     * Trims the text and, when it starts with the delimiter, skips one character; both delimiters
     * used here are one character long. For example, "/a/b" gives [a, b], "a//b" gives [a, "", b],
     * and "a/" gives [a]. A null text or delimiter gives an empty list.
     */
    private static List<String> itemizeDelimitedValues(String values, String delim) {
    	List<String> valueList = new ArrayList<String>(); 
   		if ((values != null) && (delim != null)) {
	    	String wrk = values.trim();
	    	int i = wrk.startsWith(delim) ? 1 : 0;

	    	while (i < wrk.length()) {
	    		// When i is on the last character, no search is done and that character becomes
	    		// the final item.
	    		int j = ((i + 1) >= wrk.length()) ? -1 : wrk.indexOf(delim, i);
	    		if (j < 0) {
	    			valueList.add(wrk.substring(i));
	    			// Moving past the end stops the loop after the last item is added.
	    			i = wrk.length() + 1;
	    		} else {
	    			valueList.add(wrk.substring(i, j));
	    			i = j + 1;
	    		}
	    	}
    	}
   			
    	return valueList;
    }

    // The query should be the part of the URI after the ? character.
    // Can be either before or after the # character.
    private static final String getQuery(URI uri) {
        // A null URI reads as an empty query, so the callers below can use the result without a
        // null check.
        if(uri == null) {
            return "";
        }
        
        String query = uri.getQuery();
        
        if (query == null) {
        	query = "";
            String fragment = uri.getFragment();
            if (fragment != null) {
            	// Looks for '?' inside the fragment. For example, fragment "x?id=42" gives
            	// "id=42". When there is no '?', iQuery is 0 and the query stays "". A '?' at the
            	// end also gives "".
            	int iQuery = fragment.indexOf(QUERY_DELIM) + 1;
            	if ((iQuery > 0) && (iQuery < fragment.length())) {
            		query = fragment.substring(iQuery);
            	}
            }
        }
        
        return query;
    }
    
    /**
     * Returns the text before the first '&', or the whole query when there is none. For example,
     * "id=42&m.abc" gives "id=42".
     */
    private static final String getQueryBase(URI uri) {
    	String query = getQuery(uri);
    	int idx = query.indexOf(PARAM_DELIM);
    	return (idx >= 0) ? query.substring(0, idx) : query;
    }

    /**
     * Returns the text between the first and second '&'. For example, "id=42&m.abc&z" gives
     * "m.abc". No '&' gives "", and a trailing '&' also gives "", since the substring then starts
     * at the end.
     */
    private static final String getQueryParam(URI uri) {
    	String query = getQuery(uri);
    
    	int idx1 = query.indexOf(PARAM_DELIM);
    	if (idx1 < 0) {
    		return "";
    	}
    	idx1++;
    	
    	int idx2;
    	if (idx1 < query.length()) {
    		idx2 = query.indexOf(PARAM_DELIM, idx1);
    	} else {
    		idx2 = -1;
    	}
    	
    	return (idx2 >= 0) ? query.substring(idx1, idx2) : query.substring(idx1);
    }

	/**
	 * A null list gives null. Otherwise each element is converted with toTypePesObjectReference
	 * and list order is kept.
	 */
	public static PesObjectReferenceList toListPesObjectReference(List<PesObjectRef> listPesObjectRef) {
		if(listPesObjectRef == null) return null;
		List<TypePesObjectReference> list = new ArrayList<TypePesObjectReference>();
		for(PesObjectRef pesObjectRef : listPesObjectRef ){
			list.add(pesObjectRef.toTypePesObjectReference());
		}
		PesObjectReferenceList pesObjectReferenceList = new PesObjectReferenceList();
		pesObjectReferenceList.setPesObjectReferences(list);
		return pesObjectReferenceList;
	}
	
    /**
     * Every string field except hierarchyMimeType becomes "", so the getters and has* methods see
     * non-null values. Topics, keywords and custom properties start as null, meaning not set, and
     * the three flags start false.
     */
    private void init() {
        path = "";
        name = "";
        id = "";
        marker = "";
        label = "";
        dateCreated = "";
        author = "";
        mimeType = "";
        uri = "";
        parentObjectId = "";
        parentLabel = "";
        environment = "";
        description = "";
        topics = null;
        keywords = null;
        customProperties = null;
        hasBrokenLink = false;
    	labelMoveDetected = false;
    	isLocked = false;
    }

    private static final long serialVersionUID = 1L;
    private static final String URI_SCHEME_CR = "spsscr";
	private static final String URI_FRAGMENT_SEP = "#";
	private static final String CR_ID = "id";
	/**
	 * In label URIs this key is followed by '=', which uriToVersionLabel skips as one extra
	 * character.
	 */
	private static final String CR_LABEL = "l";
	/**
	 * The marker text follows this prefix directly, with no '=' between them.
	 */
	private static final String CR_MARKER = "m.";
	private static final String PARAM_DELIM = "&";
	private static final String QUERY_DELIM = "?";

}

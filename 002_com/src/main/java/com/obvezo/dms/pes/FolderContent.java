package com.obvezo.dms.pes;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.ADMExceptionHelper;
import com.obvezo.dms.shared.Copyright;
import com.qualara.repository.schema.jaxb.ChildrenSpecification;
import com.qualara.repository.schema.jaxb.ConditionalTerm;
import com.qualara.repository.schema.jaxb.CreatedBy;
import com.qualara.repository.schema.jaxb.CreationDate;
import com.qualara.repository.schema.jaxb.Description;
import com.qualara.repository.schema.jaxb.File;
import com.qualara.repository.schema.jaxb.Folder;
import com.qualara.repository.schema.jaxb.GenericMetadata;
import com.qualara.repository.schema.jaxb.GenericStringMetadata;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.Keyword;
import com.qualara.repository.schema.jaxb.MimeType;
import com.qualara.repository.schema.jaxb.QueryCondition;
import com.qualara.repository.schema.jaxb.Resource;
import com.qualara.repository.schema.jaxb.ResourceID;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.schema.jaxb.SelectedMetadata;
import com.qualara.repository.schema.jaxb.Title;
import com.qualara.repository.schema.jaxb.Version;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

@Copyright(                         
	"\r\n"+
	"\r\n"+
	"Licensed Materials - Property of Acme\r\n"+
	"\r\n"+
	"Acme SPSS Products: Decision Management\r\n"+
	"\r\n"+
	"© Copyright Acme 2010, 2011\r\n" +
	"\r\n"+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"+
	"Schedule Contract with Acme.\r\n"+
	"\r\n"
)

public class FolderContent extends PesContent 
{
	private static final Logger cvLog = Logger.getLogger(FolderContent.class);
	
	private static final String GENERIC_METADATA_RULE_TYPE = "dm.rule_type";
	private static final String GENERIC_METADATA_TEMPLATE_NAME = "dm.template_name";
	private String userName;
	
	public static FolderContent newInstance(ConnectionServices connection) throws ServiceException
	{
		return new FolderContent(connection);
	}
	
	protected FolderContent(ConnectionServices connection) throws ServiceException 
	{
		super(connection);
	}
	
	public PesFolderRef getFolderHierarchy(boolean includeSubfolders) throws ADMException
	{
		return getFolderHierarchy(PesObjectRef.idToIdSpec("0000000000000000000000000000000000ca"), includeSubfolders);
	}
	
	public PesFolderRef getFolderHierarchy(PesFolderRef rootFolder, boolean includeSubfolders) throws ADMException
	{
		return this.getFolderHierarchy(PesObjectRef.idToIdSpec(rootFolder.getId()), includeSubfolders);
	}
	
	public List<PesObjectRef> getAllFolderContent(PesFolderRef folderRef, boolean includeUsageType, String selectedLabel) throws ADMException
	{
		return getFolderContent(folderRef, true, null, null, null, false, selectedLabel);
	}
	
	public List<PesObjectRef> getFolderContent(PesFolderRef folderRef, String[] ruleTypes, String[] appGroups, boolean includeModels, String selectedLabel) throws ADMException
	{
		return getFolderContent(folderRef, false, null, ruleTypes, appGroups, includeModels, selectedLabel);
	}
	
	/**
	 * Get the contents of a folder
	 * 
	 * @param folderRef the folder whose content we are to return
	 * @param returnAll boolean flag to return all files
	 * @param mimeTypes array of mime types to check for in the folder.  Null skips this filter
	 * @param ruleTypes array of rule types to check for in the folder.  Null skips this filter
	 * @param appGroups array of simpleAppGroup selection to check for in the folder.  An empty value matches any file with a non-empty app group
	 * @param includeModels flag indicating if we should look for streams in addition to other objects 
	 * @return this folder's contents
	 * @throws ADMException
	 */
	public List<PesObjectRef> getFolderContent(PesFolderRef folderRef, boolean returnAll, String[] mimeTypes, String[] ruleTypes, String[] appGroups, boolean includeModels, String selectedLabel) throws ADMException
	{
		// The caller's folder ref is copied so the listing is built on a separate ref; the copy
		// also labels authorization and not-found errors.
		PesFolderRef tempFolder = new PesFolderRef();
		tempFolder.copy(folderRef);									// clone
		IdentificationSpecifier folderIdSpec = PesObjectRef.toIdSpec(folderRef);
		ChildrenSpecification childSpec = new ChildrenSpecification();
		
		// With a label, only children whose version carries that label are returned. Null applies
		// no version condition.
		if (selectedLabel != null) {
			ConditionalTerm t = new ConditionalTerm();
			Version v = new Version();
			v.getLabel().add(selectedLabel);
			t.setMetadata(v);
			t.setCondition(QueryCondition.EQUAL);
			childSpec.getTerm().add(t);
		}
		
		// The repository returns only these fields, so any field read below must be requested in
		// buildSelectedMetadata.
		SelectedMetadata smd= buildSelectedMetadata();	
		childSpec.setSelectedMetadata(smd);

		List<ResourceSpecifier> cs = null;
		try {
			cs = getContentRepository().getChildrenOptions(folderIdSpec, childSpec);
		} catch (RepositoryDatabaseException e) {
			throw ADMExceptionHelper.create(e);
		} catch (RepositoryException e) {
			throw ADMExceptionHelper.create(e);
		} catch (ResourceAuthorizationException e) {
			throw ADMExceptionHelper.create(e, tempFolder);
		} catch (ResourceNotFoundException e) {
			throw ADMExceptionHelper.create(e, tempFolder);
		} 
		
		// A null child list returns the copied folder's content unsorted and without any new
		// entries.
		if (cs != null)
		{
			for (ResourceSpecifier rs : cs) 
			{
				Resource r = rs.getResource();
				// Exact class comparison, not instanceof: a subclass of Folder or File matches
				// neither branch and is skipped.
				if (r.getClass() == Folder.class) 
				{
					IdentificationSpecifier subFolderIdSpec = new IdentificationSpecifier();
					subFolderIdSpec.setIdentifier(r.getResourceID());
					PesFolderRef subFolderRef = getFolderRef((Folder) r, null);
					tempFolder.addContent(subFolderRef);
				} 
				else if (r.getClass() == File.class)
				{
					File theFile = (File)r;
					// Every file is expected to carry a mime type, since the value is read without
					// a null check.
					String objMimeType = ((File)r).getMimeType().getValue();
					String objAppGroupUsage = null;
					String objRuleUsage = null;
					// When a name repeats, the last matching entry wins. Names match without
					// regard to case, and only string-valued entries are read.
					for (int i = 0; i < theFile.getGenericMetadata().size(); i++) 
					{
						GenericMetadata metadata = theFile.getGenericMetadata().get(i);
						if (metadata instanceof GenericStringMetadata)
						{
							String value = ((GenericStringMetadata)metadata).getValue();
							if(metadata.getName().equalsIgnoreCase(GENERIC_METADATA_RULE_TYPE))
							{
								objRuleUsage = value;
							}
							else if(metadata.getName().equalsIgnoreCase(GENERIC_METADATA_TEMPLATE_NAME))
							{
								objAppGroupUsage = value;
							}
						}	
					}
					
					
					// returnAll skips every filter, so the mime, rule and app group arrays are
					// ignored.
					if (returnAll || isFileIncludedInFolderFilter(objMimeType, objAppGroupUsage, objRuleUsage, mimeTypes, ruleTypes, appGroups, includeModels))
					{
						PesObject pesObj = createPesObjectFromFile(theFile, objAppGroupUsage, 
								objRuleUsage, selectedLabel);
						
						// the object's own content holds a copy of itself as its version entry
						PesObjectRef versionInfo = pesObj.clone();
						pesObj.getContent().add(versionInfo);
						tempFolder.addContent(pesObj);
					}
				}
			}
			// manually sort the content
			sortContent(tempFolder.getContent());
		}
		// The list belongs to the copied folder, so changes to it never reach the caller's
		// folderRef.
		return tempFolder.getContent();
	}

	private SelectedMetadata buildSelectedMetadata()
	{
		SelectedMetadata smd= new SelectedMetadata();
		// now set the selected metadata
		smd.getMetadataBase().add(new Title());
		smd.getMetadataBase().add(new ResourceID());
		smd.getMetadataBase().add(new CreationDate());
		smd.getMetadataBase().add(new CreatedBy());
		smd.getMetadataBase().add(new Description());
		smd.getMetadataBase().add(new Keyword());
		
		// The rule type and template name are requested by name, as generic metadata; the loop in
		// getFolderContent reads them back under the same names.
		GenericMetadata ruleSubType = new GenericMetadata();
		ruleSubType.setName(GENERIC_METADATA_RULE_TYPE);
		smd.getMetadataBase().add(ruleSubType);
		GenericMetadata appname = new GenericMetadata();
		appname.setName(GENERIC_METADATA_TEMPLATE_NAME);
		smd.getMetadataBase().add(appname);
		smd.getMetadataBase().add(new MimeType());
		smd.getMetadataBase().add(new Version());
		return smd;
	}
	
	private PesObject createPesObjectFromFile(File file, String appGroup, String ruleUsage, String label)
	{
		String marker = file.getVersion().getMarker();
		String resourceID = file.getResourceID().getValue();

		IdentificationSpecifier idSpec = PesObjectRef.idToIdSpec(resourceID, label, marker);
		String uri = PesObjectRef.idSpecToUri(idSpec);
		PesObject pesObj = getFileObjectRef(file, uri);
		
		// With no label, the object is marked "LATEST", matching the unfiltered child query.
		if (label == null)
			pesObj.setLabel("LATEST");
		else
			pesObj.setLabel(label);
		
		pesObj.setUsageType(appGroup);
		// A rule type takes precedence over the app group. A file with both is reported under its
		// rule type, and the app group is used only when no rule type is present.
		if (ruleUsage != null)
		{
			pesObj.setUsageType(ruleUsage);
		}
		
		return pesObj;
	}

	/**
	 * Each filter is an OR. The file is included as soon as any one filter matches, and the
	 * filters are checked in the order written. A null array disables its filter.
	 */
	boolean isFileIncludedInFolderFilter(
			String objMimeType, 
			String objAppGroupUsage, 
			String objRuleUsage,
			String[] mimeTypes, 
			String[] ruleTypes, 
			String[] appGroups, 
			boolean includeModels) {
		// objMimeType is assumed non-null; a null mime type with a non-null mimeTypes array
		// throws.
		if (mimeTypes != null)
		{
			for (int i = 0; i < mimeTypes.length; i++)
			{
				if (objMimeType.equalsIgnoreCase(mimeTypes[i]))
					return true;
			}
		}
		// models and streams that are not Decision Management application streams
		if (includeModels && isStreamMimeType(objMimeType) && !isFileDmStream(objAppGroupUsage))
		{
			return true;
		}
		if (ruleTypes != null)
		{
			for (int i = 0; i < ruleTypes.length; i++)
			{
				// The comparison runs from the array element, so a file with no rule type matches
				// nothing here. A null element in ruleTypes throws.
				if (ruleTypes[i].equalsIgnoreCase(objRuleUsage))
					return true;
			}
		}
		if (appGroups != null)
		{
			for (int i = 0; i < appGroups.length; i++)
			{
				// An empty entry acts as a wildcard for any non-empty app group. For example, {""}
				// matches "Campaign" but not null or "". A non-empty entry matches by name,
				// ignoring case.
				if ((appGroups[i].length() == 0 && objAppGroupUsage != null && objAppGroupUsage.length() > 0) || 
						appGroups[i].equalsIgnoreCase(objAppGroupUsage))
					return true;
			}
		}
		return false;
	}

	/**
	 * @param objAppGroupUsage the app group for the object in question
	 * @return true if objAppGroupUsage does not equal ModelerAdvantage and if objAppGroupUsage is not null or empty
	 */
	private static boolean isFileDmStream(String objAppGroupUsage)
	{
		// The name is compared with case, unlike the filters, which ignore case. So
		// "modeleradvantage" counts as a DM stream.
		return nonEmptyString(objAppGroupUsage) && !objAppGroupUsage.equals("ModelerAdvantage");
	}
	
	public List<PesObjectRef> getFolderContentIlog(PesFolderRef folderRef, String[] mimeTypes, String[] ruleTypes, String[] appGroups, boolean includeModels, String selectedLabel) throws ADMException
	{
		return getFolderContent(folderRef, false, mimeTypes, ruleTypes, appGroups, includeModels, selectedLabel);
	}	
	
	/**
	 * Get the contents of a folder whose mime type is one of the given types.
	 * @param folderRef object for the folder to search
	 * @param mimeTypes a string array of the mime types to include. Can be null. 
	 * @return the contents of the provided folder meeting the provided filtering criteria.
	 */
	public List<PesObjectRef> getFolderContent(PesFolderRef folderRef, String[] mimeTypes, String selectedLabel) throws ADMException
	{
		return getFolderContent(folderRef, false, mimeTypes, null , null, false, selectedLabel);
	}	
	
	public PesFolderRef createFolder(PesFolderRef rootFolder, String newFolderName) throws ADMException
	{
		if (rootFolder == null)
		{
			// With no parent, the folder is created under the fixed root id also used by
			// getFolderHierarchy(boolean).
			return getFolderHierarchy(createFolder(userName, PesObjectRef.idToIdSpec("0000000000000000000000000000000000ca"), newFolderName), false);
		}
		else
		{
			// Both branches re-read the new folder without subfolders, so the returned ref has
			// only its direct children loaded.
			return getFolderHierarchy(createFolder(userName, PesObjectRef.toIdSpec(rootFolder), newFolderName), false);
		}
	}
	
	public void deleteFolder(PesFolderRef folderRef) throws ADMException
	{
		deleteObject(PesObjectRef.toIdSpec(folderRef));
	}
	
	public PesFolderRef renameFolder(PesFolderRef folderRef, 
			String newFolderName) throws ADMException 
	{
		return getFolderHierarchy(renameFolder(PesObjectRef.toIdSpec(folderRef), newFolderName), false);
	}	

}

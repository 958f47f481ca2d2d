/*
 * Keeps an in-memory list of rule models that hold the XML and version description of
 * repository-referenced rules, and persists that list as a ZIP in the extension object's
 * rule_xml_cache container. readCache loads the container bytes into the list, addRule and
 * removeRule edit it, and createZip with writeCacheToContainer serializes it back, one ZIP entry
 * per rule. The list is the state all methods share, so lookups see only what was last read or
 * added. checkIfCacheUpdateRequired checks the list against the rule_details_list property,
 * reading, pruning and rewriting the container as needed.
 */
package com.qualara.clef.rules;

import com.obvezo.dms.shared.Copyright;
import com.qualara.clef.rules.propertycontrols.RuleDetail;
import com.qualara.clef.rules.propertycontrols.RulesSettingsPanelControl;
import com.qualara.clef.rules.util.GUIResourceBundle;
import com.qualara.psapi.core.ContentContainer;
import com.qualara.psapi.core.ContentContainerFactory;
import com.qualara.psapi.core.InvalidPropertyException;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.repository.client.application.jaxws.Repository;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.LogFactory;

/*
 * Saves the referenced rules XML inside the
 * container rule_xml_cache as a ZIP
 */

@Copyright("\r\n\r\nLicensed Materials - Property of Acme\r\n\r\nAcme SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright Acme Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Acme Corp.\r\n\r\n")
public class RuleXMLCacheHelper {
	
	/**
	 * Working copy of the cache; each element becomes one ZIP entry, and list order is the order
	 * in which entries are written and read back.
	 */
	private ArrayList<RuleModel> rulesModels = new ArrayList<RuleModel>();
	private ExtensionObject extensionObject;
	/**
	 * Localized messages are looked up in the bundle named after RulesException, not after this
	 * class.
	 */
	private GUIResourceBundle resBundle = GUIResourceBundle.getResourceBundle(RulesException.class.getName());
	private static final String RULE_CACHE_CONTAINER = "rule_xml_cache";
	/**
	 * Written as the first line of every entry; parseEntry rejects an entry whose first line
	 * differs, so changing this value makes existing caches unreadable.
	 */
	private static final String CACHE_VERSION = "1.0";
	
	public RuleXMLCacheHelper(ExtensionObject extensionObject) {
		this.extensionObject = extensionObject;
	}

	/**
	 * Checks whether the container rule_xml_cache
	 * exists and holds any content
	 */ 
	public boolean cacheExists(){
		boolean cacheExists = false;
		
		ContentContainer ruleXMLContainer = extensionObject.getContentContainer(RULE_CACHE_CONTAINER);
		
		// createZip returns an empty array for an empty list, and a zero-length body counts as no
		// cache here.
		if (ruleXMLContainer != null && ruleXMLContainer.getContentAsBinary() != null && ruleXMLContainer.getContentAsBinary().length > 0)		
			cacheExists = true;
			
		return cacheExists;
	}
	
	/**
	 * Replaces the list with the container's entries; callers in this code check cacheExists
	 * before calling this.
	 */
	public void readCache() throws IOException, RulesException {
		ContentContainer ruleXMLContainer = extensionObject.getContentContainer(RULE_CACHE_CONTAINER);
		
		readCache(ruleXMLContainer.getContentAsBinary());
	}

	/*
	 * Checks if the XML exists for the referenced rule
	 */
	public boolean isRuleCached(RuleDetail ruleDetail){

		boolean cached = false;
		
		// Matching relies on RuleDetail.equals, and cached details are rebuilt from path, object
		// ID and label only, as in RuleModel's constructor.
		if (rulesModels != null && rulesModels.size() > 0){
			for (RuleModel ruleModel : rulesModels){
				if (ruleModel.getRuleDetail().equals(ruleDetail)){
					cached = true;
					break;
				}
			}
		}
		
		return cached;
		
	}
	
	/*
	 * Removes all rules from the cache
	 */
	public void clearCache(){
		rulesModels.clear();
	}
	
	/*
	 * Adds a new rule
	 */
	public void addRule(RuleDetail ruleDetail, String ruleDescription, String ruleXML){

		// Only path, object ID and label are kept from the detail. Duplicates are not checked, so
		// adding the same rule twice stores two entries.
		RuleModel ruleModel = new RuleModel(ruleDetail.getRepositoryPath(), ruleDetail.getRepositoryObjectID(), ruleDetail.getLabel(), ruleDescription, ruleXML);

		rulesModels.add(ruleModel);
		
	}

	/*
	 * Removes a rule
	 */
	public void removeRule(RuleDetail ruleDetail){
		
		if (rulesModels != null && rulesModels.size() > 0){
			// Iterator.remove lets every matching entry, duplicates included, be dropped during
			// the walk without a ConcurrentModificationException.
			Iterator<RuleModel> iter = rulesModels.iterator();
			while (iter.hasNext()){
				if (iter.next().getRuleDetail().equals(ruleDetail))
					iter.remove();
			}
		}
	}
	
	/*
	 * Gets the rule XML for the referenced rule
	 * from the cache
	 */
	public String getRuleXML(RuleDetail ruleDetail) throws RulesException{
		
		Iterator<RuleModel> iter = rulesModels.iterator();
		while (iter.hasNext())
		{
			final RuleModel ruleModel = iter.next();
			if (ruleModel.getRuleDetail().equals(ruleDetail))
				return ruleModel.getRuleXML();
		}

		// A miss is an error here, whereas getRuleDescription falls back to an empty string.
		throw new RulesException(resBundle.formatErrorMessage("cacheRuleNotFound", new Object[] {RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath()), ruleDetail.getLabel()}));
	}

	/*
	 * Gets the rule description for the referenced rule
	 * from the cache
	 */
	public String getRuleDescription(RuleDetail ruleDetail){
		
		Iterator<RuleModel> iter = rulesModels.iterator();
		while (iter.hasNext())
		{
			final RuleModel ruleModel = iter.next();
			if (ruleModel.getRuleDetail().equals(ruleDetail))
				return ruleModel.getRuleDescription();
		}

		return "";
	}
	
	/**
	 * Clears the list first, so a repeated read replaces entries instead of appending them. Entry
	 * names are ignored, and each entry's bytes are decoded as UTF-8 and parsed by parseEntry. A
	 * RulesException from one bad entry stops the read, with the earlier entries already in the
	 * list.
	 */
	public void readCache(byte[] zipContent) throws IOException, RulesException{

		clearCache();
		
		ZipInputStream zipStream = new ZipInputStream(new ByteArrayInputStream(zipContent));

		byte[] buffer  = new byte[1024];

        int len;
		
        try {
	        ZipEntry entry = zipStream.getNextEntry();
	        while(entry != null){
	        	ByteArrayOutputStream out = null; 
	        	try {
	            	out = new ByteArrayOutputStream();
	                // read returns -1 at the end of the current entry, which ends the copy; the
	                // 1024-byte buffer is reused across entries.
	                while ((len = zipStream.read(buffer)) > 0) {
	                	out.write(buffer, 0, len);
	                }
	        	} finally {
	                if (out != null) {
	                	out.close();
	                }
	        	}
	        	
	        	// Closing a ByteArrayOutputStream has no effect, so its bytes are still readable
	        	// here.
	        	String entryContents = out.toString("UTF-8");
		        
	        	RuleModel ruleModel = parseEntry(entryContents);
	        	rulesModels.add(ruleModel);
		        
		        zipStream.closeEntry();
	            
		        entry = zipStream.getNextEntry();
	        }
        } finally {
	        if (zipStream != null) { 
	        	zipStream.close();
	        }
        }
        
	}

	/**
	 * Reverses generateZipContents: five lines give version, path, object ID, label and escaped
	 * description, and everything after the fifth line break is the XML, kept with its own line
	 * breaks. An empty entry gives a null version, which passes the version check but fails the
	 * format check below.
	 */
	RuleModel parseEntry(String entryContents) throws IOException, RulesException {
		BufferedReader reader = null;
		String versionID = "";
		String path = "";
		String id = "";
		String label = "";
		String description = "";
		String xml = "";
		try {
			reader = new BufferedReader(new StringReader(entryContents));
			versionID = reader.readLine();
			if(versionID != null && !versionID.equals(CACHE_VERSION)) {
				LogFactory.getLog(RuleXMLCacheHelper.class).debug("cache entry is of unsupported version. Entry version = " + versionID);
				throw new RulesException(resBundle.getString("unsupportedRuleCacheVersion"));
			}

			path = reader.readLine();
			id = reader.readLine();
			label = reader.readLine();
			String descriptionString = reader.readLine();
			// Turns each two-character backslash-n sequence back into a newline; for example the
			// stored text Step 1, backslash, n, Step 2 reads back as two lines.
			description = (descriptionString != null) ? descriptionString.replaceAll("\\\\n", "\n") : "";
			final char xmlBuffer[] = new char[4096];
			int charsRead;
			// read returns -1 only at the end of the string; each chunk of up to 4096 chars is
			// appended, so XML of any length is read whole.
			while((charsRead = reader.read(xmlBuffer)) != -1) {
				xml = xml.concat(new String(xmlBuffer, 0, charsRead));
			}
			if(versionID == null || path == null || id == null || label == null || description == null || xml == null) {
				throw new RulesException(resBundle.getString("ruleCacheFormatError"));
			}
		}
		finally {
			if(reader != null) {
				reader.close();
			}
		}
		
		RuleModel ruleModel = new RuleModel(path, id, label, description, xml);
		return ruleModel;
	}
	
	
	/**
	 * Writes entries in list order, each holding generateZipContents encoded as UTF-8. An empty
	 * list yields a zero-length array instead of an empty ZIP, which cacheExists reads as no
	 * cache.
	 */
	public byte[] createZip() throws IOException{

		byte[] buffer  = new byte[1024];

		ZipOutputStream out = null; 
	    
		if (rulesModels.size() > 0){
			
	    	try {
		        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	            out = new ZipOutputStream(outputStream);

	    		out.setLevel(Deflater.DEFAULT_COMPRESSION);

	    		int i = 0;
				for(RuleModel ruleModel : rulesModels){

		            ByteArrayInputStream in = null;
		            
					// The pre-increment makes the first name rule1, not rule0.
					out.putNextEntry(new ZipEntry("rule" + ++i));
					
					try {
						in = new ByteArrayInputStream(ruleModel.generateZipContents().getBytes("UTF-8"));

						int len;
						
		                while ((len = in.read(buffer)) > 0) {
		                    out.write(buffer, 0, len);
		                }
		
						out.closeEntry();
					} finally {
		                if (in != null) {
		                	in.close();
		                }
					}
				}
				
				// The stream is finished first, so that the array holds the zip's central directory.
				out.finish();
				return outputStream.toByteArray();

	    	} finally {
	            if (out != null) {
	            	out.close();
	            }
	    	}
		}
		
		return new byte[0];
		
	}

	/*
	 * Saves the ZIP into a content container
	 */
	public void writeCacheToContainer(ContentContainerFactory containerFactory) throws IOException{

		ContentContainer ruleCache = null;
		
        // The container is replaced wholesale with the current list, so anything not in
        // rulesModels is lost from storage.
        ruleCache = containerFactory.createDocumentContainer("zip_type", RULE_CACHE_CONTAINER, createZip());

        extensionObject.putContentContainer(RULE_CACHE_CONTAINER, ruleCache);
	}

	/*
	 * Brings the cache in line with the rules list:
	 * cached rules no longer in the list are removed and,
	 * if the cache still does not match the list,
	 * it is emptied and written back
	 */
	public void checkIfCacheUpdateRequired(ContentContainerFactory containerFactory) throws IOException, RulesException, InvalidPropertyException {

		// The raw property list is converted with false as the second argument; getOutputDataModel
		// converts it with true for the rules it applies.
		ArrayList rulesList = (ArrayList)extensionObject.getPropertyValue("rule_details_list");

		ArrayList<RuleDetail> ruleDetailsList = RulesSettingsPanelControl.getRuleDetailslist(rulesList, false);

		if (ruleDetailsList.size() > 0){

			// Without a container, the list keeps whatever this object already held.
			if (cacheExists())
				readCache();

			// Pruning runs before the comparison, so removed rules are no longer counted in the
			// size check of cacheUpdateRequired.
			removeUnreferenceedCachedRules(ruleDetailsList, containerFactory);

			if (cacheUpdateRequired(ruleDetailsList)){
				clearCache();
				writeCacheToContainer(containerFactory);
			}
		} else {
			clearCache();
			writeCacheToContainer(containerFactory);
		}

	}
	
	/**
	 * Returns false only when a container exists, every rule with a valid repository reference is
	 * in the list, and the number of such rules equals the list size. Rules without a valid
	 * reference count as local, as addRule(RuleDetail, Repository) skips them. For example, four
	 * rules with one local and three cached give 4 - 1 = 3 against a list of 3, so no update is
	 * needed.
	 */
	private boolean cacheUpdateRequired(List<RuleDetail> ruleDetailsList){

		boolean requiresCacheUpdate = true;

		if (cacheExists()){
			boolean cacheSameSize = true;
			int noOfLocalRules = 0;
			boolean ruleXMLFound = true;

			for (RuleDetail ruleDetail : ruleDetailsList){
				if (RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(), ruleDetail.getRepositoryPath(), ruleDetail.getLabel())){
					if (!isRuleCached(ruleDetail)){
						ruleXMLFound = false;
						break;
					}
				} else {
					noOfLocalRules++;
				}
			}

			if (ruleDetailsList.size() - noOfLocalRules != rulesModels.size())
				cacheSameSize = false;

			if (ruleXMLFound && cacheSameSize)
				requiresCacheUpdate = false;
		}

		return requiresCacheUpdate;
	}

	/*
	 * Removes cached rules that are no longer
	 * in the rules list
	 */
	private void removeUnreferenceedCachedRules(List<RuleDetail> ruleDetailsList, ContentContainerFactory containerFactory) throws IOException, RulesException{
		boolean updateCache = false;
		// Walks backwards so that removing an element does not shift the ones not yet visited.
		for (int i = rulesModels.size() - 1; i >=0; i--){
			final RuleModel cachedRuleModel = rulesModels.get(i);
			boolean found = false;
			for (RuleDetail propertyRuleDetail : ruleDetailsList){
				if (cachedRuleModel.getRuleDetail().equals(propertyRuleDetail)){
					found = true;
					break;
				}
			}
			
			if (!found){
				rulesModels.remove(cachedRuleModel);
				updateCache = true;
			}
		}

		// The container is rewritten once, and only when something was removed.
		if (updateCache)
			writeCacheToContainer(containerFactory);
	}
	
	/*
	 * Add a rule to the cache.
	 * If the rule is not referenced (i.e. a local rule) then do not add
	 */
	public void addRule(RuleDetail ruleDetail, Repository repository) throws RulesException {

		try {
			// Local rules fall through with nothing added; only valid repository references are
			// fetched.
			if (RepositoryHelper.validReference(ruleDetail.getRepositoryObjectID(), ruleDetail.getRepositoryPath(), ruleDetail.getLabel())) {
				String ruleXML = RulesDataModelProvider.getRuleXMLForReferencedRule(ruleDetail, repository);
				String ruleDescription = "";
				try {
					// Any failure fetching the description is replaced by a localized placeholder,
					// so the rule is still cached with its XML.
					ruleDescription = RepositoryHelper.getVersionDescription(ruleDetail, repository);
				} catch (Exception ex) {
					// no version description available for the rule
					ruleDescription = resBundle.getString("versionDescriptionError");
				}
		
				addRule(ruleDetail, ruleDescription, ruleXML);
			}
		} catch(RulesException e) {
			// Retrieval errors are rewrapped with the rule's base name, and the original message
			// is kept as the second argument.
			throw new RulesException(resBundle.formatErrorMessage("cacheAddRuleError", new Object[] {RepositoryHelper.getBaseName(ruleDetail.getRepositoryPath()), e.getMessage()}));
		}
	}
	

	/*
	 * Class to model a rule in the cache
	 * A rule has the following items:
	 * <version id>
	 * <rule repository path>
	 * <object id>
	 * <label>
	 * <rule description>
	 * <rule XML>
	 */
	public static class RuleModel{
		
		private RuleDetail ruleDetail;
		private String ruleDescription;
		private String ruleXML;
		
		/**
		 * The first parameter is the repository path; only path, object ID and label from these
		 * arguments go into the RuleDetail, next to true and an empty string.
		 */
		public RuleModel(String name, String id, String label, String ruleDescription, String ruleXML) {
			this.ruleDetail = new RuleDetail(true, name, label, "", id);
			this.ruleXML = ruleXML;
			this.ruleDescription = ruleDescription;
		}
		
		public RuleDetail getRuleDetail(){
			return ruleDetail;
		}

		public String getRuleXML(){
			return ruleXML;
		}

		public String getRuleDescription(){
			return ruleDescription;
		}
		
		public String generateZipContents(){
			// Line breaks of any style become the two characters backslash and n, so the
			// description stays on one line. For example, a\r\nb is stored as a, backslash, n, b,
			// and parseEntry restores a single newline, so the carriage return is not restored.
			String descriptionString = ruleDescription.replaceAll("\r\n|\r|\n", "\\\\n");
			// Field order here must match the reads in parseEntry; the XML goes last and unescaped
			// because parseEntry takes everything after the fifth line as XML.
			return CACHE_VERSION + "\n" + 	ruleDetail.getRepositoryPath() + "\n" + ruleDetail.getRepositoryObjectID() + "\n" + ruleDetail.getLabel() + "\n" + descriptionString + "\n" + ruleXML;
		}
	}
	
}

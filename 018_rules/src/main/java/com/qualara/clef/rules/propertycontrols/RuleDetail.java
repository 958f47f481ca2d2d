package com.qualara.clef.rules.propertycontrols;

import com.obvezo.dms.shared.Copyright;

/**
 * Class to hold the information in one row of the rules table. This information includes
 * all the columns of the table.
 */
@Copyright(
    "\r\n\r\n"
    + "Licensed Materials - Property of IBM\r\n\r\n"
    + "IBM SPSS Products: Decision Management\r\n\r\n"
    + "\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
    + "Schedule Contract with IBM Corp.\r\n\r\n")
public class RuleDetail {

    /**
     * Boxed Boolean, so a rule built by the five-argument constructor can hold null here and
     * getUse() can then return null.
     */
    private Boolean use;
    private String repositoryPath;; // Repository path to the object
    private String label;
    private String fieldIdentifier;     // Prefix to use before output fields coming from this rule
    private String repositoryObjectID; // internal file object name

    /**
     * Constructor
     *
     * @param use whether to use this rule or not
     * @param repositoryPath repository path to the rule object
     * @param label label of the rules version
     * @param fieldIdentifier prefix to use before output fields
     * @param objectId the repository object id of the rule
     */
    public RuleDetail (Boolean use,
                       String repositoryPath,
                       String label,
                       String fieldIdentifier,
                       String objectId){

        this.repositoryPath = repositoryPath;
        this.label = label;
        this.use = use;
        this.fieldIdentifier = fieldIdentifier;
        this.repositoryObjectID = objectId;
    }

    /**
     * This constructor has less parameters which can be used when there's no output field name prefix
     * available. The rule is marked as used and refers to the latest version.
     *
     * @param repositoryPath repository path to the rule object
     * @param objectId internal name assigned by the repository
     */
    public RuleDetail(String repositoryPath, String objectId){
        // This constructor leaves fieldIdentifier null; callers reading it must allow for null as
        // well as the empty string.
        this.repositoryPath = repositoryPath;
        this.use = true;
        this.label = "LATEST";
        this.repositoryObjectID = objectId;
    }

    /**
     * Updates both the repositoryPath and the repositoryObjectID properties.
     *
     * @param repositoryPath the new repository path
     * @param repositoryObjectID the new repository object id
     */
    public void updateReference (String repositoryPath, String repositoryObjectID){
        // Throws NullPointerException if the current path or object id is null, so this method
        // needs both fields set beforehand.
        if (!this.repositoryPath.equals(repositoryPath))
            this.repositoryPath = repositoryPath;
        if (!this.repositoryObjectID.equals(repositoryObjectID))
            this.repositoryObjectID = repositoryObjectID;
    }

    /**
     * Gets the repositoryPath attribute of the RuleDetail object
     *
     * @return The repositoryPath value
     */
    public String getRepositoryPath(){
        return repositoryPath;
    }

    /**
     * Sets the repositoryPath attribute of the RuleDetail object
     *
     * @param path The new repositoryPath value
     */
    public void setRepositoryPath(String path){
        this.repositoryPath = path;
    }

    /**
     * Gets the repositoryObjectID attribute of the RuleDetail object
     * @return String
     */
    public String getRepositoryObjectID () {
        return repositoryObjectID;
    }

    /**
     * Sets the repositoryObjectID attribute of the RuleDetail object
     * @param repositoryObjectID String
     */
    public void setRepositoryObjectID (String repositoryObjectID) {
        this.repositoryObjectID = repositoryObjectID;
    }

    public String getLabel()
    {
        return label;
    }
    
    public void setLabel(String label)
    {
        this.label = label;
    }
    
    /**
     * Gets the use attribute of the RuleDetail object
     *
     * @return The use value
     */
    public Boolean getUse(){
        return use;
    }

    /**
     * Sets the use attribute of the RuleDetail object
     *
     * @param use The new use value
     */
    public void setUse(Boolean use){
        this.use = use;
    }

    /**
     * Gets the field identifier attribute of the RuleDetail object
     *
     * @return The field identifer string
     */
    public String getFieldIdentifier(){
        return fieldIdentifier;
    }

    /**
     * Sets the field identifier attribute of the RuleDetail object
     *
     * @param fieldIdentifier The new prefix value
     */
    public void setFieldIdentifier(String fieldIdentifier){
        this.fieldIdentifier = fieldIdentifier;
    }

    /**
     * Over-ridden method for equals
     *
     * @param o Object - the RuleDetail object
     * @return boolean
     * Returns true if the repository object id and label match or the repository path and label match
     */
    @Override
    public boolean equals(Object o)
    {
    	// Object id plus label is tried first; if that does not match, path plus label is tried,
    	// so two rows sharing either key with the same label are equal.
    	if ( o != null && o instanceof RuleDetail)
    	{
    		// An empty or null object id is not used as a key, so two rows without ids can still
    		// match by path.
    		if ( repositoryObjectID != null && repositoryObjectID.length() > 0)
    		{
    			// check the object id and the label
    			if ( repositoryObjectID.equals(((RuleDetail)o).getRepositoryObjectID()) && label.equals(((RuleDetail)o).getLabel()) )
    			{
    				return true;
    			}
    		}
    		if ( repositoryPath != null && repositoryPath.length() > 0 )
    		{
    			// check the path to the file and the label
    			if ( repositoryPath.equals(((RuleDetail)o).getRepositoryPath()) && label.equals(((RuleDetail)o).getLabel()))
    			{
    				return true;
    			}
    		}
    	}	
    	return false;
    }

    /**
     * Same matching as equals but without the label, so two versions of one rule count as the same
     * rule.
     */
    public boolean sameRuleIgnoringLabel(Object o)
    {
    	if ( o != null && o instanceof RuleDetail)
    	{
    		if ( repositoryObjectID != null && repositoryObjectID.length() > 0)
    		{
    			// check the object id
    			if ( repositoryObjectID.equals(((RuleDetail)o).getRepositoryObjectID()) )
    			{
    				return true;
    			}
    		}
    		if ( repositoryPath != null && repositoryPath.length() > 0 )
    		{
    			// check the path to the file
    			if ( repositoryPath.equals(((RuleDetail)o).getRepositoryPath()))
    			{
    				return true;
    			}
    		}
    	}	
    	return false;    	
    }

}

package com.obvezo.dms.service;

import com.obvezo.dms.dimensionExport.DimensionalHierarchy;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeMemberSelection;
import com.obvezo.dms.workspace.TypeProperty;
import com.obvezo.dms.workspace.TypePropertyValue;
import com.obvezo.dms.workspace.TypeReferencedDimension;
import com.obvezo.dms.workspace.TypeReferencedMember;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

@Copyright(
          "\r\n" +
           "\r\n" +
           "Licensed Materials - Property of Example Corp\r\n" +
           "\r\n" +
           "Example Corp Products: Decision Management\r\n" +
           "\r\n" +
           "\u00a9 Copyright Example Corp. 2010, 2011\r\n" +
           "\r\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
           "Schedule Contract with Example Corp.\r\n" +
           "\r\n"
          )
public class ImportExportServicesImpl implements ImportExportServices
{
    private final static Logger i_logger = Logger.getLogger(ImportExportServicesImpl.class);

    private final static String LEFT_PAREN = "(";
    private final static String RIGHT_PAREN = ")";
    private final static String NON_UNIQUE_INITIALIZER = "(1)";
    private Map<String, String> renamedMembers;
    private Map<String, Map<String, String>> renamedDimMembers;

    /**
     * Constructor
     */
    public ImportExportServicesImpl()
    {
        // The rename maps are rebuilt at the start of each export and import. They only describe
        // the most recent operation on this instance.
        init();
    }

    /**
     * Get the list of renamed members. The map keys are the original member names, and the value is
     * the new member name which is unique.
     *
     * @return the map of original member names to unique member names
     */
    @Override
    public Map<String, String> getRenamedMembers()
    {
        // Returns the live map, not a copy. After importDimensions it holds the renames made by
        // that import.
        return renamedMembers;
    }

    /**
     * Extract all Dimensions, Dimension Members, Properties and Property Values as well as populate the
     * Referenced Dimension Hierarchy with all full Referenced Dimensions, Referenced Dimension Members
     * (and their appropriate Referenced Dimensions).
     *
     * @param theApplication for which exports will be made
     * @param dimensionList - list of selected dimensions names to export
     *
     * @return A hierarchy containing an exported Applications Dimensions, Dimension Members, Properties and
     *         Property Values, and Referenced Dimensions and Referenced Dimension Members. (Similar
     *         to the Applications data structure)
     */
    @Override
    public DimensionalHierarchy exportAllDimensions(final PredictiveApplication theApplication, List<String> dimensionList) throws RemoteException
    {
        init();

        // Stash the full hierarchy
        DimensionalHierarchy dh = new DimensionalHierarchy();
        if (theApplication != null)
        {
            // Walk the dimensions, filter out the desired dimensions
            for (final TypeDimension dim : theApplication.getDimension())
            {
                // Dimension names must match the requested list exactly, including case.
                if (dimensionList.contains(dim.getName()))
                {
                    exportDimension(dh, dim);
                }
            }

            // Walk the referenced dimensions, filter out the desired dimensions 
            for (final TypeReferencedDimension refDim : theApplication.getInterfaceControl().getReferenedDimensionHierarchy())
            {
                if (dimensionList.contains(refDim.getName()))
                {
                    exportDimensionReferences(dh, refDim);
                }
            }
        }
        
        return dh; 
    }

    /**
     * Extract single dimension member related to the Referenced Hierarchy member passed in as well as populate the
     * Referenced Dimension Hierarchy with all full Referenced Dimensions, Referenced Dimension Members
     * (and their appropriate Referenced Dimensions).
     *
     * @param theApplication for which exports will be made
     * @param dimensionMember - the selected dimension member to export
     *
     * @return A hierarchy containing an exported Applications Dimensions, Dimension Members, Properties and
     *         Property Values, and Referenced Dimensions and Referenced Dimension Members. (Similar
     *         to the Applications data structure)
     */
    @Override
    public DimensionalHierarchy exportDimensionMember(final PredictiveApplication theApplication, final TypeReferencedMember dimensionMember) throws RemoteException
    {
        // Stash the full hierarchy
        DimensionalHierarchy dh = new DimensionalHierarchy();

        TypeReferencedDimension refDim = null;
        if (theApplication != null)
        {
            List<TypeReferencedDimension> refDimList = theApplication.getInterfaceControl().getReferenedDimensionHierarchy();
            if (refDimList.size() > 0)
            {
                // Only the first referenced dimension of the interface control is searched for the
                // member.
                refDim = refDimList.get(0);
            }
        }
        
        // We only enter if the passed-in dimensionMember exists and the top most Referenced Dimension has been found 
        // in the InterfaceControl.
        if (dimensionMember != null && refDim != null)
        {
            // add top-level referenced dimension member into DH with only the single matching member
            exportDimensionReferences(dh, refDim, dimensionMember.getName());
        }

        // check dimensions for top-most referenced dimension member and add it to DH
        for(TypeDimension dim : theApplication.getDimension())
        {
            for(TypeDimensionMember member : dim.getMember())
            {
                // can safely use equalsIgnoreCase because we want all defs for a member with that 
                // name independent of dimension
                if (member.getName() != null && member.getName().equalsIgnoreCase(dimensionMember.getName()))
                {
                    // Export top-level dimension definition(s)
                    exportDimension(dh, dim, dimensionMember.getName());
                    // break out of the inner loop because each dimension only needs to be exported once
                    break;
                }
            }
        }
        
        // Loop through entire hierarchy for child referenced members of child-most leaf member 
        exportChildDimension(dh, theApplication, dimensionMember);
        
        return dh;
    }

    // Exports children for all levels of this reference member
    private void exportChildDimension(DimensionalHierarchy dh, final PredictiveApplication theApplication, final TypeReferencedMember dimensionMember) 
    {
        // loop through all referenced dimensions for referenced member
        for (final TypeReferencedDimension childRefDimension : dimensionMember.getChild())
        {
          // loop all dimensions in the PA to find the dimension that matches the referenced dimension.
          for(TypeDimension dim : theApplication.getDimension())
          {
              // Child referenced dimensions are matched to application dimensions by exact name.
              if (childRefDimension.getName() != null && childRefDimension.getName().equals(dim.getName()))
              {
                // once dimension def found, loop through child-most members for that dimension
                for (TypeReferencedMember childRefMember : childRefDimension.getMember())
                {
                    // export single dimension
                    exportDimension(dh, dim, childRefMember.getName());
                    
                    // loop through all child referenced members if there are any (found via recursive call)
                    if (!childRefMember.getChild().isEmpty())
                    {
                        // Recurses to every depth of the referenced tree. Each level adds only the
                        // named members to the exported dimension copies.
                        exportChildDimension(dh, theApplication, childRefMember);
                    }
                }
              }
          }
       }
    }

    /**
     * @see ImportExportServices#importDimensions
     */
    @Override
    public void importDimensions(final DimensionalHierarchy importStruct, final PredictiveApplication theApplication) throws RemoteException
    {
        init();

        // Nothing is imported when there is no source, the source has no dimensions, or there is
        // no target application.
        if (importStruct == null || importStruct.getDimension().size() < 1 || theApplication == null)
        {
            return;
        }     

        /*
         * For each importing dimension, try to match it with an existing one.
         * If a match is found, import into it.
         */  
        for (final TypeDimension importDim : importStruct.getDimension())
        {
            // Normalised before matching, so a null name becomes empty and embedded newlines
            // become spaces.
            makeNameSafe(importDim);
            
            for (final TypeDimension currentDim : theApplication.getDimension())
            {
                // Matching is case-insensitive, and an imported dimension with no match is
                // skipped. If several application dimensions match, the same import members are
                // added to each.
                if (currentDim.getName().equalsIgnoreCase(importDim.getName()))
                {
                    importDimension(theApplication, importDim, currentDim, importStruct.getReferenedDimensionHierarchy());
                }
            }
        }
        
        // Now that the Referenced Dimensions are brought in, we need to merge, as necessary, the unique members that are defined 
        // at the top levels in the PA 
        Map<String, String> importRenames = new HashMap<String, String>(renamedMembers);
        updateReferencedDimensions(theApplication.getDimension(), importStruct.getReferenedDimensionHierarchy(), 
                theApplication.getInterfaceControl().getReferenedDimensionHierarchy(), false);
        renamedMembers.putAll(importRenames);

        // We need to clean up the unused DimensionMembers defined at the Interface control
        cleanUpUnusedDimensionMember(theApplication.getDimension(), theApplication.getInterfaceControl().getReferenedDimensionHierarchy());
        // Now that the referenced dimensions and members are updated, and unused definitions removed, update the reused flags
        updateReused(theApplication.getInterfaceControl().getReferenedDimensionHierarchy());
    }

    private void importDimension(PredictiveApplication theApp, final TypeDimension importDim, final TypeDimension currentDim, final List<TypeReferencedDimension> refDimensions)
    {
        for (final TypeProperty newProperty : importDim.getProperty())
        {
            boolean propertyExists = false;

            for (final TypeProperty currentProperty : currentDim.getProperty())
            {
                // Properties are matched by name regardless of case. An existing property wins,
                // and its definition is left untouched.
                if (currentProperty.getName().equalsIgnoreCase(newProperty.getName()))
                {
                    propertyExists = true;
                    break;
                }
            }

            if (!propertyExists)
            {
                currentDim.getProperty().add(newProperty);
            }
        }
        
        for (final TypeDimensionMember importMbr : importDim.getMember())
        {
            // The rename happens before the add, so the member cannot collide with itself in
            // memberFound. The selection name below then uses the final unique name.
            setUniqueMemberName(importMbr, currentDim.getName(), importMbr.getName(), currentDim.getMember());
            currentDim.getMember().add(importMbr);

            if (importMbr.getSelection() != null)
            {
                importMbr.getSelection().setName("Selection." + importDim.getName() + "." + importMbr.getName()); 

                ImportExportHelper helper = new ImportExportHelper();
                try
                {
                    helper.updateSelectionRule(importMbr.getSelection());
                }
                catch (RemoteException e)
                {
                    // A selection-rule failure is logged and the import continues with the
                    // remaining members.
                    i_logger.error(e.getMessage(), e);
                }

                // add new Interaction Points to the Interaction Control (updates Deployment element)
                for(String ip : importMbr.getSelection().getInteractionPoint())
                {
                    // Every interaction point used by an imported selection ends up enabled in the
                    // deployment.
                    enableInteractionPoint(theApp, ip);
                }
            }
        }
   }

    private void cleanUpUnusedDimensionMember(List<TypeDimension> appDimensions, List<TypeReferencedDimension> appRefDimensions)
    {
        // Determine if there are any members that are referenced
        List<String> refnames = new ArrayList<String>();
        // Names are gathered from every level of the referenced hierarchy, so a definition
        // survives if it is referenced anywhere. Matching is case-sensitive and ignores which
        // dimension holds the reference.
        getRefNames(appRefDimensions, refnames);
        // If not, remove all the defined definitions
        if (refnames.isEmpty())
        {
            // With no references at all, every member definition in every dimension is cleared.
            for (TypeDimension dimension : appDimensions)
            {
                dimension.setMember(null);
            }
        }
        
        for (TypeDimension dimension : appDimensions)
        {
            for (int i = 0; i < dimension.getMember().size(); i++)
            {
                TypeDimensionMember member = dimension.getMember().get(i);
                if (!refnames.contains(member.getName()))
                {
                    dimension.getMember().remove(member);
                    // stay on the same index, the next member has shifted into it
                    i--;
                }
            }
        }
    }

    // Grab the reference member names from the referenced hierarchy, recursively down
    private void getRefNames(List<TypeReferencedDimension> refers, List<String> refnames)
    {
        if (refers != null)
        {
            for (TypeReferencedDimension refer : refers)
            {
                for (TypeReferencedMember member : refer.getMember())
                {
                    refnames.add(member.getName());
                    getRefNames(member.getChild(), refnames);
                }
            }
        }
    }

    private void enableInteractionPoint(PredictiveApplication theApp, String ipName)
    {
        TypeDeployment dep = theApp.getDeployment();
        // An application without a deployment element gets no interaction point changes.
        if (dep == null)
        {
          return;
        }
        
        // find existing definition or create new definition for specified interaction point
        TypeDeployment.InteractionPoint ipSpec = null;
        for (TypeDeployment.InteractionPoint ipDef : dep.getInteractionPoint())
        {
            // Interaction point names are compared case-sensitively. An existing definition is
            // re-enabled rather than duplicated.
            if (ipDef.getValue().equals(ipName))
            {
                ipSpec = ipDef;
                break;
            }
        }
        if (ipSpec == null)
        {
            ipSpec = new TypeDeployment.InteractionPoint();
            ipSpec.setValue(ipName);
            dep.getInteractionPoint().add(ipSpec);
        }
        
        ipSpec.setIsEnabled(true);
    }
    
    // Rename matching referenced members of the dimensions that renamed the member, recursing into children
    private void updateRefMemberName(List<TypeReferencedDimension> refDimensions, String previousName)
    {
        for (TypeReferencedDimension refDimension : refDimensions)
        {
            Map<String, String> dimRenames = renamedDimMembers.get(refDimension.getName());
            for (TypeReferencedMember refMember : refDimension.getMember())
            {
                // Matched case-insensitively, at every depth of the hierarchy, and given the new
                // name of its own dimension; a dimension that did not rename the member keeps it.
                if (dimRenames != null && dimRenames.containsKey(previousName) && refMember.getName().equalsIgnoreCase(previousName))
                {
                    refMember.setName(dimRenames.get(previousName));
                }
                if (!refMember.getChild().isEmpty())
                {
                    updateRefMemberName(refMember.getChild(), previousName);
                }
            }
        }
    }
 
    /**
     * Update the Referenced Dimensionhierarchy with the definitions from the source hierarchy recursively through its referenced member children. 
     * For each dimension in the hierarchy to import, the corresponding dimension is searched.  If the dimension is found 
     * all of its members are evaluated for membership.  If the member isn't found, it is inserted.  If found the child members 
     * are subsequently recursed through.   
     * @param appDimensions
     * @param impRefDimensions
     * @param appRefDimensions
     * @param removeUnreferenced
     */
    private void updateReferencedDimensions(List<TypeDimension> appDimensions, List<TypeReferencedDimension> impRefDimensions, List<TypeReferencedDimension> appRefDimensions, boolean removeUnreferenced)
    {
        // Go through the renamed members and fixup all associated referenced members as well...
        // This has to go up until all new renames are consolidated...
        while (!renamedMembers.isEmpty())
        {
            // Renames are applied one at a time, only once a rename's target is not itself waiting
            // to be renamed. For example, with "A"->"A(1)" and "A(1)"->"A(2)", the "A(1)" entry
            // goes first, so imported "A(1)" becomes "A(2)" before "A" takes "A(1)". Otherwise
            // both would end up as "A(2)". The outer loop repeats until the map is empty, so it is
            // drained here; importDimensions restores it afterwards.
            Iterator<String> iterator = renamedMembers.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                // Make sure the replaced name is not found in the renamed members keys...
                if (!renamedMembers.containsKey(renamedMembers.get(key)))
                {
                    updateRefMemberName(impRefDimensions, key);
                    iterator.remove();
                    renamedMembers.remove(key);
                }
            }
        }
        
        // Propagate any new members from the imported definition to the PA definition
        for (TypeReferencedDimension impDim : impRefDimensions)
        {
            boolean dimFound = false;
            for (TypeReferencedDimension appDim : appRefDimensions)
            {
                if (impDim.getName() != null && impDim.getName().equals(appDim.getName()))
                {
                    dimFound = true;
                    if (removeUnreferenced)
                    {
                        removedUnreferencedMembers(impDim, appDim);
                    }
                    addNewMembersDescend(impDim, appDim, appDimensions);
                    break;
                }
            }
            if (!dimFound)
            {
                // An imported referenced dimension with no same-named counterpart is added as the
                // imported object itself, not a copy.
                appRefDimensions.add(impDim);
            }
        }

        if (removeUnreferenced)
        {
            // Remove any App refdims not found in imp refdims
            for (int iAppDim = 0; iAppDim < appRefDimensions.size(); )
            {
                TypeReferencedDimension appDim = appRefDimensions.get(iAppDim);
                boolean dimFound = false;

                for (TypeReferencedDimension impDim : impRefDimensions)
                {
                    if (impDim.getName() != null && impDim.getName().equals(appDim.getName()))
                    {
                        dimFound = true;
                        break;
                    }
                }
                if (dimFound)
                {
                    iAppDim++;
                }
                else
                {
                    // No increment after a removal, because the following entry now sits at
                    // iAppDim.
                    appRefDimensions.remove(iAppDim);
                }
            }
        }
    }

    private void removedUnreferencedMembers(TypeReferencedDimension impRefDimension, TypeReferencedDimension appRefDimension)
    {
        for (int i = 0; i < appRefDimension.getMember().size(); )
        {
            TypeReferencedMember appMbr = appRefDimension.getMember().get(i);
            boolean found = false;
            
            // Determine if we're in the renameDimMbrMap
            Map<String, String> dimReusedMbrMap = renamedDimMembers.get(appRefDimension.getName());
            // A member whose original name was renamed in this dimension is kept even though the
            // import no longer refers to it by that name.
            if (dimReusedMbrMap != null)
            {
                if (dimReusedMbrMap.containsKey(appMbr.getName()))
                {
                    found = true;
                }
            }
            
            if (!found)
            {
                for (TypeReferencedMember impMbr : impRefDimension.getMember())
                {
                    if (impMbr.getName().equals(appMbr.getName()))
                    {
                        found = true;
                        break;
                    }
                }
            }
            
            // The index advances only when the member is kept. After a removal, the next member
            // has already shifted into position i.
            if (found)
            {
                i++;
            }
            else
            {
                appRefDimension.getMember().remove(i);
            }
        }
    }
    
    private void addNewMembersDescend(TypeReferencedDimension impRefDimension, TypeReferencedDimension appRefDimension, List<TypeDimension> appDimensions)
    {
        for (TypeReferencedMember impMbr : impRefDimension.getMember())
        {
            boolean found = false;
            for (TypeReferencedMember appMbr : appRefDimension.getMember())
            {
                if (impMbr.getName().equals(appMbr.getName()))
                {
                    found = true;
                    // For a member present on both sides, its child referenced dimensions are
                    // merged recursively, with unreferenced children pruned.
                    updateReferencedDimensions(appDimensions, impMbr.getChild(), appMbr.getChild(), true);
                    break;
                }
            }
            if (!found)
            {
                // Only add the member if it is defined in the application's dimension
                if (memberExists(appDimensions, appRefDimension.getName(), impMbr.getName()))
                {
                    appRefDimension.getMember().add(impMbr);
                }
            }
        }
    }
    
    private void updateReused(List<TypeReferencedDimension> dimList)
    {
        Map<String, List<TypeReferencedMember>> refs = new HashMap<String, List<TypeReferencedMember>>();
        for (TypeReferencedDimension dim : dimList)
        {
            for (TypeReferencedMember mbr : dim.getMember())
            {
                List<TypeReferencedMember> refList = refs.get(mbr.getName());
                if (refList == null)
                {
                    refList = new ArrayList<TypeReferencedMember>();
                    refs.put(mbr.getName(), refList);
                }
                refList.add(mbr);
            }
        }
        for (List<TypeReferencedMember> refList : refs.values())
        {
            // A member counts as reused when its name appears in more than one top-level
            // referenced dimension. Duplicates inside the same dimension also count. Child levels
            // are not examined.
            boolean reused = refList.size() > 1;
            for (TypeReferencedMember mbr : refList)
            {
                mbr.setReused(reused);
            }
        }
    }

    /**
     * Determine a unique member name within a dimension for the import member being imported. The unique member name
     * is built by appending a progressive integer in parentheses to the import member name. After determining the
     * unique name for the member, set the name of the imported member to the unique name,
     * as well as adding the original member name and the imported member name to the list of renamed members.
     *
     * @param modifyMbr is the imported dimension member after being added to the importing dimension.
     * @param importDimensionName is the importing dimension to which the input modifyMbr is being added.
     * @param importMemberName is the original name of the modifyMbr.
     * @param mbrs is the list of members that the modifyMbr is being added to.
     */
    private void setUniqueMemberName(TypeDimensionMember modifyMbr, String importDimensionName, String importMemberName, List<TypeDimensionMember> mbrs)
    {
        String mbrName = importMemberName;

        // The name comparison is case-sensitive, so "sales" is not renamed when "Sales" already
        // exists. The loop ends because each step yields a new suffix.
        while (memberFound(mbrs, mbrName))
        {
            mbrName = incrementMemberName(mbrName);
        }

        // will only enter here if mbr name must be renamed for uniqueness (i.e. not first occurrence)
        if (!importMemberName.equals(mbrName))
        {
            // Put member names in the renamed members map; separate entries for the overall members map
            // and dimension member specific map (needed for cleanup purposes during import)
            renamedMembers.put(importMemberName, mbrName);
          
            // The per-dimension map outlives the drain of renamedMembers. updateRefMemberName
            // reads it to rename references only in this dimension, and removedUnreferencedMembers
            // to keep renamed members that the imported hierarchy does not list.
            Map<String, String> dimMap = renamedDimMembers.get(importDimensionName);
            if (dimMap == null)
            {
                dimMap = new HashMap<String, String>();
                renamedDimMembers.put(importDimensionName, dimMap);
            }
            dimMap.put(importMemberName, mbrName);
        }

        // modify member's name with the generated unique name
        modifyMbr.setName(mbrName);
    }

    /**
     * Increment the suffix of the member name, or add a suffix if not already present. If a suffix is present, the
     * existing value is determined by extracting the characters between the parentheses. This integer is incremented
     * to create a new suffix. When adding a new suffix, "(1)" is added to the end of the member name.
     *
     * @param mbrName is the original member name.
     *
     * @return the member name with either an incremented suffix, or the suffix "(1)" added to the member name.
     */
    private String incrementMemberName(String mbrName)
    {
        StringBuilder newMbrName = new StringBuilder(mbrName);

        // find last occurrence of parentheses enclosing number
        int iFinalOpeningParen = newMbrName.lastIndexOf(LEFT_PAREN);
        int iFinalClosingParen = newMbrName.lastIndexOf(RIGHT_PAREN);

        // The opening parenthesis must be past index 0 and at least one character before the
        // closing one. So "(5)" becomes "(5)(1)" rather than "(6)", and "A()" becomes "A()(1)".
        if (iFinalOpeningParen > 0 && iFinalClosingParen > 0 && (iFinalOpeningParen + 1 < iFinalClosingParen))
        {
            // string inside parenthesis exists, so convert it, increment it and then put it back
            try
            {
                String sVal = newMbrName.substring(iFinalOpeningParen + 1, iFinalClosingParen);
                // A non-numeric suffix fails to parse and falls through to appending "(1)". For
                // example, "Sales(x)" becomes "Sales(x)(1)", while "Sales(1)" becomes "Sales(2)"
                // and "Sales" becomes "Sales(1)".
                long lVal = Long.parseLong(sVal);
                lVal++;
                newMbrName.replace(iFinalOpeningParen + 1, iFinalClosingParen, String.valueOf(lVal));
            }
            catch (Exception e)
            {
                newMbrName.append(NON_UNIQUE_INITIALIZER);
            }
        }
        else
        {
            // parentheses and number do not exist, so incorporate them into unique member name
            newMbrName.append(NON_UNIQUE_INITIALIZER);
        }

        return newMbrName.toString();
    }

    /**
     * Determine if the input member name is contained in the member list.
     *
     * @param mbrs holds the list of values to search.
     * @param name contains the search value.
     *
     * @return true if the member name exists or false if not found in the member list.
     */
    private boolean memberFound(List<TypeDimensionMember> mbrs, String name)
    {
        boolean mbrFound = false;

        for (TypeDimensionMember mbr : mbrs)
        {
            if (mbr.getName().equals(name))
            {
                mbrFound = true;
                break;
            }
        }
        return mbrFound;
    }
    
    // Export the dimension's definition
    private void exportDimension(DimensionalHierarchy dh, final TypeDimension dim)
    {
        exportDimension(dh, dim, null);
    }

    // Export the dimension's definition, filter by optional mbrName if present.
    private void exportDimension(DimensionalHierarchy dh, final TypeDimension dim, final String mbrName)
    {
        // check if dimension is already present in export data
        TypeDimension dimCopy = findAddedDimension(dh, dim);
 
        // Dimensions are merged case-insensitively through findAddedDimension. Properties are
        // copied only when the dimension is first added, and later calls only append members.
        if(dimCopy == null)
        {
            // only create a dimension if it doesn't already exist in the export data.
            dimCopy = new TypeDimension();
            dimCopy.setName(dim.getName());
            dimCopy.setParentDimension(dim.getParentDimension());
            // add all properties
            List<TypeProperty> props = new ArrayList<TypeProperty>();
            for(TypeProperty prop : dim.getProperty())
            {
                TypeProperty propCopy = new TypeProperty();
                propCopy.setName(prop.getName());
                propCopy.setDataType(prop.getDataType());
                propCopy.setDefaultValue(prop.getDefaultValue());
                props.add(propCopy);
            }
    
            dimCopy.setProperty(props);
            dh.getDimension().add(dimCopy);
        }
                    
        // loop through all members and add the specified member or all members if mbrName is null
        for(TypeDimensionMember mbr : dim.getMember())
        {
            // A null mbrName copies all members. Otherwise the exact name match decides, so
            // several calls may add further members to one dimension copy.
            if (mbrName == null || mbr.getName().equals(mbrName))
            {
                TypeDimensionMember mbrCopy = new TypeDimensionMember();
                mbrCopy.setName(mbr.getName());
                mbrCopy.setDescription(mbr.getDescription()); 
                
                // loop through property values generating deep copy of property values
                List<TypePropertyValue> propVals = new ArrayList<TypePropertyValue>();
                for(TypePropertyValue pv : mbr.getPropertyValue())
                {
                    TypePropertyValue pvCopy = new TypePropertyValue();
                    pvCopy.setName(pv.getName());
                    pvCopy.setValue(pv.getValue());
                    propVals.add(pvCopy);
                }
                mbrCopy.setPropertyValue(propVals);
                
                // populate selection
                TypeMemberSelection sel = mbr.getSelection();
                if (sel != null)
                {
                    TypeMemberSelection selExp = new TypeMemberSelection();
                    
                    if (sel.getStartTimestamp() != null)
                    {
                        selExp.setStartTimestamp(sel.getStartTimestamp());
                    }
                    if (sel.getEndTimestamp() != null)
                    {
                        selExp.setEndTimestamp(sel.getEndTimestamp());
                    }
                    for(String ip : sel.getInteractionPoint())
                    {
                        selExp.getInteractionPoint().add(ip);
                    }
                    selExp.setName(sel.getName());
                    selExp.setMimeType(sel.getMimeType());
                    
                    mbrCopy.setSelection(selExp);
                }
        
                dimCopy.getMember().add(mbrCopy);                    
            }
        }
    }

    private TypeDimension findAddedDimension(DimensionalHierarchy dh, final TypeDimension dim)
    {
        for (TypeDimension dimension : dh.getDimension())
        {
            if (dim.getName().equalsIgnoreCase(dimension.getName()))
            {
                return dimension;
            }
        }

        return null;
    }

    // Export the referenced dimension's definition
    private void exportDimensionReferences(DimensionalHierarchy dh, final TypeReferencedDimension refDim)
    {
        exportDimensionReferences(dh, refDim, null);
    }

    // Export the referenced dimension's definition, filter by optional mbrName if present.
    private void exportDimensionReferences(DimensionalHierarchy dh, final TypeReferencedDimension refDim, final String mbrName)
    {
        // create a referenced dimension
        TypeReferencedDimension refDimCopy = new TypeReferencedDimension();
        refDimCopy.setName(refDim.getName());
                            
        // export all members and properties for each referenced dimension
        for (final TypeReferencedMember refMbr : refDim.getMember())
        {
            if (mbrName == null || refMbr.getName().equals(mbrName))
            {
                // export per member, referenced dimension (add to refdimCopy)
                exportDimensionMemberReferences(refDimCopy, refMbr);                            
            }
        }

        // only add refDim if it has members
        if(refDimCopy.getMember().size() > 0)
        {
            // add refDim created from refDimCopy to the DimensionalHierarchy; used to populate export data structure
            dh.getReferenedDimensionHierarchy().add(refDimCopy);
        }
    }

    private void exportDimensionMemberReferences(TypeReferencedDimension refDim, TypeReferencedMember refMbr)
    {
        // create the referenced dimension member
        TypeReferencedMember refMbrCopy = new TypeReferencedMember();
        // The copy keeps the reused and returnWith flags as exported. The child tree is rebuilt
        // recursively, so every level is a fresh object.
        refMbrCopy.setName(refMbr.getName());
        refMbrCopy.setReused(refMbr.isReused());
        refMbrCopy.setReturnWith(refMbr.isReturnWith());
        
        // loop through children and add them
        for (final TypeReferencedDimension childDim : refMbr.getChild())
        {
            // recursively create the (referenced dimension) tree structure; a referenced member
            // may contain multiple child referenced dimensions.
            TypeReferencedDimension refDimCopy = new TypeReferencedDimension();
            refDimCopy.setName(childDim.getName());
            
            // loop through the members of this child referenced dimension
            for (final TypeReferencedMember childDimRefMbr : childDim.getMember())
            {
                exportDimensionMemberReferences(refDimCopy, childDimRefMbr);
            }
            
            refMbrCopy.getChild().add(refDimCopy);
        }        
        
        // add current referenced member to refDim
        refDim.getMember().add(refMbrCopy);
    }
    
    private boolean memberExists(List<TypeDimension> dimList, String dimName, String mbrName)
    {
        boolean memberFound = false;
        for (TypeDimension dim : dimList)
        {
            // Only the first dimension with this exact name is searched. The outer break stops
            // there whether or not the member was found.
            if (dim.getName().equals(dimName))
            {
                for (TypeDimensionMember mbr : dim.getMember())
                {
                    if (mbr.getName().equals(mbrName))
                    {
                        memberFound = true;
                        break;
                    }
                }
                break;
            }
        }

        return memberFound;
    }

    private void makeNameSafe(TypeDimension importDim)
    {
        String name = importDim.getName();
        if (name == null)
        {
            // A null name becomes empty, so later equalsIgnoreCase calls on the name do not fail.
            name = "";
        }
        else
        {
            // replace newlines with spaces
            name = name.replace( '\n', ' ' );
        }
        importDim.setName( name );
    }
    
    private void init()
    {
        renamedMembers = new HashMap<String, String>();
        renamedDimMembers = new HashMap<String, Map<String, String>>();
    }
}

package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The PesFolderRef object contains repository items within a 'folder'
 */
@Copyright("\u00a9 Copyright Example Corp. 2010, 2011")
public class PesFolderRef extends PesObjectRef implements Serializable {
   
   /** Indicates whether this folder ref has sub folders */
   private boolean hasFolders;
   
   /** Content of this object */
   private List<PesObjectRef> content;
   
	private static final long serialVersionUID = 1L;
   
   /**
    * Starts empty and marked as having no sub folders; setHasFolders is kept separately and is not
    * derived from the content list.
    */
   public PesFolderRef() {
     super();
     content = new ArrayList<PesObjectRef>();
     hasFolders = false;
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public String getFullyQualifiedName() {
      // An unnamed folder, such as a root, is identified by its path alone instead of the
      // inherited name form.
      if (getName().length() == 0) {
         return getPath();
      } else {
         return super.getFullyQualifiedName();
      }
   }
    
   /**
    * Call to indicate whether this folder has sub folders
    * 
    * @param hasFolders true if the folder contains one or more folders
    */
   public void setHasFolders(boolean hasFolders) {
      this.hasFolders = hasFolders;
   }
   
   /**
    * Indicates whether this folder has one or more folders
    * 
    * @return true if the folder contains one or more folders
    */
   public boolean getHasFolders() {
      return this.hasFolders;
   }
   
   /**
    * Add an object (folder or resource) to the list of content objects
    * 
    * @param item object to add, ignored if null
    */
   public void addContent(final PesObjectRef item) {
      if (item != null) {
         content.add(item);
      }
   }
   
   /**
    * Provides access to the list of sub object (folders / resources)
    * in the folder object
    * 
    * @return List of objects
    */
   public List<PesObjectRef> getContent() {
      // Returns the live list, so changes by callers alter this folder's content.
      return content;
   }
}

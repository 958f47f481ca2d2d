package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The PesObject provides the structure folders and resources 
 * within the content repository
 */
@Copyright("\u00a9 Copyright Example Corp. 2010, 2011")
public class PesObject extends PesObjectRef implements Serializable {

   /** Content of this object */
   private List<PesObjectRef> content;
   
	private static final long serialVersionUID = 1L;
   
   public PesObject() {
     super();
     content = new ArrayList<PesObjectRef>();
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
    * Sets list of sub object (folders / resources)
    * in the folder object
    * 
    * @param objs list to be used
    */
   public void setContent(final List<PesObjectRef> objs) {
      // The given list is copied in, so later changes to objs do not affect this object. A null
      // list just empties the content.
      content.clear();
      if (objs != null) {
         content.addAll(objs);
      }
   }
   
   /**
    * Provides access to the list of sub object (folders / resources)
    * in the folder object
    * 
    * @return List of objects
    */
   public List<PesObjectRef> getContent() {
      // Returns the live list rather than a copy.
      return content;
   }
}

package com.ibm.spss.modeler.spark.os;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.NodeContext;

/**
 * A helper class for locating properties in this node's property bundle.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Common\r\n\r\n\u00a9 Copyright Example Corp. 2016\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class ResourceHelper {
   private final ExtensionProcessor node;
   
   public ResourceHelper(NodeContext node) {
      // This keeps the extension node from the context, not the context itself.
      this.node= node.getExtensionNode();
   }

   /**
    * Gets a generic resource object.
    * @param resourceKey The resource key to look up.
    */
   public Object getResource(String resourceKey) {
      // Resources are resolved against the session of the node's own context.
      return node.getExtension().getResource(resourceKey, node.getNodeContext().getSession());
   }

   /**
    * Gets a string from this node's property bundle.
    * @param resourceKey The resource key to look up.
    * @return The string or null if not found.
    */
   public String getStringResource(String resourceKey) {
      Object string= getResource(resourceKey);
      // A resource that is present but not a String is also returned as null.
      return string instanceof String ? (String)string : null;
   }
}

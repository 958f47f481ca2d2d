package com.qualara.clef.selflearning;

import com.qualara.clef.copyright.Copyright;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.NativeWindowHandle;
import com.qualara.psapi.extensions.ui.spi.ActionHandler;

import javax.swing.JOptionPane;

/**
 * ActionHandler that simply displays a dialog naming the selected action and,
 * for an extension object window, the extension element it was selected for.
 *
 */
@Copyright
public class ActionHandler1 implements ActionHandler {

  /**
   * Called when an action button is selected for the results of a particular extension object.
   * 
   * @param actionName - the action name
   * @param handle - the window handle the action was selected in
   * @param session - the session
   */
  public void handleAction(String actionName, NativeWindowHandle handle, ManagedSession session){
    
    // get some info for the dialog
    String target = "";
    // Only extension object windows carry an extension element ID; for any other handle the
    // message names the action alone, since target stays empty.
    if(handle instanceof ExtensionObjectWindowHandle){
      target = " for " + ((ExtensionObjectWindowHandle)handle).getExtensionObject().getExtensionElementID();
    }
  
    // display the dialog
    JOptionPane.showMessageDialog(handle.getWindow(), 
                                    "You selected action '" + actionName + "'" + target,
                                    "Action Handler", JOptionPane.INFORMATION_MESSAGE);
  }

}

/*
 * Keeps a time-series node dialog's dependent controls in step with the controls they depend on.
 * initUIDelegate stores the control manager and the owner's input data model. postInitialise then
 * registers this object for five properties and fills the combined input-and-target field list
 * once. Changes to the interval or the time-stamp increment show or hide the week-day control.
 * Changes to field selection, or a new data model, rebuild inputAndTargetFields, either from the
 * user's chosen fields or from every column with an input or output role.
 */
package com.ibm.spss.ts.delegates;

import com.ibm.spss.ts.common.Constants;
import com.ibm.spss.ts.common.TimeIntervalType;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.DataModelHandler;
import com.qualara.psapi.extensions.ui.spi.ExtensionObjectUIDelegate;
import com.qualara.psapi.extensions.ui.spi.PostUIInitialiseHandler;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * UI Delegate for the node. It handles control events and adds listeners to the controls.  
 *
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example\r\n\r\nExample SPSS Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class UIDelegate implements ExtensionObjectUIDelegate, PostUIInitialiseHandler,PropertyControlListener, DataModelHandler , Constants{

	public UIDelegate() {}
		
	private ControlManager controlManager;
	private ExtensionProcessor owner;
	private ExtensionObjectWindowHandle windowHandle;
	/**
	 * Cached data model whose column roles drive the predefined field list; it is replaced only
	 * through updateDataModel.
	 */
	private DataModel dm;
	  @Override
	    public void updateDataModel(DataModel dm) {
	    	// Compares references, so passing the same model object again does not rebuild the
	    	// list.
	    	if(this.dm!= dm)
	    	{
	    		   this.dm = dm;			
	    		   updateFieldsInAggTable();
	    	}
	    }

  @Override
    public void propertyControlModified(PropertyControlEvent event) {
      if (event.getProperty().equals("inputInterval") || event.getProperty().equals("timeStampIncreament")) {
            String s = controlManager.getControlValue("inputInterval").toString();
            // The increment must parse as an int, and the interval must match a TimeIntervalType
            // constant after upper-casing, or this call throws.
            int timeStampCount = Integer.parseInt(controlManager.getControlValue("timeStampIncreament").toString());
            TimeIntervalType type = TimeIntervalType.valueOf(s.toUpperCase());
            // the week day control is hidden when a non-zero increment does not divide the enclosing unit evenly
            switch (type) {
                case MINUTE: 
                    // For example, an increment of 15 minutes divides 60, so the control is shown,
                    // while 7 gives 60 % 7 = 4, so it is hidden; an increment of 0 always shows
                    // it.
                    if(timeStampCount!=0 && 60 % timeStampCount != 0)
                        controlManager.setControlValue("isWeekDayControlVisible", false);
                    else
                        controlManager.setControlValue("isWeekDayControlVisible", true);
                    break;
                case SECOND:  
                    if(timeStampCount!=0 && 60 % timeStampCount != 0)
                        controlManager.setControlValue("isWeekDayControlVisible", false);
                    else
                        controlManager.setControlValue("isWeekDayControlVisible", true);
                    break;
                case HOUR:   
                    // The same rule against 24 hours: 6 shows the control and 5 hides it.
                    if(timeStampCount!=0 && 24 % timeStampCount != 0)
                        controlManager.setControlValue("isWeekDayControlVisible", false);
                    else
                        controlManager.setControlValue("isWeekDayControlVisible", true);
                    break;
                    
                case DAY:    
                    // Any day increment other than exactly 1 hides the control, including 0.
                    if(timeStampCount!=1)
                        controlManager.setControlValue("isWeekDayControlVisible", false);
                    else
                        controlManager.setControlValue("isWeekDayControlVisible", true);
                    break;
            }
        }
      // This check is separate from the interval block, so a single event can trigger at most one
      // of the two updates.
      if(event.getProperty().equals("autoModelFieldSelection")||event.getProperty().equals("inputFieldList")||event.getProperty().equals("targetField")){
          updateFieldsInAggTable();
      }
       
    }

    private void updateFieldsInAggTable() {
        // Unboxed in the if below, so a null value here throws.
        Boolean isPredefineFields = (Boolean) controlManager.getControlValue("autoModelFieldSelection");
        List<String> inputList= null;
        if(isPredefineFields){
            inputList=getPredefineInputAndTargetFields();
        }else{
            inputList=getUserDefineInputAndTargetFields();
        }
        controlManager.setControlValue("inputAndTargetFields", inputList);
    }

    private List<String> getUserDefineInputAndTargetFields() {
        // The set removes duplicates, so a field chosen both as target and as input appears once;
        // the resulting list order is not guaranteed.
        Set<String> inputList = new HashSet<String>();
         inputList.addAll((ArrayList<String>) controlManager.getControlValue("targetField"));
         inputList.addAll((ArrayList<String>) controlManager.getControlValue("inputFieldList"));
         return new ArrayList<String>(inputList);
    }

    @SuppressWarnings("unchecked")
    private List<String> getPredefineInputAndTargetFields() {
     Set<String> inputList = new HashSet<String>();
            for (Iterator iter = dm.columnIterator(); iter.hasNext();) {
                final Column column = (Column) iter.next();

                final ModelingRole modelingRole = column.getModelingRole();
                
                // Columns with IN, OUT or BOTH roles are kept; all other roles are skipped.
                if (modelingRole == ModelingRole.OUT || modelingRole == ModelingRole.BOTH || modelingRole == ModelingRole.IN ) {
                    inputList.add(column.getColumnName());                    
                }
            }
     return new ArrayList<String>(inputList);
    }

	@Override
	public void disposeUIDelegate(ExtensionObjectWindowHandle handle) {
		
	}

	@Override
	public void handleAction(String action, ExtensionObjectWindowHandle handle) {
		
	}

	@Override
	public void initUIDelegate(ExtensionObjectWindowHandle windowHandle) {
		this.controlManager = windowHandle.getControlManager();
		this.owner = (ExtensionProcessor)windowHandle.getExtensionObject();
		this.windowHandle = windowHandle;
		// Caches the owner's input data model for the predefined-field path until updateDataModel
		// replaces it.
		this.dm = owner.getInputDataModel();
		
	}

	@Override
    public void postInitialise(ExtensionObjectWindowHandle handle) {
        this.controlManager.addPropertyControlListener("inputInterval", this);
        this.controlManager.addPropertyControlListener("timeStampIncreament", this);
        this.controlManager.addPropertyControlListener("autoModelFieldSelection", this);
        this.controlManager.addPropertyControlListener("targetField", this);
        this.controlManager.addPropertyControlListener("inputFieldList", this);
        // Fills the list once at open time, because the listeners above fire only on later
        // changes.
        updateFieldsInAggTable();
    }

}

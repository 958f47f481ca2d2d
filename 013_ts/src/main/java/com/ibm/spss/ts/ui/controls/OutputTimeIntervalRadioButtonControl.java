/*
 * Two radio buttons that choose whether the output time interval matches the input interval; the
 * first button means the same interval, and getControlValue reports true only when it is selected.
 * initControl must run first: it takes the control manager, registers for six properties, and
 * builds both buttons in one group, each listened to by this class. Any change to those properties
 * reruns updateRadioButtonsEableState. That method enables each button from the current data
 * settings and writes the result to "isOutputIntervalControlEnabled" in the control manager. A
 * user selection is passed on as a modification of "isSameInterval".
 */
package com.ibm.spss.ts.ui.controls;

import com.ibm.spss.ts.common.Constants;
import com.ibm.spss.ts.common.TimeIntervalType;
import com.ibm.spss.ts.ui.common.WindowsButtonGroup;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.ExtensionProcessor;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import com.qualara.psapi.session.Session;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

// Controls to select whether or not the output time interval is same as the input interval
@Copyright
	(
		"\r\n\r\n" +
		"Licensed Materials - Property of IBM\r\n" +
        "\r\n" +
        "IBM SPSS Products: Modeler Common\r\n" + 
        "\r\n" +
        "\u00a9 Copyright IBM Corp. 1994, 2015\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
        "Schedule Contract with IBM Corp.\r\n" +
        "\r\n" +
        "" 
	)
public class OutputTimeIntervalRadioButtonControl extends JPanel implements 
PropertyControl, PropertyControlListener, ItemListener// add radio buttons
{
    // A single static layout serves every instance; constraints are set per component through it
    // in the add helper.
    private static GridBagLayout gbLayout = new GridBagLayout();
    private Boolean controlValue = false;
    private JRadioButton[] buttons;
    // Sizes the button array and loop bounds, so Constants.isSameInterval needs at least two
    // entries.
    private int buttonCount = 2;
	private ExtensionObjectWindowHandle windowHandle;
	private ControlManager 	cm;
	private DataModel dataModel;
	
    public OutputTimeIntervalRadioButtonControl()
    {
        super(gbLayout);
    }
    
    

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events count, so the deselection of the other button in the group does not
		// send a second notification.
		if (e.getStateChange() == ItemEvent.SELECTED && e.getItem() instanceof JRadioButton){
			cm.controlValueModified("isSameInterval");
		}
	}



	@Override
	public void propertyControlModified(PropertyControlEvent e) {
		//output interval
		String prop = e.getProperty().toString();
		if (prop.equals("usePeriod")||prop.equals("inputInterval")||prop.equals("periodField")||
		prop.equals("cyclic_periods")||prop.equals("timeStampIncreament")||prop.equals("continueEstimation")){
			updateRadioButtonsEableState();
		}
	}



	// Both buttons and the shared flag start out off, and each rule below only turns them on, so
	// earlier states never carry over. The name usePeriodicity holds the negation of usePeriod, so
	// the first branch handles non-periodic data. Example: YEAR with increment 2 enables only the
	// first button and leaves the flag false; with increment 1 both buttons are enabled and the
	// flag is set. UNKNOWN enables and forces the second button. Intervals with no case leave both
	// buttons disabled.
	private void updateRadioButtonsEableState() {
		
		// both buttons stay disabled while estimation is continued
		boolean continuePrediction = (Boolean)cm.getControlValue("continueEstimation");
		
		//when not periodic data
		boolean  usePeriodicity= !Boolean.parseBoolean(cm.getControlValue("usePeriod").toString());
		String inputInterval = cm.getControlValue("inputInterval").toString();
		int updatedTimeStampIncreament = Integer.parseInt(cm.getControlValue("timeStampIncreament").toString());
		
		//when is periodic data
		String periodField = (String)cm.getControlValue("periodField");
		
		List cyclicPeriods = (List)cm.getControlValue("cyclic_periods");
		
		TimeIntervalType inputInt = TimeIntervalType.valueOf(inputInterval.toUpperCase());
		
		buttons[0].setEnabled(false);
		buttons[1].setEnabled(false);
		
		cm.setControlValue("isOutputIntervalControlEnabled", false);
		
		
		if(continuePrediction){
			return;
		}
		
		if(usePeriodicity){
	            switch (inputInt) {
	            case YEAR:
	                buttons[0].setEnabled(true);
	                if(updatedTimeStampIncreament == 1){
	                	buttons[1].setEnabled(true);
	                	cm.setControlValue("isOutputIntervalControlEnabled", true);
	                }
	                break;
	            case QUARTER:
	            case MONTH:
	            case WEEK:
	            case DAY:
	            case HOUR:
	            case HOUR_NONPERIOD:
	            case MINUTE:
	            case MINUTE_NONPERIOD:
	            case SECOND:
	            case SECOND_NONPERIOD:
	                buttons[0].setEnabled(true);
	                buttons[1].setEnabled(true);
	                cm.setControlValue("isOutputIntervalControlEnabled", true);
	                break;
	            case UNKNOWN:
	            	buttons[1].setEnabled(true);
	            	buttons[1].setSelected(true);
	                cm.setControlValue("isOutputIntervalControlEnabled", true);
	                break;
	            }	
		}else{
	        // For periodic data the first button needs a non-empty period field, and the second
	        // button and the flag need at least one cyclic period.
	        if(periodField!= null && periodField.length() > 0)
	        	buttons[0].setEnabled(true);
	        if(cyclicPeriods!= null && cyclicPeriods.size() > 0){
	        	buttons[1].setEnabled(true);
	        	cm.setControlValue("isOutputIntervalControlEnabled", true);
	        }
		}
        
		
	}



	public void dataModelUpdated(DataModel dataModel)
    {
       
    }

    public void disposeControl()
    {
    }

    public Object getControlValue()
    {
    	// Returns false when neither button is selected as well as when the second one is.
    	if (buttons[0].isSelected()){
    		return true;
    	}else{
    		return false;
    	}
    }

    public JComponent getUIComponent() {
        return this;
    }
  
    
    public void initControl(String arg0,
                            ExtensionObjectWindowHandle windowHandle,
                            ManagedSession ms)
    {	
    	this.windowHandle = windowHandle;
    	this.cm = windowHandle.getControlManager();
    	
    	// add listener for control interaction
    	cm.addPropertyControlListener("usePeriod", this);
    	cm.addPropertyControlListener("inputInterval", this);
    	cm.addPropertyControlListener("timeStampIncreament", this);
    	cm.addPropertyControlListener("periodField", this);
    	cm.addPropertyControlListener("cyclic_periods", this);
    	cm.addPropertyControlListener("continueEstimation", this);
    	
    	// The window's extension object must be an ExtensionProcessor, or this cast throws
    	// ClassCastException.
    	dataModel = ((ExtensionProcessor) this.windowHandle.getExtensionObject()).getInputDataModel();
    	
        buttons = new JRadioButton[buttonCount];
        WindowsButtonGroup buttonGroup = new WindowsButtonGroup();
        // Each button's label and mnemonic come from resources keyed by
        // Constants.isSameInterval[i]. The mnemonic is the hashCode of the key string, which is
        // the character's code when that string has one character. Buttons are stacked vertically
        // at column 0, row i.
        for (int i = 0; i < buttonCount; i++) {
			String label = (String)windowHandle.getExtensionObject().getExtension()
	                .getResource("isSameInterval." + Constants.isSameInterval[i] + ".LABEL", (Session) ms);
			Integer mnemonic = windowHandle.getExtensionObject().getExtension()
	                .getResource("isSameInterval." + Constants.isSameInterval[i] + ".KEY", (Session) ms).toString().hashCode();
			JRadioButton button = buttons[i] =	new JRadioButton(label);
			button.setMnemonic(mnemonic);
			button.setSelected(false);
			button.addItemListener(this);

			buttonGroup.add(button);
			
			add(button, 0, i, 1, 1, 1.0, 0.0,  GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
		}        
    }
    
    // Used to add/place the UI components
	private void add(JComponent component, int gridx, int gridy, int gridwidth,
			int gridheight, double weightx, double weighty, int fill, int anchor) {
		// Adds the component, then sets its grid position, size, weights, fill and anchor, with
		// zero insets, on the shared layout.
		GridBagConstraints constraints = new GridBagConstraints();
		
		// Add the component to the panel
		add(component);
		
		// Copy the constraints to the component layout
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.fill = fill;
		constraints.anchor = anchor;
		constraints.insets = new Insets(0,0,0,0);
		gbLayout.setConstraints(component,constraints);
	}
	
    public boolean isControlEnabled()
    {
    	// Reports enabled when at least one button is enabled.
    	for (int i = 0; i < buttonCount; i++) {
	        if (this.buttons[i].isEnabled())
	        	return true;
		}
    	return false;
    }

    public void setControlEnabled(boolean enabled)
    {
    	// Switches both buttons together and ignores the per-interval rules and the
    	// "isOutputIntervalControlEnabled" flag.
    	for (int i = 0; i < buttonCount; i++) {
	        buttons[i].setEnabled(enabled);
		}        
    }
    
    public void setControlValue(Object object)
    {	
    	// Only a string parsing as "true" in any letter case selects the first button; anything
    	// else selects the second. If this changes a selection, the item listener fires and the
    	// control manager is notified.
    	if(Boolean.parseBoolean(object.toString())){ //same interval
    		buttons[0].setSelected(true); // index 0
    	}else{
    		buttons[1].setSelected(true); // index 1
    	}
   	
    }
}

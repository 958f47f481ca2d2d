/*
 * Shows a label and a non-editable drop-down for choosing the output time interval, and keeps the
 * choice in controlValue, where "" stands for None. initControl must run first: it stores the
 * control manager and session, builds the combo box, and registers for changes to "usePeriod",
 * "inputInterval" and "cyclic_periods". Each change arrives in propertyControlModified. For
 * non-periodic data it rebuilds the list from the intervals the input interval allows
 * (setComboBoxContent); for periodic data it lists one numbered entry per cyclic period
 * (setCyclicFieldContent). The inner renderer turns each stored entry into display text from
 * extension resources, using the shared _cyclicPeriods list to pick its mode.
 */
package com.ibm.spss.ts.ui.controls;

import com.ibm.spss.ts.common.TimeIntervalType;
import com.qualara.psapi.Copyright;
import com.qualara.psapi.core.StructuredValue;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import com.qualara.psapi.session.Session;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

// Control to select the output time interval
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
public class OutputTimeIntervalComboBoxControl extends JPanel implements 
PropertyControl, PropertyControlListener
{
    private JLabel timeIntervalLabel;
  	private JComboBox outputComboBox;
  	  	
  	// Passed as the renderer's prefix only for cyclic lists, where it is used as a whole resource
  	// key whose text is a format pattern taking the period label and its number.
  	private static final String CYCLIC_OUTPUT_TIME_INTERVAL = "CYCLIC_OUTPUT_TIME_INTERVAL";
	private static final String NONE = "None";
  	// Prefix for resource keys of the form "LabelControl.<VALUE>", used for the None entry and for
  	// every non-cyclic interval.
  	private static final String ENUM_RESOURCE_KEY = "LabelControl";
  	
  	// output interval
  	private Object controlValue = "";
  	// Read by the renderer. Null means interval-name mode, a non-empty list means numbered-period
  	// mode, and an empty list means the "LabelControl." keys. The list builders call clear() on it
  	// rather than setting it to null, so the renderer then takes the empty-list branch.
  	private ArrayList<StructuredValue> _cyclicPeriods;
  	// The one backing vector for every list. It is cleared and refilled before each new
  	// DefaultComboBoxModel is built from it.
  	private Vector<String> outputTimeInterval = new Vector<String>();
  	private ExtensionObjectWindowHandle windowHandle;
  	private ControlManager cm;
  	private ManagedSession ms;
    
    public void dataModelUpdated(DataModel dataModel)
    {
    }

    public void disposeControl()
    {
    }

    public Object getControlValue()
    {
        return this.controlValue;
    }

    public JComponent getUIComponent() {
        return this;
    }
  
    // Starts editable. Each later list rebuild switches the box to non-editable.
    public static JComboBox createComBox(Vector<String> elements) {
        JComboBox cb = new JComboBox(elements);
        cb.setEditable(true);
        cb.setSize(30, 10);
        return cb;
    }
    
    public void initControl(String arg0,
                            ExtensionObjectWindowHandle windowHandle,
                            ManagedSession ms)
    {
    	this.windowHandle  = windowHandle;
    	this.cm = windowHandle.getControlManager();
    	this.ms = ms;
    	
    	// add listener for control interaction
    	cm.addPropertyControlListener("usePeriod", this);
    	cm.addPropertyControlListener("inputInterval", this);
    	cm.addPropertyControlListener("cyclic_periods", this);
    	outputComboBox = createComBox(outputTimeInterval);
        
        //Create the intervals drop down list
        timeIntervalLabel = new JLabel();
        timeIntervalLabel.setText((String)windowHandle.getExtensionObject().getExtension()
        		.getResource("outputTimeInterval.LABEL", (Session) ms));
        // The mnemonic is the hashCode of the key resource string; for a one-character string that
        // equals the character's code.
        timeIntervalLabel.setDisplayedMnemonic(windowHandle.getExtensionObject().getExtension()
        		.getResource("outputTimeInterval.KEY", (Session) ms).toString().hashCode());
        timeIntervalLabel.setLabelFor(outputComboBox);

        // Keeps controlValue in step with what the user picks: "None" in any letter case is stored
        // as "", anything else as the selected item itself.
        outputComboBox.addItemListener(new ItemListener()
        {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (outputComboBox.getSelectedItem().toString().compareToIgnoreCase(NONE) == 0)
					controlValue = ""; // "" is returned when "None" is selected
				else
					controlValue = outputComboBox.getSelectedItem();	
			}
        });
        // With usePeriod true no input interval is looked up, so the first list holds only the
        // NONE interval entry.
        setComboBoxContent(true, NONE);
        
        // place UI elements on panel
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.anchor = GridBagConstraints.NORTHWEST;
        add(timeIntervalLabel, gc);
        gc.gridx++;
        add(outputComboBox, gc);
    }
    
    // Set the combo box content as cyclic periods
    public void setCyclicFieldContent(ArrayList<StructuredValue> a, boolean reset)
    {
    	// Builds "None" plus "1".."n", one entry per period; for 3 periods that is None, 1, 2, 3,
    	// and the renderer maps "2" back to the period at index 1. A null or empty list gives None
    	// only. The value from before the rebuild is selected again only when reset is true and
    	// its string is still in the list; otherwise None is selected. Any resulting change of
    	// selection reaches controlValue through the item listener.
    	_cyclicPeriods = a;

		//Store the original value
        Object originalInterval = getControlValue();
        
        // Prepare the combo box
        outputTimeInterval.clear();
        outputTimeInterval.add(NONE);
		if (a != null && a.size() > 0) {     		
            for (int i = 0; i < a.size(); i++) {
            	outputTimeInterval.add(String.valueOf(i+1));
        	}
            
        }
         
        outputComboBox.setEditable(false);
        outputComboBox.setRenderer(new EnumComboBoxListRenderer(CYCLIC_OUTPUT_TIME_INTERVAL, windowHandle, ms, outputComboBox));
		//Place the new list into the combo box
        outputComboBox.setModel(new DefaultComboBoxModel(outputTimeInterval));
		
        // Try and select the original interval
		if (reset && outputTimeInterval.contains(originalInterval.toString()))
			outputComboBox.setSelectedItem(originalInterval);
		else
			outputComboBox.setSelectedItem(NONE);
    }
    
    // With usePeriod true the list holds only the NONE interval. Otherwise the input interval
    // picks which other intervals are offered, and a timeStampIncreament other than 1 drops the
    // finest one. For example, MONTH with increment 1 gives None, Year, Quarter, Day, while
    // increment 2 gives None, Year, Quarter. An interval with no case here leaves only the NONE
    // entry.
    public void setComboBoxContent(boolean usePeriod, String inputInterval)
    {
      
        outputTimeInterval.clear();
        if (_cyclicPeriods != null) _cyclicPeriods.clear();
        outputTimeInterval.add(TimeIntervalType.NONE.getTimeInterval()); 
    	
        if (!usePeriod) {
            // Enum valueOf throws IllegalArgumentException when the upper-cased name matches no
            // constant.
            TimeIntervalType inputInt = TimeIntervalType.valueOf(inputInterval.toUpperCase());
            Object multiplier = cm.getControlValue("timeStampIncreament");
            
            int iMultiplier = 1;
            // The increment counts only when it is an Integer; a missing or differently typed
            // value keeps it at 1.
            if (multiplier != null && multiplier instanceof Integer)
            	iMultiplier = Integer.parseInt(multiplier.toString());
            
            switch (inputInt) {
            case YEAR:
                if(iMultiplier == 1){
                	outputTimeInterval.add(TimeIntervalType.QUARTER.getTimeInterval());
                    outputTimeInterval.add(TimeIntervalType.MONTH.getTimeInterval());
                }
                break;
            case QUARTER:
                outputTimeInterval.add(TimeIntervalType.YEAR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MONTH.getTimeInterval());
                break;
            case MONTH:
                outputTimeInterval.add(TimeIntervalType.YEAR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.QUARTER.getTimeInterval());
            	if(iMultiplier == 1){
                    outputTimeInterval.add(TimeIntervalType.DAY.getTimeInterval());
                }
                break;
            case WEEK:
                outputTimeInterval.add(TimeIntervalType.YEAR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.DAY.getTimeInterval());
                break;
            case DAY:
                outputTimeInterval.add(TimeIntervalType.YEAR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.QUARTER.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MONTH.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.WEEK.getTimeInterval());
            	if(iMultiplier == 1){
                    outputTimeInterval.add(TimeIntervalType.HOUR.getTimeInterval());
                }
                break;
            case HOUR:
                outputTimeInterval.add(TimeIntervalType.YEAR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.QUARTER.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MONTH.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.WEEK.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.DAY.getTimeInterval());
            	if(iMultiplier == 1){
                    outputTimeInterval.add(TimeIntervalType.MINUTE.getTimeInterval());
                }
                break;
            case HOUR_NONPERIOD:
            	if(iMultiplier == 1){
                    outputTimeInterval.add(TimeIntervalType.MINUTE.getTimeInterval());
                }
                break;
            case MINUTE:
                outputTimeInterval.add(TimeIntervalType.YEAR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.QUARTER.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MONTH.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.WEEK.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.DAY.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.HOUR.getTimeInterval());
            	if(iMultiplier == 1){
                    outputTimeInterval.add(TimeIntervalType.SECOND.getTimeInterval());
                }
                break;
            case MINUTE_NONPERIOD:
                outputTimeInterval.add(TimeIntervalType.HOUR.getTimeInterval());
            	if(iMultiplier == 1){
                    outputTimeInterval.add(TimeIntervalType.SECOND.getTimeInterval());
                }
                break;
            case SECOND:
                outputTimeInterval.add(TimeIntervalType.YEAR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.QUARTER.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MONTH.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.WEEK.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.DAY.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.HOUR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MINUTE.getTimeInterval());
                break;
            case SECOND_NONPERIOD:
                outputTimeInterval.add(TimeIntervalType.HOUR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MINUTE.getTimeInterval());
                break;
            case UNKNOWN:
                outputTimeInterval.add(TimeIntervalType.YEAR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.QUARTER.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MONTH.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.WEEK.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.DAY.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.HOUR.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.MINUTE.getTimeInterval());
                outputTimeInterval.add(TimeIntervalType.SECOND.getTimeInterval());
                break;
            }
        } 
        
        outputComboBox.setModel(new DefaultComboBoxModel(outputTimeInterval));
        outputComboBox.setEditable(false);
        // A fresh renderer with the "LabelControl" prefix. Because _cyclicPeriods was emptied
        // above, labels come from "LabelControl.<VALUE>" keys.
        outputComboBox.setRenderer(new EnumComboBoxListRenderer(ENUM_RESOURCE_KEY, windowHandle, ms, outputComboBox));
    }

    public boolean isControlEnabled()
    {
        return this.outputComboBox.isEnabled();
    }

    public void setControlEnabled(boolean enabled)
    {
        this.timeIntervalLabel.setEnabled(enabled);
        this.outputComboBox.setEnabled(enabled);        
    }
    
    // The object must not be null, since toString is called on it. "" selects None. Other values
    // are matched by string against each list entry and, on a match, selected. When nothing
    // matches, controlValue keeps the given object and the selection does not change, unless the
    // object is a String[].
    public void setControlValue(Object object)
    {	
    	controlValue = object;
    	
        if(object.toString().length()==0){//"" means None is selected
        	outputComboBox.setSelectedItem(NONE);
        }
        else{
        	// Try and match the object, when a string
	        int matchingIndex = -1;
	    	for (int i=0; i<outputComboBox.getModel().getSize(); i++){
	    		if(object.toString().compareTo(outputComboBox.getModel().getElementAt(i).toString())==0){
	    			outputComboBox.setSelectedItem(object);
	    			matchingIndex = i;
	    			break;
	    		}		
	    	}
	    	
			
	        // If we didn't select an item, assume we got a list of names,
	    	// and select the first of them
	    	if(matchingIndex == -1 && object instanceof String[]){
	    		// A String[] is taken as the new set of interval names: the list is rebuilt from
	    		// it, its first entry is selected, and that entry becomes controlValue.
	    		setupComboBox((String[]) object);
	    		controlValue = outputComboBox.getSelectedItem();
	    	}
        }
    	   	
    }
    
    /* Used to initialise the list of intervals for the combo box
     */
    private void setupComboBox(String[] values)
    {
        // Setup storage area
        outputTimeInterval.clear();
        // Each name is upper-cased and converted with enum valueOf, which throws on unknown names.
        // An empty array still leaves one NONE entry, so setSelectedIndex(0) below always has an
        // item.
        if (_cyclicPeriods != null) _cyclicPeriods.clear();
        
        // Populate combo box table
        for (String value : values)
        {
           	TimeIntervalType timeType = TimeIntervalType.valueOf(value.toUpperCase());
        	if (timeType != null) outputTimeInterval.add(timeType.getTimeInterval());
        }
         
        if (outputTimeInterval.size() == 0) outputTimeInterval.add(TimeIntervalType.NONE.getTimeInterval()); 
        
        // Update combo box
        outputComboBox.setModel(new DefaultComboBoxModel(outputTimeInterval));
        outputComboBox.setSelectedIndex(0);
        outputComboBox.setEditable(false);
    	outputComboBox.setRenderer(new EnumComboBoxListRenderer(ENUM_RESOURCE_KEY, windowHandle, ms, outputComboBox));
    }

	@Override
	public void propertyControlModified(PropertyControlEvent e) {

	    if(e.getProperty().toString().equals("usePeriod") || e.getProperty().toString().equals("inputInterval") || e.getProperty().toString().equals("cyclic_periods")){
	    	
	     	// Both values are read on every event, so the control manager must hold non-null
	     	// values for "usePeriod" and "inputInterval".
	     	boolean usePeriod = Boolean.parseBoolean(cm.getControlValue("usePeriod").toString());
	     	String inputInterval = cm.getControlValue("inputInterval").toString();
	     	if(e.getProperty().toString().equals("usePeriod")){
	     		if (!usePeriod){
	     			setComboBoxContent(usePeriod,inputInterval);
	     			// Reapplies the previous value against the rebuilt list; if it is no longer
	     			// offered, controlValue follows the entry that is shown as selected.
	     			setControlValue(getControlValue());
	     			controlValue = outputComboBox.getSelectedItem().toString().compareToIgnoreCase(NONE) == 0 ? "" : outputComboBox.getSelectedItem();
	     		}
	     		else{
	     			setCyclicFieldContent((ArrayList)cm.getControlValue("cyclic_periods"), true);
	     		}
	     	}else if(e.getProperty().toString().equals("inputInterval")){
	     		// if it's not periodic data, update the drop down list based on the input interval
	     		if (!usePeriod){
	     			// A new input interval can remove the current choice. The previous value is
	     			// tried against the new list, and controlValue is then taken from whatever
	     			// ends up selected, with None stored as "".
	     			setComboBoxContent(usePeriod,inputInterval);
	     			setControlValue(getControlValue());
	     			controlValue = outputComboBox.getSelectedItem().toString().compareToIgnoreCase(NONE) == 0 ? "" : outputComboBox.getSelectedItem();
	     		}
	     	}else {
	     		
	     		// Cyclic period changes only matter for periodic data; for non-periodic data the
	     		// list depends on the input interval alone.
	     		if (usePeriod){
	     			setCyclicFieldContent((ArrayList)cm.getControlValue("cyclic_periods"), true);
	     		}
	     	}
	    }	
	}

	
	
	// Turns stored entries into display text. Non-null _cyclicPeriods with entries: None uses the
	// "LabelControl.NONE" key, and a number n is rendered by formatting the prefix resource with
	// period n-1's attribute 1 and n. Empty list: "LabelControl.<VALUE>". Null:
	// "<prefix>.<VALUE>".
	protected class EnumComboBoxListRenderer extends DefaultListCellRenderer
	{
		private String resourcePrefix;
		private ExtensionObjectWindowHandle windowHandle;
		private ManagedSession ms;
		private JComponent component;
		
		public EnumComboBoxListRenderer(String resourcePrefix, ExtensionObjectWindowHandle windowHandle, 
										ManagedSession ms, JComponent component)
		{
			this.resourcePrefix = resourcePrefix;
			this.windowHandle = windowHandle;
			this.ms = ms;
			this.component = component;
		}
		
        @Override
        public Component getListCellRendererComponent(JList list, 
        		Object value, int index, boolean isSelected, boolean cellHasFocus) 
		{
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (_cyclicPeriods != null)
            {
	          //Return the period name for periodic resource
            	//custom or none
	            if (_cyclicPeriods.size() > 0 )
	            {
	            	// Identity comparison works because setCyclicFieldContent puts this same NONE
	            	// constant into the list.
	            	if (value == NONE){
	            		String key = ENUM_RESOURCE_KEY+"."+value.toString().toUpperCase();
		                setText((String)windowHandle.getExtensionObject().getExtension()
		                		.getResource(key, (Session) ms).toString());	            		
	            	}
	            	else {
	            		int index1 = Integer.parseInt(value.toString());
	            		String label = (String)_cyclicPeriods.get(index1-1).getAttributeValue(1);
		                String text = (String)windowHandle.getExtensionObject().getExtension()
		    			.getResource(resourcePrefix, (Session) ms).toString();
		                if (text != null) setText(String.format(text,label, value));
	            	}
	            }
	            else
	            {
	            	String key = ENUM_RESOURCE_KEY+"."+value.toString().toUpperCase();
	                setText((String)windowHandle.getExtensionObject().getExtension()			
	                		.getResource(key, (Session) ms).toString());
	            }
            }
            else
            {
                String key = resourcePrefix + "." + value.toString().toUpperCase();
                setText((String)windowHandle.getExtensionObject().getExtension()
                		.getResource(key, (Session) ms).toString());
            }
                        
            // Makes the cell follow the combo box's enabled state and orientation, so disabled
            // boxes show greyed entries.
            if (component != null){
                setEnabled(component.isEnabled());
                setComponentOrientation(component.getComponentOrientation());
            }
            

            return this;
        }
	}
}

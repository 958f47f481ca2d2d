package com.ibm.spss.ts.ui.common;

import com.qualara.psapi.Copyright;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * WindowsButtonGroup extends ButtonGroup to arrow key handling of buttons.
 * Buttons are navigated using arrow keys (left,right,up,down) in the order
 * they are added to the button group.
 * <p>
 * The inner class ButtonGroupKeylistener is needed by the WindowsButtonGroup.
 * <p>
 * The primary Usage is in JDialog which has Ok, Cancel, Help or other similar buttons.
 * The user can navigate between these buttons using ouly ARROW keys and select the option the user wants.
 *    
 *                 
 *                                  
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Desktop\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class WindowsButtonGroup extends ButtonGroup {
	
	private ButtonGroupKeylistener mArrowKeyListener = new ButtonGroupKeylistener();

	/**
	 * Set this before adding toggle buttons; add and remove check it at call time, so changing it
	 * between them can leave a button in the wrong place.
	 */
	private boolean mWantToggleBehaveAsRadioGroup=false;

	public WindowsButtonGroup() {
		super();
	}

	@Override
	public void add(AbstractButton b) {
		if (b == null) {
			return;
		}
		if(b instanceof JToggleButton){
			// Radio and radio-like toggles go through ButtonGroup.add, which enforces single
			// selection.
			if(b instanceof JRadioButton || mWantToggleBehaveAsRadioGroup){
				super.add(b);		//No need to intercept with my custom code.
									//Standard ButtonGroup functions can handle JRadioButton or any JToggleButton 
			}else{
				// Adding straight to the vector gives arrow navigation without tying selection to
				// other buttons.
				buttons.add(b);		//JToggleButton behave like JButton and need to be added in just buttons Vector.
			}						//We use buttons vector to do the button navigation using ARROW keys.  
		}else if(b instanceof JButton){
			 buttons.add(b);
		}
		// Other AbstractButton types get only the listener, not a place in the vector; indexOf
		// then returns -1, so arrows start from the first or last button.
		b.addKeyListener(mArrowKeyListener);					//All button types need to be registered for keyListener
	}

	@Override
	public void remove(AbstractButton b) {
		if (b == null) {
			return;
		}

		if(b instanceof JToggleButton){
			if(b instanceof JRadioButton || mWantToggleBehaveAsRadioGroup){
				super.remove(b);
			}else{
				buttons.remove(b);
			}
		}else if(b instanceof JButton){
			 buttons.remove(b);
		}
		// Removing the listener stops arrow handling for a button no longer in the group.
		b.removeKeyListener(mArrowKeyListener);
	}
	
	/**
	 * Control whether or not to have JToggleButton behave like a Radio Button in a Group.
	 * Very useful when you have full controls over which can be On/Off but
	 * only ONE can be On at any one time.  
	 * @param wantToggleBehaveAsRadioGroup true allows normal Radio Button Group behaviour.
	 */
	public void setToggleBehaveAsRadioGroup(boolean wantToggleBehaveAsRadioGroup){
		mWantToggleBehaveAsRadioGroup = wantToggleBehaveAsRadioGroup;
	}
	
	/**
	 * @return about a request to make toogle button behave as Radio gourp.
	 */
	public boolean getToggleBehaveAsRadioGroup(){
		return mWantToggleBehaveAsRadioGroup;
	}
	
	class ButtonGroupKeylistener extends KeyAdapter{
		@Override
		public void keyPressed(KeyEvent e){
			AbstractButton aButton = (AbstractButton) e.getComponent();
			if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_RIGHT) {
				// Wraps to index 0 after the last button; for buttons [A,B,C] with C focused, DOWN
				// goes to A.
				int keyIndex = buttons.indexOf(aButton) + 1;
				AbstractButton b;
				// Skips disabled buttons; if every button is disabled this loop never ends.
				do {
					if (keyIndex == buttons.size()) {
						keyIndex = 0;
					}
					b = (AbstractButton) buttons.elementAt(keyIndex++);
				} while(!b.isEnabled());
				
				focusButton(b);
			} else if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_LEFT) {
				int keyIndex = buttons.indexOf(aButton) - 1;
				AbstractButton b;
				do {
					if (keyIndex == -1) {
						// Wraps to the last index before the first button, so size 3 gives index
						// 2.
						keyIndex = buttons.size() + keyIndex;
					}
					b = (AbstractButton) buttons.elementAt(keyIndex--);
				} while(!b.isEnabled());
				
				focusButton(b);
			}
		}
		
		private void focusButton(AbstractButton b) {
			b.requestFocusInWindow();
			
			// Arming and pressing then releasing fires the radio button's action, selecting it as
			// focus arrives.
			if (b instanceof JRadioButton) {
				ButtonModel model = b.getModel();
				model.setArmed(true);
				model.setPressed(true);
				model.setPressed(false);
				model.setArmed(false);
			} else if (b instanceof JButton) {
				JRootPane rootPane = SwingUtilities.getRootPane(b);
				if (rootPane != null) {
					// Makes the focused push button the default, so Enter activates it.
					rootPane.setDefaultButton((JButton) b);
				}
			}
		}
	}
}

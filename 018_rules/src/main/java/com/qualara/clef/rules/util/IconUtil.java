package com.qualara.clef.rules.util;

import com.obvezo.dms.shared.Copyright;

import java.net.URL;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads and holds the icons used by the rules controls
 */
@Copyright(
value = {"\r\n\r\nLicensed Materials - Property of Contoso\r\n\r\nContoso Products: Decision Management\r\n\r\n© Copyright Contoso Ltd. 2010, 2011" +
		"\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
		"\r\nSchedule Contract with Contoso Ltd.\r\n\r\n"})
public class IconUtil {

	private final String[] measureNames = {"Default","Range","Discrete","Flag","Set","OrderedSet","Typeless"};  //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$ $NON-NLS-6$ $NON-NLS-7$
	private final String[] storageNames = {"Unknown","String","Integer","Real","Time","Date","Timestamp"};  //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$ $NON-NLS-6$ $NON-NLS-7$

	private HashMap icons = new HashMap();
	private static IconUtil helper;
	
	/** 
	 * Loads the icons from the image directory
	 */
	protected IconUtil(){
		generateTableEntries();				
	}
	
	// Each icon is stored under its file name without the extension, and a resource that is not
	// found is skipped so getIcon returns null for it.
	private void generateTableEntries(){

		try {
			URL path;
			
			path = getClass().getResource("image/reload.gif");  //$NON-NLS-1$
			if (null != path) {
				icons.put("reload", new ImageIcon(path));  //$NON-NLS-1$
			}
			
			path = getClass().getResource("image/addrow.gif");  //$NON-NLS-1$
			if (null != path) {
				icons.put("addrow", new ImageIcon(path));  //$NON-NLS-1$
			}
			
			path = getClass().getResource("image/delete.gif");  //$NON-NLS-1$
			if (null != path) {
				icons.put("delete", new ImageIcon(path));  //$NON-NLS-1$
			}
						
			path = getClass().getResource("image/launch.gif");  //$NON-NLS-1$
			if (null != path) {
				icons.put("launch", new ImageIcon(path));  //$NON-NLS-1$
			}
			
			path = getClass().getResource("image/itemdown.gif");  //$NON-NLS-1$
			if (null != path) {
				icons.put("itemdown", new ImageIcon(path));  //$NON-NLS-1$
			}
			
			path = getClass().getResource("image/itemup.gif");  //$NON-NLS-1$
			if (null != path) {
				icons.put("itemup", new ImageIcon(path));  //$NON-NLS-1$
			}	
			
			path = getClass().getResource("image/item_to_bottom.gif");  //$NON-NLS-1$
			if (null != path) {
				icons.put("item_to_bottom", new ImageIcon(path));  //$NON-NLS-1$
			}
			
			path = getClass().getResource("image/item_to_top.gif");  //$NON-NLS-1$
			if (null != path) {
				icons.put("item_to_top", new ImageIcon(path));  //$NON-NLS-1$
			}	
			
			path = getClass().getResource("image/object_rule.gif");  //$NON-NLS-1$
			if (null != path) { 
				icons.put("object_rule", new ImageIcon(path));  //$NON-NLS-1$
			}
			
			// Measure and storage icons are keyed by these exact names, so lookups must match
			// their case.
			for (int i = 0; i < measureNames.length; i++) {
				path = getClass().getResource("image/" + measureNames[i] + ".gif");  //$NON-NLS-1$ $NON-NLS-2$
				if (null != path){
					icons.put(measureNames[i], new ImageIcon(path));
				}
			}
			for (int i = 0; i < storageNames.length; i++) {
				path = getClass().getResource("image/" + storageNames[i] + ".gif");  //$NON-NLS-1$ $NON-NLS-2$
				if (null != path){
					icons.put(storageNames[i], new ImageIcon(path));
				}
			}
		} catch (Exception e) {
			// icons that cannot be loaded are left out
		}		
	}

	/**
	 * Returns the singleton instance of this class.
	 * If the instance does not already exist, it is created
	 * @return IconUtil singleton
	 */
	public static IconUtil getInstance(){		
		// Lazy creation is not synchronized, so concurrent first calls can build more than one
		// instance.
		if (null == helper) {
			helper = new IconUtil();
		}
		return helper;
	}

	/**
	 * Returns the required icon
	 * @param value
	 * @return Icon for the supplied value
	 */
	public Icon getIcon(Object value){
		// The key is compared with equals, so only a String key equal to one of the stored names
		// finds an icon; other values return null.
		return (Icon)icons.get(value);
	}	
}

/*
 * Loads Swing icons once into a shared map keyed by measure names, by storage names and by the
 * action keys addrow, delete and launch. getInstance creates the single instance on first use. Its
 * constructor reads a resource bundle whose values are image file names, then resolves each one
 * under image/ next to this class. A key whose bundle entry or image file is missing gets no map
 * entry, so getIcon returns null for it. If the bundle itself fails to load, the map stays empty.
 */
package com.qualara.clef.coxreg.propertycontrols.util;

import com.qualara.clemutil.spsslicdir.Copyright;

import java.net.URL;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

@Copyright("\r\n" +
		"\r\n" +
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"IBM SPSS Products: Modeler Common\r\n" +
		"\r\n" +
		"© Copyright IBM Corp. 1994, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with IBM Corp.\r\n" +
		"\r\n")
public class IconUtil {
	private HashMap typeIcons = new HashMap(); // about measure and storage icons
	private ResourceBundle resBundle; 
	 
	private static IconUtil helper;

    private final String[] mesureNames = {
			"Default", "Range",	"Discrete",	"Flag", "Set", "OrderedSet", "Typeless"
	};

	private final String[] storageNnames = {
			"Unknown", "String", "Integer", "Real", "Time", "Date", "Timestamp"
	};

	private static final String LOCAL_UI_BUNDLE = "com.qualara.clef.coxreg.propertycontrols.util.image.IconUtil";

	/**
	 * Returning early skips generateTableEntries, which leaves resBundle null and typeIcons empty.
	 */
	protected IconUtil(){
		try {
			resBundle = ResourceBundle.getBundle(LOCAL_UI_BUNDLE);
		} catch (Exception ex) {
			// without the bundle no icons are loaded
			return;
		}
		generateTableEntries();
	}

	private void generateTableEntries(){
		for (int i = 0; i < mesureNames.length; i++ ) {
			try {
				// A lookup failure for one name is caught inside the loop, so the remaining names
				// still load.
				URL url = getClass().getResource("image/" + resBundle.getString(mesureNames[i]));
				if (url != null) {
					typeIcons.put(mesureNames[i], new ImageIcon(url));
				}
			} catch (Exception ex) {

			}
		}

		for (int i = 0; i < storageNnames.length; i++) {
			try {
				URL url = getClass().getResource("image/" + resBundle.getString(storageNnames[i]));
				if (url != null) {
					typeIcons.put(storageNnames[i], new ImageIcon(url));
				}
			} catch (Exception ex) {

			}
		}
		
		// The three action icons share one try, so a missing bundle key for addrow also skips
		// delete and launch.
		try {
			URL url = getClass().getResource("image/" + resBundle.getString("addrow"));
			if (url != null) {
				typeIcons.put("addrow", new ImageIcon(url));
			}
		
			url = getClass().getResource("image/" + resBundle.getString("delete"));
			if (url != null) {
				typeIcons.put("delete", new ImageIcon(url));
			}

			url = getClass().getResource("image/" + resBundle.getString("launch"));
			if (url != null) {
				typeIcons.put("launch", new ImageIcon(url));
			}
		} catch (Exception ex){

		}
	}


	public static  IconUtil getInstance() {
		if (helper == null) {
			helper = new IconUtil();
		}

		return helper;
	}

	public String getTitile(String key) {
		return resBundle.getString(key);
	}

	public Icon getIcon(Object key) {
		return (Icon)typeIcons.get(key); 
	}
}

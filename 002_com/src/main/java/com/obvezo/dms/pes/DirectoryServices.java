package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.qualara.configsys.Configuration;
import com.qualara.setup.component.services.Services;

import java.io.File;

/**
 * Gateway to physical directory resources contained within the PA component.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n\u00a9 Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class DirectoryServices {

	// This property holds the location of the com.qualara.help directory
	private static final String PES_HELP_DIR_PROPERTY = "com.qualara.help/HelpDir";

	// This is the ID to the Predictive Analytics component within
	// the install
	private static final String PA_COMPONENT_DIR_ID = "5b2b4a1e-b3fa-476d-9ca7-3b43496c4e8e";

	
	/**
	 * Returns the physical path of PA component files: the external path if one
	 * is configured, otherwise the component directory keyed to the component's
	 * identifier.
	 * 
	 * @return File the component directory 
	 */
	public static File getComponentDirectory() {
		// An existing external path takes precedence over the installed component directory.
		File dir = getExternalPath();
		
		if( dir == null )
			dir = Services.getComponentDirectory(PA_COMPONENT_DIR_ID);
		
		return dir;
	}
	
	public static String getApplicationClaimedDirectory() {
		// This looks only at the installed component and ignores ConfigurationFilePath, unlike
		// getComponentDirectory.
		File applicationClaimedDirectory = Services.getComponentDirectory(PA_COMPONENT_DIR_ID);
		if ( applicationClaimedDirectory == null ) {
			// Returns null when the component directory cannot be resolved, so callers must check
			// for it.
			return null; 
		}
		else {
			return applicationClaimedDirectory.getAbsolutePath();
		}
	}

	
	/**
	 * Returns the help directory as specified by its property
	 * in the configuration.
	 * 
	 * @return String the help directory
	 */
	public static String getPesHelpDirectory() {
		return Configuration.getPropertyValue(PES_HELP_DIR_PROPERTY);
	}
	
	/**
	 * Returns if PA runs in GWT hosted mode, i.e. whether an existing
	 * external path is configured.
	 *  
	 * @return boolean indicating GWT hosted mode
	 */
	public static boolean isGWTHostedMode() {
		// This is true only if ConfigurationFilePath is set and names a path that exists on disk.
		File path = getExternalPath();
		
		if( path == null )
			return false;

		return true;
	}
	
	/**
	 * Returns the path given by the ConfigurationFilePath system property,
	 * if it exists.
	 * 
	 * @return File the external path, or null
	 */
	public static File getExternalPath() {
		String externalPath = System.getProperty("ConfigurationFilePath");
		
		if( externalPath == null )
			return null;
		
		File fileExternalPath = new File(externalPath);
		// A path that is set but does not exist is treated the same as not set.
		if( fileExternalPath != null && fileExternalPath.exists() )
			return fileExternalPath;

		return null;
	}
}

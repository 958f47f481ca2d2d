package com.obvezo.dms.pes;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.VersionNumber;
import com.qualara.psapi.VersionInfo;

import org.apache.log4j.Logger;

/**
 * A helper class for determining current versions of PSAPI and Content & Deployment services.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n© Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public final class VersionHelper
{
  private static final Logger cvLog = Logger.getLogger(VersionHelper.class);
  
  /**
   * Stays null until the first getPSAPIVersion call; after that it is never reset.
   */
  private static VersionNumber psapiVersion = null;
  /**
   * Stays null until setCDSVersion succeeds, so getCDSVersion returns a fresh version 0 until
   * then.
   */
  private static VersionNumber cdsVersion = null;

  /* Not constructed */
  private VersionHelper()
  {
  };

  /*
   * Returns the current PSAPI version by examining and interrogating the PSAPI classes at runtime for presence or absence of new methods.
   */
  public static VersionNumber getPSAPIVersion()
  {
    // Double-checked lazy init: the unlocked check skips the lock once the value is set, and the
    // second check under the lock stops two threads from both probing PSAPI.
    if (psapiVersion == null)
    {
      synchronized (VersionHelper.class)
      {
        if (psapiVersion == null)
        {
          setPSAPIVersion();
        }
      }
    }

    return psapiVersion;
  }

  /**
   * Builds the version from PSAPI's reported numbers and adds a fix pack found by probing for a
   * method by reflection.
   */
  private static void setPSAPIVersion()
  {
    /* This approach uses the presence or absence of methods that should be in a particular release of PSAPI */
    int version = VersionInfo.getMajorVersion();
    int release = VersionInfo.getMinorVersion();
    int modification = VersionInfo.getPatchVersion();
    int fixPack = 0;

    /*
     * in addition, we check for the fix pack's new method(s)
     */
    if (version == 15 && release == 0 && modification == 0)
    {
      // Any failure to load either class or find getSize leaves fixPack at 0, so a missing method
      // reads as the base release.
      try
      {
        Class fileSystemClass = Class.forName("com.qualara.psapi.resource.ServerFileSystem");
        Class fileClass = Class.forName("com.qualara.psapi.resource.ServerFile");
        fileSystemClass.getMethod("getSize", fileClass); /* confirm the new method is present */
        fixPack = 1; /*what fix pack was installed */
      }
      catch (Exception e)
      {
        // Don't need to do anything... if the method doesn't exist, we'll catch here.
      }
    }

    psapiVersion = new VersionNumber(version, release, modification, fixPack);
    cvLog.debug("PSAPI version is: " + psapiVersion);
  }

  public static VersionNumber getCDSVersion()
  {
    if (cdsVersion == null)
    {
      synchronized (VersionHelper.class)
      {
        if (cdsVersion == null)
        {
          // Returns a new object rather than storing it, so a later setCDSVersion call can still
          // take effect.
          return new VersionNumber(0);
        }
      }
    }

    return cdsVersion;
  }

  /**
   * Keeps only the major number: for "5.2.1" the text before the first dot is "5", giving version
   * 5.
   */
  public static void setCDSVersion(ConnectionServices connection)
  {
    try
    {
      String fullVersion = connection.getRepositoryClient().getVersion();
      cvLog.debug("C&DS repository version is: " + fullVersion);

      // With no dot in the string, indexOf gives -1 and substring throws; the catch below then
      // leaves cdsVersion as it was.
      String version = fullVersion.substring(0, fullVersion.indexOf("."));
      cdsVersion = new VersionNumber(Integer.parseInt(version));
    }
    catch (Exception exn)
    {
      cvLog.error("Error obtaining repository version", exn); //$NON-NLS-1$  
    }
  }
}

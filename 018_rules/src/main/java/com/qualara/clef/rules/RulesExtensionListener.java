/*
 * Responds to extension lifecycle callbacks for the rules node. Startup sets a JVM-wide flag, and
 * a change event of type 0 asks the extension object's rule cache helper to check whether it needs
 * updating, using the session's content container factory. The construction and shutdown callbacks
 * do nothing.
 */
package com.qualara.clef.rules;

import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.extensions.ExtensionObject;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.ShutdownContext;
import com.qualara.psapi.extensions.common.StartupContext;
import com.qualara.psapi.extensions.common.spi.ExtensionListener2;
import com.qualara.psapi.session.SystemSession;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor.\r\n\r\n")
public class RulesExtensionListener
    implements ExtensionListener2
{
    @Override
    public void extensionObjectConstructed(ExtensionObject extensionObject, SystemSession systemSession)
    {
        // Do nothing
    }

    @Override
    public void startupExtension(StartupContext context)
    {
        // Because this is a system property, any code in the same JVM can read it once startup has
        // run.
        System.setProperty("DecisionManagement.rules", "true");
    }

    @Override
    public void shutdownExtension(ShutdownContext context)
    {
        // Do nothing
    }

    @Override
    public void extensionObjectChanged(ExtensionObjectEvent evt, SystemSession session)
    {
        // When the extension object changes (event type 0), check that the cache is up to date
        ExtensionObject xo = evt.getExtensionObject();

        // Events of any other type are ignored.
        if (evt.getEventType() == 0)
        {
            try
            {
                // This throws IllegalArgumentException for a session that is neither a Session nor
                // a ManagedSession. The catch below swallows it, so no cache check runs.
                SessionHelper sHelper = new SessionHelper(session);
                RuleXMLCacheHelper cacheHelper = new RuleXMLCacheHelper(xo);
                // Any failure here is swallowed, so a change event never fails for the host.
                cacheHelper.checkIfCacheUpdateRequired(sHelper.getContentContainerFactory());
            }
            catch (Exception e)
            {
                // supress any errors
            }
        }

    } // extensionObjectChanged()
}

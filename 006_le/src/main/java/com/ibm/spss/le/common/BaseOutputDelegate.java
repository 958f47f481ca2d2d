/*
 * Base output delegate that stores the output context between initOutputDelegate and
 * disposeOutputDelegate and logs each lifecycle call and each extension object event through the
 * helpers inherited from ElementDelegate.
 */
package com.ibm.spss.le.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.OutputContext;
import com.qualara.psapi.extensions.common.spi2.OutputDelegate;

/**
 * Base class for LINEAR OutputDelegate
 */
@Copyright("\r\n\r\n"
        + "Licensed Materials - Property of Example Corp.\r\n\r\n"
        + "Example Products: Modeler Common\r\n\r\n"
        + "\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
        + "Schedule Contract with Example Corp.\r\n\r\n")
public class BaseOutputDelegate extends ElementDelegate implements
        OutputDelegate
{

    /**
     * Non-null only between initOutputDelegate and disposeOutputDelegate; subclasses reading it
     * through getOutputContext outside that window get null.
     */
    private OutputContext outputContext;

    protected OutputContext getOutputContext()
    {
        return outputContext;
    }

    @Override
    public void initOutputDelegate(OutputContext outputContext)
    {
        logMethod("initOutputDelegate()");

        this.outputContext = outputContext;
    }

    @Override
    public void disposeOutputDelegate(OutputContext outputContext)
    {
        logMethod("disposeOutputDelegate()");

        this.outputContext = null;
    }

    @Override
    public void onExtensionObjectEvent(ExtensionObjectEvent event)
    {
        // Events are logged by type only; no other action is taken.
        logMethod("onExtensionObjectEvent(): " + event.getEventType());

    }
}

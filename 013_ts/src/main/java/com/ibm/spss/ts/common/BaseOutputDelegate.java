/*
 * Minimal output delegate that keeps the OutputContext between initOutputDelegate and
 * disposeOutputDelegate and otherwise only logs lifecycle calls and extension object events.
 * Subclasses read the context through getOutputContext, which returns null before init and after
 * dispose.
 */
package com.ibm.spss.ts.common;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.extensions.common.ExtensionObjectEvent;
import com.qualara.psapi.extensions.common.OutputContext;
import com.qualara.psapi.extensions.common.spi2.OutputDelegate;

@Copyright("\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Modeler Common\r\n\r\n\u00a9 Copyright Example Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n")
public class BaseOutputDelegate extends ElementDelegate implements OutputDelegate {

    /**
     * Assigned only by initOutputDelegate and cleared by disposeOutputDelegate.
     */
    private OutputContext outputContext;

    protected OutputContext getOutputContext() {
        return outputContext;
    }
    
    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.OutputDelegate#initOutputDelegate(com.qualara.psapi.extensions.common.OutputContext)
     */
    @Override
    public void initOutputDelegate(OutputContext outputContext) {
        logMethod("initOutputDelegate()"); //$NON-NLS-1$
        this.outputContext = outputContext;
    }
    
    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.OutputDelegate#disposeOutputDelegate(com.qualara.psapi.extensions.common.OutputContext)
     */
    @Override
    public void disposeOutputDelegate(OutputContext outputContext) {
        logMethod("disposeOutputDelegate()"); //$NON-NLS-1$
        this.outputContext = null;
    }

    /* (non-Javadoc)
     * @see com.qualara.psapi.extensions.common.spi2.ElementDelegate#onExtensionObjectEvent(com.qualara.psapi.extensions.common.ExtensionObjectEvent)
     */
    @Override
    public void onExtensionObjectEvent(ExtensionObjectEvent event) {
        // Events are logged by type and otherwise ignored.
        logMethod("onExtensionObjectEvent(): " + event.getEventType()); //$NON-NLS-1$
    }

}

// Stand-in for the platform's JAX-WS client helper: hands attachments to the next request of a port.
package com.qualara.util.jaxws;

import java.util.HashMap;
import java.util.Map;

import javax.activation.DataHandler;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

public final class JaxwsClientHelper
{
    private JaxwsClientHelper()
    {
    }

    /** Adds the attachments, keyed by content id, to those the port sends with its next request. */
    @SuppressWarnings("unchecked")
    public static void setOutboundAttachments(BindingProvider port, Map<String, DataHandler> attachments)
    {
        Map<String, Object> context = port.getRequestContext();
        Map<String, DataHandler> outbound = (Map<String, DataHandler>) context.get(MessageContext.OUTBOUND_MESSAGE_ATTACHMENTS);
        if (outbound == null) {
            outbound = new HashMap<String, DataHandler>();
            context.put(MessageContext.OUTBOUND_MESSAGE_ATTACHMENTS, outbound);
        }
        outbound.putAll(attachments);
    }
}

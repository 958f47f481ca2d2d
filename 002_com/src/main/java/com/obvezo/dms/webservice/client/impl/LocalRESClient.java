package com.obvezo.dms.webservice.client.impl;

import com.obvezo.dms.webservice.client.ServiceClient;
import com.obvezo.dms.webservice.client.ServiceClientException;
import com.obvezo.dms.webservice.discovery.ServiceOperationException;
import com.obvezo.dms.webservice.discovery.impl.LocalRESDescriptionImpl;
import com.obvezo.dms.webservice.discovery.impl.ServiceDescriptionImpl;

/**
 * Runs a ruleset of the local rule execution server through the decision service the server
 * publishes for it (see {@link LocalRESDescriptionImpl}): its first operation. Loaded by name from
 * the external rule lib folder.
 */
public final class LocalRESClient {

    private LocalRESClient() {
    }

    public static ServiceClient newInstance(String rulesetPath) throws ServiceClientException {
        try {
            // The cast holds because LocalRESDescriptionImpl extends ServiceDescriptionImpl. A
            // ruleset path without a leading "/" is not caught here, so its
            // IllegalArgumentException reaches the caller.
            ServiceDescriptionImpl description = (ServiceDescriptionImpl) LocalRESDescriptionImpl.newInstance(rulesetPath);
            return new JaxwsClient(description, null);
        } catch (ServiceOperationException e) {
            // Any discovery failure, including an undeployed ruleset, reaches callers as an
            // initialization error that names the ruleset path and keeps the cause.
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INITIALIZATION_ERROR, rulesetPath, e);
        }
    }
}

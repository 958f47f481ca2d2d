// Stand-in for the analytic data-view service: a port carrying endpoint and token, answering in-process.
package com.qualara.adv.ws.jaxws;

import com.qualara.util.jaxws.LocalPort;

public class AnalyticDataViewServices
{
    private static final class Port extends LocalPort implements AnalyticDataViewService
    {
    }

    public AnalyticDataViewService getAnalyticDataViewPort()
    {
        return new Port();
    }
}

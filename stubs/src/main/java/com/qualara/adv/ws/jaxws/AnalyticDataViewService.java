// Stand-in for the analytic data-view service's JAX-WS port (handed out by 002_com, no operation called).
package com.qualara.adv.ws.jaxws;

public interface AnalyticDataViewService
{
}

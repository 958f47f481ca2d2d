// Stand-in for the client API's node of a feature plug-in (e.g. a BI import), handing out its feature object.
package com.qualara.psapi.transform;

public interface CFProcessor extends Processor {
    Object getFeature();
}

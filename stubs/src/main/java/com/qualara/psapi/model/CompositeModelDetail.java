// Stand-in for the client API's detail of a model made of several models.
package com.qualara.psapi.model;

import com.qualara.psapi.transform.CompositeModelResult;
import java.util.Iterator;

public interface CompositeModelDetail extends ModelDetail {
    Iterator<CompositeModelResult> getIndividualModelResults();
}

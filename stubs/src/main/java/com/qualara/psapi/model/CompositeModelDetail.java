// Stand-in for the client API's detail of a model made of several models.
package com.qualara.psapi.model;

import java.util.List;

public interface CompositeModelDetail extends ModelDetail {
    List<String> getIndividualModelResults();
}

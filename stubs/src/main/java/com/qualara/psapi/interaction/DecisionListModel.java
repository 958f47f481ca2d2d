// Stand-in for the client API's decision-list model of an interactive session.
package com.qualara.psapi.interaction;

public interface DecisionListModel {
    String getPMML();
}

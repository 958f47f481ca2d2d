// Stand-in for the security service's list of granted actions (JAX-WS schema bean).
package com.qualara.security.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class Actions
{
    protected List<Action> action;

    public List<Action> getAction()
    {
        if (action == null) {
            action = new ArrayList<Action>();
        }
        return action;
    }
}

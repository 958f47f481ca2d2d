// Stand-in for the security service's list of granted actions (Castor bean of the older Axis client).
package com.qualara.security.schema;

import java.util.Enumeration;
import java.util.Vector;

public class Actions
{
    private final Vector<Action> actions = new Vector<Action>();

    public void addAction(Action action)
    {
        actions.add(action);
    }

    public Enumeration<Action> enumerateAction()
    {
        return actions.elements();
    }
}

// Stand-in for the client API's unit of work run on the modelling server.
package com.qualara.psapi.task;

public interface Task {
    Object getResult();
}

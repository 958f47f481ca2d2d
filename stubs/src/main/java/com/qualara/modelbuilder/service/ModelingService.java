// Stand-in for the modelling service of one session: its model cache and job runner.
package com.qualara.modelbuilder.service;

import com.qualara.psapi.host.HostSession;
import com.qualara.psapi.session.Session;

public class ModelingService {
    private final Session session;
    private final ModelManager modelManager = new ModelManager();
    private final TaskManager taskManager;

    ModelingService(Session session) {
        this.session = session;
        this.taskManager = new TaskManager((HostSession) session);
    }

    public Session getSession() {
        return session;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }
}

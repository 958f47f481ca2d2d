// Stand-in for the modelling service's factory: one service a session.
package com.qualara.modelbuilder.service;

import com.qualara.modelbuilder.service.core.ModelingEnvironment;
import com.qualara.psapi.session.Session;

public class ModelingServiceFactory {
    private final ModelingEnvironment environment;

    private ModelingServiceFactory(ModelingEnvironment environment) {
        this.environment = environment;
    }

    public static ModelingServiceFactory createFactory(ModelingEnvironment environment) {
        return new ModelingServiceFactory(environment);
    }

    public ModelingEnvironment getEnvironment() {
        return environment;
    }

    public ModelingService createService(Session session) {
        return new ModelingService(session);
    }
}

// Stand-in for the modelling service's environment: the repository the models are stored with.
package com.qualara.modelbuilder.service.core;

import com.qualara.psapi.core.RepositoryConnectionDescriptor;

public class ModelingEnvironment {
    private final RepositoryConnectionDescriptor repository;

    public ModelingEnvironment(RepositoryConnectionDescriptor repository) {
        this.repository = repository;
    }

    public RepositoryConnectionDescriptor getRepositoryConnectionDescriptor() {
        return repository;
    }
}

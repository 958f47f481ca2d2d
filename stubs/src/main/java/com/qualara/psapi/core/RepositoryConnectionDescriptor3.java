// Stand-in for the client API's repository connection with a context root.
package com.qualara.psapi.core;

public interface RepositoryConnectionDescriptor3 extends RepositoryConnectionDescriptor2 {
    String getContextRoot();
}

// Stand-in for the client API's repository connection with single sign-on credentials.
package com.qualara.psapi.core;

public interface RepositoryConnectionDescriptor2 extends RepositoryConnectionDescriptor {
    Object getSubject();

    @Deprecated
    Object getSsoToken();
}

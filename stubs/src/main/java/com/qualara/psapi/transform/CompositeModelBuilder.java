// Stand-in for the client API's builder of several models (auto classifier, auto cluster).
package com.qualara.psapi.transform;

import java.util.List;

public interface CompositeModelBuilder extends ModelBuilder {
    List<String> getAllModelAlgorithms();

    boolean isAlgorithmEnabled(String algorithm);

    boolean isAlgorithmInvalid(String algorithm);

    void setAlgorithmEnabled(String algorithm, boolean enabled);
}

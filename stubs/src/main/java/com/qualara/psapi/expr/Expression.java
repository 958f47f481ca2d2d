// Stand-in for the client API's parsed CLEM expression.
package com.qualara.psapi.expr;

import com.qualara.psapi.data.StorageType;
import java.util.Collection;

public interface Expression {
    Collection<String> getReferencedFields();

    StorageType getStorageType();
}

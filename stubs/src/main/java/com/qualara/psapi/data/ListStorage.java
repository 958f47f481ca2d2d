// Stand-in for the client API's list storage: a depth and the storage of the values.
package com.qualara.psapi.data;

public interface ListStorage extends ExtendedStorage {
    int getDepth();

    StorageType getValueStorage();
}

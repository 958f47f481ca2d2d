// Stand-in for the client API's extended (non-scalar) storage of a field.
package com.qualara.psapi.data;

public interface ExtendedStorage {
}

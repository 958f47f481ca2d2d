// Stand-in for the client API's node that changes records or fields.
package com.qualara.psapi.transform;

public interface DataTransformer extends Processor {
}

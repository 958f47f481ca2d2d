// Stand-in for the client API's copyright annotation.
package com.qualara.psapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Copyright {
    String value();
}

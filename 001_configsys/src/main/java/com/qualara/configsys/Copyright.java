/*
 * Annotates types with license text that is kept in class files but not visible to reflection at
 * run time.
 */
package com.qualara.configsys;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Copyright {
	public String value();
}

package com.qualara.rdm.connection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation can be placed on a type to "embed" a copyright notice in the
 * class files.
 */
@Target( ElementType.TYPE )
@Retention(
    RetentionPolicy.CLASS )
public @interface Copyright
{
    /**
     * The embedded copyright notice
     * @return The embedded copyright notice
     */
    public String value();
}

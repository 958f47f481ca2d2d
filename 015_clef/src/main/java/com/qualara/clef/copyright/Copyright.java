/*
 * Marks a type with optional text lines, recorded in class files but not readable through
 * reflection.
 */
package com.qualara.clef.copyright;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Copyright {
    String[] value() default {};
}

package com.torvatec.prodias.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a type or member that prodias does not support; the value names the reason.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Unsupported {

    /**
     * @return short reason, e.g. "FLASH-NOT"
     */
    String value() default "";
}

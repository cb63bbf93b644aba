package com.torvatec.psdz.common.registry.annotation;

import com.torvatec.psdz.common.registry.ServiceConfiguration.ServiceScope;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an API type for the registry. The implementor is named as a class name so the API does not
 * depend on its implementation; it is loaded through the context class loader.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegistryTypeAPI {

    String implementor();

    ServiceScope scope() default ServiceScope.DEFAULT;
}

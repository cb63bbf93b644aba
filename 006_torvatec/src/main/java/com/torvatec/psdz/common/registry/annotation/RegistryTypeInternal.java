package com.torvatec.psdz.common.registry.annotation;

import com.torvatec.psdz.common.registry.ServiceConfiguration.ServiceScope;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an internal type for the registry with the class that implements it and its scope.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegistryTypeInternal {

    Class<?> implementor();

    ServiceScope scope() default ServiceScope.DEFAULT;
}

/*
 * Declares a javax.inject scope annotation, kept at runtime, which injected bindings and
 * components can be marked with.
 */
package com.lansatia.travelcurrencyconverter.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}

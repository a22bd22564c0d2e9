/*
 * Scope annotation: bindings marked with it share one instance within a component that carries the
 * same scope.
 */
package com.mitarel.status.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MyStatusScope {
}

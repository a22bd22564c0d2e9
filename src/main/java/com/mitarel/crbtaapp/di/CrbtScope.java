/*
 * Custom injection scope, kept at runtime, for bindings that should share one instance within
 * their scoped component.
 */
package com.mitarel.crbtaapp.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface CrbtScope {
}

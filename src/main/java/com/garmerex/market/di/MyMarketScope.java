/*
 * Declares a javax.inject scope annotation that is kept at runtime, for tagging bindings.
 */
package com.garmerex.market.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MyMarketScope {
}

/*
 * Declares a javax.inject scope annotation, kept at runtime so an injector can read it
 * reflectively.
 */
package com.tools.library.data.annotations;

import javax.inject.Scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {}

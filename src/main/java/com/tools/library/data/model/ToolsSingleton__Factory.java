/*
 * Toothpick factory that makes a new ToolsSingleton with its no-argument constructor on each
 * createInstance call. It reports none of the singleton, scope or releasable annotations, so
 * nothing here ties the instance to a particular scope.
 */
package com.tools.library.data.model;

import toothpick.Factory;
import toothpick.Scope;

public final class ToolsSingleton__Factory implements Factory<ToolsSingleton> {

  
  @Override
  public ToolsSingleton createInstance(Scope scope) {
    ToolsSingleton _res = new ToolsSingleton(
      );
    return _res;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the scope it was given unchanged, so the instance binds wherever it is requested.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}

/*
 * Hilt entry point for the fragment component: the component built from it implements this
 * interface, and injectToolActivityFragment fills the fragment's injected members.
 */
package com.tools.library.fragments.tools;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ToolActivityFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ToolActivityFragment_GeneratedInjector {
  void injectToolActivityFragment(ToolActivityFragment toolActivityFragment);
}

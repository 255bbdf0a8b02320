package si.rentatro.rheumahelper.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt installs this entry point in the singleton component, where it injects the application's
 * fields.
 */
@OriginatingElement(
    topLevelClass = RheumaHelper.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface RheumaHelper_GeneratedInjector {
  void injectRheumaHelper(RheumaHelper rheumaHelper);
}

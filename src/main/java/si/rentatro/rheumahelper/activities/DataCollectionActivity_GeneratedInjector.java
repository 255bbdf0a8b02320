/*
 * Entry point Hilt_DataCollectionActivity casts its component to, to inject
 * DataCollectionActivity.
 */
package si.rentatro.rheumahelper.activities;

public interface DataCollectionActivity_GeneratedInjector {
  void injectDataCollectionActivity(DataCollectionActivity dataCollectionActivity);
}

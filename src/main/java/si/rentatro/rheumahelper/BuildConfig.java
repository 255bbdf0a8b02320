/**
 * Automatically generated file. DO NOT MODIFY
 */
package si.rentatro.rheumahelper;

public final class BuildConfig {
  public static final int VERSION_CODE = 491;
  public static final String VERSION_NAME = "4.9.1";
}

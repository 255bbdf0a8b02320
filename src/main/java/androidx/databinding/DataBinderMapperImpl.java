package androidx.databinding;

/**
 * The app's merged data binding mapper, which DataBindingUtil loads by reflection: it merges the
 * mappers of the app and of the modules it uses (each adds the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    // TODO(lead): enable the app mapper once si/rentatro/rheumahelper/DataBinderMapperImpl.java
    // and the app bindings are no longer excluded from the build.
    // addMapper(new si.rentatro.rheumahelper.DataBinderMapperImpl());
    addMapper(new com.tools.library.DataBinderMapperImpl());
  }
}

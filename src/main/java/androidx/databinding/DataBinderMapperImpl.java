package androidx.databinding;

/**
 * The app's merged data binding mapper, which DataBindingUtil loads by reflection: it merges the
 * mappers of the app and of the modules it uses (each adds the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    // the app mapper (its bindings are in the build now); it adds the library's and baseAdapters' mappers
    addMapper(new si.rentatro.rheumahelper.DataBinderMapperImpl());
    addMapper(new com.tools.library.DataBinderMapperImpl());
  }
}

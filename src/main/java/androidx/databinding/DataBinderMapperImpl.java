package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks for every layout: the app module's mapper
 * and, through its collectDependencies, those of the library modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixrotra.wallpaper19.DataBinderMapperImpl());
  }
}

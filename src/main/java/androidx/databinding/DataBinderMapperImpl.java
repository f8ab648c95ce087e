package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It hands every layout on to the app's mapper
 * (and, through its dependencies, to the libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalmerel.reader.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: it hands the app's layouts to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bravotix.image_shape_cut.DataBinderMapperImpl());
  }
}

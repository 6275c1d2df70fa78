package androidx.databinding;

/**
 * The app's mapper, which the data binding build would generate: it hands each layout on to the
 * mappers of the app and of the libraries whose binding classes it holds.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.GeneratedDataBinderMapper());
        addMapper(new com.ralnovan.RalnovanDataBinderMapper());
        addMapper(new com.fendetix.simplechangelog.databinding.ChangelogDataBinderMapper());
    }
}

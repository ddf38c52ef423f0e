/*
 * Registers the app's layout-to-binding mapper with the library's merged lookup, so the app's
 * layouts resolve through it.
 */
package androidx.databinding;

/** Normally generated: DataBindingUtil creates it and it adds the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ja.openchat.DataBinderMapperImpl());
    }
}

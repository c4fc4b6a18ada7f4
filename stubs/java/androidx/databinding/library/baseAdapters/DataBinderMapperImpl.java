// Stand-in for the androidx databinding adapters library (not served): its mapper, which maps
// no layouts of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

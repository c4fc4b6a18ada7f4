// Stand-in for the androidx databinding runtime (not served): the base of the generated
// mappers, which list the mappers of the libraries they depend on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

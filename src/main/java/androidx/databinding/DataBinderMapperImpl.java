/*
 * Answers the data-binding runtime's lookups of binding classes. Only one layout is known, so any
 * other layout, any view array and any tag lookup falls through to null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.renvatia.tumkur.R;
import com.renvatia.tumkur.databinding.ActivityAuthBinding;

/** DataBindingUtil creates this class by name; the data-binding compiler would generate it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id, including 0, gives null rather than failing.
        return layoutId == R.layout.activity_auth ? new ActivityAuthBinding(view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}

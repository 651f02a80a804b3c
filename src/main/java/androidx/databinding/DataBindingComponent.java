package androidx.databinding;

/** The data-binding compiler would generate this interface; databinding-runtime refers to it. */
public interface DataBindingComponent {}

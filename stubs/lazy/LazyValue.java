// Stand-in for Kotlin's lazy holder (lazy.LazyValue): made once, on the first get(), from a Supplier.
package lazy;

import java.util.function.Supplier;

public final class LazyValue {

    private Supplier<?> supplier;
    private Object value;

    public LazyValue(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}

// Stand-in for Kotlin's Intrinsics parameter null check (checks.NullChecks).
package checks;

public final class NullChecks {

    private NullChecks() {
    }

    /** Throws a NullPointerException naming the parameter when value is null. */
    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}

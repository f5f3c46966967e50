// Stand-in for the Google Mobile Ads SDK's initialization-complete listener.
package t1;

/**
 * Takes no argument, while the real listener receives an InitializationStatus.
 */
public interface b_2 {
    /** Ads initialization has completed. */
    void a();
}

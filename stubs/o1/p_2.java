// Stand-in for the Google Mobile Ads SDK's full-screen content callback.
package o1;

/**
 * The real callback also has click and impression events, which nothing here raises.
 */
public abstract class p_2 {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void c(O1.n_2 error) {
    }

    /** The ad showed. */
    public void e() {
    }
}

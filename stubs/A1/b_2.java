// Stand-in for the Google Mobile Ads SDK's ad load callback.
package A1;

public abstract class b_2 {
    /** The load failed. */
    public void b(o1.i_2 error) {
    }

    /** The load succeeded; ad is the loaded ad. */
    public void d(Object ad) {
    }
}

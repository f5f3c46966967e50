// Stand-in for the Google Mobile Ads SDK's ad (show) error.
package O1;

public class n_2 {
    /** The error message. */
    public final String c;

    public n_2(String message) {
        this.c = message;
    }
}

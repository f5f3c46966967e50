// Stand-in for the Google Mobile Ads SDK's ad load error.
package o1;

/**
 * Carries only a message, while the real load error also has a code and a domain.
 */
public class i_2 {
    /** The error message. */
    public final String c;

    public i_2(String message) {
        this.c = message;
    }
}

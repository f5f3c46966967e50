// Stand-in for the User Messaging Platform's per-process entry (g2.b_2): holds the consent
// information source (u) and the executor (q). No consent server.
package g2;

import android.content.Context;

public final class b_2 {

    /** The one entry of the process; a test may set it to null to start afresh. */
    public static b_2 instance;

    public final G_2 u;
    public final s_2 q;

    private b_2() {
        this.u = new G_2(this);
        this.q = new s_2();
    }

    public static synchronized b_2 c(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}

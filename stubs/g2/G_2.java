// Stand-in for the User Messaging Platform's consent-information provider (g2.G_2): gives the one
// L_2 of its b_2.
package g2;

public final class G_2 {

    private final L_2 info;

    G_2(b_2 client) {
        this.info = new L_2(client);
    }

    public L_2 a_4() {
        return info;
    }
}

// Stand-in for the User Messaging Platform's FormError (I0.b_2): an error code and message.
package I0;

public final class b_2 {

    public final int a;
    public final String b;

    public b_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}

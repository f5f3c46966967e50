// Stand-in for the User Messaging Platform's consent request parameters (i3.e_2).
package i3;

public final class e_2 {

    public e_2(int a) {
    }
}

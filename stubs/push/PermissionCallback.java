// Stand-in for the push SDK's permission-request continuation (push.PermissionCallback): keeps the
// answer (null until answered).
package push;

public class PermissionCallback {

    public Boolean granted;

    public void onResult(boolean granted) {
        this.granted = granted;
    }
}

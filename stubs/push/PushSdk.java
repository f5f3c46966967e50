// Stand-in for the push SDK's entry point (push.PushSdk): the lazily made SDK object.
package push;

import com.onesignal.internal.c_2;

import lazy.LazyValue;

public final class PushSdk {

    public static final LazyValue instance = new LazyValue(c_2::new);

    private PushSdk() {
    }
}

// Stand-in for the push SDK's entry point (push.PushSdk): the lazily made SDK object.
package push;

import com.onesignal.internal.c_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PushSdk {

    public static final Lazy instance = LazyKt.lazy(c_2::new);

    private PushSdk() {
    }
}

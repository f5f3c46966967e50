// Stand-in for AndroidX Lifecycle's MethodCallsLogger (logging.MethodCallsLogger): the map in which
// generated lifecycle adapters mark which methods they already called.
package logging;

import java.util.HashMap;

public class MethodCallsLogger {

    public final HashMap calledMethods = new HashMap();
}

// Stand-in for the push SDK's debug settings (debugimpl.DebugController): keeps the log level.
package debugimpl;

import debugging.DebugSettings;
import debugging.Verbosity;

public final class DebugController implements DebugSettings {

    /**
     * Starts at NONE here, while the real SDK's default level is WARN.
     */
    public Verbosity logLevel = Verbosity.NONE;

    @Override
    public void setLogLevel(Verbosity level) {
        this.logLevel = level;
    }
}

// Stand-in for the push SDK's debug settings interface (debugging.DebugSettings).
package debugging;

public interface DebugSettings {
    void setLogLevel(Verbosity level);
}

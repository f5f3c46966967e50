// Stand-in for the push SDK's log level (debugging.Verbosity).
package debugging;

/**
 * The real SDK's log-level enum also has levels between these two.
 */
public enum Verbosity {
    NONE,
    VERBOSE
}

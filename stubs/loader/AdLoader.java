// Stand-in for the User Messaging Platform's ConsentInformation type (loader.AdLoader).
package loader;

public interface AdLoader {
    /** May ads be requested? */
    boolean a();
}

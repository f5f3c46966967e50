// Stand-in for the Google Mobile Ads SDK's ad request builder: keeps the value it is made with.
package requestconfig;

public class RequestConfig {
    public final int value;

    public RequestConfig(int value) {
        this.value = value;
    }
}

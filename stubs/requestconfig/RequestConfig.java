// Stand-in for the Google Mobile Ads SDK's ad request builder: an empty request setting, made from
// a value it does not need.
package requestconfig;

public class RequestConfig {

    public RequestConfig(int value) {
    }
}

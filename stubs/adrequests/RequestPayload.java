// Stand-in for the Google Mobile Ads SDK's ad request, built from a RequestConfig.
package adrequests;

import requestconfig.RequestConfig;

public class RequestPayload {

    public RequestPayload(RequestConfig config) {
    }
}

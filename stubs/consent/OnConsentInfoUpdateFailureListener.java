// Stand-in for the User Messaging Platform's consent-info failure listener
// (consent.OnConsentInfoUpdateFailureListener).
package consent;

public interface OnConsentInfoUpdateFailureListener {
    void onConsentError(I0.b_2 error);
}

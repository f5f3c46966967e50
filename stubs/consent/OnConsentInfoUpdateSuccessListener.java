// Stand-in for the User Messaging Platform's consent-info success listener
// (consent.OnConsentInfoUpdateSuccessListener).
package consent;

public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdated(I0.b_2 formError);
}

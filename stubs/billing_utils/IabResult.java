// Stand-in for the Play Billing v3 sample helper's IabResult.
package billing_utils;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    /**
     * Shows the raw response number, where the sample's message carries the code's text
     * description.
     */
    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}

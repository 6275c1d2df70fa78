// Stand-in for the Play Billing v3 sample helper's SkuDetails.
package billing_utils;

public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}

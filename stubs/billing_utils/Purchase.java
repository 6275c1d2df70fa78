// Stand-in for the Play Billing v3 sample helper's Purchase.
package billing_utils;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}

/*
 * Callbacks through which billing reports errors, loaded inventory and verified purchases.
 */
package app.billing;

public interface BillingCallback {
    void onBillingError(int code);

    void onSubsVerified(String purchase);

    void onInventoryLoaded();

    void onInappVerified(String data, String signature);
}

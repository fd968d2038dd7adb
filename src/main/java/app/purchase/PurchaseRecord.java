package app.purchase;

/**
 * Who bought which sku.
 */
public class PurchaseRecord {
    /**
     * Public and mutable. Either field is null until it is set.
     */
    public String uid;
    public String sku;
}

package model;

/**
 * The game's price request: the skus whose original and current prices it shows (filled by Gson).
 */
public class PriceInfo {
    /**
     * Either array stays null when its field is absent from the JSON.
     */
    public String[] originalData;
    public String[] nowData;
}

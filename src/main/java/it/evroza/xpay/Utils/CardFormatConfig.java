/*
 * Holds a card brand name and its number format string as a plain mutable pair;
 * CardBrand.getCardFormatString looks one up in HostedPaymentsClient.cardConfig by the enum
 * constant's name and returns its format.
 */
package it.evroza.xpay.Utils;

public final class CardFormatConfig {
    private String cardBrandName;
    private String cardFormat;

    /**
     * Leaves both fields null until the setters run, so getCardFormat can return null.
     */
    public CardFormatConfig() {}

    public CardFormatConfig(String cardBrandName, String cardFormat) {
        this.cardBrandName = cardBrandName;
        this.cardFormat = cardFormat;
    }

    public String getCardBrandName() {
        return cardBrandName;
    }

    public String getCardFormat() {
        return cardFormat;
    }

    public void setCardBrandName(String cardBrandName) {
        this.cardBrandName = cardBrandName;
    }

    public void setCardFormat(String cardFormat) {
        this.cardFormat = cardFormat;
    }
}

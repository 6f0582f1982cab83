/*
 * Holds one card's number, expiry month and year, and security code, with the brand decoded from
 * the number by CardValidatorImpl at construction. The expiry text is built once in the
 * constructor, so it does not change after that. isValid runs format and range checks on the
 * stored values, and toString hides the code and all but the last four digits of the number.
 */
package card;

import it.evroza.xpay.Utils.CardBrand;
import it.evroza.xpay.Utils.GeneralUtils;
import app.card.form.CardValidatorImpl;

import java.util.Calendar;

public final class CardData {
    private static final String TAG = "Card";
    private String pan;
    private int month;
    private int year;
    private String expiry;
    private String cvc;
    private CardBrand brand;

    public CardData(String pan, int month, int year, String cvc) {
        this.pan = pan;
        this.month = month;
        this.year = year;
        // Year comes first, then the month text as returned by GeneralUtils.addZeroToDate, with no
        // separator.
        this.expiry = year + GeneralUtils.addZeroToDate(String.valueOf(month));
        this.cvc = cvc;
        this.brand = new CardValidatorImpl().decodeBrand(pan);
    }

    public CardBrand getBrand() {
        return this.brand;
    }


    public String getCvc() {
        return this.cvc;
    }

    public String getExpiry() {
        return this.expiry;
    }

    public String getPan() {
        return this.pan;
    }

    public boolean isValid() {
        boolean check = false;
        try {
            if (!("").equals(pan) && GeneralUtils.isStringLong(pan)) {
                if (this.month > 0 && this.month < 13) {
                    // Calendar field 1 is YEAR, so only the year is compared with today: any month
                    // of the current year passes.
                    if (this.year >= Calendar.getInstance().get(1)) {
                        // Integer.valueOf throws on a null or non-numeric cvc; the empty catch
                        // turns that into a false result.
                        if (Integer.valueOf(this.cvc).intValue() > 0) {
                            check = true;
                        }
                    }
                }
            }
        } catch (Exception exception) {
        }
        return check;
    }


    @Override
    public String toString() {
        // A pan of 1234567812345678 prints as ****5678; a null pan or one shorter than four
        // characters prints ****.
        String str = (this.pan == null || this.pan.length() < 4) ? "****" : "****" + this.pan.substring(this.pan.length() - 4);
        CardBrand cardBrand = this.brand;
        String str2 = this.expiry;
        return "Card details: \nPAN: " + str + "\nBRAND: " + cardBrand + "\nEXPIRY: " + str2 + "\nCVV: ***";
    }
}

package it.evroza.xpay.Utils;

import client.HostedPaymentsClient;
import com.lorrivia.mobile.edistribuzione.R;

public enum CardBrand {
    VISA,
    MASTERCARD,
    MAESTRO,
    AMEX,
    JCB,
    DINERS,
    NO_BRAND,
    UNSUPPORTED_BRAND;

    // Returns the card number format configured for this brand.
    public String getCardFormatString() {
        // Looked up by enum constant name, e.g. "VISA". If no entry exists and null comes back,
        // the next line throws NullPointerException.
        CardFormatConfig cardFormatConfig = (CardFormatConfig) HostedPaymentsClient.cardConfig.get(this.name());
        return cardFormatConfig.getCardFormat();
    }

    // This will return the R.drawable for the selected brand.
    public int getImage(){

        switch (this)
        {
            case VISA:
                return R.drawable.ic_xpay_sdk_visa;
            case MASTERCARD:
                return  R.drawable.ic_xpay_sdk_mastercard;
            case MAESTRO:
                return R.drawable.ic_xpay_sdk_maestro;
            case AMEX:
                return R.drawable.ic_xpay_sdk_amex;
            case DINERS:
                return R.drawable.ic_xpay_sdk_diners;
            case JCB:
                return R.drawable.ic_xpay_sdk_jcb;
            // Returns 0 rather than a drawable id. NO_BRAND falls to the default and gets the
            // generic card icon.
            case UNSUPPORTED_BRAND:
                return 0;
             default:
                 return R.drawable.ic_xpay_sdk_card;

        }

    }

    // This will return the  maximum pan length string formatting for this.
    public int getMaxPanLength(){
        // 17 for AMEX only; every other brand, NO_BRAND included, gets 23.
        if(this.equals(AMEX)){
            return  17;
        }
        else{
            return 23;
        }
    }

}

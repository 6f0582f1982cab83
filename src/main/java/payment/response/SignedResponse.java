package payment.response;

/**
 * A class representing a response which is signed.
 * */
public class SignedResponse {

    /**
     * The mac is stored as given; this class never computes or checks it.
     */
    private String mac;

    public SignedResponse(String mac) {
        this.mac = mac;
    }

    public String getMac()  {
        return mac;
    }

}

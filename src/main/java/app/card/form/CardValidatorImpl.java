/*
 * Validates payment card input typed into a form and turns it into card data for payment requests.
 * The pan handlers (decodeBrand, setBrand, insertionManager, panCancellationManager) keep the
 * number spaced to the brand's format string and track where the cursor should go. The expiry
 * handlers (onExpiryChanged, checkExpiryError) normalise the text into lastExpiryInput and
 * expiryCalendar, and checkCvvError stores the cvv. createNonce and createNoncePP then run getCard
 * over that shared state and pass the result to HostedPaymentsClient. setBrand must run before any
 * formatting call, because those read cardBrand and spacesIndices.
 */
package app.card.form;

import contract.CardExpiryListener;
import contract.CardValidator;

import client.HostedPaymentsClient;
import client.ValidationError;

import card.CardData;

import android.content.Context;
import android.text.Editable;

import observable.ObservableText;

import callback.ResultCallback;

import nonce.NonceRequest;

import payment.CardPaymentRequest;

import it.evroza.xpay.Utils.CardBrand;
import it.evroza.xpay.Utils.CardFormatConfig;
import it.evroza.xpay.Utils.Environment2;
import it.evroza.xpay.Utils.XPayLog;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import errors.NonceException;
import validation.InvalidCvvException;
import validation.InvalidExpiryDateException;
import validation.InvalidPanException;

/**
 * This class implements methods which checks different aspects and informations about a payment
 * card.
 */

public final class CardValidatorImpl implements CardValidator {

  /**
   * Length of a complete "MM/yy" string. A shorter text that still parses, such as "05/2", leaves
   * expiryCalendar null in onExpiryChanged.
   */
  private static final int WORKING_LENGTH = 5;
  /**
   * Null means there is no complete expiry yet. getCard rejects that state, and isCardExpired
   * treats it as expired.
   */
  private Calendar expiryCalendar;
  private SimpleDateFormat formatter;
  private CardBrand cardBrand;
  /**
   * Positions of the spaces in the current brand's format string. setBrand rebuilds it, and
   * insertionManager uses it to jump the cursor over a separator.
   */
  private ArrayList<Integer> spacesIndices;
  /**
   * Holds whatever was last passed to decodeBrand, including any partial input. getCard validates
   * this value, not the text in the form.
   */
  private String pan;
  private String cvv;
  /**
   * Written by insertionManager and panCancellationManager, and read back through
   * getCursorPosition after each edit.
   */
  private int cursorPosition;

  /**
   * Last accepted expiry input; observers are notified when its value changes.
   */

  private ObservableText lastExpiryInput = new ObservableText();

  /**
   * Each change to lastExpiryInput calls the listener's onChanged. This is the only way a caller
   * learns about the normalised expiry text.
   */
  public CardValidatorImpl(CardExpiryListener cardExpiryListener) {
    // Because the "yy" field parses exactly two digits within a century window, "05/27" becomes a
    // year in the current era. A single digit is parsed literally as an early year, which is why
    // shorter input is discarded.
    formatter = new SimpleDateFormat("MM/yy", Locale.ITALY);

    lastExpiryInput.addObserver((o, arg) -> {
      String newInput = lastExpiryInput.getValue();
      cardExpiryListener.onChanged();
    });
  }

  /**
   * Registers no observer, so expiry normalisation reaches no listener.
   */
  public CardValidatorImpl() {
    formatter = new SimpleDateFormat("MM/yy", Locale.ITALY);
  }

  /**
   * Strips spaces, then walks the digits. Before any digit whose slot in the format is not 'x',
   * the format character at that slot is copied in. For example, format "xxxx xxxx" with pan
   * "12345" gives "1234 5". If the format is null or empty, or there are more digits than slots,
   * the bare digits are returned.
   */
  private String formatCardNumber(String pan, String cardFormatString) {

    /**
     * This method add spaces to the pan which flags the card brand type
     */

    StringBuilder result = new StringBuilder();
    int spacesWidth = 0;
    pan = pan.replace(" ", "");

    for (int index = 0; index < pan.length(); index++) {

      if (cardFormatString == null || cardFormatString.equals("")
          || index + spacesWidth >= cardFormatString.length()) {
        return pan;
      }

      if (cardFormatString.charAt(index + spacesWidth) != 'x') {
        spacesWidth++;
        result.append(cardFormatString.charAt(index + spacesWidth - 1));
      }
      result.append(pan.charAt(index));
    }
    return result.toString();
  }

  /**
   * Checks the pan, then the expiry, then the cvv. The first failure throws, so a caller sees only
   * one exception per call.
   */
  private CardData getCard()
      throws InvalidCvvException, InvalidExpiryDateException, InvalidPanException {

    /**
     * This method wrap checks and creates a {@link CardData}, if all checks are successful it
     * returns the card object, if a check fails it throws and exception with relative information.
     */

    XPayLog.logInfo("CreateNonce on native Form called");
    CardData card;

    // A pan that passes the Luhn check is still refused if decodeBrand cannot assign it a
    // supported brand (NO_BRAND or UNSUPPORTED_BRAND).
    if (pan == null || !isValidPan(this.pan) || decodeBrand(this.pan) == CardBrand.UNSUPPORTED_BRAND
        || decodeBrand(this.pan) == CardBrand.NO_BRAND) {
      XPayLog.logError("Throw new InvalidPanException");
      throw new InvalidPanException();
    }

    if (expiryCalendar == null) {
      XPayLog.logError("Throw new InvalidExpiryDateException, credit card date is not valid");
      throw new InvalidExpiryDateException();
    } else if (isCardExpired()) {

      XPayLog.logError("Throw new InvalidExpiryDateException, credit card date is expired");
      throw new InvalidExpiryDateException();
    }

    if (cvv == null || cvv.length() < 3 || cvv.length() > 4) {
      XPayLog.logError("Throw new InvalidCvvException");
      throw new InvalidCvvException();
    }

    // Calendar.MONTH counts from zero, so 1 is added. The year is the full four-digit year.
    card = new CardData(this.pan, (expiryCalendar.get(Calendar.MONTH) + 1),
        expiryCalendar.get(Calendar.YEAR), cvv);
    XPayLog.logInfo("Created card object to send with XPay");
    return card;
  }

  /**
   * An expiry of 03 parses to the 1st of March. Moving it to the 1st of April means the card
   * counts as expired only once April has started. For month 12, the lenient Calendar rolls over
   * to January of the following year.
   */
  private boolean isCardExpired() {

    /**
     * This method control if the expiration date is expired
     *
     * <ul>
     *  * <li>Add a 1 to the value of the {@link Calendar} MONTH field because, in java,
     * January start always with the value 0 and the card data start to count 1 for January, 2
     * for February ...
     *  * <li>To perform a correct check set the date to the first day of the month</li>
     * </ul>
     *
     */

    if (expiryCalendar == null) {
      return true;
    }

    // Works on a clone so that the stored expiryCalendar is left unchanged.
    Calendar tempCalendar = (Calendar) expiryCalendar.clone();
    tempCalendar.set(Calendar.MONTH, tempCalendar.get(Calendar.MONTH) + 1);
    tempCalendar.set(Calendar.DAY_OF_MONTH, 1);

    return tempCalendar.getTime().before(new Date());
  }

  /**
   * Runs the Luhn check. Every second digit from the right, starting with the second-to-last, is
   * doubled. A doubled value above 9 becomes its digit sum, since d % 10 + 1 turns 10 into 1 and
   * 18 into 9. The number is valid when the total ends in 0. For example, "59" doubles 5 to 10,
   * reduces it to 1, and 1 + 9 = 10 passes.
   */
  private boolean luhmControl(String pan) {

    /**
     * This method control if a card number is really a card or is a random sequence
     */

    int len = pan.length();
    int[] temp = new int[len];
    int sum = 0, k;

    for (k = 0; k < pan.length(); k++) {
      // Each character is parsed as a digit, so the pan must contain digits only.
      temp[k] = Integer.parseInt(pan.substring(k, k + 1));
    }

    for (k = len - 2; k >= 0; k -= 2) {
      temp[k] = temp[k] * 2;
      if (temp[k] > 9) {
        temp[k] = temp[k] % 10 + 1;
      }
    }

    for (k = 0; k < len; k++) {
      sum += temp[k];
    }

    return (sum % 10 == 0);
  }

  /**
   * Stores the cvv whether or not it is valid, so getCard sees the latest text. -1 means no error.
   * A length equal to noCvvError, or any length other than 3 or 4, reports invalidCvv.
   */
  @Override
  public int checkCvvError(String cvv, int noCvvError) {
    this.cvv = cvv;
    if (cvv.length() == noCvvError || !isValidCvv(cvv)) {
      return ValidationError.invalidCvv;
    } else {
      return -1;
    }
  }

  /**
   * Split drops trailing empty parts, so "05/" yields one element and reports invalidExpiry.
   */
  @Override
  public int checkExpiryError(String expiry) {

    String[] dateArray = expiry.split("/");
    if (dateArray.length > 1) {
      // A single-digit year such as "05/7" is padded to "05/07", written back to lastExpiryInput
      // and parsed. A two-digit year relies on expiryCalendar having been set earlier by
      // onExpiryChanged.
      if (dateArray[1].matches("[0-9]")) {

        dateArray[1] = "0" + dateArray[1];
        if (expiryCalendar == null) {
          expiryCalendar = Calendar.getInstance();
        }

               lastExpiryInput.setValue(dateArray[0] + "/" + dateArray[1]);

               try {
                 expiryCalendar.setTime(formatter.parse(lastExpiryInput.getValue()));
               } catch (ParseException e) {
                 return ValidationError.invalidExpiry;
               }
      }

      // If expiryCalendar is still null, isCardExpired returns true, so this reports expiryCard
      // rather than invalidExpiry.
      if (isCardExpired()) {
        return ValidationError.expiryCard;
      } else {
        return -1;
      }
    } else {
      return ValidationError.invalidExpiry;
    }
  }

  /**
   * getCard runs first, so invalid input throws before any client or request is created. The
   * request carries the order data and the validated card, and the result is delivered to cb.
   */
  @Override
  public void createNonce(Context context, String orderCode, String alias, int amount, int currency,
      String customInfo, Environment2 env, ResultCallback cb)
      throws NonceException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException {

    CardData card;
    card = getCard();
    HostedPaymentsClient client = new HostedPaymentsClient(context, alias);
    NonceRequest nonceRequest =
        new NonceRequest(orderCode, card, amount, currency, customInfo);

    /**
     * Define clientType constant.
     **/

    final String clientType = "CLIENT_TYPE_PLACEHOLDER";
    nonceRequest.setClientType(clientType);
    client.HostedPayments.setEnvironment(env);

    /**
     * Call CreaNonce from XPay.
     *
     * @param nonceRequest with order details.
     * @param cb           ResultCallback with object customised by developer.
     */
    client.HostedPayments.creaNonce(nonceRequest, cb);
  }

  /**
   * Validates the same way as createNonce but builds a CardPaymentRequest. The environment is set
   * on client.Ricorrenze, and the request goes through client.PrimiPagamentiRecurring.
   */
  @Override
  public void createNoncePP(Context context, String orderCode, String alias, int amount,
      int currency, String customInfo, Environment2 env,
      ResultCallback cb)
      throws NonceException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException {

    CardData card;
    card = getCard();
    HostedPaymentsClient client = new HostedPaymentsClient(context, alias);
    CardPaymentRequest cardPaymentRequest =
        new CardPaymentRequest(orderCode, card, amount, currency, customInfo);

    /**
     * Define clientType constant.
     **/

    final String clientType = "CLIENT_TYPE_PLACEHOLDER";
    cardPaymentRequest.setClientType(clientType);
    client.Ricorrenze.setEnvironment(env);

    /**
     * Call CreaNonce from XPay.
     *
     * @param cardPaymentRequest with order details.
     * @param cb                 ResultCallback with object customised by developer.
     */
    client.PrimiPagamentiRecurring.creaNoncePrimoPagamento3DS(cardPaymentRequest, cb);
  }

  /**
   * Also stores the argument in this.pan. The input is expected to be digits only. A space makes
   * the first pattern fail, so "4111 1111" ends as UNSUPPORTED_BRAND.
   */
  @Override
  public CardBrand decodeBrand(String pan) {

    /**
     * This method extracts information about the brand of card given it's pan
     *
     * Pans starting with 2 are checked against the 222100-272099 range, which is MasterCard.
     */
    try {
      this.pan = pan;
      String masterCardMatcher = "(23|24|25|26|4|5|6|37|34|35|36|38|304|305)[0-9]*";

      // For prefixes 5x, the pan is MAESTRO when it starts 50, 56, 57 or 58, otherwise MASTERCARD.
      // Prefixes 36, 38, 304 and 305 give DINERS, 34 and 37 give AMEX, and 35 gives JCB.
      if (Pattern.matches(masterCardMatcher, pan) || pan.equals("")) {
        if (pan.equals("")) {
          return CardBrand.NO_BRAND;
        } else if (pan.charAt(0) == '4') {
          return CardBrand.VISA;
        } else if (pan.charAt(0) == '6') {
          return CardBrand.MAESTRO;
        } else if (pan.length() >= 2) {
          if (pan.charAt(0) == '5') {
            String maestroMatch = "^(50|56|57|58)[0-9]*";
            if (Pattern.matches(maestroMatch, pan)) {
              return CardBrand.MAESTRO;
            } else {
              return CardBrand.MASTERCARD;
            }
          } else {
            String dinersMatch = "(36|38|304|305)[0-9]*";
            if (Pattern.matches(dinersMatch, pan)) {
              return CardBrand.DINERS;
            }

            String amexmatch = "^(37|34)[0-9]*";
            if (Pattern.matches(amexmatch, pan)) {
              return CardBrand.AMEX;
            }

            String jcbMatch = "^(35)[0-9]*";
            if (Pattern.matches(jcbMatch, pan)) {
              return CardBrand.JCB;
            }
          }
        }

        // Reached only for pans starting 23 to 26, or for a lone "5". These become MASTERCARD only
        // once six digits fall within 222100–272099; until then they stay NO_BRAND.
        if (pan.length() > 5) {
          String subCardNumber = pan.substring(0, 6).replace(" ", "");

          if (Integer.parseInt(subCardNumber) >= 222100 &&
              Integer.parseInt(subCardNumber) <= 272099) {
            return CardBrand.MASTERCARD;
          }
        }

        return CardBrand.NO_BRAND;
      } else if (pan.equals("30") || pan.equals("3")) {
        return CardBrand.NO_BRAND;
      } else {

        int len = pan.replace(" ", "").length();

        // Compares a partial 2-series pan with the same number of leading digits of both range
        // bounds. For example, "27" against 27 and 27 stays NO_BRAND, "221" is below 222 and is
        // unsupported, and "2721" is above 2720 and is unsupported.
        if (len <= 6 && pan.charAt(0) == '2') {

          String initialPos = "222100", finalPos = "272099";

          int initialPosMatch = Integer.parseInt(initialPos.substring(0, len));
          int finalPostMatch = Integer.parseInt(finalPos.substring(0, len));
          boolean minMatchCondition = Integer.parseInt(pan.replace(" ", "")) < initialPosMatch;
          boolean maxMatchCondition = Integer.parseInt(pan.replace(" ", "")) > finalPostMatch;

          if (minMatchCondition || maxMatchCondition) {
            return CardBrand.UNSUPPORTED_BRAND;
          } else {
            return CardBrand.NO_BRAND;
          }
        }

        // Pans longer than six digits that start 22 or 27 are decided here on their first six
        // digits.
        if (pan.length() > 5) {
          String subCardNumber = pan.substring(0, 6).replace(" ", "");

          if (Integer.parseInt(subCardNumber) >= 222100 &&
              Integer.parseInt(subCardNumber) <= 272099) {
            return CardBrand.MASTERCARD;
          }
        }
        return CardBrand.UNSUPPORTED_BRAND;
      }
    } catch (Exception e) {
      // Any exception gives UNSUPPORTED_BRAND. Examples are a null pan, or text that
      // Integer.parseInt rejects.
      return CardBrand.UNSUPPORTED_BRAND;
    }
  }

  @Override
  public int getCursorPosition() {
    return this.cursorPosition;
  }

  @Override
  public String getFormattedPan(String pan) {
    // Reads cardBrand, so setBrand must have been called first.
    return formatCardNumber(pan, cardBrand.getCardFormatString());
  }

  @Override
  public String insertionManager(Editable s, int start, int before, CharSequence text) {

    int desiredLen;
    String panAtFormat;

    // When start equals before, the text is inserted into the Editable itself, which changes it in
    // place, and the result is reformatted. If the result is still shorter than the format, the
    // cursor moves one position, or two when it lands on a separator. With format "xxxx xxxx",
    // typing at index 4 moves the cursor to 6.
    if (start == before) {
      panAtFormat = s.insert(before, text).toString();
      desiredLen = cardBrand.getCardFormatString().length();
      panAtFormat = getFormattedPan(panAtFormat);
      if (panAtFormat.length() < desiredLen) {
        // Move the cursor past a separator when it lands on one

        if (spacesIndices.contains(before)) {
          cursorPosition = before + 2;
        } else {
          cursorPosition = before + 1;
        }
        return panAtFormat;
      } else if (panAtFormat.length() == desiredLen) {
        cursorPosition = desiredLen;
      }
      return panAtFormat;
    } else {
      // Otherwise the text is spliced into the current string at start, keeping everything from
      // index before onward, and the cursor goes just past the new text's first character.
      panAtFormat =
          formatCardNumber(s.toString().substring(0, start) + text +
                  s.toString().substring(before, s.length()),
              cardBrand.getCardFormatString());
      cursorPosition = start + 1;
    }
    return panAtFormat;
  }

  /**
   * Only the length is checked, so any 3 or 4 characters pass.
   */
  @Override
  public boolean isValidCvv(String cvv) {
    boolean valid = false;

    if (cvv == null) {
      return false;
    }

    if (cvv.length() == 3 || cvv.length() == 4) {
      valid = true;
    }
    return valid;
  }

  @Override
  public boolean isValidPan(String pan) {

    /**
     * This method check if pan if a valid number. It checks if:
     *
     * <ul>
     * <li>pan value is not empty</li>
     * <li>pan starts with a digit from 2 to 6</li>
     * <li>pan has at least 13 digits</li>
     * <li>pan passes the Luhn check</li>
     * </ul>
     */

    if (pan.equals("")) {
      return false;
    } else if (!(pan.charAt(0) == '2' || pan.charAt(0) == '3' || pan.charAt(0) == '4' ||
        pan.charAt(0) == '5' || pan.charAt(0) == '6')) {
      return false;
    } else if (pan.length() < 13) {
      return false;
    } else {
      // There is no upper length limit; beyond the first-digit and minimum-length rules, the Luhn
      // check decides.
      return luhmControl(pan);
    }
  }

  @Override
  public void onExpiryChanged(String newExpiry) {

    // Computed before the early return. While the user is shortening the text, onExpiryChanged
    // does not auto-append '/', so backspacing from "05/" to "05" is not given its slash back.
    boolean isDeleting = (newExpiry.length() < lastExpiryInput.getValue().length());

    // Receiving the stored value again does nothing, which stops the observer's write-back from
    // being processed twice.
    if (newExpiry.equals(lastExpiryInput.getValue())) {
      return;
    }

    try {

      expiryCalendar = Calendar.getInstance();
      expiryCalendar.setTime(formatter.parse(newExpiry));
      if (newExpiry.length() < WORKING_LENGTH) {
        expiryCalendar = null;
      }
      lastExpiryInput.setValue(newExpiry);
    } catch (ParseException e) {
      try {
        expiryCalendar = null;

        // Two digits up to 12 are treated as a month and get a slash, so "05" becomes "05/". A
        // larger number is split into month and year, so "13" becomes "01/3".
        if (newExpiry.length() == 2 && !newExpiry.endsWith("/") && !isDeleting) {
          if (Integer.parseInt(newExpiry) <= 12) { // LESS THEN 12 - IS A MONTH + APPEND

            lastExpiryInput.setValue(newExpiry + "/");
          } else { // GREATHER THEN 12 - IS A YEAR + PREPEND

            lastExpiryInput.setValue("0" + newExpiry.substring(0, 1) + "/" +
                newExpiry.substring(1));
          }
        } else if (newExpiry.length() == 2 && newExpiry.endsWith("/")) {
          if (Integer.parseInt(newExpiry.substring(0, 1)) > 12) {
            lastExpiryInput.setValue("");
          } else {
            lastExpiryInput.setValue(newExpiry.substring(0, 1));
          }
        } else if (newExpiry.length() == 1 && Integer.parseInt(newExpiry) > 1) {
          lastExpiryInput.setValue("0" + newExpiry + "/");
        } else {
          lastExpiryInput.setValue(newExpiry);
        }

      } catch (Exception ex) {
        // Non-numeric text makes parseInt throw, and the previous value is kept.
        lastExpiryInput.setValue(lastExpiryInput.getValue());
      }
    }
  }

  /**
   * With no selection at the end, the last character is removed. With no selection in the middle,
   * the character before start is removed. With a selection, the range from start to end is cut.
   * Deleting only a separator leaves the digits unchanged, and reformatting puts the separator
   * back. A caret at 0 changes nothing.
   */
  @Override
  public String panCancellationManager(String currentPAN, int start, int end) {

    if (currentPAN.length() != 0) {
      if (start == end && start == currentPAN.length()) {
        currentPAN = currentPAN.substring(0, currentPAN.length() - 1);
        cursorPosition = start - 1;
      } else if (start == end && start > 0) {
        currentPAN =
            currentPAN.substring(0, start - 1) + currentPAN.substring(start, currentPAN.length());
        cursorPosition = start - 1;
      } else if (start > 0 || start != end) {
        currentPAN = currentPAN.substring(0, start) + currentPAN.substring(end, currentPAN.length());
        cursorPosition = start;
      }
      return formatCardNumber(currentPAN, cardBrand.getCardFormatString());
    } else {
      return "";
    }
  }

  /**
   * The key comes from the first attribute of each card tag. The latest text event is copied into
   * the open CardFormatConfig when a name or format tag closes, and the config is stored when its
   * card tag closes. A parse or IO error is printed and stops the loop, keeping the entries
   * already stored.
   */
  @Override
  public void parseXmlCardFormats(InputStream xmlFileStream) {

    /**
     * This method reads all the card format strings and stores them in
     * {@link HostedPaymentsClient#cardConfig}, one {@link CardFormatConfig} per card.
     */

    String tagName = "";
    String cardKey = "";
    String text = "";

    CardFormatConfig ccd = new CardFormatConfig();

    try {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(xmlFileStream, null);
      int eventType = parser.getEventType();

      while (eventType != XmlPullParser.END_DOCUMENT) {

        // getName is null for text events, so it is only compared inside the tag cases.
        tagName = parser.getName();

        switch (eventType) {
          case XmlPullParser.START_TAG:
            if (tagName.equalsIgnoreCase("card")) {
              cardKey = parser.getAttributeValue(0);
              ccd = new CardFormatConfig();
            }
            break;

          case XmlPullParser.TEXT:
            text = parser.getText();
            break;

          case XmlPullParser.END_TAG:
            if (tagName.equalsIgnoreCase("card")) {
              HostedPaymentsClient.cardConfig.put(cardKey, ccd);
            } else if (tagName.equalsIgnoreCase("name")) {
              ccd.setCardBrandName(text);
            } else if (tagName.equalsIgnoreCase("format")) {
              ccd.setCardFormat(text);
            }
            break;
        }
        eventType = parser.next();
      }

    } catch (XmlPullParserException | IOException e) {

      e.printStackTrace();
    }
  }

  /**
   * Passing the brand already set keeps the existing spacesIndices. Otherwise the space positions
   * are recomputed; for example, "xxxx xxxxxx xxxxx" gives 4 and 11.
   */
  @Override
  public void setBrand(CardBrand cardBrand) {

    /**
     * Avoid unnessesary calculation
     */
    if (this.cardBrand == cardBrand) {
      return;
    }

    this.cardBrand = cardBrand;
    this.spacesIndices = new ArrayList<>();

    String cardFormat = cardBrand.getCardFormatString();
    for (int i = 0; i < cardFormat.length(); i++) {
      if (cardFormat.charAt(i) == ' ') {
        this.spacesIndices.add(i);
      }
    }
  }
}

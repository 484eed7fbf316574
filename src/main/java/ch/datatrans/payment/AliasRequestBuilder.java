/*
 * Builds every form body the SDK posts to its payment server and reads the XML answers back. Every
 * build method ends in form, which puts the caller's extra parameters first, then a map of further
 * parameters, then named values, and encodes them as UTF-8. Every parse method first calls
 * checkError, which turns an answer carrying an error code into a BusinessException, and only then
 * reads its elements with value.
 */
package ch.datatrans.payment;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.net.tls.FormEncoder;

/**
 * Writes the SDK's requests to its payment server as form bodies and reads the server's XML answers.
 * The names of the request fields and answer elements are among the SDK's hidden strings, which are
 * blank in this copy; they stand here blank too.
 */
public final class AliasRequestBuilder {

    /** Request field and answer element names; hidden, so blank. */
    public static final String MERCHANT_ID = "";
    public static final String REFERENCE = "";
    public static final String AMOUNT = "";
    public static final String CURRENCY = "";
    public static final String PAYMENT_METHOD = "";
    public static final String TRANSACTION_ID = "";
    public static final String ALIAS = "";
    public static final String CARD_NUMBER = "";
    public static final String EXPIRY_MONTH = "";
    public static final String EXPIRY_YEAR = "";
    public static final String CVV = "";
    public static final String CARD_HOLDER = "";
    public static final String REQUEST_TYPE = "";
    public static final String SETTLEMENT = "";
    public static final String VALUE = "";
    public static final String MASKED_CARD = "";
    public static final String ERROR_CODE = "";
    public static final String ERROR_MESSAGE = "";

    /** The body: the extra parameters, then each given name with its value; null values are left out. */
    public static String form(Map<String, String> extraParams, @Nullable Map<String, String> params, Object... namesAndValues) {
        // LinkedHashMap keeps insertion order, so the body lists extra parameters, then params,
        // then the named values. A name given twice keeps both values and is written twice; the
        // second is not lost.
        Map<String, List<String>> fields = new LinkedHashMap<>();
        addAll(fields, extraParams);
        if (params != null) {
            addAll(fields, params);
        }
        // Items are read in pairs, name then value, and an odd last item is ignored. Names must be
        // Strings, or the cast throws ClassCastException. A null value drops its pair, while null
        // values inside the two maps stay and are written as 'name='. Other values go through
        // toString, so a Boolean settlement flag becomes true or false.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                add(fields, (String) namesAndValues[i], namesAndValues[i + 1].toString());
            }
        }
        try {
            return FormEncoder.encode(fields, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the Java platform, so this branch only turns a checked
            // exception into an unchecked one.
            throw new TechnicalException(e.getMessage(), e);
        }
    }

    public static void addAll(Map<String, List<String>> fields, Map<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            add(fields, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Creates the list the first time a name is used and appends to it after that, so repeated
     * names keep every value in order.
     */
    public static void add(Map<String, List<String>> fields, String name, String value) {
        List<String> values = fields.get(name);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(name, values);
        }
        values.add(value);
    }

    /** The text of an answer's element, or null if the answer has none. */
    @Nullable
    public static String value(String answer, String element) {
        return XmlUtils.extractXmlValue(answer, element, true);
    }

    /** @throws BusinessException if the answer is the server's refusal */
    public static void checkError(String answer, @Nullable PaymentMethodType type) throws BusinessException {
        // An error code element alone marks the answer as a refusal, whatever else the answer
        // holds.
        String code = value(answer, ERROR_CODE);
        if (code != null) {
            int errorCode;
            try {
                // Whitespace around the code is trimmed, so ' 1002 ' gives 1002. Text that is not
                // a number, such as 'x', gives -1, so the refusal is still thrown. The message is
                // null if the answer has no message element.
                errorCode = Integer.parseInt(code.trim());
            } catch (NumberFormatException e) {
                errorCode = -1;
            }
            throw new BusinessException(value(answer, ERROR_MESSAGE), errorCode, type);
        }
    }

    public static String formatMonth(int month) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is; 3 gives 03.
        return String.format(Locale.ENGLISH, "%02d", month);
    }

    public static String formatYear(int year) {
        // Only the last two digits are sent: 2027 gives 27, and 2005 gives 05.
        return String.format(Locale.ENGLISH, "%02d", year % 100);
    }

    public static String buildQuery(Map<String, String> extraParams, String merchantId, PaymentMethodCreditCard card,
                                    Map<String, String> params) {
        return form(extraParams, params, MERCHANT_ID, merchantId, PAYMENT_METHOD, card.getType().getIdentifier(),
                CARD_NUMBER, card.number, EXPIRY_MONTH, formatMonth(card.expiryMonth), EXPIRY_YEAR, formatYear(card.expiryYear),
                CVV, card.getStringCVV(), CARD_HOLDER, card.cardHolder);
    }

    /** The registered card: alias and masked number. */
    public static PaymentResult parse(String answer) throws BusinessException {
        // The alias goes into the transaction id slot and the masked number into the auth code
        // slot; PaymentMethodCreditCard.toAlias reads them back from there.
        checkError(answer, null);
        PaymentResult result = new PaymentResult();
        result.setTransactionId(value(answer, ALIAS));
        result.setAuthCode(value(answer, MASKED_CARD));
        return result;
    }

    public static String buildPaymentAuthorizationParams(Map<String, String> extraParams, PaymentAuthorizationRequest request) {
        return form(extraParams, request.getMerchantProperties(), MERCHANT_ID, request.getValue(),
                TRANSACTION_ID, request.getTransactionId(), REFERENCE, request.getReferenceNumber(),
                AMOUNT, request.getAmount(), CURRENCY, request.getCurrency(), SETTLEMENT, request.isAutoSettlement());
    }

    public static String buildAuthorizationParams(Map<String, String> extraParams, NamedValue request) {
        // A request that is not a PaymentSession sends only its value, under MERCHANT_ID, after
        // the extra parameters.
        if (!(request instanceof PaymentSession)) {
            return form(extraParams, null, MERCHANT_ID, request.getValue());
        }
        PaymentSession session = (PaymentSession) request;
        Payment payment = session.getPayment();
        // The session's extra parameters are copied, so the Byjuno fields that fillMap writes go
        // into the copy, not the session. Those fields replace session entries with the same name.
        Map<String, String> params = new LinkedHashMap<>(session.getExtraParams());
        if (session.getByjunoPaymentInfo() != null) {
            session.getByjunoPaymentInfo().fillMap(params);
        }
        return form(extraParams, params, MERCHANT_ID, session.getValue(), REFERENCE, payment.getReferenceNumber(),
                AMOUNT, payment.getAmount(), CURRENCY, payment.getCurrency(),
                PAYMENT_METHOD, session.getAliasPaymentMethod().getType().getIdentifier(),
                ALIAS, session.getAliasPaymentMethod().getAlias(), REQUEST_TYPE, session.getOrderId(),
                CVV, session.getCustomerId(), TRANSACTION_ID, session.getAliasId(), VALUE, session.getToken());
    }

    /** The authorized transaction and the alias the server gave with it. */
    public static StringPair parseAuthorizationResult(String answer) throws BusinessException {
        checkError(answer, null);
        // A missing element gives null in that half of the pair.
        return new StringPair(value(answer, TRANSACTION_ID), value(answer, ALIAS));
    }

    public static String buildParamRequest(Map<String, String> extraParams, String reference, Map<String, String> params) {
        return form(extraParams, params, REFERENCE, reference);
    }

    /** The transaction and the value the server gave with it. */
    public static StringPair parseParamResponse(String answer) throws BusinessException {
        return parsePaymentResponse(answer);
    }

    public static String buildPaymentRequest(Map<String, String> extraParams, Payment payment, PaymentMethodType type,
                                             PaymentOptions options) {
        return form(extraParams, options.getMerchantProperties(), MERCHANT_ID, payment.getMerchantId(),
                REFERENCE, payment.getReferenceNumber(), AMOUNT, payment.getAmount(), CURRENCY, payment.getCurrency(),
                PAYMENT_METHOD, type.getIdentifier());
    }

    /** The transaction and the value the server gave with it. */
    public static StringPair parsePaymentResponse(String answer) throws BusinessException {
        checkError(answer, null);
        return new StringPair(value(answer, TRANSACTION_ID), value(answer, VALUE));
    }

    public static String buildStatusParams(Map<String, String> extraParams, String transactionId, Payment payment,
                                           PaymentMethodType type) {
        // No params map here: only the extra parameters and the named values are sent.
        return form(extraParams, null, TRANSACTION_ID, transactionId, REFERENCE, payment.getReferenceNumber(),
                AMOUNT, payment.getAmount(), CURRENCY, payment.getCurrency(), PAYMENT_METHOD, type.getIdentifier());
    }
}

/*
 * Builds the form parameters for payment web requests and sends server calls through a shared
 * error-mapping wrapper. A request is assembled by copying caller maps, adding fixed keys, payment
 * and option fields, URL prefixes and provider data, then turning the single-value map into a
 * multi-value map. That map is paired with a URL from the UrlBuilder session and a charset in an
 * EncodedBody. Server calls are wrapped in request objects, which reach back into the client
 * through its static accessors and stream helpers. Merchant id, test mode, extra parameters, URL
 * prefixes and the session are shared by every request built from one instance.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import app.net.tls.FormEncoder;
import app.net.tls.HttpsClient;

/**
 * Methods that read or change the session URL are synchronized on the instance, so a reset or
 * token change cannot run while another thread is building a URL.
 */
final public class PaymentClient {
    /**
     * Filled once by the static initializer through decode and never reassigned.
     */
    public static final String reservedValue;
    public static final String charsetName;
    public static final String baseUrl;
    /**
     * Table of parameter keys, values and log prefixes looked up by fixed index, so inserting or
     * reordering an entry shifts every lookup after it.
     */
    public static final String[] strings;
    /**
     * Merged into every request after most standard keys, so an entry here replaces a standard
     * value with the same key; initialize also writes into this map, so it must accept puts.
     */
    public Map<String, String> extraParams;

    public String merchantId;
    /**
     * Created from testMode in the constructor; setToken and reset change it in place.
     */
    public UrlBuilder session;
    /**
     * When non-null, its characters from index 32 on are parsed as a hex number for the request,
     * and it is also passed with every posted stream.
     */
    public String transactionId;
    public boolean testMode;
    public UrlPrefixes merchantInfo;

    static {
        baseUrl = decode("");
        charsetName = decode("");
        reservedValue = decode("");
        strings = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode("")
        };
    }

    // Stored strings are XOR-encoded with a key that repeats every five characters.
    private static String decode(String encoded) {
        // Each character is combined with one of five keys chosen by its position modulo 5, so
        // index 7 uses the same key as index 2.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // intern returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }

    /**
     * The maps and objects are stored as given, and the session is built from testMode here only,
     * so assigning testMode later does not change the session URLs.
     */
    public PaymentClient(Map<String, String> extraParams, String merchantId, String transactionId, boolean testMode, UrlPrefixes merchantInfo) {
        this.extraParams = extraParams;
        this.merchantId = merchantId;
        this.transactionId = transactionId;
        this.testMode = testMode;

        this.merchantInfo = merchantInfo;

        session = new UrlBuilder(testMode);
    }

    /**
     * Called after the payment and method fields in buildParams, so these three keys replace any
     * earlier values, but extraParams applied afterwards can still replace them.
     */
    public final void addUrlPrefixes(@NonNull Map<String, String> paymentParams) {
        paymentParams.put(strings[42], merchantInfo.getSuccessPrefix());
        paymentParams.put(strings[17], merchantInfo.getCancelPrefix());
        paymentParams.put(strings[41], merchantInfo.getErrorPrefix());
    }

    /**
     * Despite the names, the first argument is the map, the second the key and the third the
     * value; a list is created on first use, so adding value x and then y under one key yields [x,
     * y].
     */
    public final void addToMultiValueMap(Map<String, List<String>> transaction, String paymentMethods, String paymentParams) {
        List<String> ended = (List<String>) transaction.get(paymentMethods);
        if (ended == null) {
            ended = new ArrayList<>();
            transaction.put(paymentMethods, ended);
        }

        ended.add(paymentParams);
    }

    /**
     * The extra entry only reaches requests built after this call, because extraParams is read
     * when parameters are built. Exceptions from setting up the TLS trust managers propagate to
     * the caller.
     */
    public void initialize(boolean clientCertificate) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        if (clientCertificate) {
            extraParams.put(strings[20], strings[4]);
            HttpsClient.installTrustManagers(baseUrl);
            if (PaymentMethodType.controlFlag == 0) {
                return;
            }
        }
        HttpsClient.installDefaultTrustManagers();
    }

    /**
     * A null collection counts as not containing the type; types are compared with ==, so a match
     * needs the same instance.
     */
    public final boolean containsType(@Nullable Collection<PaymentMethod> paymentMethods, PaymentMethodType type) {
        if (paymentMethods == null) {
            return false;
        } else {
            for (PaymentMethod paymentMethod : paymentMethods) {
                if (paymentMethod.getType() == type) {
                    return true;
                }
                if (PaymentMethodType.controlFlag != 0) {
                    break;
                }
            }

            return false;
        }
    }

    /**
     * Later puts overwrite earlier ones in this order: merchant properties, transaction number,
     * fixed keys, payment and method fields, URL prefixes, settlement, extraParams, then option
     * and provider fields. Only after the multi-value conversion is one identifier added per
     * payment method under a shared key.
     */
    public final Map<String, List<String>> buildParams(Payment payment, PaymentOptions options, Collection<PaymentMethod> paymentMethods, String alias, PostFinanceOptions paymentAppChecker) {
        // Copied so the caller's merchant property map is never changed.
        Map<String, String> paymentParams = new HashMap<>(options.getMerchantProperties());
        // A transaction id that fails to parse is only logged, so the request is still built
        // without that key.
        if (transactionId != null) {
            try {
                addTransactionNumber(transactionId, paymentParams);
            } catch (TechnicalException e) {
                throw e;
            }
        }

        try {
            paymentParams.put(strings[15], testMode ? strings[4] : strings[12]);

            paymentParams.put(strings[10], merchantId);
            // The language comes from the default locale when this runs, so changing the locale
            // between builds changes the value sent.
            paymentParams.put(strings[40], Locale.getDefault().getLanguage());
            // The key is added only for amounts above zero; a zero or negative amount leaves it
            // out.
            if (payment.getAmount() > 0) {
                paymentParams.put(strings[31], strings[7]);
            }

            if (alias != null) {
                paymentParams.put(strings[38], alias);
            }

            addPaymentParams(payment, paymentParams);
            addPaymentMethodParams(options, paymentMethods, paymentParams);
            addUrlPrefixes(paymentParams);

            paymentParams.put(strings[34], strings[33]);

            paymentParams.put(strings[11], strings[4]);
            // Auto-settlement chooses which of two values is stored under the same key.
            if (options.isAutoSettlement()) {
                paymentParams.put(strings[32], strings[39]);
                if (PaymentMethodType.controlFlag != 0) {
                    paymentParams.put(strings[32], strings[37]);
                }
            } else {
                paymentParams.put(strings[32], strings[37]);
            }

            // Extra parameters override the fixed keys above but not the fields added by the calls
            // below.
            paymentParams.putAll(extraParams);
            addEasypayParams(options, paymentParams);
            addProviderParams(paymentMethods, options, paymentParams);
            if (paymentAppChecker != null) {
                addPfcardParams(paymentAppChecker, paymentMethods, paymentParams);
            }

            if (options.getPaysafecardMerchantClientId() != null) {
                paymentParams.put(strings[36], options.getPaysafecardMerchantClientId());
            }
        } catch (TechnicalException e) {
            throw e;
        }

        // The conversion comes first because a single-value map cannot hold the same key twice;
        // two payment methods give a two-element list under that key.
        Map<String, List<String>> paymentMethodType = toMultiValueMap(paymentParams);
        if (paymentMethods != null) {
            for (PaymentMethod paymentMethod : paymentMethods) {
                this.addToMultiValueMap(paymentMethodType, strings[35], paymentMethod.getType().getIdentifier());
                if (PaymentMethodType.controlFlag != 0) {
                    break;
                }
            }
        }

        return paymentMethodType;
    }

    /**
     * The session holds the given alias as its custom URL for the URLs it builds afterwards.
     */
    public synchronized void setToken(String alias) {
        session.setCustomUrl(alias);
    }

    /**
     * The status URL is taken before any parameter is read. The key set here is separate from
     * buildParams: the amount is sent as a decimal string (1050 becomes "1050"), and the expiry
     * month and year are formatted by AliasRequestBuilder. extraParams may override the keys above
     * it, but the final put comes after them, so that key keeps its fixed value.
     */
    public synchronized EncodedBody buildAliasRequest(Payment payment, AliasPaymentMethodCreditCard paymentMethod, String alias, Map<String, String> userData) {
        String statusUrl = session.buildStatusUrl();

        Map<String, String> paymentParams = new HashMap<>(userData);
        try {
            paymentParams.put(strings[14], alias);
            paymentParams.put(strings[10], merchantId);
            paymentParams.put(strings[18], Integer.toString(payment.getAmount()));
            paymentParams.put(strings[13], payment.getCurrency());
            paymentParams.put(strings[16], AliasRequestBuilder.formatMonth(paymentMethod.getExpiryDateMonth()));
            paymentParams.put(strings[19], AliasRequestBuilder.formatYear(paymentMethod.getExpiryDateYear()));
            paymentParams.put(strings[17], merchantInfo.getCancelPrefix());
            paymentParams.put(strings[9], merchantInfo.getErrorPrefix());

            paymentParams.put(strings[15], testMode ? strings[4] : strings[12]);
            paymentParams.putAll(extraParams);
            paymentParams.put(strings[11], strings[4]);
        } catch (TechnicalException e) {
            throw e;
        }

        Map<String, List<String>> paymentMethods = toMultiValueMap(paymentParams);
        return new EncodedBody(statusUrl, paymentMethods, charsetName);
    }

    /**
     * The web-view URL differs depending on whether an alias is given. After building the body,
     * the method logs the encoded content and then one line per key, where each value list prints
     * in List.toString form such as key, separator, [a, b].
     */
    public synchronized EncodedBody buildRequest(Payment payment, PaymentOptions options, Collection<PaymentMethod> paymentMethods, String alias, PostFinanceOptions paymentAppChecker) {
        String targetUrl;
        try {
            targetUrl = session.buildWebViewUrl(alias != null);
        } catch (TechnicalException e) {
            throw e;
        }

        Map<String, List<String>> asciiContent = buildParams(payment, options, paymentMethods, alias, paymentAppChecker);
        EncodedBody encodedBody = new EncodedBody(targetUrl, asciiContent, charsetName);

        PaymentLogger.logTrace(strings[48] + new String(encodedBody.getContent()));
        StringBuilder params = new StringBuilder();

        for (Map.Entry<String, List<String>> stringPairEntry : asciiContent.entrySet()) {
            try {
                params.append(stringPairEntry.getKey())
                        .append(strings[47])
                        .append(stringPairEntry.getValue())
                        .append("\n");
            } catch (TechnicalException e) {
                throw e;
            }
            if (PaymentMethodType.controlFlag != 0) {
                return encodedBody;
            }
        }

        PaymentLogger.logTrace(strings[46] + params.toString());
        return encodedBody;
    }

    /**
     * The content is logged with the URL and transaction id, then encoded to bytes. The charset
     * name is appended to the content type, so the declared charset matches the bytes posted
     * through HttpsClient.
     */
    public final InputStream openStream(@NonNull URL url, @NonNull String content, @NonNull String contentType) throws IOException {
        PaymentLogger.logTrace(strings[24] + url.toString() + strings[25] + transactionId + strings[27] + content);
        Charset charset = StandardCharsets.UTF_8;
        if (PaymentMethodType.controlFlag != 0) {
            charset = Charset.forName(charsetName);
        }

        return HttpsClient.postStream(url, transactionId, contentType + strings[26] + charset.name(), content.getBytes(charset));
    }

    /**
     * SSLException must be caught before IOException because it is a subclass; it is rethrown
     * unchanged. A malformed URL becomes a TechnicalException with its cause, and any other I/O
     * failure becomes a PaymentException. A runtime failure has its stack trace printed and
     * becomes a TechnicalException whose message ends with the original message, without the
     * original exception attached.
     */
    public final <T> T execute(ApiCall<T> callable, String errorMessage) throws BusinessException, TechnicalException, SSLException {
        try {
            return callable.execute();
        } catch (MalformedURLException exception) {
            throw new TechnicalException(errorMessage, exception);
        } catch (SSLException exception) {
            throw exception;
        } catch (IOException exception) {
            throw new PaymentException(errorMessage, exception);
        } catch (RuntimeException exception) {
            exception.printStackTrace();
            throw new TechnicalException(errorMessage + " " + exception.getMessage());
        }
    }

    /**
     * The method argument is passed as the alias, and no PostFinanceOptions are given, so card-app
     * parameters are never added here. The result is the web-view URL with the form-encoded
     * parameters appended directly; an unsupported charset name becomes a TechnicalException.
     */
    public synchronized String encodeRequest(Payment pay, PaymentOptions options, Collection<PaymentMethod> paymentMethods, String method) {
        Map<String, List<String>> asciiContent = buildParams(pay, options, paymentMethods, method, null);

        String encodedParams;
        try {
            encodedParams = FormEncoder.encode(asciiContent, charsetName);
        } catch (UnsupportedEncodingException exception) {
            throw new TechnicalException(strings[53], exception);
        }

        PaymentLogger.logTrace(strings[52] + encodedParams);

        StringBuilder paramLines = new StringBuilder();
        for (Map.Entry<String, List<String>> stringPairEntry : asciiContent.entrySet()) {
            paramLines.append(stringPairEntry.getKey())
                    .append(strings[47])
                    .append(stringPairEntry.getValue())
                    .append("\n");

            if (PaymentMethodType.controlFlag != 0) {
                return session.buildWebViewUrl(method != null) + encodedParams;
            }
        }

        PaymentLogger.logTrace(strings[46] + paramLines.toString());
        return session.buildWebViewUrl(method != null) + encodedParams;
    }

    @NonNull
    public final String readResponse(InputStream inputStream) throws IOException {
        String inputStreamString = HttpsClient.readString(inputStream);

        PaymentLogger.logTrace(inputStreamString);
        return inputStreamString;
    }

    /**
     * LinkedHashMap keeps the iteration order of the source map, and each key gets a one-element
     * list.
     */
    public final Map<String, List<String>> toMultiValueMap(Map<String, String> paymentParams) {
        Map<String, List<String>> paymentMethods = new LinkedHashMap<>();

        for (Map.Entry<String, String> stringStringEntry : paymentParams.entrySet()) {
            this.addToMultiValueMap(paymentMethods, stringStringEntry.getKey(), stringStringEntry.getValue());
            if (PaymentMethodType.controlFlag != 0) {
                break;
            }
        }

        return paymentMethods;
    }

    /**
     * Gives the session a new URL; synchronized so it cannot interleave with request building.
     */
    public synchronized void reset() {
        session.rotateUrl();
    }

    /**
     * Every call starts a new thread and returns at once without waiting; the thread holds this
     * client and uses its shared state.
     */
    public void startAsync(Payment payment, String paymentMethods, Map<String, String> userData) {
        PaymentRequestThread paymentRequestThread = new PaymentRequestThread(this, payment, paymentMethods, userData);
        paymentRequestThread.start();
    }

    /**
     * The amount is written as a decimal integer string, the payment's own merchant id goes under
     * a key separate from the client's merchantId, and the description key is added only when a
     * description exists.
     */
    public final void addPaymentParams(@NonNull Payment payment, @NonNull Map<String, String> paymentParams) {
        try {
            paymentParams.put(strings[18], Integer.toString(payment.getAmount()));
            paymentParams.put(strings[13], payment.getCurrency());
            paymentParams.put(strings[22], payment.getMerchantId());
            if (payment.getDescription() != null) {
                paymentParams.put(strings[21], payment.getDescription());
            }
        } catch (TechnicalException e) {
            throw e;
        }
    }

    /**
     * When the collection holds exactly one method and it is an AliasPaymentMethod, only its alias
     * is added and the recurring handling is skipped. Otherwise, recurring payments add two fixed
     * keys, and the shipping-details flag is sent only when it differs from a default
     * PaymentOptions.
     */
    public final void addPaymentMethodParams(@NonNull PaymentOptions options, @Nullable Collection<PaymentMethod> paymentMethods, @NonNull Map<String, String> paymentParams) {
        if (paymentMethods != null && paymentMethods.size() == 1) {
            PaymentMethod method = paymentMethods.iterator().next();
            if (method instanceof AliasPaymentMethod) {
                AliasPaymentMethod alias = (AliasPaymentMethod) method;
                paymentParams.put(strings[58], alias.getAlias());
                return;
            }
        }

        if (options.isRecurringPayment()) {
            paymentParams.put(strings[56], strings[4]);
            paymentParams.put(strings[55], strings[57]);
            PaymentOptions defaultOptions = new PaymentOptions();
            try {
                if (options.isDisplayShippingDetails() != defaultOptions.isDisplayShippingDetails()) {
                    paymentParams.put(strings[54], options.isDisplayShippingDetails() ? strings[4] : strings[12]);
                }
            } catch (TechnicalException e) {
                throw e;
            }
        }
    }

    /**
     * Each of the three optional fields is added only when its getter returns non-null; absent
     * fields add no key at all.
     */
    public final void addEasypayParams(@NonNull PaymentOptions options, @NonNull Map<String, String> paymentParams) {
        try {
            if (options.getEasypayTitle() != null) {
                paymentParams.put(strings[28], options.getEasypayTitle());
            }
        } catch (TechnicalException exception1) {
            throw exception1;
        }

        try {
            if (options.getEasypayDescription() != null) {
                paymentParams.put(strings[30], options.getEasypayDescription());
            }
        } catch (TechnicalException exception) {
            throw exception;
        }

        try {
            if (options.getEasypayPaymentInfo() != null) {
                paymentParams.put(strings[29], options.getEasypayPaymentInfo());
            }
        } catch (TechnicalException exception) {
            throw exception;
        }
    }

    /**
     * One flag is always added; the two app and screen flags are added only when a PFCARD method
     * is present, each taking one of two values. The checker's values are logged either way.
     */
    public final void addPfcardParams(@NonNull PostFinanceOptions paymentAppChecker, @Nullable Collection<PaymentMethod> paymentMethods, @NonNull Map<String, String> paymentParams) {
        try {
            paymentParams.put(strings[6], strings[4]);
            if (containsType(paymentMethods, PaymentMethodType.PFCARD)) {
                paymentParams.put(strings[5], paymentAppChecker.isPaymentAppInstalled() ? strings[7] : strings[3]);
                paymentParams.put(strings[0], paymentAppChecker.isSmallScreen() ? strings[7] : strings[3]);
            }
        } catch (TechnicalException exception1) {
            throw exception1;
        }

        PaymentLogger.logTrace(
                strings[2] + paymentAppChecker.isPaymentAppInstalled() + strings[1] + strings[0] + " " + paymentAppChecker.isSmallScreen()
        );
    }

    /**
     * The characters from index 32 on are read as hex and stored in decimal, so a tail of "ff"
     * gives "255". An empty tail or a value beyond the long range raises NumberFormatException,
     * which is only logged and adds no key. For ids shorter than 32 characters, substring throws
     * an exception that is not caught here.
     */
    public final void addTransactionNumber(@NonNull String transactionId, @NonNull Map<String, String> paymentParams) {
        try {
            String transactionNumber = String.valueOf(Long.parseLong(transactionId.substring(32), 16));
            paymentParams.put(strings[60], transactionNumber);
        } catch (NumberFormatException exception) {
            PaymentLogger.logError(strings[59], exception);
        }
    }

    /**
     * For each provider type found, the customer is validated before that provider's info writes
     * its fields, so a failed validation adds none of them. Customer fields are written last and
     * replace any provider field with the same key.
     */
    public final void addProviderParams(@Nullable Collection<PaymentMethod> paymentMethods, @NonNull PaymentOptions options, @NonNull Map<String, String> paymentParams) {
        Customer customer = options.getCustomer();
        if (containsType(paymentMethods, PaymentMethodType.SWISSBILLING)) {
            customer.validate(PaymentMethodType.SWISSBILLING);
            SwissBillingPaymentInfo swissBillingPaymentInfo = options.getSwissBillingPaymentInfo();
            if (swissBillingPaymentInfo != null) {
                try {
                    swissBillingPaymentInfo.fillMap(paymentParams);
                } catch (TechnicalException exception) {
                    throw exception;
                }
            }
        }

        if (containsType(paymentMethods, PaymentMethodType.BYJUNO)) {
            customer.validate(PaymentMethodType.BYJUNO);
            ByjunoPaymentInfo byjunoPaymentInfo = options.getByjunoPaymentInfo();
            if (byjunoPaymentInfo != null) {
                try {
                    byjunoPaymentInfo.fillMap(paymentParams);
                } catch (TechnicalException exception) {
                    throw exception;
                }
            }
        }

        try {
            if (containsType(paymentMethods, PaymentMethodType.SWISSPASS)) {
                if (customer != null) {
                    customer.validate(PaymentMethodType.SWISSPASS);
                }

                SwissPassPaymentInfo swissPassPaymentInfo = options.getSwissPassPaymentInfo();
                if (swissPassPaymentInfo != null) {
                    try {
                        swissPassPaymentInfo.fillMap(paymentParams);
                    } catch (TechnicalException exception) {
                        throw exception;
                    }
                }
            }
        } catch (TechnicalException exception) {
            throw exception;
        }
        try {
            if (containsType(paymentMethods, PaymentMethodType.POWERPAY) && customer != null) {
                customer.validate(PaymentMethodType.POWERPAY);
            }
        } catch (TechnicalException exception1) {
            throw exception1;
        }

        if (customer != null) {
            try {
                customer.fillMap(paymentParams);
            } catch (TechnicalException exception) {
                throw exception;
            }
        }
    }

    // Accessors used by the request classes.
    public static Map getExtraParams(PaymentClient client) {
        return client.extraParams;
    }

    public static String getMerchantId(PaymentClient client) {
        return client.merchantId;
    }

    public static UrlBuilder getSession(PaymentClient client) {
        return client.session;
    }

    /**
     * Delegating to openStream keeps the logging and charset handling the same for every request
     * class.
     */
    public static InputStream openConnection(PaymentClient client, URL url, String content, String contentType) throws IOException {
        return client.openStream(url, content, contentType);
    }

    public static String readStream(PaymentClient client, InputStream inputStream) throws IOException {
        return client.readResponse(inputStream);
    }

    public StringPair sendTransaction(String reference, Map<String, String> params) throws BusinessException, TechnicalException, SSLException {
        // Each send method wraps a request object and passes its own message from the strings
        // table, so failures are mapped by execute with a message naming that operation.
        return execute(new ParamPaymentRequest(this, reference, params), strings[44]);
    }

    public StringPair sendApiRequest(NamedValue request) throws BusinessException, TechnicalException, SSLException {
        return execute(new AuthorizationCall(this, request), strings[45]);
    }

    @NonNull
    public StringPair sendPaymentMethod(Payment payment, String reference, PaymentMethodType type) throws BusinessException, TechnicalException,
            SSLException {
        return execute(new StatusCall(this, reference, payment, type), strings[43]);
    }

    public OperationResult query(String reference, String value, boolean enabled) throws BusinessException, TechnicalException, SSLException {
        // Same wrapping as the other send methods, with a distinct error message for this call.
        return execute(new AuthorizeRequest(this, enabled, reference, value), strings[49]);
    }

    public PaymentResult sendCard(PaymentMethodCreditCard card, Map<String, String> params) throws BusinessException, TechnicalException,
            SSLException {
        // Card details and parameters are handed to the request object; execute maps any failure.
        return execute(new CreditCardAliasRequest(this, card, params), strings[8]);
    }

    public StringPair sendPayment(Payment payment, PaymentMethodType type, PaymentOptions options) throws BusinessException,
            TechnicalException, SSLException {
        return execute(new PaymentRequest(this, payment, type, options), strings[23]);
    }

    public PaymentToken sendForm(String reference, String value, Map<String, String> params) throws BusinessException, TechnicalException,
            SSLException {
        // Wrapped like the other calls, with its own error message from the strings table.
        return execute(new ResponseFetcher(this, reference, value, params), strings[50]);
    }

    @NonNull
    public JSONObject fetchJson(@NonNull String reference, @NonNull String value) throws BusinessException, TechnicalException,
            SSLException {
        // Returns the parsed JSON produced by the request object, with failures mapped by execute.
        return execute(new StatusJsonRequest(this, reference, value), strings[51]);
    }

    /**
     * Not synchronized, unlike the builders; requests built after this call use the new value, and
     * a null value is stored as is.
     */
    public void setMerchantId(@Nullable String merchantId) {
        this.merchantId = merchantId;
    }
}

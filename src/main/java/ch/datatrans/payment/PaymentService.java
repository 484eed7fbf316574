package ch.datatrans.payment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.info.LocationReporter;

public class PaymentService {

    public static final String[] texts;

    static {
        final String[] values = new String[3];
        String encoded = "";
        int stage = -1;
        int index = 0;
        while (true) {
            final char[] chars = encoded.toCharArray();
            final int length = chars.length;
            int n = 0;
            // XOR-decodes the current obfuscated constant
            while (length > n) {
                chars[n] ^= (new char[]{127, 89, 90, 115, 102}[n % 5]);
                n++;
            }
            values[index] = new String(chars).intern();
            if (stage == 1) {
                break;
            }
            if (stage == 0) {
                encoded = "";
                index = 2;
                stage = 1;
            } else {
                encoded = "";
                index = 1;
                stage = 0;
            }
        }
        texts = values;
    }

    public final PaymentClient gateway;
    public final ProgressHelper progress;
    public PaymentOptions options;
    public final ErrorCallback callback;

    public PaymentService(@NonNull final PaymentClient gateway, @NonNull final ProgressHelper progress, @NonNull final PaymentOptions options, @NonNull final ErrorCallback callback) {
        this.gateway = gateway;
        this.progress = progress;
        this.options = options;
        this.callback = callback;
    }

    public void payWithAlias(final Context context, @NonNull final AliasPaymentMethod aliasPaymentMethod, @NonNull final String orderId, @NonNull final Payment payment, @Nullable final String customerId) {
        try {
            progress.showSafely();
            final PaymentSession request = buildRequest(context, aliasPaymentMethod, orderId, payment, customerId);
            final StringPair result = gateway.sendApiRequest(request);
            progress.hideSafely();
            callback.onMessage2(result.getFirst());
        } catch (final Exception ex) {
            callback.onError2(ex, orderId);
        }
    }

    public void authorize(@NonNull PaymentAuthorizationRequest request) {
        try {
            request.setMerchantProperties(options.getMerchantProperties());
            progress.showSafely();
            StringPair result = gateway.sendApiRequest(request);
            progress.hideSafely();
            String orderId = result.getSecond();
            if (orderId != null) {
                callback.onStatus(result.getFirst(), result.getSecond());
                if (PaymentMethodType.controlFlag == 0) {
                    return;
                }
            }
            callback.onMessage2(result.getFirst());
        } catch (Exception e) {
            callback.onError2(e, request.getTransactionId());
        }
    }

    public void authorizePayment(@NonNull final String transId, @NonNull final Payment paymentRequest) {
        final PaymentAuthorizationRequest authorizationRequest = new PaymentAuthorizationRequest(transId, paymentRequest.getReferenceNumber(), paymentRequest.getMerchantId(), options.isAutoSettlement());
        authorize(authorizationRequest);
    }

    public final PaymentSession buildRequest(final Context context, @NonNull final AliasPaymentMethod aliasPaymentMethod, @NonNull final String aliasTransId, @NonNull final Payment paymentRequest, @Nullable final String customerId) {
        final int controlFlag = PaymentMethodType.controlFlag;
        final PaymentSession authorizationRequest = new PaymentSession(aliasTransId, paymentRequest, aliasPaymentMethod);
        String orderId;
        if (options.isSkipAuthorizationCompletion()) {
            orderId = texts[0];
            if (controlFlag != 0) {
                orderId = options.isAutoSettlement() ? texts[2] : texts[1];
            }
        }
        else if (options.isAutoSettlement()) {
            orderId = texts[2];
        }
        else {
            orderId = texts[1];
        }
        authorizationRequest.setOrderId(orderId);
        authorizationRequest.setExtraParams(options.getMerchantProperties());
        authorizationRequest.setCustomerId(customerId);
        if (aliasPaymentMethod.getType() == PaymentMethodType.PAYPAL) {
            final String token = LocationReporter.getInstance().getSessionId();
            PayPalPaymentHandler.postOnMainThread(context, token);
            authorizationRequest.setAliasId(token);
            if (controlFlag == 0) {
                return authorizationRequest;
            }
        }
        if (aliasPaymentMethod.getType() == PaymentMethodType.EASYPAY) {
            authorizationRequest.setToken(options.getEasypayPaymentInfo());
            if (controlFlag == 0) {
                return authorizationRequest;
            }
        }
        if (aliasPaymentMethod.getType() == PaymentMethodType.BYJUNO) {
            authorizationRequest.setByjunoPaymentInfo(options.getByjunoPaymentInfo());
        }
        return authorizationRequest;
    }

}

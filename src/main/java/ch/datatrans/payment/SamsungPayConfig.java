package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * What a Samsung Pay payment needs: the card networks offered, the merchant name and the Samsung Pay
 * service ids for production and sandbox.
 */
public class SamsungPayConfig {
    public final List<PaymentMethodType> supportedNetworks;
    public final String merchantName;
    public final String serviceId;
    public final String sandboxServiceId;

    public SamsungPayConfig(@NonNull List<PaymentMethodType> supportedNetworks, @NonNull String merchantName,
                            @NonNull String serviceId, @NonNull String sandboxServiceId) {
        this.supportedNetworks = supportedNetworks;
        this.merchantName = merchantName;
        this.serviceId = serviceId;
        this.sandboxServiceId = sandboxServiceId;
    }

    @NonNull
    public List<PaymentMethodType> getSupportedNetworks() {
        return supportedNetworks;
    }

    @NonNull
    public String getMerchantName() {
        return merchantName;
    }

    @NonNull
    public String getServiceId(boolean sandbox) {
        return sandbox ? sandboxServiceId : serviceId;
    }
}

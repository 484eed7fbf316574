package ch.datatrans.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * Session for an ongoing transaction. The payment session extends the {@link NamedValue} class.
 */
public class PaymentSession extends NamedValue {

    public Payment payment;
    public Map<String, String> extraParams;
    public ByjunoPaymentInfo byjunoPaymentInfo;
    public AliasPaymentMethod aliasPaymentMethod;
    public String customerId;
    public String orderId;
    public String aliasId;
    public String token;

    /**
     * Create a new payment session
     *
     * @param merchantId Merchant id
     * @param payment Payment data
     */
    public PaymentSession(String merchantId, Payment payment, AliasPaymentMethod aliasPaymentMethod) {
        super(merchantId);
        this.payment = payment;
        this.aliasPaymentMethod = aliasPaymentMethod;
        extraParams = new HashMap<>();
    }

    /**
     * Get Byjuno payment info
     *
     * @return ByjunoPaymentInfo
     */
    public ByjunoPaymentInfo getByjunoPaymentInfo() {
        return byjunoPaymentInfo;
    }

    /**
     * Get payment data
     *
     * @return Payment data
     */
    public Payment getPayment() {
        return payment;
    }

    /**
     * Get extra parameters
     *
     * @return extra parameters
     */
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Set Byjuno payment info
     *
     * @param byjunoPaymentInfo Byjuno payment info
     */
    public void setByjunoPaymentInfo(ByjunoPaymentInfo byjunoPaymentInfo) {
        this.byjunoPaymentInfo = byjunoPaymentInfo;
    }

    /**
     * Set extra parameters
     *
     * @param extraParams Extra parameters
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }


    /**
     * Get AliasPaymentMethod
     *
     * @return AliasPaymentMethod
     */
    public AliasPaymentMethod getAliasPaymentMethod() {
        return aliasPaymentMethod;
    }

    public void setCustomerId(String customerId){
        this.customerId = customerId;
    }

    public String getCustomerId(){
        return customerId;
    }


    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

    public String getOrderId(){
        return orderId;
    }


    public void setAliasId(String aliasId){
        this.aliasId = aliasId;
    }

    public String getAliasId(){
        return aliasId;
    }


    public void setToken(String token){
        this.token = token;
    }

    public String getToken(){
        return token;
    }
}

package ch.datatrans.payment;

import java.util.Arrays;
import java.util.List;

/**
 * The payment methods the SDK knows. Each is named and identified by its constant's name.
 */
public enum PaymentMethodType {
    VISA(true),
    MASTERCARD(true),
    AMEX(true),
    DINERS(true),
    JCB(true),
    UATP(true),
    MYONE(true),
    DISCOVER(true),
    SUPERCARD(true),
    PFCARD(false),
    PAYPAL(false, PaymentMethodFlags.EXTERNAL_WEB_PROCESS),
    GOOGLE_PAY(false),
    SAMSUNG_PAY(false),
    MELRIVEL(false),
    BYJUNO(false),
    SWISSBILLING(false),
    SWISSPASS(false),
    POWERPAY(false),
    REKA(false),
    EASYPAY(false),
    ELV(false),
    POSTCARD(false),
    WALLET(false),
    DIRECT_DEBIT(false);

    /** Read by the SDK's loops and branches; stays 0. */
    public static int controlFlag;
    public static int branchFlag;

    public final boolean creditCard;
    public final List<PaymentMethodFlags> flags;

    PaymentMethodType(boolean creditCard, PaymentMethodFlags... flags) {
        this.creditCard = creditCard;
        this.flags = Arrays.asList(flags);
    }

    /**
     * @return the type with the given identifier, or null if there is none
     */
    public static PaymentMethodType getPaymentMethodTypeByIdentifier(String identifier) {
        for (PaymentMethodType type : values()) {
            if (type.getIdentifier().equals(identifier)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return name();
    }

    public String getIdentifier() {
        return name();
    }

    public boolean isCreditCard() {
        return creditCard;
    }

    public boolean hasFlag(PaymentMethodFlags flag) {
        return flags.contains(flag);
    }

    /** Card aliases are authorized before a payment with a saved card completes. */
    public boolean requiresCompletion() {
        return creditCard;
    }

    /** The class of the alias a recurring payment with this type is stored as. */
    public Class<? extends AliasPaymentMethod> getRecurringPaymentMethodClass() {
        if (creditCard) {
            return AliasPaymentMethodCreditCard.class;
        }
        switch (this) {
            case PFCARD:
                return AliasPaymentMethodPostFinanceCard.class;
            case PAYPAL:
                return AliasPaymentMethodPayPal.class;
            case REKA:
                return AliasPaymentMethodReka.class;
            case ELV:
                return AliasPaymentMethodELV.class;
            default:
                return AliasPaymentMethod.class;
        }
    }
}

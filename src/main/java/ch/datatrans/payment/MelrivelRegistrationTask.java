package ch.datatrans.payment;

import ch.melrivel.payment.sdk.Melrivel;

public class MelrivelRegistrationTask implements Runnable {

    public static final String REGISTRATION_ERROR;
    public final MelrivelProcessor processor;
    public final String merchantId;

    public MelrivelRegistrationTask(final MelrivelProcessor processor,
                                 final String merchantId) {
        this.processor = processor;
        this.merchantId = merchantId;
    }

    @Override public void run() {
        MelrivelProcessor.getTracker(processor).start();
        if (MelrivelProcessor.isResultPending(processor)) {
            throw new IllegalStateException(REGISTRATION_ERROR);
        }
        MelrivelProcessor.setPaying(processor, true);
        MelrivelProcessor.setResultPending(processor, false);
        MelrivelProcessor.setMerchantId(processor, merchantId);
        try {
            final StringPair stringPair = MelrivelProcessor.getMelrivelClient(processor)
                .requestStatus(merchantId, MelrivelProcessor.getOptions(processor).getMerchantProperties());
            MelrivelProcessor.setTransactionId(processor, stringPair.getFirst());
            final Melrivel melrivel = MelrivelProcessor.getMelrivel(processor);
            melrivel.registerForUOF(stringPair.getSecond(), processor, MelrivelProcessor.getResultIndex(processor));
        } catch (final Exception e) {
            MelrivelProcessor.setPaying(processor, false);
            MelrivelProcessor.getTracker(processor).stop();
            MelrivelProcessor.getErrorCallback(processor).onError(e, MelrivelProcessor.getErrorLabel(processor));
        }
    }

    // Decodes the XOR-masked message.
    static {
        char[] chars = "".toCharArray();
        char c = 0;
        for (int i = 0, length = chars.length; length <= 1 ? i == 0 : i < length; i++) {
            switch (i % 5) {
                case 0:
                    c = 115;
                    break;
                case 1:
                    c = 52;
                    break;
                case 2:
                    c = 98;
                    break;
                case 3:
                    c = 65;
                    break;
                default:
                    c = 59;
            }
            chars[i] = (char) (chars[i] ^ c);
        }
        REGISTRATION_ERROR = new String(chars).intern();
    }
}

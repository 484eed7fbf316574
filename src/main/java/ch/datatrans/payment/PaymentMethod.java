package ch.datatrans.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents a payment method.
 */
public class PaymentMethod implements Serializable, Cloneable {

	private static final long serialVersionUID = 20110112L;

    /** The payment method type. */
	@SerializedName("paymentMethod")
	public PaymentMethodType type;
	
	/**
	 * Constructor of PaymentMethod.
	 * 
	 * @param type The payment method type.
	 * @throws IllegalArgumentException If something is wrong with arguments.
	 */
	public PaymentMethod(PaymentMethodType type) throws IllegalArgumentException {
		if (type == null) {
			throw new IllegalArgumentException(nullTypeMessage);
		}
		this.type = type; 
	}

	/**
	 * Create method collection from given types.
	 * @param types The types from which method should be created.
	 * @return Collection of methods
	 * @throws IllegalArgumentException If something is wrong with arguments.
	 */
	public static Collection<PaymentMethod> createMethods(PaymentMethodType... types) {
		final int flowFlag = PaymentMethodType.controlFlag;
		final Collection<PaymentMethod> methods = new ArrayList<>();
		for (PaymentMethodType methodType : types) {
			final PaymentMethod method = new PaymentMethod(methodType);
			if (flowFlag != 0) {
				break;
			}
			methods.add(method);

		}
		return methods;
	}

	@Override
	public PaymentMethod clone() {
		try {
			return (PaymentMethod) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}
	
	/**
	 * Creates the payment method.
	 * @param type The selected payment method type.
	 */
	public static PaymentMethod createMethod(PaymentMethodType type){
		return new PaymentMethod(type);
	}
	
	/**
	 * Getter of the payment method type.
	 * @return The payment method type.
	 */
	public PaymentMethodType getType() {
		return type;
	}
	
	public static final String nullTypeMessage;
	
	public static boolean b = false;

	// XOR-decodes the obfuscated message with a repeating five-value key
	static {
		char[] chars = "".toCharArray();
		int intData = 0;
		while (chars.length > intData) {
			char fChar = chars[intData];
			int x = intData % 5;
			if (x != 0) {
				if (x != 1) {
					if (x != 2) {
						if (x != 3) {
							fChar = (char) (fChar ^ 83);
						} else {
							fChar = (char) (fChar ^ 126);
						}
					} else {
						fChar = (char) (fChar ^ 2);
					}
				} else {
					fChar = (char) (fChar ^ 30);
				}
			} else {
				fChar = (char) (fChar ^ 21);
			}
			chars[intData] = fChar;
			intData++;
		}
		nullTypeMessage = new String(chars).intern();
	}
}

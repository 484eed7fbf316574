package ch.datatrans.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a payment.
 */
public final class Payment implements Cloneable, Parcelable{
	
	public String referenceNumber;
	public String merchantId;
	public String description;
	public String currency;
	public int amount;
	
	/**
	 * Constructor of Payment.
	 * @param referenceNumber The reference number.
	 * @param merchantId The merchant id.
	 * @param currency The currency.
	 * @param amount The payment amount.
	 * @param description The description.
	 * @throws IllegalArgumentException If something is wrong with arguments.
	 */
	public Payment(String referenceNumber, String merchantId, String currency, int amount, String description) throws IllegalArgumentException {
		if (referenceNumber == null) {
			throw new IllegalArgumentException(messages[0]);
		}
		if (merchantId == null) {
			throw new IllegalArgumentException(messages[2]);
		}
		if (currency == null) {
			throw new IllegalArgumentException(messages[1]);
		}
		this.referenceNumber = referenceNumber;
		this.merchantId = merchantId;
		this.currency = currency;
		this.amount = amount;
		this.description = description;
	}
	
	/**
	 * Getter of the amount of the payment.
	 * @return The amount value of the payment.
	 */
	public int getAmount() {
		return amount;
	}
	
	/**
	 * Getter of the currency of the payment.
	 * @return The currency of the payment.
	 */
	public String getCurrency() {
		return currency;
	}
	
	/**
	 * Getter of the reference number of the payment.
	 * @return The reference number of the payment.
	 */
	public String getReferenceNumber() {
		return referenceNumber;
	}

	/**
	 * Getter of description used for the payment.
	 * @return description used for the payment.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Getter of the merchant id of the payment.
	 * @return The merchant id of the payment.
	 */
	public String getMerchantId() {
		return merchantId;
	}

	public Payment(Parcel in) {
		this.amount = in.readInt();
		this.currency = in.readString();
		this.referenceNumber = in.readString();
		this.merchantId = in.readString();
		this.description= in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.amount);
		dest.writeString(this.currency);
		dest.writeString(this.referenceNumber);
		dest.writeString(this.merchantId);
		dest.writeString(this.description);
	}

	public static final Creator<Payment> CREATOR = new PaymentCreator();

	@Override
	public Payment clone() {
		try {
			return (Payment)super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}
	
	public static final String[] messages = new String[]{
		decode(""),
		decode(""),
		decode("")
	};

	// XOR-decodes an obfuscated string with a repeating five-value key
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			final int position = index % 5;
			final int key = position == 0 ? 26 : position == 1 ? 72 : position == 2 ? 114 : position == 3 ? 5 : 14;
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}
}

package ch.datatrans.payment;

import androidx.annotation.NonNull;

/**
 * A store for tokens.
 */
public interface TokenStore {

	/**
	 * Stores the given token.
	 *
	 * @param token the token to store
	 */
	void store(@NonNull String token);

	/**
	 * Returns whether the token is in the store.
	 *
	 * @param token the token to be searched in the store
	 * @return <code>true</code> if the token is contained in the store
	 */
	boolean contains(@NonNull String token);

	/**
	 * Checks the given token against the store.
	 *
	 * @param token the token to be checked
	 * @return the result of the check
	 */
	boolean check(@NonNull String token);

}

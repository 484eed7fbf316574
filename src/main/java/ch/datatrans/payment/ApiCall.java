/*
 * execute sends one request and returns its parsed answer; a refusal or a transport failure comes
 * back as one of the two checked exceptions.
 */
package ch.datatrans.payment;

import java.io.IOException;

/**
 * One request to the payment server and the reading of its answer.
 */
public interface ApiCall<T> {
    T execute() throws BusinessException, IOException;
}

/*
 * Runnable that calls prepareAuthorization on the given PaymentSession2 when it runs, so the
 * preparation can be scheduled as a task.
 */
package ch.datatrans.payment;

public class ProcessorRunner implements Runnable {
  public final PaymentSession2 processor;

  public ProcessorRunner(PaymentSession2 processor) {this.processor = processor;}

  @Override public void run() {
    processor.prepareAuthorization();
  }
}

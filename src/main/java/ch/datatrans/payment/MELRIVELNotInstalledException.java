package ch.datatrans.payment;

/**
 * The Melrivel app, which a Melrivel payment needs, is not installed.
 */
public class MELRIVELNotInstalledException extends RuntimeException {
}

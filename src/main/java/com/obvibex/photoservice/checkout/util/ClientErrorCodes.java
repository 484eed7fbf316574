/*
 * Holds the error code strings shown to the client. Codes built from the private CLIENT_PREFIX and
 * codes built from the public DATATRANS_PREFIX form two groups, and callers can tell them apart by
 * prefix.
 */
package com.obvibex.photoservice.checkout.util;

public class ClientErrorCodes {

  private final static String CLIENT_PREFIX = "IFO-";
  public final static String DATATRANS_PREFIX = "DTR-";
  public final static String SSL_OR_CERTIFICATE = CLIENT_PREFIX + "7002";
  public static final String NETWORK_TIMEOUT = CLIENT_PREFIX + "7003";
  public static final String UNKNOWN_HOST = CLIENT_PREFIX + "7004";
  public static final String DATATRANS_SSL = DATATRANS_PREFIX + "551/715";
  public static final String DATATRANS_UNKNOWN = DATATRANS_PREFIX + "8000";
}

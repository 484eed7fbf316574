/*
 * Classifies alias strings against six string constants and routes them to an
 * UnsupportedMethodListener. A string containing the marker in patterns[3] has its method
 * identifier extracted by the regex in patterns[5] and looked up as a PaymentMethodType; if that
 * type is one of the four listed ones, store sends it to onUnsupportedMethod. Otherwise a string
 * starting with one of three prefixes is passed to onError. The check and contains methods answer
 * these tests without calling the listener.
 */
package ch.datatrans.payment;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaymentMethodRouter implements TokenStore {
  @NonNull public final UnsupportedMethodListener router;

  @NonNull
  public final List<PaymentMethodType> supportedTypes = Arrays.asList(
      PaymentMethodType.GOOGLE_PAY,
      PaymentMethodType.PAYPAL,
      PaymentMethodType.SAMSUNG_PAY,
      PaymentMethodType.MELRIVEL);

  public PaymentMethodRouter(@NonNull UnsupportedMethodListener router) {
    this.router = router;
  }

  @Override public void store(@NonNull String alias) {
    // Type matching is tried first, so a string that satisfies both tests is routed as a method
    // type and not forwarded.
    boolean supportedType = matchesSupportedType(alias);

    try {
      if (supportedType) {
        routeUnsupported(alias);
      } else if (matchesPatterns(alias)) {
        forwardStore(alias);
      }
    } catch (IllegalStateException e) {
      throw e;
    }

  }

  @Override public boolean contains(@NonNull String alias) {
    boolean matchesPatterns = matchesPatterns(alias);
    try {
      // True exactly when the string starts with none of the three prefixes; the type marker is
      // not consulted here.
      return !matchesPatterns;
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  @Override public boolean check(@NonNull String alias) {
    boolean typeCandidate = matchesSupportedType(alias);
    try {
      return typeCandidate || matchesPatterns(alias);
    } catch (IllegalStateException e) {
      throw e;
    }
  }

  public final boolean matchesSupportedType(@NonNull String alias) {
    // Without the marker the method returns false and the regex never runs; with it, a failed
    // regex match throws IllegalStateException from identifyType.
    boolean isTypeCandidate = alias.contains(patterns[3]);
    if (isTypeCandidate) {
      PaymentMethodType type = identifyType(alias);
      return supportedTypes.contains(type);
    }
    return false;
  }

  public final boolean matchesPatterns(@NonNull String alias) {
    boolean endpointMatch = alias.startsWith(patterns[1]);
    boolean scriptMatch = alias.startsWith(patterns[2]);
    boolean templateMatch = alias.startsWith(patterns[0]);

    return endpointMatch || scriptMatch || templateMatch;
  }

  /**
   * Compiled from patterns[5] at construction; static initialization has already filled the array
   * before any instance exists.
   */
  @NonNull public final Pattern identifierPattern = Pattern.compile(patterns[5]);

  @NonNull public final PaymentMethodType identifyType(@NonNull String alias) {
    Matcher matcher = identifierPattern.matcher(alias);
    if (matcher.find()) {
      // Group 1 of the first match is the identifier, so the regex must define at least one
      // capture group.
      return PaymentMethodType.getPaymentMethodTypeByIdentifier(matcher.group(1));
    } else {
      // The message is patterns[4] followed by the rejected string.
      throw new IllegalStateException(patterns[4] + alias);
    }
  }

  public final void routeUnsupported(@NonNull String alias) {
    // Parses the type again; store calls this only after matchesSupportedType succeeded, so the
    // match is already known to exist.
    PaymentMethodType type = identifyType(alias);
    router.onUnsupportedMethod(type);
  }

  public final void forwardStore(@NonNull String alias) {
    router.onError(alias);
  }

  /**
   * Indexes 0 to 2 are prefixes, 3 the type marker, 4 the error message head and 5 the identifier
   * regex.
   */
  public static final String[] patterns = new String[6];
  static {
    patterns[0] = decode("");
    patterns[1] = decode("");
    patterns[2] = decode("");
    patterns[3] = decode("");
    patterns[4] = decode("");
    patterns[5] = decode("");
  }

  // Decodes an XOR-obfuscated string constant.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      // Each character is XORed with one of five keys chosen by its index modulo 5.
      int position = i % 5;
      chars[i] = (char) (chars[i] ^ (position == 0 ? 59
          : position == 1 ? 83
          : position == 2 ? 14
          : position == 3 ? 62
          : 44));
    }
    return new String(chars).intern();
  }
}

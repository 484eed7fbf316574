/*
 * Holds a request body as a content type plus bytes. The map constructor form-encodes multi-valued
 * parameters with FormEncoder in the given character encoding and then converts the result to
 * bytes.
 */
package ch.datatrans.payment;

import app.net.tls.FormEncoder;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public final class EncodedBody {
  public String contentType;
  public byte[] content;

  public EncodedBody(String contentType, Map<String, List<String>> parameters, String encoding) {
    this(contentType, encodeBody(parameters, encoding));
  }

  public EncodedBody(String contentType, byte[] content) {
    this.contentType = contentType;
    this.content = content;
  }

  public String getContentType() {
    return contentType;
  }

  public byte[] getContent() {
    return content;
  }

  public static byte[] encodeBody(Map<String, List<String>> parameters, String encoding) {
    try {
      // getBytes() without a charset uses the platform default, so the encoding argument is used
      // only by FormEncoder.
      return FormEncoder.encode(parameters, encoding).getBytes();
    } catch (UnsupportedEncodingException e) {
      // An unknown encoding name becomes an unchecked TechnicalException, so callers need no
      // throws clause.
      throw new TechnicalException(errorLabel, e);
    }
  }

  public static final String errorLabel = decode("");

  // Decodes an XOR-obfuscated string constant.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      // Each character is XORed with one of five keys chosen by its index modulo 5.
      int position = i % 5;
      chars[i] = (char) (chars[i] ^ (position == 0 ? 59
          : position == 1 ? 96
          : position == 2 ? 106
          : position == 3 ? 57
          : 78));
    }
    return new String(chars).intern();
  }
}

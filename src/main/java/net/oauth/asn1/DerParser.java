package net.oauth.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads DER-encoded objects one after another from a stream: an identifier octet, a length in
 * short or long form, then that many content bytes.
 */
class DerParser {

  protected final InputStream in;

  public DerParser(InputStream in) {
    this.in = in;
  }

  public DerParser(byte[] bytes) {
    this(new ByteArrayInputStream(bytes));
  }

  /**
   * Reads the next object; throws IOException at the end of the data or on a truncated object.
   */
  public DerObject read() throws IOException {
    int flags = in.read();
    if (flags == -1)
      throw new IOException("Invalid DER: stream too short, missing tag");
    int length = readLength();
    byte[] content = new byte[length];
    int offset = 0;
    while (offset < length) {
      int n = in.read(content, offset, length - offset);
      if (n < 0)
        throw new IOException("Invalid DER: stream too short, missing value");
      offset += n;
    }
    return new DerObject(flags, length, content);
  }

  /**
   * Short form: one byte below 0x80. Long form: 0x80 plus the count (1 to 4) of big-endian
   * length bytes that follow.
   */
  private int readLength() throws IOException {
    int first = in.read();
    if (first == -1)
      throw new IOException("Invalid DER: length missing");
    if ((first & 0x80) == 0)
      return first;
    int count = first & 0x7f;
    if (count == 0 || count > 4)
      throw new IOException("Invalid DER: length field too big (" + count + ")");
    int length = 0;
    for (int i = 0; i < count; i++) {
      int b = in.read();
      if (b == -1)
        throw new IOException("Invalid DER: length too short");
      length = (length << 8) | b;
    }
    if (length < 0)
      throw new IOException("Invalid DER: negative length");
    return length;
  }
}

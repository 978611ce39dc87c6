package net.oauth.asn1;

import java.io.IOException;
import java.math.BigInteger;

/**
 *
 * A class representing a single DER object/entity.
 *
 * An object is represented as a tuple of the tag type, length in bytes, and the 
 * byte array containing the content of the object.
 *
 */
class DerObject {
  
  protected final int tag;
  protected final int length;
  protected final int flags;
  protected final byte[] content;
  
  /**
   * Constructs a DER object tuple with the given object class tags, object
   * length and content bytes. 
   *
   * @param flags     8-bit bitmask containing class tag, etc.
   * @param length    length of the content in bytes
   * @param content   the entire content of the object in bytes
   */
  public DerObject(int flags, int length, byte[] content) {
    // The raw flags byte is kept so isConstructed can test bit 0x20, which the tag field no longer
    // carries.
    this.flags = flags;
    // Keeps only the low five bits of the identifier octet, so the class bits (0xc0) and the
    // constructed bit (0x20) are dropped. For example, 0x30 gives tag 16 (SEQUENCE).
    this.tag = flags & 0x1f;
    this.length = length;
    this.content = content;
  }
  
  /**
   * Returns the big integer value represented by this object.
   *
   * @return the BigInteger represented by the object bytes.
   * @throws IOException if the object does not represent an integer.
   *
   */
  
  public BigInteger asInteger() throws IOException {
    // tag 2 = INTEGER
    if (tag != 2)
      throw new IOException("Invalid DER: object is not integer");
    // The content bytes are read as a signed two's-complement big-endian value, so a positive
    // number needs a leading zero octet. An empty content array makes BigInteger throw
    // NumberFormatException rather than IOException.
    return new BigInteger(content);
  }

  /**
   *
   * Returns a DerParser object to parse the content of this object.
   *
   * It is only possible to parse an object if it represents a constructed
   * object like a sequence.
   *
   * @return a DerParser for parsing this object's content in DER bytes.
   * @throws IOException if this object does not represent a constructed
   * object type, i.e., it is a simple encoded object.
   */
  public DerParser getParser() throws IOException {
    // Only constructed objects hold nested DER entities. A primitive object's bytes are a raw
    // value, not a stream of objects.
    if (!isConstructed())
      throw new IOException("Invalid DER: can't parse primitive entity");
    return new DerParser(content);
  }

  /**
   * Returns the tag type for this object.
   */
  public int getTag() {
    return tag;
  }
  
  /**
   * Returns whether object represents a primitive type or not. Returns
   * true if the object is a constructed type containing other primitives.
   */
  public boolean isConstructed() {
    // bit 0x20 marks a constructed object
    return (flags & 0x20) == 32;
  }
}

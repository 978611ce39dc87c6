package net.oauth.asn1;

import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPrivateCrtKeySpec;

/**
 * Get an RSAPrivateCrtKeySpec from an ASN.1-encoded PKCS#1 RSA private key object.
 */
public class RsaPrivateKeyParser {

  private RSAPrivateCrtKeySpec keySpec;

  /**
   * Parses the given PKCS#1 RSA private key byte array and stores the key as
   * a RSAPrivateCrtKeySpec object for future access.
   *
   * @param keyBytes   the DER-encoded byte array corresponding to the PKCS#1
   *                   RSA private key that this object represents.
   */
  public RsaPrivateKeyParser(byte[] keyBytes) throws IOException {
    parse(keyBytes);
  }

  /**
   * Retrieves the stored key specification for this private key.
   */
  public RSAPrivateCrtKeySpec getKeySpec() {
    return this.keySpec;
  }

  /**
   * Parses the given PKCS#1 RSA private key byte array and stores the key as
   * a RSAPrivateCrtKeySpec object for future access. Throws exception if the
   * byte array is not in the ASN.1 PKCS#1 RSA private key format.
   *
   * @param keyBytes   the DER-encoded byte array corresponding to the PKCS#1
   *                   RSA private key that this object represents.
   */
  private void parse(byte[] keyBytes) throws IOException {
    DerParser parser = new DerParser(keyBytes);
    // Only the first top-level object is read, and any bytes after it are ignored.
    DerObject seq = parser.read();  // initial object
    // tag 16 = SEQUENCE
    if (seq.getTag() != 16)
      throw new IOException("Invalid DER: not a sequence");

    // Parse inside the sequence
    parser = seq.getParser();
    // The version is read but never checked, so a multi-prime key would parse as if it were
    // two-prime.
    parser.read();  // skip version
    // These reads must follow the PKCS#1 RSAPrivateKey order: n, e, d, p, q, d mod (p-1), d mod
    // (q-1), qInv. Reordering them silently builds a wrong key.
    BigInteger modulus = parser.read().asInteger();
    BigInteger publicExp = parser.read().asInteger();
    BigInteger privateExp = parser.read().asInteger();
    BigInteger prime1 = parser.read().asInteger();
    BigInteger prime2 = parser.read().asInteger();
    BigInteger exp1 = parser.read().asInteger();
    BigInteger exp2 = parser.read().asInteger();
    BigInteger crtCoef = parser.read().asInteger();
    // Any object read after the coefficient is ignored, and asInteger throws if one of the eight
    // fields is not an INTEGER.
    keySpec =
      new RSAPrivateCrtKeySpec(
        modulus, publicExp, privateExp, prime1, prime2, exp1, exp2, crtCoef);
  }
}

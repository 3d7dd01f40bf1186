/*
 * A single shared aF whose a method adds nothing to the given MessageDigest, leaving the digest
 * unchanged.
 */
package app.core;

import java.security.MessageDigest;

public final class EmptySignature implements aF {

  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public final void a(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public final String toString() {
    return "EmptySignature";
  }
}

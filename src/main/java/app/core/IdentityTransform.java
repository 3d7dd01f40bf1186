/*
 * Returns the given payload unchanged, for callers that need a no-op transform.
 */
package app.core;

public final class IdentityTransform implements PayloadTransform {

  @Override
  public final Payload apply(Payload bitmap) {
    return bitmap;
  }
}

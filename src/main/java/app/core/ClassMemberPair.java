/*
 * Immutable pairing of a Class with its MemberMetadata, both set once by the constructor.
 */
package app.core;

public final class ClassMemberPair {
  public ClassMemberPair(final Class clazz, final MemberMetadata metadata) {
    this.clazz = clazz;
    this.metadata = metadata;
  }

  public final Class clazz;
  public final MemberMetadata metadata;
}

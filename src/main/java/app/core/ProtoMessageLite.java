/*
 * Final subtype of EmptyMessage that adds no fields or behavior.
 */
package app.core;

public final class ProtoMessageLite extends EmptyMessage {}

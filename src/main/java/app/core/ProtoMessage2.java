/*
 * Abstract message base whose unknown fields start as ByteData.DEFAULT; subclasses supply builder
 * creation, merging and parsing from a CodedReader.
 */
package app.core;

public abstract class ProtoMessage2
        implements Cloneable, Mergeable {
  public ByteData unknownFields = ByteData.DEFAULT;

  public abstract LiteMessage newBuilder();

  public abstract ProtoMessage2 mergeFrom(MessageInstance message);

  public abstract ProtoMessage2 parsePartialFrom(CodedReader reader, ExtensionLookup lookup) throws MessageParseException;
}

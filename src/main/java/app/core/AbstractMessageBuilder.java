/*
 * Builder for extendable messages. Building freezes the message's extension fields along with the
 * message, and clearing leaves the builder's message holding its own copy of any non-empty
 * extensions.
 */
package app.core;

public abstract class AbstractMessageBuilder extends MessageBuilderBase {
    @Override
    public final ProtoMessage build() {
    return this.buildInitialized();
  }

    @Override
    public final void clear() {
    super.clear();
    BaseMessage msg;
    if (((ExtendedMessage) (msg = this.message)).extensions != ExtensionFields.EMPTY) {
      ((ExtendedMessage) this.message).extensions = ((ExtendedMessage) msg).extensions.clone();
    }
  }

    @Override
    public final ExtendedMessage buildInitialized() {
    // A message that is already immutable was built earlier, so it is returned as is without
    // freezing it again.
    if (!((ExtendedMessage) this.message).isMutable()) {
        return (ExtendedMessage) this.message;
    }
    ((ExtendedMessage) this.message).extensions.makeImmutable();
    return (ExtendedMessage) super.buildInitialized();
  }

    public AbstractMessageBuilder(BaseMessage defaultInstance) {
    super(defaultInstance);
  }
}

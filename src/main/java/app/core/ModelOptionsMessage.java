/*
 * Message type answering generic operation codes via dispatch; code 1 always reports 1, code 5
 * returns a ListFactory over the default instance, and unknown codes return null.
 */
package app.core;

public final class ModelOptionsMessage extends GeneratedMessageLite {
  private static final ModelOptionsMessage DEFAULT_INSTANCE;
  private int bitField0;
  private int versionValue = 0;
  private Object nameValue;
  private OptionsMessage optionsValue;

  static {
    // Built and registered with GeneratedMessageLite once, when the class is first initialized.
    ModelOptionsMessage message = new ModelOptionsMessage();
    DEFAULT_INSTANCE = message;
    GeneratedMessageLite.registerDefaultInstance(ModelOptionsMessage.class, message);
  }

  @Override
  public final Object dispatch(int op, GeneratedMessageLite arg) {
    switch (op) {
      case 1:
        return (byte) 1;
      case 3: {
        // Four placeholder names followed by two message classes, handed with the default instance
        // to RawMessageInfo.
        Object[] fields = {
          "", "", "", "", WeightedMessage.class, ScoreMessage.class
        };
        ModelOptionsMessage defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", fields);
      }
      case 4:
        return new ModelOptionsMessage();
      case 5:
        return new ListFactory(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}

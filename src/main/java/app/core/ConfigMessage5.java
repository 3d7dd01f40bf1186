/*
 * Message type that answers generic operation codes through dispatch, backed by one shared default
 * instance registered with GeneratedMessageLite when the class loads.
 */
package app.core;

public final class ConfigMessage5 extends GeneratedMessageLite {
  private static final ConfigMessage5 DEFAULT_INSTANCE;
  private int bitField0;
  private HeaderMessage headerMessage;
  private BodyMessage bodyMessage;
  private OptionsMessage footerMessage;
  private OptionsMessage rootMessage;
  /**
   * Starts at 2, a value the default branch of dispatch never writes; after that branch runs it
   * holds 0 or 1.
   */
  private byte memoizedIsInitialized = 2;

  static {
    ConfigMessage5 message = new ConfigMessage5();
    DEFAULT_INSTANCE = message;
    GeneratedMessageLite.registerDefaultInstance(ConfigMessage5.class, message);
  }

  @Override
  public final Object dispatch(int op, GeneratedMessageLite arg) {
    switch (op) {
      case 1:
        return memoizedIsInitialized;
      case 3: {
        Object[] fields = {"", "", "", "", ""};
        ConfigMessage5 defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", fields);
      }
      case 4:
        return new ConfigMessage5();
      case 5:
        return new ProtoParserC(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      default:
        // Every code other than 1, 3, 4, 5 and 6 lands here and records 1 for a non-null argument,
        // 0 for null.
        memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
        return null;
    }
  }
}

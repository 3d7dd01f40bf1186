/*
 * Message type whose dispatch answers generic operation codes; code 1 always reports 1, code 3
 * describes its layout with placeholder names plus two message classes, and unknown codes return
 * null.
 */
package app.core;

public final class DetectionConfigMessage extends GeneratedMessageLite {
  /**
   * Created eagerly in the field initializer, so the static block below registers an already built
   * instance.
   */
  private static final DetectionConfigMessage DEFAULT_INSTANCE = new DetectionConfigMessage();
  private int bitField0;
  private int typeValue = 0;
  private int widthValue;
  private int heightValue;
  private Object labelsValue;
  /**
   * Starts as the shared EmptyProtoList.EMPTY rather than a fresh list.
   */
  private ProtoList unknownFields = EmptyProtoList.EMPTY;

  static {
    GeneratedMessageLite.registerDefaultInstance(DetectionConfigMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dispatch(int op, GeneratedMessageLite arg) {
    switch (op) {
      case 1:
        return (byte) 1;
      case 3: {
        Object[] fields = {
          "", "", "", "", "", DetectionItem.class, "", TextSegment.class
        };
        DetectionConfigMessage defaultInstance = DetectionConfigMessage.DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", fields);
      }
      case 4:
        return new DetectionConfigMessage();
      case 5:
        return new ItemBuilder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}

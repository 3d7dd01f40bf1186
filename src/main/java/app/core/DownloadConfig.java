/*
 * Holds integer download settings and two lists, and answers the inherited i hook by request code
 * with a marker byte, a BB0 descriptor, a new instance, a factory or the shared default.
 */
package app.core;

public final class DownloadConfig extends cB0 {
  private static final DownloadConfig DEFAULT_INSTANCE;
  private int bufferSize_;
  private int chunkSize_;
  private int threadCount_;
  private int timeoutMillis_;
  private int retryCount_;
  private IntStorage urlList_ = UA0.d;
  /**
   * Starts out as the very same object as urlList_.
   */
  private IntStorage mirrorList_ = urlList_;

  @Override
  public final Object i(int i, cB0 generatedMessageLite) {
    // Codes shift down by one: i = 3 hits case 2, while i = 2 matches no case and yields null.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new BB0(
          DEFAULT_INSTANCE,
          "",
          new Object[]{
            "",
            "",
            "",
            "",
            "",
            "",
            ""
          }
        );
      case 3:
        return new DownloadConfig();
      case 4:
        return new MessageFactory(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    DownloadConfig downloadConfig = new DownloadConfig();
    DEFAULT_INSTANCE = downloadConfig;
    d(DownloadConfig.class, downloadConfig);
  }
}

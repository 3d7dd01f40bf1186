/*
 * Abstract Request subclass that only passes its DownloadCallback to the Request constructor.
 */
package app.core;

public abstract class ConfigurableBase extends Request {
    public ConfigurableBase(DownloadCallback downloadCallback) {
        super(downloadCallback);
    }
}

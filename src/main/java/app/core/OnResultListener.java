package app.core;

/** A result handed back as one value (a code, a flag). */
public interface OnResultListener {
    void onResult(Object result);
}

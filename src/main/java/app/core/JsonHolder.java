package app.core;

import com.google.gson.Gson;

/** The Gson that the guest side's reports are written with. */
public final class JsonHolder {

    public static final Gson gson = new Gson();

    private JsonHolder() {
    }
}

package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The guest activities that are resumed now, in the order they were resumed. */
public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }
}

/*
 * Packages an activity, a presenter, two lists and a position so the work can run later as a
 * Runnable. run passes the activity and the items list to TaskLauncher, together with a new result
 * buffer and a PresenterCallback. That callback is built from the presenter, the selected list,
 * the position and the same items list.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityTask implements Runnable {
    public final TaskPresenter presenter;
    public final Activity activity;
    public final ArrayList items;
    public final ArrayList selected;
    /**
     * Stored from the constructor argument named sourceCode and passed unchanged to the callback
     * as its third argument.
     */
    public final int position;

    public ActivityTask(TaskPresenter presenter, Activity activity, ArrayList list, ArrayList selectedList, int sourceCode) {
        this.presenter = presenter;
        this.activity = activity;
        this.items = list;
        this.selected = selectedList;
        this.position = sourceCode;
    }

    @Override
    public final void run() {
        TaskPresenter presenter = this.presenter;
        Activity context = activity;
        ArrayList targetList = items;
        // A new buffer is made on each run, so repeated runs of the same task never share one.
        ResultBuffer tempDirectory = new ResultBuffer(20);
        ArrayList selectedSourceList = selected;
        int sourceCode = this.position;
        PresenterCallback presenterCallback = new PresenterCallback(presenter, selectedSourceList, sourceCode, targetList);
        TaskLauncher.launch(context, targetList, tempDirectory, presenterCallback);
    }
}

/*
 * Moved out of the R8-merged ActivityCallbackHandler (its OnSuccessListener kinds): hands a
 * Task's result to a callback of LanguagePackDownloader. Kind 4: a model download finished
 * (InstallCallback); other kinds: the downloaded models were read (InstalledLanguagesCallback).
 */
package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskSuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final Object target;

    public TaskSuccessListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object value) {
        switch (this.kind) {
            case 4:
                ((InstallCallback) this.target).invoke(value);
                return;
            default:
                ((InstalledLanguagesCallback) this.target).invoke(value);
                return;
        }
    }
}

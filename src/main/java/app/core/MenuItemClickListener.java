package app.core;

import android.content.Context;
import android.view.View;

import com.torvenix.qingyi.R;

/**
 * The floating menu's translate entries: the realtime entry pauses or resumes realtime
 * translation, the single entry translates the screen once (both through TranslationManager);
 * then the menu closes. Stands for SpinnerItemsUpdater(info, view, context, listener).
 */
public final class MenuItemClickListener implements View.OnClickListener {

    public final MenuInfo info;
    public final CountdownView view;
    public final Context context;
    public final CountdownMenuListener listener;

    public MenuItemClickListener(MenuInfo info, CountdownView view, Context context, CountdownMenuListener listener) {
        this.info = info;
        this.view = view;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (view.stopped || view.viewKey) {
            return;
        }
        TranslationManager manager = TranslationManager.getInstance();
        if (v == view.pauseButton) {
            IntervalController counter = IntervalController.getInstance();
            counter.paused = !counter.paused;
            manager.enableTranslation(!counter.paused);
            view.pauseButton.setText(LocaleStrings.getLocalizedString("", counter.paused
                    ? R.string.sync_translate_menu_resume : R.string.sync_translate_menu_realtime));
        } else {
            manager.disableTranslation(true);
        }
        listener.onMenuAction();
    }
}

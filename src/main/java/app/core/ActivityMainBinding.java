package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenix.qingyi.R;

/** View binding of activity_main, the home screen (MainActivity). The translation tab's button has the id home. */
public final class ActivityMainBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final LinearLayout homeContainer;
    public final TextView headerText;
    public final TextView helpButton;
    public final TextView settingsButton;
    public final TextView mineEntry;
    public final LinearLayout translationContainer;
    public final Button realtimeTranslateButton;
    public final Button singleTranslateButton;
    public final TextView screenGuideButton;
    public final Button imageTranslateButton;
    public final Button cameraTranslateButton;
    public final LinearLayout listContainer;
    public final Button importLocalAppButton;
    public final LinearLayout importedAppsSection;
    public final RecyclerView importedAppsList;
    public final TextView moreAppsButton;
    public final FrameLayout mineContainer;
    public final LinearLayout home;
    public final ImageView translationTabIcon;
    public final TextView translationTabText;
    public final FrameLayout mineTab;
    public final ImageView mineTabIcon;
    public final TextView mineTabText;
    public final View updateIndicator;

    private ActivityMainBinding(LinearLayout rootView, LinearLayout homeContainer, TextView headerText, TextView helpButton, TextView settingsButton, TextView mineEntry, LinearLayout translationContainer, Button realtimeTranslateButton, Button singleTranslateButton, TextView screenGuideButton, Button imageTranslateButton, Button cameraTranslateButton, LinearLayout listContainer, Button importLocalAppButton, LinearLayout importedAppsSection, RecyclerView importedAppsList, TextView moreAppsButton, FrameLayout mineContainer, LinearLayout home, ImageView translationTabIcon, TextView translationTabText, FrameLayout mineTab, ImageView mineTabIcon, TextView mineTabText, View updateIndicator) {
        this.rootView = rootView;
        this.homeContainer = homeContainer;
        this.headerText = headerText;
        this.helpButton = helpButton;
        this.settingsButton = settingsButton;
        this.mineEntry = mineEntry;
        this.translationContainer = translationContainer;
        this.realtimeTranslateButton = realtimeTranslateButton;
        this.singleTranslateButton = singleTranslateButton;
        this.screenGuideButton = screenGuideButton;
        this.imageTranslateButton = imageTranslateButton;
        this.cameraTranslateButton = cameraTranslateButton;
        this.listContainer = listContainer;
        this.importLocalAppButton = importLocalAppButton;
        this.importedAppsSection = importedAppsSection;
        this.importedAppsList = importedAppsList;
        this.moreAppsButton = moreAppsButton;
        this.mineContainer = mineContainer;
        this.home = home;
        this.translationTabIcon = translationTabIcon;
        this.translationTabText = translationTabText;
        this.mineTab = mineTab;
        this.mineTabIcon = mineTabIcon;
        this.mineTabText = mineTabText;
        this.updateIndicator = updateIndicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return bind(root);
    }

    public static ActivityMainBinding bind(View root) {
        int id;
        id = R.id.home_container;
        LinearLayout homeContainer = ViewBindings.findChildViewById(root, id);
        if (homeContainer == null) throw missing(root, id);
        id = R.id.header_text;
        TextView headerText = ViewBindings.findChildViewById(root, id);
        if (headerText == null) throw missing(root, id);
        id = R.id.help_button;
        TextView helpButton = ViewBindings.findChildViewById(root, id);
        if (helpButton == null) throw missing(root, id);
        id = R.id.settings_button;
        TextView settingsButton = ViewBindings.findChildViewById(root, id);
        if (settingsButton == null) throw missing(root, id);
        id = R.id.mine_entry;
        TextView mineEntry = ViewBindings.findChildViewById(root, id);
        if (mineEntry == null) throw missing(root, id);
        id = R.id.translation_container;
        LinearLayout translationContainer = ViewBindings.findChildViewById(root, id);
        if (translationContainer == null) throw missing(root, id);
        id = R.id.realtime_translate_button;
        Button realtimeTranslateButton = ViewBindings.findChildViewById(root, id);
        if (realtimeTranslateButton == null) throw missing(root, id);
        id = R.id.single_translate_button;
        Button singleTranslateButton = ViewBindings.findChildViewById(root, id);
        if (singleTranslateButton == null) throw missing(root, id);
        id = R.id.screen_guide_button;
        TextView screenGuideButton = ViewBindings.findChildViewById(root, id);
        if (screenGuideButton == null) throw missing(root, id);
        id = R.id.image_translate_button;
        Button imageTranslateButton = ViewBindings.findChildViewById(root, id);
        if (imageTranslateButton == null) throw missing(root, id);
        id = R.id.camera_translate_button;
        Button cameraTranslateButton = ViewBindings.findChildViewById(root, id);
        if (cameraTranslateButton == null) throw missing(root, id);
        id = R.id.list_container;
        LinearLayout listContainer = ViewBindings.findChildViewById(root, id);
        if (listContainer == null) throw missing(root, id);
        id = R.id.import_local_app_button;
        Button importLocalAppButton = ViewBindings.findChildViewById(root, id);
        if (importLocalAppButton == null) throw missing(root, id);
        id = R.id.imported_apps_section;
        LinearLayout importedAppsSection = ViewBindings.findChildViewById(root, id);
        if (importedAppsSection == null) throw missing(root, id);
        id = R.id.imported_apps_list;
        RecyclerView importedAppsList = ViewBindings.findChildViewById(root, id);
        if (importedAppsList == null) throw missing(root, id);
        id = R.id.more_apps_button;
        TextView moreAppsButton = ViewBindings.findChildViewById(root, id);
        if (moreAppsButton == null) throw missing(root, id);
        id = R.id.mine_container;
        FrameLayout mineContainer = ViewBindings.findChildViewById(root, id);
        if (mineContainer == null) throw missing(root, id);
        id = R.id.home;
        LinearLayout home = ViewBindings.findChildViewById(root, id);
        if (home == null) throw missing(root, id);
        id = R.id.translation_tab_icon;
        ImageView translationTabIcon = ViewBindings.findChildViewById(root, id);
        if (translationTabIcon == null) throw missing(root, id);
        id = R.id.translation_tab_text;
        TextView translationTabText = ViewBindings.findChildViewById(root, id);
        if (translationTabText == null) throw missing(root, id);
        id = R.id.mine_tab;
        FrameLayout mineTab = ViewBindings.findChildViewById(root, id);
        if (mineTab == null) throw missing(root, id);
        id = R.id.mine_tab_icon;
        ImageView mineTabIcon = ViewBindings.findChildViewById(root, id);
        if (mineTabIcon == null) throw missing(root, id);
        id = R.id.mine_tab_text;
        TextView mineTabText = ViewBindings.findChildViewById(root, id);
        if (mineTabText == null) throw missing(root, id);
        id = R.id.update_indicator;
        View updateIndicator = ViewBindings.findChildViewById(root, id);
        if (updateIndicator == null) throw missing(root, id);
        return new ActivityMainBinding((LinearLayout) root, homeContainer, headerText, helpButton, settingsButton, mineEntry, translationContainer, realtimeTranslateButton, singleTranslateButton, screenGuideButton, imageTranslateButton, cameraTranslateButton, listContainer, importLocalAppButton, importedAppsSection, importedAppsList, moreAppsButton, mineContainer, home, translationTabIcon, translationTabText, mineTab, mineTabIcon, mineTabText, updateIndicator);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

package app.core;

/** What the floating menu shows: its logo (an asset path, less its suffix) and its title. */
public final class MenuConfig {

    public final String logoAsset;
    public final String title;

    public MenuConfig(String logoAsset, String title) {
        this.logoAsset = logoAsset;
        this.title = title;
    }
}

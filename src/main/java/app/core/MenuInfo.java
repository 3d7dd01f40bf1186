package app.core;

import android.view.View;

/** The floating menu's title and its panel (a CountdownView). Stands for ActivityHost(4). */
public final class MenuInfo {
    public String title;
    public View view;
}

/*
 * Static holders for an application context, a debug flag, and the fixed event keys used on the
 * home screen.
 */
package app.core;

import android.content.Context;

public abstract class HomeEvents {

    /**
     * Both fields start as null, and nothing in this class assigns them.
     */
    public static Context appContext;
    public static java.lang.Boolean debugMode;

    /**
     * Each key's third argument is a snake_case identifier prefixed home_. The groups cover screen
     * actions, the four translation entries, realtime translation show and hide, and the
     * open-member entries.
     */
    public static final EventKey importLocalApp = new EventKey("", "", "home_import_local_app");
    public static final EventKey startGame = new EventKey("", "", "home_start_game");
    public static final EventKey settings = new EventKey("", "", "home_settings");

    public static final EventKey realtimeTranslate = new EventKey("", "", "home_realtime_translate");
    public static final EventKey singleTranslate = new EventKey("", "", "home_single_translate");
    public static final EventKey imageTranslate = new EventKey("", "", "home_image_translate");
    public static final EventKey cameraTranslate = new EventKey("", "", "home_camera_translate");

    /**
     * This key and all keys after it also pass a display label as the second argument.
     */
    public static final EventKey realtimeTranslateShow = new EventKey("", "实时翻译_显示", "home_realtime_translate_show");
    public static final EventKey realtimeTranslateHide = new EventKey("", "实时翻译_隐藏", "home_realtime_translate_hide");

    public static final EventKey mineOpenMember = new EventKey("", "我的_开通会员", "home_mine_open_member");
    public static final EventKey settingsOpenMember = new EventKey("", "设置_开通会员", "home_settings_open_member");
    public static final EventKey realtimeTranslateOpenMember = new EventKey("", "实时翻译_开通会员", "home_realtime_translate_open_member");
    public static final EventKey singleTranslateOpenMember = new EventKey("", "单次翻译_开通会员", "home_single_translate_open_member");
    public static final EventKey imageTranslateOpenMember = new EventKey("", "图片翻译_开通会员", "home_image_translate_open_member");
    public static final EventKey cameraTranslateOpenMember = new EventKey("", "相机翻译_开通会员", "home_camera_translate_open_member");

}

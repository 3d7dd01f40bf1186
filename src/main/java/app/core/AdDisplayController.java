/*
 * A contract for showing an ad tied to menu items: checks for whether it may show, is cached or
 * loaded, a listener, display state and release.
 */
package app.core;

import android.content.Context;

public interface AdDisplayController
{
    boolean canShow(final MenuItemImpl p0);
    
    boolean isCached(final MenuItemImpl p0);
    
    boolean isLoaded();
    
    void release();
    
    void setDisplayed(final MenuBuilder p0, final boolean p1);
    
    void setListener(final Selectable p0);
    
    boolean shouldShow(final SubMenuBuilder p0);
    
    void showAd(final Context p0, final MenuBuilder p1);
}

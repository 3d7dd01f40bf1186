/*
 * Callable whose kind picks the work: kind 0 returns 4 when the loader has no banner view or it is
 * not valid and 2 otherwise, and any other kind returns loadBanner's result.
 */
package app.core;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerStateCallable implements Callable {
    public final int kind;
    public final BannerAdLoader owner;

    public BannerStateCallable(BannerAdLoader owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                UnifiedBannerView banner = this.owner.bannerView;
                return banner == null || !banner.isValid() ? 4 : 2;
            }

            default: {
                return this.owner.loadBanner();
            }
        }
    }
}

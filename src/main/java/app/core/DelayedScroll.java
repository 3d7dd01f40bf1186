/*
 * A runnable that drives a refresh layout through a finishing step in up to two runs. The first
 * run, with attempt 0, settles the layout's state. In one state it increments attempt and reposts
 * itself after delay, so the next run takes the finishing branch. That branch gets a delay from
 * x0.finish and computes the offset to keep. When flag n or i0 is set it replays synthetic touch
 * events, then posts a ValueRunnable with the offset.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DelayedScroll implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public final int delay;
    public final boolean fromUser;
    /**
     * Run counter. 0 selects the settling branch, and any higher value selects the finishing
     * branch.
     */
    public int attempt;

    public DelayedScroll(int i, SmartRefreshLayout smartRefreshLayout, boolean flag) {
        this.refreshLayout = smartRefreshLayout;
        this.delay = i;
        this.fromUser = flag;
        this.attempt = 0;
    }

    // The first pass settles the refresh state; a later pass finishes the footer and replays touch events.
    @Override
    public final void run() {
        int footerShift;
        if(attempt == 0) {
            RefreshState state = refreshLayout.C0;
            if(state == RefreshState.h && refreshLayout.D0 == RefreshState.t) {
                refreshLayout.D0 = RefreshState.h;
            } else {
                ValueAnimator animator = refreshLayout.L0;
                // The animator is cut to zero duration and cancelled so it ends at once. The next
                // state then depends on whether B0 has an entry at 0.
                if(animator != null && (state.d || state == RefreshState.r) && state.b) {
                    animator.setDuration(0L);
                    refreshLayout.L0.cancel();
                    refreshLayout.L0 = null;
                    if(refreshLayout.B0.lookup(0) == null) {
                        refreshLayout.t(RefreshState.h);
                    } else {
                        refreshLayout.t(RefreshState.l);
                    }
                } else if(state == RefreshState.t && refreshLayout.x0 != null && refreshLayout.y0 != null) {
                    // Incremented before reposting, so the reposted run finishes instead of
                    // settling again.
                    attempt++;
                    refreshLayout.A0.postDelayed(this, delay);
                    refreshLayout.t(RefreshState.w);
                    return;
                }
            }
            // Reached by every settling case except the repost, which returns earlier.
            if(fromUser) {
                refreshLayout.v(true);
                return;
            }
            return;
        }

        int finishDelay = refreshLayout.x0.finish(refreshLayout, true);
        // A finish delay of Integer.MAX_VALUE skips the rest, so nothing is posted.
        if(finishDelay < 0x7FFFFFFF) {
            boolean offsetFooter = fromUser && refreshLayout.H && refreshLayout.b < 0 && refreshLayout.y0.scrollBoundary.canLoadMore(refreshLayout.y0.contentView);
            if(offsetFooter) {
                // The shift is clamped to no lower than -o0. With b = -300 and o0 = 200 the shift
                // is -200 and the offset below is -100; with b = -150 the shift is -150 and the
                // offset is 0.
                footerShift = Math.max(refreshLayout.b, -refreshLayout.o0);
            } else {
                footerShift = 0;
            }
            int offset = refreshLayout.b - footerShift;
            if(refreshLayout.n || refreshLayout.i0) {
                long now = System.currentTimeMillis();
                if(refreshLayout.n) {
                    // Copies k into i and uses it as the replayed y position.
                    float touchY = refreshLayout.i = refreshLayout.k;
                    refreshLayout.d = refreshLayout.b - offset;
                    refreshLayout.n = false;
                    float shift = refreshLayout.G ? offset : 0;
                    float touchX = refreshLayout.j;
                    // Replays a down event (action 0) and then a move event (action 2). The shift
                    // is added only when G is set, and the down event also adds twice a.
                    SmartRefreshLayout.j(refreshLayout, MotionEvent.obtain(now, now, 0, touchX, touchY + shift + refreshLayout.a * 2, 0));
                    SmartRefreshLayout.k(refreshLayout, MotionEvent.obtain(now, now, 2, refreshLayout.j, refreshLayout.k + shift, 0));
                }
                if(refreshLayout.i0) {
                    refreshLayout.h0 = 0;
                    // Sends an up event (action 1) at the unshifted position, then clears i0 and
                    // d.
                    SmartRefreshLayout.l(refreshLayout, MotionEvent.obtain(now, now, 1, refreshLayout.j, refreshLayout.k, 0));
                    refreshLayout.i0 = false;
                    refreshLayout.d = 0;
                }
            }
            int postDelay = finishDelay;
            // When b is not negative, the ValueRunnable runs at once instead of waiting for the
            // finish delay.
            if(this.refreshLayout.b >= 0) {
                postDelay = 0;
            }
            this.refreshLayout.A0.postDelayed(new ValueRunnable(offset, 3, this), ((long)postDelay));
        }
    }
}

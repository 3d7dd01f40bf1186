/*
 * A single Runnable used for many unrelated posted actions: type selects a case, and target is
 * cast to the class that case expects, so a mismatched pair fails with ClassCastException when
 * run. Several cases keep themselves going: one reposts this object to a view's next animation
 * frame, one posts a view runnable again after 80 ms, two loop until a queue runs dry or the
 * thread is interrupted, and one resubmits this runnable to an executor when a task throws. Any
 * type without its own case treats target as a ScrollableList.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.OverScroller;

import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.byazt.a.Downloader;
import com.byazt.bn.BaseLandingPageActivity;
import com.byazt.es.BizWebView;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;
import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.lxj.xpopup.widget.LoadingView;
import com.lxj.xpopup.widget.PopupDrawerLayout;
import com.lxj.xpopup.widget.SmartDragLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; fixed for the life of the object.
     */
    public final int type;
    /**
     * Object the selected case acts on; the class it must have depends on type.
     */
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                var helper = (DialogBuilder) target;
                // Handles enqueued references until the thread is interrupted.
                for (; ; ) {
                    try {
                        // remove() blocks until a reference is enqueued on helper.d, so this case
                        // holds its thread indefinitely; each reference is passed to helper.g as a
                        // CleanupReference.
                        helper.g((CleanupReference) ((ReferenceQueue) helper.d).remove());
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag before leaving, so code further up the
                        // thread still sees the interruption.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 1 -> {
                var helper = (FlingRunnable) target;
                // Case 1 drives an auto-scroll: o marks it active, m asks for a fresh start of the
                // ramp, and n asks for one synthetic cancel event.
                if (helper.o) {
                    if (helper.m) {
                        helper.m = false;
                        RampScroller scroller = helper.a;
                        // Restarts the ramp: h becomes 0.5, the start time e and last-step time f
                        // become now, and g becomes -1 so that no stop time is set.
                        scroller.h = 0.5f;
                        scroller.f = (scroller.e = AnimationUtils.currentAnimationTimeMillis());
                        scroller.g = -1;
                    }

                    RampScroller scroller = helper.a;
                    // Stops when a stop time g has been set and more than i ms have passed since
                    // it, or when helper.e() is false; otherwise it scrolls one step.
                    if ((scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) || !helper.e()) {
                        helper.o = false;
                    } else {
                        View c = helper.c;
                        if (helper.n) {
                            helper.n = false;
                            long now = SystemClock.uptimeMillis();
                            // The view gets a single ACTION_CANCEL, so any touch gesture it was
                            // tracking is abandoned once the scroll takes over.
                            MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                            c.onTouchEvent(e);
                            e.recycle();
                        }
                        RampScroller scroller2 = helper.a;
                        // An f of 0 means the ramp was never started, so no elapsed time can be
                        // measured.
                        if (scroller2.f == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        float sf = scroller2.a(now);
                        long timePassed = now - scroller2.f;
                        scroller2.f = now;
                        // Step is elapsed ms times 4·sf·(1 − sf) times d, a factor that peaks at 1
                        // when sf is 0.5 and is 0 at sf 0 or 1; e.g. 16 ms with sf 0.25 and d 1
                        // gives 16 × 0.75 = 12 px.
                        int dx = (int) (timePassed * (sf * 4.0f + -4.0f * sf * sf) * scroller2.d);
                        helper.q.scrollListBy(dx);
                        WeakHashMap wm = ViewAnimatorFactory.a;
                        // Reposts itself for the next animation frame and repeats until a stop
                        // condition clears o.
                        c.postOnAnimation(this);
                    }
                }
            }
            case 2 -> {
                var helper = (SlideAnimation) target;
                // Case 2 runs only when f and g are set and helper.g() is false; any running
                // animator is cancelled and replaced.
                if (helper.f != null && helper.g != null && !helper.g()) {
                    ValueAnimator animator = helper.k;
                    if (animator != null) {
                        animator.cancel();
                    }
                    int width = helper.g.getLayoutParams().width;
                    byte[] bs = {};
                    StringCipher.impl.decrypt(bs, new byte[]{});
                    helper.i();
                    int finalMargin;
                    // The side is chosen by comparing b.x with d/2 − width/2, using the layout
                    // width; e.g. d 1080 and width 200 give 440, so x 300 targets −getWidth()/2
                    // and x 600 targets +getWidth()/2. The animator runs from 0 to that value over
                    // 800 ms.
                    if (helper.b.x < helper.d / 2 - width / 2) {
                        finalMargin = (-helper.g.getWidth()) / 2;
                    } else {
                        finalMargin = helper.g.getWidth() / 2;
                    }
                    helper.k = ValueAnimator.ofInt(0, finalMargin);
                    helper.k.setDuration(800);
                    helper.k.addUpdateListener(new SlideUpdateListener(0, helper));
                    helper.k.start();
                }
            }
            case 3 -> {
                var helper = (UpdateCallback) target;
                helper.flag = false;
                // Case 3 clears flag first. While M.f(true) returns true, the same code is
                // scheduled again; otherwise, if L is 2, the behaviour receives C(code).
                DragHelper col = ((BottomSheetBehavior<?>) helper.host).M;
                if (col == null || !col.f(true)) {
                    if (((BottomSheetBehavior<?>) helper.host).L == 2) {
                        ((BottomSheetBehavior<?>) helper.host).C(helper.code);
                        return;
                    }
                } else {
                    helper.scheduleAnimation(helper.code);
                }
            }
            case 4 -> {
                var helper = (ViewTransitionTask) target;
                // Case 4 ends the pending view transition of c in b before calling d.a().
                helper.b.endViewTransition(helper.c);
                helper.d.a();
            }
            // Case 5 hides every view in the list while keeping their layout space.
            case 5 -> ViewUtils.setAllVisibility((ArrayList<View>) target, View.INVISIBLE);
            case 6 -> {
                var helper = (DialogFragment) target;
                // Case 6 reports the dismissal of the fragment's dialog to its dismiss listener.
                helper.mOnDismissListener.onDismiss(helper.mDialog);
            }
            case 7 -> {
                var helper = (ResumeTask) target;
                // Case 7 resumes the download whose id comes from helper.c, using the Downloader
                // obtained for helper.e.
                Downloader.getInstance(helper.e).resume(helper.c.getId());
            }
            case 8 -> {
                var helper = (DrawableHost) target;
                // Case 8 clears l, then refreshes the drawable state.
                helper.l = null;
                helper.drawableStateChanged();
            }
            case 9 -> {
                var helper = (PanelAnimation) target;
                // Case 9 reverses the panel animation: state 1 cancels z and falls through into
                // state 2. Both then set A to 3 and animate from the current value back to 0 over
                // 500 ms; other states do nothing.
                switch (helper.A) {
                    case 1:
                        helper.z.cancel();
                    case 2:
                        helper.A = 3;
                        ValueAnimator va = helper.z;
                        float value = (float) va.getAnimatedValue();
                        va.setFloatValues(value, 0);
                        va.setDuration(500L);
                        va.start();
                        break;
                }
            }
            case 11 -> {
                var helper = (androidx.fragment.app.f) target;
                helper.d();
            }
            case 12 -> {
                var helper = (androidx.fragment.app.t) target;
                helper.x(true);
            }
            case 13 -> {
                var helper = (ResultHolder) target;
                Object r;
                // Case 13 takes the pending result and resets it to the k marker in one locked
                // step, so a value is taken only once; d runs after the lock is released.
                synchronized (helper.a) {
                    r = helper.f;
                    helper.f = ResultHolder.k;
                }
                helper.d(r);
            }
            case 14 -> {
                var helper = (LoadingView) target;
                // Case 14 advances j, redraws the whole view and posts helper.o again 80 ms later.
                helper.j++;
                helper.postInvalidate(0, 0, helper.getMeasuredWidth(), helper.getMeasuredHeight());
                helper.postDelayed(helper.o, 80);
            }
            case 15 -> {
                var helper = (PopupDrawerLayout) target;
                DragHelper h = helper.a;
                h.a();
                // Case 15 first settles the drag helper: if h.a is 2 after h.a(), the scroller is
                // stopped at its end position and the final x and y deltas are reported through
                // h.q.g; then h.n(0) is called.
                if (h.a == 2) {
                    OverScroller scroller = h.p;
                    int oldX = scroller.getCurrX();
                    int oldY = scroller.getCurrY();
                    scroller.abortAnimation();
                    int x = scroller.getCurrX();
                    int y = scroller.getCurrY();
                    h.q.g(h.r, x, y, x - oldX, y - oldY);
                }
                h.n(0);
                DragHelper h2 = helper.a;
                // It then moves helper.c to a left of minus its own width on the left side, or to
                // the layout's measured width otherwise, with a top of 0.
                h2.q(helper.c, helper.d == Side.Left ? -helper.c.getMeasuredWidth() : helper.getMeasuredWidth(), 0);
                WeakHashMap wm = ViewAnimatorFactory.a;
                helper.postInvalidateOnAnimation();
            }
            case 16 -> {
                var helper = (RetryTask) target;
                // Case 16 hands the retry task back to helper.c through r0.
                helper.c.r0(helper);
            }
            case 17 -> {
                var helper = (SearchView$SearchAutoComplete) target;
                // Case 17 shows the soft keyboard for the search field only if f asks for it, then
                // clears f so that it happens once per request.
                if (helper.f) {
                    ((InputMethodManager) helper.getContext().getSystemService("input_method")).showSoftInput(helper, 0);
                    helper.f = false;
                }
            }
            case 18 -> {
                var helper = (SmartDragLayout) target;
                helper.b.abortAnimation();
                // Case 18 scrolls the layout back to y 0 over 80% of g ms; e.g. scrollY −250 with
                // g 400 gives dy 250 over 320 ms. It then sets f to 4.
                int dy = 0 - helper.getScrollY();
                helper.b.startScroll(helper.getScrollX(), helper.getScrollY(), 0, dy, (int) (helper.g * 0.8f));
                WeakHashMap wm = ViewAnimatorFactory.a;
                helper.postInvalidateOnAnimation();
                helper.f = 4;
            }
            case 19 -> {
                var helper = (SmartRefreshLayout) target;
                helper.getClass();
                // Case 19 posts a DelayedScroll on A0 to run 2000 ms later.
                Runnable r = new DelayedScroll(0, helper, false);
                helper.A0.postDelayed(r, 2000);
            }
            case 20 -> {
                var helper = (StaggeredGridLayoutManager) target;
                helper.D0();
            }
            case 21 -> {
                var helper = (TTFullScreenVideoActivity) target;
                // Case 21 reports once: getAndSet(true) lets only the first run through, however
                // often this is posted.
                if (!helper.wk_2.getAndSet(true)) {
                    com.byazt.cc.s reporter = com.byazt.cc.qu.bm();
                    int i = TTFullScreenVideoActivity.i;
                    reporter.bm(helper.nh_2, String.valueOf(helper.ra_2));
                }
            }
            case 22 -> {
                var helper = (LandingPageHolder) target;
                BaseLandingPageActivity act = helper.a;
                BizWebView ua = act.np;
                // Case 22 loads the activity's stored URL into its web view, if that view exists.
                if (ua != null) {
                    String url = act.or_2;
                    ua.loadUrl(url);
                }
            }
            case 23 -> {
                var helper = (LoggerHolder) target;
                // Case 23 drains tasks: helper.c() is called under the helper's lock, and the loop
                // ends when it returns null.
                for (; ; ) {
                    LogRecord cc;
                    synchronized (helper) {
                        cc = helper.c();
                    }
                    if (cc == null) {
                        return;
                    }
                    CleanupQueue cq = cc.c;
                    Intrinsics.b(cq);
                    LoggerHolder ef = helper;
                    // Timing and the starting, finished and failed logs happen only when FINE
                    // logging is on; otherwise ns stays −1 and is never read.
                    boolean e = LoggerHolder.j.isLoggable(Level.FINE);
                    long ns;
                    if (e) {
                        MultiAdapter tk2 = cq.a.a;
                        ns = System.nanoTime();
                        Durations.logEvent(cc, cq, "starting");
                    } else {
                        ns = -1;
                    }
                    try {
                        LoggerHolder.a(ef, cc);
                    } catch (Throwable t) {
                        // Hand this runnable back to the executor before the failure propagates.
                        try {
                            ((ThreadPoolExecutor) ef.a.b).execute(this);
                            // The original throwable is rethrown after resubmitting, and the
                            // finally block logs the failure with its duration before it
                            // propagates.
                            throw t;
                        } finally {
                            if (e) {
                                MultiAdapter tk4 = cq.a.a;
                                Durations.logEvent(cc, cq, "failed a run in " + Durations.formatDuration(System.nanoTime() - ns));
                            }
                        }
                    }
                    if (e) {
                        MultiAdapter tk3 = cq.a.a;
                        Durations.logEvent(cc, cq, "finished run in " + Durations.formatDuration(System.nanoTime() - ns));
                    }
                }
            }
            case 24 -> {
                var helper = (TextInputLayout) target;
                View r = helper.c.g;
                // Case 24 clicks the view held at c.g, then jumps its drawables to their current
                // state so no transition animation shows.
                r.performClick();
                r.jumpDrawablesToCurrentState();
            }
            case 25 -> {
                var helper = (Toolbar) target;
                helper.v();
            }
            case 26 -> {
                var helper = (WindowCallbackHolder) target;
                CallbackWrapper callback = helper.b;
                Menu menu = helper.p();
                // Case 26 rebuilds the options menu. w() and v() bracket the rebuild only when the
                // menu is a MenuBuilder, with v() in finally so it runs even if a callback throws.
                MenuBuilder mb = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (mb != null) {
                    mb.w();
                }
                try {
                    menu.clear();
                    // If creating or preparing the panel returns false, the menu is cleared again
                    // so no half-built items remain.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (mb != null) {
                        mb.v();
                    }
                }
            }
            case 27 -> {
                byte[] bs = {};
                StringFogImpl fog = StringCipher.impl;
                // Case 27 writes one debug log line, then runs e() on the report task.
                Log.d(fog.decrypt(bs, new byte[]{}),
                        fog.decrypt(new byte[]{},
                        new byte[]{}));
                var helper = (ReportTask) target;
                helper.e();
            }
            case 28 -> {
                var helper = (DragHelper) target;
                helper.n(0);
            }
            default -> {
                var helper = (ScrollableList) target;
                // Every other type, including any unlisted number, resets the list's scroll state
                // to 0.
                helper.setScrollState(0);
            }
        }
    }
}

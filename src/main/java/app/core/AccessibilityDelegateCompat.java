/*
 * Wraps a platform View.AccessibilityDelegate and forwards each accessibility callback to it,
 * adding extra behaviour only in performAccessibilityAction. That method first runs custom action
 * records stored in a view tag, then falls back to the wrapped delegate, and finally clicks a
 * ClickableSpan whose id arrives in the action arguments. Node-info calls pass the platform node
 * held in the compat object's a field. b(host) wraps the delegate's node provider, if there is
 * one, in a MultiBridge.
 */
package app.core;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.torvenix.qingyi.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * Shared plain delegate used by the no-argument constructor, so those instances get the
     * platform's default behaviour.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    /**
     * Platform delegate that every forwarding method calls; fixed at construction.
     */
    public final View.AccessibilityDelegate a;
    public final DelegateBridge b;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.a = delegate;
        // Each wrapper owns its own bridge, built with a reference back to this object.
        this.b = new DelegateBridge(this);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return this.a.dispatchPopulateAccessibilityEvent(view, event);
    }

    /**
     * Returns null when the wrapped delegate has no node provider for host; otherwise wraps that
     * provider in a MultiBridge constructed with 1.
     */
    public MultiBridge b(View host) {
        AccessibilityNodeProvider provider =
                a.getAccessibilityNodeProvider(host);
        if (provider != null) {
            return new MultiBridge(1, provider);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.a.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        this.a.onInitializeAccessibilityNodeInfo(host, info.a);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.a.onPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.a.onRequestSendAccessibilityEvent(host, child, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Custom actions are a List of AccessibilityActionRecord kept under a view tag; a missing
        // tag is treated as an empty list, so the loop simply finds nothing.
        List actions = (List) host.getTag(R.id.tag_accessibility_actions);
        if (actions == null) {
            actions = Collections.emptyList();
        }
        boolean handled = false;
        int i = 0;
        while (true) {
            if (i >= actions.size()) {
                break;
            }
            AccessibilityActionRecord record = (AccessibilityActionRecord) actions.get(i);
            // Only the first record whose a() equals action is used; the loop stops there even if
            // that record has no command, which leaves handled false.
            if (record.a() == action) {
                ViewCommand command = record.d;
                if (command != null) {
                    Class commandClass = record.c;
                    if (commandClass != null) {
                        // The created argument is never of a usable type, so this always ends in the log.
                        try {
                            Object argument = commandClass.getDeclaredConstructor().newInstance();
                            if (argument == null) {
                                throw new NullPointerException();
                            }
                            throw new ClassCastException();
                        } catch (Exception e) {
                            Log.e(
                                    "A11yActionCompat",
                                    "Failed to execute command with argument class ViewCommandArgument: "
                                            + commandClass.getName(),
                                    e);
                        }
                    }
                    handled = command.a(host);
                }
                break;
            }

            i++;
        }

        if (!handled) {
            // An action that no record handled goes to the wrapped platform delegate.
            handled = this.a.performAccessibilityAction(host, action, args);
        }

        // Last resort for the clickable-span action: the span id comes from the arguments,
        // defaulting to -1, and is looked up in a SparseArray of weak references kept under
        // another view tag.
        if (!handled && action == R.id.accessibility_action_clickable_span && args != null) {
            int id = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray<WeakReference<ClickableSpan>> spans =
                    (SparseArray<WeakReference<ClickableSpan>>)
                            host.getTag(R.id.tag_accessibility_clickable_spans);
            if (spans != null) {
                WeakReference<ClickableSpan> reference = spans.get(id);
                if (reference != null) {
                    ClickableSpan span = reference.get();
                    if (span != null) {
                        // The span is clicked only if it is still among the ClickableSpans of the
                        // node's current text; if that text is not Spanned or no longer holds it,
                        // handled stays false. Example: id 3 maps to a span from text that was
                        // since replaced, equals matches nothing, so there is no click.
                        ClickableSpan[] compatSpans = null;
                        CharSequence text = host.createAccessibilityNodeInfo().getText();
                        if (text instanceof Spanned) {
                            compatSpans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                        }
                        for (int j = 0; compatSpans != null && j < compatSpans.length; j++) {
                            if (span.equals(compatSpans[j])) {
                                span.onClick(host);
                                handled = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return handled;
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        this.a.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.a.sendAccessibilityEventUnchecked(host, event);
    }

}

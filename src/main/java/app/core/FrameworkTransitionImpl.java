/*
 * Adapts android.transition.Transition objects to the untyped ReflectionHelper methods by casting
 * each Object argument to Transition or TransitionSet. Target methods walk TransitionSet trees
 * recursively. Only leaf transitions with no id, name or type targets are changed, so leaves
 * already scoped that way stay as they are. Merge methods build new TransitionSets, and the
 * listener and epicenter methods attach ExitListener, ListenerGroup, TransitionCallback or
 * EpicenterRectCallback objects that do the later work.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class FrameworkTransitionImpl extends ReflectionHelper {
    /**
     * True when the transition is scoped by target ids, names or types, with isNullOrEmpty
     * checking each list; direct View targets are not counted here.
     */
    public static boolean hasSimpleTarget(Transition transition) {
        return !isNullOrEmpty(transition.getTargetIds()) || !isNullOrEmpty(transition.getTargetNames())
                || !isNullOrEmpty(transition.getTargetTypes());
    }

    @Override
    public final void addTarget(View view, Object transitionObj) {
        ((Transition) transitionObj).addTarget(view);
    }

    @Override
    public final void addTargets(Object transitionObj, ArrayList views) {
        Transition transition = (Transition) transitionObj;
        if (transition == null) {
            return;
        }
        // Recurses into every child, so leaves nested at any depth receive the views.
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int transitionCount = transitionSet.getTransitionCount();
            for (int i = 0; i < transitionCount; i++) {
                addTargets(transitionSet.getTransitionAt(i), views);
            }
        } else if (!hasSimpleTarget(transition) && isNullOrEmpty(transition.getTargets())) {
            int size = views.size();
            for (int i = 0; i < size; i++) {
                transition.addTarget((View) views.get(i));
            }
        }
    }

    @Override
    public final void beginDelayedTransition(ViewGroup sceneRoot, Object transitionObj) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transitionObj);
    }

    @Override
    public final boolean canHandle(Object transitionObj) {
        return transitionObj instanceof Transition;
    }

    @Override
    public final Object cloneTransition(Object transitionObj) {
        if (transitionObj != null) {
            // Returns a copy of the transition; a null argument gives null.
            return ((Transition) transitionObj).clone();
        }
        return null;
    }

    @Override
    public final Object mergeTransitionsInSequence(Object firstObj, Object secondObj, Object thirdObj) {
        Transition transition = (Transition) firstObj;
        Transition transition2 = (Transition) secondObj;
        Transition transition3 = (Transition) thirdObj;
        if (transition != null && transition2 != null) {
            // ordering 1: play the first two transitions one after another
            transition = new TransitionSet().addTransition(transition).addTransition(transition2).setOrdering(1);
        } else if (transition == null) {
            transition = transition2;
        }
        // A new TransitionSet plays its children together by default, so the third transition runs
        // alongside the result; for example, first A, second null and third C give a set of A and
        // C played together.
        if (transition3 != null) {
            TransitionSet transitionSet = new TransitionSet();
            if (transition != null) {
                transitionSet.addTransition(transition);
            }
            transitionSet.addTransition(transition3);
            return transitionSet;
        }
        return transition;
    }

    @Override
    public final Object mergeTransitionsTogether(Object firstObj, Object secondObj) {
        TransitionSet transitionSet = new TransitionSet();
        if (firstObj != null) {
            transitionSet.addTransition((Transition) firstObj);
        }
        // secondObj is always added, while firstObj is optional.
        transitionSet.addTransition((Transition) secondObj);
        return transitionSet;
    }

    @Override
    public final void scheduleHideView(Object transitionObj, View view, ArrayList views) {
        ((Transition) transitionObj).addListener(new ExitListener(view, views));
    }

    @Override
    public final void scheduleRemoveTargets(Object transitionObj, Object firstObj, ArrayList firstViews, Object secondObj, ArrayList secondViews) {
        ((Transition) transitionObj).addListener(new ListenerGroup(this, firstObj, firstViews, secondObj, secondViews));
    }

    @Override
    public final void setEpicenterToView(View view, Object transitionObj) {
        // A null view leaves the epicenter unchanged.
        if (view != null) {
            Transition transition = (Transition) transitionObj;
            Rect rect = new Rect();
            // The view's screen bounds are read here, at call time, and passed to the callback.
            getBoundsOnScreen(rect, view);
            transition.setEpicenterCallback(new EpicenterRectCallback(0, rect));
        }
    }

    @Override
    public final void setEpicenterToRect(Object transitionObj, Rect rect) {
        ((Transition) transitionObj).setEpicenterCallback(new EpicenterRectCallback(1, rect));
    }

    @Override
    public final void setListenerForTransitionEnd(Object transitionObj, FragmentHost fragmentHost, AnimationCallback animationCallback) {
        ((Transition) transitionObj).addListener(new TransitionCallback(animationCallback));
    }

    @Override
    public final void setSharedElementTargets(Object transitionObj, View view, ArrayList views) {
        // The cast requires a TransitionSet; any other Transition throws ClassCastException.
        Transition transition = (TransitionSet) transitionObj;
        List<View> targets = transition.getTargets();
        // The set's own target list is changed in place: it is cleared, then filled with every
        // view from the hierarchy of each entry in views, plus view itself.
        targets.clear();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            addViewHierarchy(targets, (View) views.get(i));
        }
        targets.add(view);
        // view is also appended to the caller's list, so the caller sees it and addTargets hands
        // it to child leaves that have no targets.
        views.add(view);
        addTargets(transition, views);
    }

    @Override
    public final void swapSharedElementTargets(Object transitionObj, ArrayList oldTargets, ArrayList newTargets) {
        Transition transition = (TransitionSet) transitionObj;
        if (transition != null) {
            // The set's own targets become exactly newTargets; then each leaf whose targets match
            // oldTargets is switched over.
            transition.getTargets().clear();
            transition.getTargets().addAll(newTargets);
            replaceTargets(transition, oldTargets, newTargets);
        }
    }

    @Override
    public final Object wrapTransitionInSet(Object transitionObj) {
        if (transitionObj == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) transitionObj);
        return transitionSet;
    }

    public final void replaceTargets(Object transitionObj, ArrayList oldTargets, ArrayList newTargets) {
        int i = 0;
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            int transitionCount = transitionSet.getTransitionCount();
            while (i < transitionCount) {
                replaceTargets(transitionSet.getTransitionAt(i), oldTargets, newTargets);
                i++;
            }
        } else if (!hasSimpleTarget(transition)) {
            List<View> targets = transition.getTargets();
            if (targets != null) {
                // A swap happens only when the leaf's targets equal oldTargets by size and by
                // content. For example, targets [a, b] match old [b, a], but do not match old [a].
                if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
                    int i2;
                    // A null newTargets adds nothing, so the matching old targets are only
                    // removed.
                    if (newTargets == null) {
                        i2 = 0;
                    } else {
                        i2 = newTargets.size();
                    }
                    while (i < i2) {
                        transition.addTarget((View) newTargets.get(i));
                        i++;
                    }
                    for (int size = oldTargets.size() - 1; size >= 0; size--) {
                        transition.removeTarget((View) oldTargets.get(size));
                    }
                }
            }
        }
    }
}

/*
 * Keeps a drawable's animation running only while a lifecycle owner is started, and also takes
 * drawable changes from Coil's target callbacks. onStart and onStop flip the shared visible flag
 * and call updateAnimation. Every set, reset or refresh callback goes through setDrawable, which
 * stops the outgoing animation, hands the new drawable to the subclass, and then starts or stops
 * the new one based on visible. Subclasses supply the storage through getDrawable and
 * applyDrawable.
 */
package ui.animation;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public abstract class AnimatableController implements DrawableTarget, coil.transition.TransitionTarget,
        androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Starts false, so a drawable set before onStart is stopped until the owner starts.
     */
    public boolean visible;

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        visible = true;
        updateAnimation();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        visible = false;
        updateAnimation();
    }

    @Override
    public void onDrawableSet(@Nullable Drawable drawable) {
        setDrawable(drawable);
    }

    // Starts or stops the current drawable's animation according to the lifecycle state.
    public final void updateAnimation() {
        Drawable drawable = getDrawable();
        // A null drawable fails instanceof, so null and non-animated drawables both end the method
        // with no action.
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        if (animatable == null) {
            return;
        }
        if (visible) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    @Override
    public void onDrawableReset(@Nullable Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public void onDrawableRefresh(@Nullable Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public abstract Drawable getDrawable();

    public final void setDrawable(@Nullable Drawable drawable) {
        // Read before applyDrawable replaces it, so the outgoing animation is stopped while it can
        // still be reached.
        Drawable oldDrawable = getDrawable();
        Animatable animatable = oldDrawable instanceof Animatable ? (Animatable) oldDrawable : null;
        if (animatable != null) {
            animatable.stop();
        }
        applyDrawable(drawable);
        // Reads back through getDrawable, so the new animation only starts if the subclass returns
        // what applyDrawable just stored.
        updateAnimation();
    }

    public abstract void applyDrawable(@Nullable Drawable drawable);
}

/*
 * Reveals three material buttons and a floating action button together when run. TransitionManager
 * is asked to animate the change inside the container held by the shared Kotlin holder.
 */
package app.lotto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Ref;

public final class ShowButtonsRunnable implements Runnable {
    /**
     * The container is read from the holder only when run executes, so it reflects the element
     * assigned at that moment.
     */
    public final Ref.ObjectRef<LinearLayout> container;
    public final FloatingActionButton fab;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;

    @Override
    public void run() {
        // beginDelayedTransition must come before the visibility changes so the transition can
        // capture the starting state; passing null uses the default transition.
        TransitionManager.beginDelayedTransition(container.element, null);
        primaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setVisibility(View.VISIBLE);
        fab.setVisibility(View.VISIBLE);
    }

    public ShowButtonsRunnable(Ref.ObjectRef<LinearLayout> container, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, FloatingActionButton fab) {
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.fab = fab;
    }
}

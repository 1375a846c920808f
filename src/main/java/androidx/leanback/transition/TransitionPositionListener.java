/*
 * Tracks a view moved by translation through both animator and transition callbacks. On cancel it
 * stores on movingView, as a tag, the whole-pixel position the view has reached: the start
 * position plus the translation gained since this listener was built. A pause parks the view at
 * its terminal translation and saves the live one, which resume puts back, and transition end
 * leaves the view at the terminal values. The other transition callbacks do nothing. Because the
 * baseline translation is read in the constructor, the listener must be created before the view
 * moves.
 */
package androidx.leanback.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.transition.Transition;
import android.view.View;

/**
 * Follows a translation animation: stores where an interrupted one left the view, and puts the
 * view at its terminal translation while paused and when the transition ends.
 */
public final class TransitionPositionListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
    public final View view;
    public final View movingView;
    public final int startPosX;
    public final int startPosY;
    public final float translationX;
    public final float translationY;
    private final float startTranslationX;
    private final float startTranslationY;
    private float pausedX;
    private float pausedY;

    public TransitionPositionListener(View view, View movingView, int startPosX, int startPosY, float translationX,
            float translationY) {
        this.view = view;
        this.movingView = movingView;
        this.startPosX = startPosX;
        this.startPosY = startPosY;
        this.translationX = translationX;
        this.translationY = translationY;
        this.startTranslationX = view.getTranslationX();
        this.startTranslationY = view.getTranslationY();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        int[] position = new int[2];
        // Example: startPosX 100, a baseline translationX of 0 and a cancel at translationX 37.6
        // give Math.round(137.6) = 138.
        position[0] = Math.round(startPosX + view.getTranslationX() - startTranslationX);
        position[1] = Math.round(startPosY + view.getTranslationY() - startTranslationY);
        movingView.setTag(2131428203, position);
    }

    @Override
    public void onAnimationPause(Animator animation) {
        // The live values are saved before being overwritten so that resume can return the view to
        // them. A resume with no earlier pause sets both to 0, the fields' default.
        pausedX = view.getTranslationX();
        pausedY = view.getTranslationY();
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }

    @Override
    public void onAnimationResume(Animator animation) {
        view.setTranslationX(pausedX);
        view.setTranslationY(pausedY);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}

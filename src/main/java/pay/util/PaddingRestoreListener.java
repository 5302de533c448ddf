/*
 * End listener for PreDrawAnimator that reads the owner's fields. When the owner's restorePadding
 * flag is false, the grown height and bottom padding stay in place after the animation.
 */
package pay.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

// Removes the extra height and padding once the slide-in animation has finished.
class PaddingRestoreListener extends AnimatorListenerAdapter {
    final PreDrawAnimator owner;
    final int offset;

    PaddingRestoreListener(PreDrawAnimator owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if(this.owner.restorePadding) {
            ViewGroup.LayoutParams layoutParams = this.owner.paddingView.getLayoutParams();
            // Subtracts exactly the offset that onPreDraw added, so the height and bottom padding
            // return to their earlier values.
            layoutParams.height -= this.offset;
            this.owner.paddingView.setPadding(this.owner.paddingView.getPaddingLeft(), this.owner.paddingView.getPaddingTop(),
                    this.owner.paddingView.getPaddingRight(), this.owner.paddingView.getPaddingBottom() - this.offset);
            // The update listener leaves the view translated by the offset. Resetting translation
            // to zero keeps it at the same spot now that the extra room is gone.
            this.owner.target.setTranslationY(0f);
        }
    }
}

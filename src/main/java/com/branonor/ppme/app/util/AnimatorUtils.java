/*
 * Cancels a nineoldandroids Animator, doing nothing when it is null.
 */
package com.branonor.ppme.app.util;

import com.nineoldandroids.animation.Animator;

public class AnimatorUtils {

    public static void cancelAnim(Animator animator) {
        if (animator != null) animator.cancel();
    }

}

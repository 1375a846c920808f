// Stand-in for leanback's FadeAndShortSlide: a plain Visibility transition; addListener is inherited.
package androidx.leanback.transition;

import android.transition.Visibility;

/**
 * Makes no animators here, unlike leanback's, which fades and slides views.
 */
public class FadeAndShortSlide extends Visibility {
}

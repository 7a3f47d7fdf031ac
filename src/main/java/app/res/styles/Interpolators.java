/*
 * Shares single interpolator instances for animation timing curves, created once when the class
 * loads. Four come from platform and support library classes, and one is a hand-written quintic
 * ease-out curve.
 */
package app.res.styles;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {

  public static final Interpolator linear = new LinearInterpolator();

  public static final Interpolator fastOutLinearIn;

  public static final Interpolator linearOutSlowIn;

  public static final Interpolator decelerate;

  public static final Interpolator easeOutQuint;

  static {

    fastOutLinearIn = new FastOutLinearInInterpolator();

    linearOutSlowIn = new LinearOutSlowInInterpolator();

    decelerate = new DecelerateInterpolator();

    easeOutQuint = new Interpolator() {
      @Override
      public float getInterpolation(float v) {
        // The pre-decrement runs first, so every later v reads v-1, giving 1 + (v-1)^5: 0 maps to
        // 0, 0.5 maps to 0.96875, and 1 maps to 1.
        return 1 + (--v) * v * v * v * v;
      }
    };
  }
}

package app.res.styles;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {

  public static final Interpolator linear = new LinearInterpolator();

  public static final Interpolator customInterpolator;

  public static final Interpolator secondInterpolator;

  public static final Interpolator decelerate;

  public static final Interpolator easeOutQuint;

  static {

    // instance is created but not kept
    new FastOutSlowInInterpolator();

    customInterpolator = new FastOutLinearInInterpolator();

    secondInterpolator = new LinearOutSlowInInterpolator();

    decelerate = new DecelerateInterpolator();

    // instances are created but not kept
    new AccelerateInterpolator();

    new AccelerateDecelerateInterpolator();

    easeOutQuint = new Interpolator() {
      @Override
      public float getInterpolation(float v) {
        return 1 + (--v) * v * v * v * v;
      }
    };
  }
}

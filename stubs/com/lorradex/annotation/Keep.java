// Stand-in for the ad SDK's keep annotation (not served): marks classes its shrinker keeps.
package com.lorradex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Keep {
    int[] value();
}

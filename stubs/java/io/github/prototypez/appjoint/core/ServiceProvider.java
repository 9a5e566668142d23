// Stand-in for AppJoint's io.github.prototypez.appjoint.core.ServiceProvider (AppJoint is not served): marks the class
// that implements a cross-module service interface.
package io.github.prototypez.appjoint.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    String value() default "";
}

/*
 * Runtime-retained field annotation with two boolean switches, bindable and autoNotify, which are
 * both true unless a use sets them false.
 */
package com.sohu.pumpkin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingField {
	boolean bindable() default true;
	boolean autoNotify() default true;
}

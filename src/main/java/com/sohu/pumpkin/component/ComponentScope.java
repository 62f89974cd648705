package com.sohu.pumpkin.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * desc： Component的范围限定注解
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentScope {
}

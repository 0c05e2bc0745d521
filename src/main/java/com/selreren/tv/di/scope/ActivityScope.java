package com.selreren.tv.di.scope;

import javax.inject.Scope;

/**
 * <p>
 * ActivityScope，Activity的注解
 * </p>
 */

@Scope
public @interface ActivityScope {
}

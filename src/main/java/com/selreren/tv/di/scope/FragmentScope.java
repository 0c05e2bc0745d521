package com.selreren.tv.di.scope;

import javax.inject.Scope;

/**
 * <p>
 * FragmentScope，Fragment的注解
 * </p>
 */

@Scope
public @interface FragmentScope {
}

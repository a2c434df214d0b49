/*
 * Supplies Validations to Dagger. get calls the module's getValidationsInstance each time and runs
 * the result through Preconditions.checkNotNull, so a null result throws a NullPointerException
 * with the shown message. create builds the factory for a module, and the proxy calls the module
 * method directly with no null check.
 */
package com.teldefen.blyottmobileapp.dependency;

import com.teldefen.blyottmobileapp.util.Validations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModule_GetValidationsInstanceFactory implements Factory<Validations> {
  private final MyModule module;

  public MyModule_GetValidationsInstanceFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public Validations get() {
    // Nothing is stored between calls; each get reaches the module anew.
    return Preconditions.checkNotNull(
        module.getValidationsInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Validations> create(MyModule module) {
    return new MyModule_GetValidationsInstanceFactory(module);
  }

  /** Proxies {@link MyModule#getValidationsInstance()}. */
  public static Validations proxyGetValidationsInstance(MyModule instance) {
    return instance.getValidationsInstance();
  }
}

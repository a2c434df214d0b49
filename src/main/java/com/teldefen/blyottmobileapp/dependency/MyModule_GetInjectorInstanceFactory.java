/*
 * Supplies Validations to Dagger. Each call to get asks the module's getValidationsInstance and
 * passes the result through Preconditions.checkNotNull, so a null from the module becomes a
 * NullPointerException with the message shown. create wraps a module in a new factory, while the
 * proxy calls the module method directly without the null check.
 */
package com.teldefen.blyottmobileapp.dependency;

import com.teldefen.blyottmobileapp.data.networkApis.BaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModule_GetInjectorInstanceFactory implements Factory<BaseService> {
  private final MyModule module;

  public MyModule_GetInjectorInstanceFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public BaseService get() {
    // The module is asked again on every get, and nothing is stored here. Whether callers get the
    // same object each time rests on what getInjectorInstance returns.
    return Preconditions.checkNotNull(
        module.getInjectorInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseService> create(MyModule module) {
    return new MyModule_GetInjectorInstanceFactory(module);
  }

  /** Proxies {@link MyModule#getInjectorInstance()}. */
  public static BaseService proxyGetInjectorInstance(MyModule instance) {
    return instance.getInjectorInstance();
  }
}

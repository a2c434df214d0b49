/*
 * Lets the component obtain Constants from a MyModule: get calls getConstantInstance and rejects a
 * null result with the message shown, and create wraps a module in a new factory. The factory does
 * not cache anything; DaggerMyComponent adds caching by wrapping it in DoubleCheck.
 */
package com.teldefen.blyottmobileapp.dependency;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyModule_GetConstantInstanceFactory implements Factory<Constants> {
  private final MyModule module;

  public MyModule_GetConstantInstanceFactory(MyModule module) {
    this.module = module;
  }

  @Override
  public Constants get() {
    return Preconditions.checkNotNull(
        module.getConstantInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Constants> create(MyModule module) {
    return new MyModule_GetConstantInstanceFactory(module);
  }

  /** Proxies {@link MyModule#getConstantInstance()}. */
  public static Constants proxyGetConstantInstance(MyModule instance) {
    // Unlike get, returns whatever the module yields, null included.
    return instance.getConstantInstance();
  }
}

/*
 * Dagger implementation of ApplicationComponent. builder() returns a Builder, and
 * applicationModule() must be called with a non-null module before build(). build() then returns a
 * component that keeps nothing from the builder.
 */
package com.teldefen.blyottmobileapp.beacon.locator.injection.component;

import com.teldefen.blyottmobileapp.beacon.locator.injection.module.ApplicationModule;

import dagger.internal.Preconditions;

/**
 * Component with no injection targets, so it holds no providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * The builder is accepted but not read, since the component has nothing to provide.
   */
  private DaggerApplicationComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // ApplicationModule has no default constructor, so it must be given.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(this);
    }

    /**
     * A null module is rejected here, so it fails at this call rather than at build(); the same
     * builder is returned for chaining.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}

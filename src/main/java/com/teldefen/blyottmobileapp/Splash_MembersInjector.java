/*
 * Dagger members injector that fills the package-private constants field of Splash from a
 * Provider. injectMembers asks the provider for a value on each call and hands it to the static
 * injectConstants, which a component may also call directly to set the field.
 */
package com.teldefen.blyottmobileapp;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Splash_MembersInjector implements MembersInjector<Splash> {
  private final Provider<Constants> constantsProvider;

  public Splash_MembersInjector(Provider<Constants> constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<Splash> create(Provider<Constants> constantsProvider) {
    return new Splash_MembersInjector(constantsProvider);
  }

  @Override
  public void injectMembers(Splash instance) {
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectConstants(Splash instance, Constants constants) {
    instance.constants = constants;
  }
}

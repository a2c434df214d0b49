/*
 * Sets the injected Constants on a HomeFragUser. create wraps a provider, and injectMembers takes
 * one Constants from it per instance and writes it to the package-visible constants field through
 * injectConstants.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragUser_MembersInjector implements MembersInjector<HomeFragUser> {
  private final Provider<Constants> constantsProvider;

  public HomeFragUser_MembersInjector(Provider<Constants> constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<HomeFragUser> create(Provider<Constants> constantsProvider) {
    return new HomeFragUser_MembersInjector(constantsProvider);
  }

  @Override
  public void injectMembers(HomeFragUser instance) {
    // A new get per call, so whether instances share one Constants depends on the provider's
    // scope.
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectConstants(HomeFragUser instance, Constants constants) {
    instance.constants = constants;
  }
}

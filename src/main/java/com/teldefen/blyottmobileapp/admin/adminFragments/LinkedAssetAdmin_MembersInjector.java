/*
 * Sets the constants field of a LinkedAssetAdmin from a Provider. create wraps the provider, and
 * each injectMembers call asks it for a Constants instance and passes it to injectConstants, which
 * writes the package-visible field directly.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinkedAssetAdmin_MembersInjector implements MembersInjector<LinkedAssetAdmin> {
  private final Provider<Constants> constantsProvider;

  public LinkedAssetAdmin_MembersInjector(Provider<Constants> constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<LinkedAssetAdmin> create(Provider<Constants> constantsProvider) {
    return new LinkedAssetAdmin_MembersInjector(constantsProvider);
  }

  @Override
  public void injectMembers(LinkedAssetAdmin instance) {
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectConstants(LinkedAssetAdmin instance, Constants constants) {
    instance.constants = constants;
  }
}

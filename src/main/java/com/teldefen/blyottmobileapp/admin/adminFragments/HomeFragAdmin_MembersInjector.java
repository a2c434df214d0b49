/*
 * Dagger members injector for HomeFragAdmin: injectMembers takes a Constants instance from the
 * provider and stores it in the fragment's constants field. The radar tile reads that field, so
 * injection must happen before any click.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragAdmin_MembersInjector implements MembersInjector<HomeFragAdmin> {
  private final Provider<Constants> constantsProvider;

  public HomeFragAdmin_MembersInjector(Provider<Constants> constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<HomeFragAdmin> create(Provider<Constants> constantsProvider) {
    return new HomeFragAdmin_MembersInjector(constantsProvider);
  }

  @Override
  public void injectMembers(HomeFragAdmin instance) {
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectConstants(HomeFragAdmin instance, Constants constants) {
    instance.constants = constants;
  }
}

/*
 * Dagger members injector that sets RadarFragUser.constants. injectMembers takes a value from the
 * provider on each call and passes it to the static injectConstants, which writes the field
 * directly and can also be called on its own.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadarFragUser_MembersInjector implements MembersInjector<RadarFragUser> {
  private final Provider<Constants> constantsProvider;

  public RadarFragUser_MembersInjector(Provider<Constants> constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<RadarFragUser> create(Provider<Constants> constantsProvider) {
    return new RadarFragUser_MembersInjector(constantsProvider);
  }

  @Override
  public void injectMembers(RadarFragUser instance) {
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectConstants(RadarFragUser instance, Constants constants) {
    instance.constants = constants;
  }
}

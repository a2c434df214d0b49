/*
 * Supplies a SearchDetailsFragUser with its Constants dependency. create() wraps a Provider, and
 * injectMembers() asks that provider for a value on each call. It then hands the value to
 * injectConstants, which writes it directly into the fragment's non-private constants field.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDetailsFragUser_MembersInjector
    implements MembersInjector<SearchDetailsFragUser> {
  private final Provider<Constants> constantsProvider;

  public SearchDetailsFragUser_MembersInjector(Provider<Constants> constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<SearchDetailsFragUser> create(
      Provider<Constants> constantsProvider) {
    return new SearchDetailsFragUser_MembersInjector(constantsProvider);
  }

  @Override
  public void injectMembers(SearchDetailsFragUser instance) {
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectConstants(SearchDetailsFragUser instance, Constants constants) {
    instance.constants = constants;
  }
}

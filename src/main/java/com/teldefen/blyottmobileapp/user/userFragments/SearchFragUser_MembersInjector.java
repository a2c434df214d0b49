/*
 * Sets SearchFragUser's constants field from a provider. injectMembers takes one value from the
 * provider on each call and assigns it straight to the field, so the field must stay visible
 * within the package.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragUser_MembersInjector implements MembersInjector<SearchFragUser> {
  private final Provider<Constants> constantsProvider;

  public SearchFragUser_MembersInjector(Provider<Constants> constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<SearchFragUser> create(
      Provider<Constants> constantsProvider) {
    return new SearchFragUser_MembersInjector(constantsProvider);
  }

  @Override
  public void injectMembers(SearchFragUser instance) {
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectConstants(SearchFragUser instance, Constants constants) {
    instance.constants = constants;
  }
}

/*
 * Sets the injected Constants field of a TagIdFragment. injectMembers takes a value from the
 * provider on each call, and the static injectConstants assigns a given value directly.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import com.teldefen.blyottmobileapp.util.Constants;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagIdFragment_MembersInjector implements MembersInjector<TagIdFragment> {
  private final Provider<Constants> constantsProvider;

  public TagIdFragment_MembersInjector(Provider<Constants> constantsProvider) {
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<TagIdFragment> create(Provider<Constants> constantsProvider) {
    return new TagIdFragment_MembersInjector(constantsProvider);
  }

  @Override
  public void injectMembers(TagIdFragment instance) {
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectConstants(TagIdFragment instance, Constants constants) {
    instance.constants = constants;
  }
}

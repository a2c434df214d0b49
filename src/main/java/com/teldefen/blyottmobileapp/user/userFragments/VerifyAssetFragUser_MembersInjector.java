/*
 * Fills VerifyAssetFragUser's checkAssetValidate field from a Dagger provider. create wraps the
 * provider in an injector, and injectMembers asks the provider for a Validations on each call and
 * assigns it through injectCheckAssetValidate.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyAssetFragUser_MembersInjector implements MembersInjector<VerifyAssetFragUser> {
  private final Provider<Validations> checkAssetValidateProvider;

  public VerifyAssetFragUser_MembersInjector(Provider<Validations> checkAssetValidateProvider) {
    this.checkAssetValidateProvider = checkAssetValidateProvider;
  }

  public static MembersInjector<VerifyAssetFragUser> create(
      Provider<Validations> checkAssetValidateProvider) {
    return new VerifyAssetFragUser_MembersInjector(checkAssetValidateProvider);
  }

  @Override
  public void injectMembers(VerifyAssetFragUser instance) {
    injectCheckAssetValidate(instance, checkAssetValidateProvider.get());
  }

  public static void injectCheckAssetValidate(VerifyAssetFragUser instance,
      Validations checkAssetValidate) {
    // This is a direct field write, so the field must stay non-private and in this package.
    instance.checkAssetValidate = checkAssetValidate;
  }
}

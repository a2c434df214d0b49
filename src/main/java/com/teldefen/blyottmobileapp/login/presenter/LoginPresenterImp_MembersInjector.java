/*
 * Assigns the validator field of a LoginPresenterImp. An instance is made through create(), and
 * injectMembers fetches a value from the provider and hands it to the static setter.
 */
package com.teldefen.blyottmobileapp.login.presenter;

import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoginPresenterImp's dependencies from providers; each injectMembers call asks the provider
 * again.
 */
public final class LoginPresenterImp_MembersInjector implements MembersInjector<LoginPresenterImp> {
  private final Provider<Validations> assetValidateProvider;

  public LoginPresenterImp_MembersInjector(Provider<Validations> assetValidateProvider) {
    this.assetValidateProvider = assetValidateProvider;
  }

  public static MembersInjector<LoginPresenterImp> create(
      Provider<Validations> assetValidateProvider) {
    return new LoginPresenterImp_MembersInjector(assetValidateProvider);
  }

  @Override
  public void injectMembers(LoginPresenterImp instance) {
    injectAssetValidate(instance, assetValidateProvider.get());
  }

  public static void injectAssetValidate(LoginPresenterImp instance, Validations assetValidate) {
    // Works because the field is package-private and this class shares its package.
    instance.assetValidate = assetValidate;
  }
}

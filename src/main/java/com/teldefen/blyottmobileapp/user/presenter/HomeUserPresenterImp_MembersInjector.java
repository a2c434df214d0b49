/*
 * Sets the assetValidate field of a HomeUserPresenterImp from a Validations provider. The
 * component's inject call in the presenter's constructor fills the field this way.
 */
package com.teldefen.blyottmobileapp.user.presenter;

import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeUserPresenterImp_MembersInjector implements MembersInjector<HomeUserPresenterImp> {
  private final Provider<Validations> assetValidateProvider;

  public HomeUserPresenterImp_MembersInjector(Provider<Validations> assetValidateProvider) {
    this.assetValidateProvider = assetValidateProvider;
  }

  public static MembersInjector<HomeUserPresenterImp> create(
      Provider<Validations> assetValidateProvider) {
    return new HomeUserPresenterImp_MembersInjector(assetValidateProvider);
  }

  @Override
  public void injectMembers(HomeUserPresenterImp instance) {
    // Asks the provider for a value on every injection. Whether that value is a new or a shared
    // Validations depends on the provider.
    injectAssetValidate(instance, assetValidateProvider.get());
  }

  public static void injectAssetValidate(HomeUserPresenterImp instance, Validations assetValidate) {
    instance.assetValidate = assetValidate;
  }
}

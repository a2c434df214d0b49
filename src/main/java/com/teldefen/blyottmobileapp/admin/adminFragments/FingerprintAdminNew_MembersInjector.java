/*
 * Sets the fragment's package-visible fingerPrintingValidate field from a Validations Provider.
 * injectMembers asks the provider for a value on each call and passes it to the static setter.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintAdminNew_MembersInjector implements MembersInjector<FingerprintAdminNew> {
  private final Provider<Validations> fingerPrintingValidateProvider;

  public FingerprintAdminNew_MembersInjector(Provider<Validations> fingerPrintingValidateProvider) {
    this.fingerPrintingValidateProvider = fingerPrintingValidateProvider;
  }

  public static MembersInjector<FingerprintAdminNew> create(
      Provider<Validations> fingerPrintingValidateProvider) {
    return new FingerprintAdminNew_MembersInjector(fingerPrintingValidateProvider);
  }

  @Override
  public void injectMembers(FingerprintAdminNew instance) {
    injectFingerPrintingValidate(instance, fingerPrintingValidateProvider.get());
  }

  /**
   * The static setter can be called directly with any instance, bypassing the provider.
   */
  public static void injectFingerPrintingValidate(FingerprintAdminNew instance,
      Validations fingerPrintingValidate) {
    instance.fingerPrintingValidate = fingerPrintingValidate;
  }
}

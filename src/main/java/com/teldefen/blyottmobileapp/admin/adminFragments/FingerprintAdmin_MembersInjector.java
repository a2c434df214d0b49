/*
 * Sets FingerprintAdmin's Validations field from a provider each time injectMembers runs. The
 * static injectFingerPrintingValidate does the actual assignment and can also be called directly
 * with any instance and value.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintAdmin_MembersInjector implements MembersInjector<FingerprintAdmin> {
  private final Provider<Validations> fingerPrintingValidateProvider;

  public FingerprintAdmin_MembersInjector(Provider<Validations> fingerPrintingValidateProvider) {
    this.fingerPrintingValidateProvider = fingerPrintingValidateProvider;
  }

  public static MembersInjector<FingerprintAdmin> create(
      Provider<Validations> fingerPrintingValidateProvider) {
    return new FingerprintAdmin_MembersInjector(fingerPrintingValidateProvider);
  }

  @Override
  public void injectMembers(FingerprintAdmin instance) {
    // Calls get() once per injection, so whether fragments share one Validations depends on how
    // the provider is scoped.
    injectFingerPrintingValidate(instance, fingerPrintingValidateProvider.get());
  }

  public static void injectFingerPrintingValidate(FingerprintAdmin instance,
      Validations fingerPrintingValidate) {
    instance.fingerPrintingValidate = fingerPrintingValidate;
  }
}

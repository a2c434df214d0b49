/*
 * Fills Login's injected fields validate and constants from two providers. injectMembers takes one
 * value from each provider per call and assigns it through the static helpers. Those helpers write
 * Login's package-private fields directly, which is why this class sits in Login's package.
 */
package com.teldefen.blyottmobileapp.login.activity;

import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Login_MembersInjector implements MembersInjector<Login> {
  private final Provider<Validations> validateProvider;

  private final Provider<Constants> constantsProvider;

  public Login_MembersInjector(Provider<Validations> validateProvider,
      Provider<Constants> constantsProvider) {
    this.validateProvider = validateProvider;
    this.constantsProvider = constantsProvider;
  }

  public static MembersInjector<Login> create(Provider<Validations> validateProvider,
      Provider<Constants> constantsProvider) {
    return new Login_MembersInjector(validateProvider, constantsProvider);
  }

  /**
   * Runs when Login injects itself in initialize. Each call draws a fresh value from each
   * provider, in the order validate, then constants.
   */
  @Override
  public void injectMembers(Login instance) {
    injectValidate(instance, validateProvider.get());
    injectConstants(instance, constantsProvider.get());
  }

  public static void injectValidate(Login instance, Validations validate) {
    instance.validate = validate;
  }

  public static void injectConstants(Login instance, Constants constants) {
    instance.constants = constants;
  }
}

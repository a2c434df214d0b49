/*
 * Sets SettingsFragUser's settingValidate field to a Validations value from a provider. Each
 * injectMembers call takes one value from the provider and assigns it straight to that field, so
 * the field must stay visible within the package.
 */
package com.teldefen.blyottmobileapp.user.userFragments;

import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragUser_MembersInjector implements MembersInjector<SettingsFragUser> {
  private final Provider<Validations> settingValidateProvider;

  public SettingsFragUser_MembersInjector(Provider<Validations> settingValidateProvider) {
    this.settingValidateProvider = settingValidateProvider;
  }

  public static MembersInjector<SettingsFragUser> create(
      Provider<Validations> settingValidateProvider) {
    return new SettingsFragUser_MembersInjector(settingValidateProvider);
  }

  @Override
  public void injectMembers(SettingsFragUser instance) {
    injectSettingValidate(instance, settingValidateProvider.get());
  }

  public static void injectSettingValidate(SettingsFragUser instance, Validations settingValidate) {
    instance.settingValidate = settingValidate;
  }
}

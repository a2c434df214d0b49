/*
 * Dagger component in singleton scope that takes its bindings from ApplicationModule and declares
 * no provision or injection methods.
 */
package com.teldefen.blyottmobileapp.beacon.locator.injection.component;

import com.teldefen.blyottmobileapp.beacon.locator.injection.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
}

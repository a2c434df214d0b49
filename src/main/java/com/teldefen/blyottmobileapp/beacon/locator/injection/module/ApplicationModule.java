/*
 * Dagger module that only stores the Application passed to its constructor, where subclasses and
 * this package can read it.
 */
package com.teldefen.blyottmobileapp.beacon.locator.injection.module;

import android.app.Application;

import dagger.Module;

/**
 * Holds the application the beacon part's component is built for.
 */
@Module
public class ApplicationModule {

    protected final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }
}

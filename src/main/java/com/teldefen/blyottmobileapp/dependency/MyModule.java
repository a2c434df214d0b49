/*
 * Supplies the objects for MyComponent: a BaseService, a Constants and a Validations, each built
 * with its no-argument constructor. @Singleton lets a component keep at most one of each.
 */
package com.teldefen.blyottmobileapp.dependency;

import com.teldefen.blyottmobileapp.data.networkApis.BaseService;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.Validations;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MyModule {

    @Provides
    @Singleton
    BaseService getInjectorInstance(){
        return new BaseService();
    }

    @Provides
    @Singleton
    Constants getConstantInstance(){
        return new Constants();
    }

    @Provides
    @Singleton
    Validations getValidationsInstance(){
        return new Validations();
    }
}

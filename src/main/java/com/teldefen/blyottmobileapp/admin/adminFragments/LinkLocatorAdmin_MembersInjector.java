/*
 * Gives a LinkLocatorAdmin instance its Constants and Validations objects through Dagger's
 * MembersInjector interface, matching the link-asset injector field for field. The two providers
 * are stored at construction. Each injectMembers call takes one value from each provider and
 * assigns it to the fragment, constants before assetValidate.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkLocatorAdmin_MembersInjector implements MembersInjector<LinkLocatorAdmin> {
    private final Provider<Constants> constantsProvider;

    private final Provider<Validations> assetValidateProvider;

    public LinkLocatorAdmin_MembersInjector(Provider<Constants> constantsProvider,
            Provider<Validations> assetValidateProvider) {
        this.constantsProvider = constantsProvider;
        this.assetValidateProvider = assetValidateProvider;
    }

    /**
     * Static factory that returns a fresh injector on every call. It only stores the providers, so
     * nothing is fetched from them until injectMembers runs.
     */
    public static MembersInjector<LinkLocatorAdmin> create(
            Provider<Constants> constantsProvider, Provider<Validations> assetValidateProvider) {
        return new LinkLocatorAdmin_MembersInjector(constantsProvider, assetValidateProvider);
    }

    @Override
    public void injectMembers(LinkLocatorAdmin instance) {
        injectConstants(instance, constantsProvider.get());
        injectAssetValidate(instance, assetValidateProvider.get());
    }

    public static void injectConstants(LinkLocatorAdmin instance, Constants constants) {
        instance.constants = constants;
    }

    public static void injectAssetValidate(LinkLocatorAdmin instance, Validations assetValidate) {
        instance.assetValidate = assetValidate;
    }
}

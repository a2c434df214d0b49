/*
 * Supplies a LinkAssetAdmin instance with its Constants and Validations objects through Dagger's
 * MembersInjector interface. The two providers are held from construction. Each injectMembers call
 * fetches one value from each provider and writes it straight into the fragment's fields,
 * constants first, then assetValidate.
 */
package com.teldefen.blyottmobileapp.admin.adminFragments;

import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.Validations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkAssetAdmin_MembersInjector implements MembersInjector<LinkAssetAdmin> {
    private final Provider<Constants> constantsProvider;

    private final Provider<Validations> assetValidateProvider;

    public LinkAssetAdmin_MembersInjector(Provider<Constants> constantsProvider,
            Provider<Validations> assetValidateProvider) {
        this.constantsProvider = constantsProvider;
        this.assetValidateProvider = assetValidateProvider;
    }

    public static MembersInjector<LinkAssetAdmin> create(Provider<Constants> constantsProvider,
            Provider<Validations> assetValidateProvider) {
        return new LinkAssetAdmin_MembersInjector(constantsProvider, assetValidateProvider);
    }

    @Override
    public void injectMembers(LinkAssetAdmin instance) {
        injectConstants(instance, constantsProvider.get());
        injectAssetValidate(instance, assetValidateProvider.get());
    }

    /**
     * These static setters assign the fields directly, so the target's constants and assetValidate
     * fields cannot be private. They can also be called on their own with a ready value, skipping
     * the providers.
     */
    public static void injectConstants(LinkAssetAdmin instance, Constants constants) {
        instance.constants = constants;
    }

    public static void injectAssetValidate(LinkAssetAdmin instance, Validations assetValidate) {
        instance.assetValidate = assetValidate;
    }
}

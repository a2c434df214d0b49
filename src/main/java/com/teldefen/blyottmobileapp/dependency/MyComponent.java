/*
 * Declares the injection entry points for the app's activities, fragments and presenters, backed
 * by the objects MyModule provides. Because the component is @Singleton-scoped, one component
 * instance keeps a single instance of each singleton provision it builds and shares it across
 * every inject call on that instance. DaggerMyComponent implements this interface.
 */
package com.teldefen.blyottmobileapp.dependency;

import com.teldefen.blyottmobileapp.Splash;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdminNew;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkAssetAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkLocatorAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkedAssetAdmin;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.login.presenter.LoginPresenterImp;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.user.userFragments.AssetSettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.FavouriteFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.FingerPrintSettingsFrag;
import com.teldefen.blyottmobileapp.user.userFragments.HomeFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.LocatorSettingsFrag;
import com.teldefen.blyottmobileapp.user.userFragments.RadarFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchDetailsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.VerifyAssetFragUser;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MyModule.class})
public interface MyComponent {

    // Overloads are chosen by the argument's static type, so an object passed as a supertype
    // receives only that supertype's injections.
    void inject(Splash splash);

    void inject(HomeUser homeUser);

    // Presenters are injected through the same component as the views, so both share its
    // Validations instance.
    void inject(HomeUserPresenterImp imp);

    void inject(Login login);

    void inject(LoginPresenterImp impl);

    void inject(HomeFragAdmin homeFragAdmin);

    void inject(HomeFragUser homeFragUser);

    void inject(LinkAssetAdmin linkAssetAdmin);

    void inject(LinkLocatorAdmin linkLocatorAdmin);

    void inject(LinkedAssetAdmin linkedAssetAdmin);

    void inject(AssetSettingsFragUser assetSettingsFragUser);

    void inject(FingerprintAdmin fingerprintAdmin);

    void inject(FingerprintAdminNew fingerprintAdminNew);

    void inject(FavouriteFragUser favouriteFragUser);

    void inject(FingerPrintSettingsFrag fingerPrintSettingsFrag);

    void inject(LocatorSettingsFrag locatorSettingsFrag);

    void inject(RadarFragUser radarFragUser);

    void inject(SearchDetailsFragUser searchDetailsFragUser);

    void inject(SearchFragUser searchFragUser);

    void inject(SettingsFragUser settingsFragUser);

    void inject(VerifyAssetFragUser verifyAssetFragUser);

    // Declared like the others, but the implementation sets nothing on an NFCActivity.
    void inject(NFCActivity nfcActivity);
}

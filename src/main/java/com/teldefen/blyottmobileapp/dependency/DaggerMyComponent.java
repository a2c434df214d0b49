/*
 * Builds the object graph declared by MyComponent and writes its objects into the app's screens
 * and presenters. A Builder supplies a MyModule, either the one given or a new one created in
 * build. initialize then wraps the module's Constants and Validations factories in DoubleCheck
 * providers, so each component instance hands one shared Constants and one shared Validations to
 * every target it injects. Each inject overload either forwards to a private injectX helper, which
 * writes those shared objects into the target through its MembersInjector, or returns without
 * touching the target. A component must be obtained from builder() or create() before inject is
 * called.
 */
package com.teldefen.blyottmobileapp.dependency;

import com.teldefen.blyottmobileapp.Splash;
import com.teldefen.blyottmobileapp.Splash_MembersInjector;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdminNew;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdminNew_MembersInjector;
import com.teldefen.blyottmobileapp.admin.adminFragments.FingerprintAdmin_MembersInjector;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.HomeFragAdmin_MembersInjector;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkAssetAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkAssetAdmin_MembersInjector;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkLocatorAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkLocatorAdmin_MembersInjector;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkedAssetAdmin;
import com.teldefen.blyottmobileapp.admin.adminFragments.LinkedAssetAdmin_MembersInjector;
import com.teldefen.blyottmobileapp.login.activity.Login;
import com.teldefen.blyottmobileapp.login.activity.Login_MembersInjector;
import com.teldefen.blyottmobileapp.login.presenter.LoginPresenterImp;
import com.teldefen.blyottmobileapp.login.presenter.LoginPresenterImp_MembersInjector;
import com.teldefen.blyottmobileapp.nfc.activity.NFCActivity;
import com.teldefen.blyottmobileapp.user.dashboard.HomeUser;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp;
import com.teldefen.blyottmobileapp.user.presenter.HomeUserPresenterImp_MembersInjector;
import com.teldefen.blyottmobileapp.user.userFragments.AssetSettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.FavouriteFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.FingerPrintSettingsFrag;
import com.teldefen.blyottmobileapp.user.userFragments.HomeFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.HomeFragUser_MembersInjector;
import com.teldefen.blyottmobileapp.user.userFragments.LocatorSettingsFrag;
import com.teldefen.blyottmobileapp.user.userFragments.RadarFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.RadarFragUser_MembersInjector;
import com.teldefen.blyottmobileapp.user.userFragments.SearchDetailsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchDetailsFragUser_MembersInjector;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SearchFragUser_MembersInjector;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.SettingsFragUser_MembersInjector;
import com.teldefen.blyottmobileapp.user.userFragments.VerifyAssetFragUser;
import com.teldefen.blyottmobileapp.user.userFragments.VerifyAssetFragUser_MembersInjector;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.Validations;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyComponent implements MyComponent {
  /**
   * Caching provider for Constants, set once in initialize; every get returns the same instance
   * for this component.
   */
  private Provider<Constants> getConstantInstanceProvider;

  /**
   * Caching provider for Validations, shared by every target that receives one.
   */
  private Provider<Validations> getValidationsInstanceProvider;

  /**
   * Private, so instances come only from Builder.build, which guarantees builder.myModule is
   * non-null before initialize reads it.
   */
  private DaggerMyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so a new MyModule is created.
   */
  public static MyComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

      this.getConstantInstanceProvider = DoubleCheck.provider(MyModule_GetConstantInstanceFactory.create(builder.myModule));
      this.getValidationsInstanceProvider = DoubleCheck.provider(MyModule_GetValidationsInstanceFactory.create(builder.myModule));


  }

  /**
   * No members are written, so an NFCActivity passed here is left unchanged.
   */
  @Override
  public void inject(NFCActivity activity) {
  }

  @Override
  public void inject(Splash splash) {
      injectSplash(splash);
  }

  /**
   * Nothing is injected into HomeUser; the call returns at once.
   */
  @Override
  public void inject(HomeUser homeUser) {
  }

  @Override
  public void inject(HomeUserPresenterImp homeUserPresenterImp) {
      injectHomeUserPresenterImp(homeUserPresenterImp);
  }

  /**
   * Login receives both a Validations and a Constants, the same instances given to every other
   * target of this component.
   */
  @Override
  public void inject(Login login) {
      injectLogin(login);
  }

  @Override
  public void inject(LoginPresenterImp loginPresenterImp) {
      injectLoginPresenterImp(loginPresenterImp);
  }

  @Override
  public void inject(HomeFragAdmin homeFragAdmin) {
      injectHomeFragAdmin(homeFragAdmin);
  }

  @Override
  public void inject(HomeFragUser homeFragUser) {
      injectHomeFragUser(homeFragUser);
  }

  @Override
  public void inject(LinkAssetAdmin linkAssetAdmin) {
      injectLinkAssetAdmin(linkAssetAdmin);
  }

  @Override
  public void inject(LinkLocatorAdmin linkLocatorAdmin) {
      injectLinkLocatorAdmin(linkLocatorAdmin);
  }

  @Override
  public void inject(LinkedAssetAdmin linkedAssetAdmin) {
      injectLinkedAssetAdmin(linkedAssetAdmin);
  }

  /**
   * Like the other empty overloads, this sets nothing on the fragment.
   */
  @Override
  public void inject(AssetSettingsFragUser assetSettingsFragUser) {
  }

  @Override
  public void inject(FingerprintAdmin fingerprintAdmin) {
      injectFingerprintAdmin(fingerprintAdmin);
  }

  @Override
  public void inject(FingerprintAdminNew fingerprintAdminNew) {
      injectFingerprintAdminNew(fingerprintAdminNew);
  }

  @Override
  public void inject(FavouriteFragUser favouriteFragUser) {
  }

  @Override
  public void inject(FingerPrintSettingsFrag fingerPrintSettingsFrag) {
  }

  @Override
  public void inject(LocatorSettingsFrag locatorSettingsFrag) {
  }

  @Override
  public void inject(RadarFragUser radarFragUser) {
      injectRadarFragUser(radarFragUser);
  }

  @Override
  public void inject(SearchDetailsFragUser searchDetailsFragUser) {
      injectSearchDetailsFragUser(searchDetailsFragUser);
  }

  @Override
  public void inject(SearchFragUser searchFragUser) {
      injectSearchFragUser(searchFragUser);
  }

  @Override
  public void inject(SettingsFragUser settingsFragUser) {
      injectSettingsFragUser(settingsFragUser);
  }

  @Override
  public void inject(VerifyAssetFragUser verifyAssetFragUser) {
      injectVerifyAssetFragUser(verifyAssetFragUser);
  }

  /**
   * Each injectX sets the injected fields of its target through the target's MembersInjector.
   */
  private Splash injectSplash(Splash splash) {
    Splash_MembersInjector.injectConstants(splash, getConstantInstanceProvider.get());
    return splash;
  }

  private Login injectLogin(Login login) {
    Login_MembersInjector.injectValidate(login, getValidationsInstanceProvider.get());
    Login_MembersInjector.injectConstants(login, getConstantInstanceProvider.get());
    return login;
  }

  private LinkAssetAdmin injectLinkAssetAdmin(LinkAssetAdmin linkAssetAdmin) {
    LinkAssetAdmin_MembersInjector.injectConstants(linkAssetAdmin, getConstantInstanceProvider.get());
    LinkAssetAdmin_MembersInjector.injectAssetValidate(linkAssetAdmin, getValidationsInstanceProvider.get());
    return linkAssetAdmin;
  }

  private LinkLocatorAdmin injectLinkLocatorAdmin(LinkLocatorAdmin linkLocatorAdmin) {
    LinkLocatorAdmin_MembersInjector.injectConstants(linkLocatorAdmin, getConstantInstanceProvider.get());
    LinkLocatorAdmin_MembersInjector.injectAssetValidate(linkLocatorAdmin, getValidationsInstanceProvider.get());
    return linkLocatorAdmin;
  }

  /**
   * Only the Validations object is written here; SettingsFragUser receives no Constants.
   */
  private SettingsFragUser injectSettingsFragUser(SettingsFragUser settingsFragUser) {
    SettingsFragUser_MembersInjector.injectSettingValidate(settingsFragUser, getValidationsInstanceProvider.get());
    return settingsFragUser;
  }

  private FingerprintAdmin injectFingerprintAdmin(FingerprintAdmin fingerprintAdmin) {
    FingerprintAdmin_MembersInjector.injectFingerPrintingValidate(fingerprintAdmin, getValidationsInstanceProvider.get());
    return fingerprintAdmin;
  }

  private FingerprintAdminNew injectFingerprintAdminNew(FingerprintAdminNew fingerprintAdminNew) {
    FingerprintAdminNew_MembersInjector.injectFingerPrintingValidate(fingerprintAdminNew, getValidationsInstanceProvider.get());
    return fingerprintAdminNew;
  }

  private VerifyAssetFragUser injectVerifyAssetFragUser(VerifyAssetFragUser verifyAssetFragUser) {
    VerifyAssetFragUser_MembersInjector.injectCheckAssetValidate(verifyAssetFragUser, getValidationsInstanceProvider.get());
    return verifyAssetFragUser;
  }

  /**
   * The presenter receives the same Validations instance that the views injected by this component
   * hold.
   */
  private HomeUserPresenterImp injectHomeUserPresenterImp(HomeUserPresenterImp homeUserPresenterImp) {
    HomeUserPresenterImp_MembersInjector.injectAssetValidate(homeUserPresenterImp, getValidationsInstanceProvider.get());
    return homeUserPresenterImp;
  }

  private LoginPresenterImp injectLoginPresenterImp(LoginPresenterImp loginPresenterImp) {
    LoginPresenterImp_MembersInjector.injectAssetValidate(loginPresenterImp, getValidationsInstanceProvider.get());
    return loginPresenterImp;
  }

  private RadarFragUser injectRadarFragUser(RadarFragUser radarFragUser) {
    RadarFragUser_MembersInjector.injectConstants(radarFragUser, getConstantInstanceProvider.get());
    return radarFragUser;
  }

  private SearchDetailsFragUser injectSearchDetailsFragUser(SearchDetailsFragUser searchDetailsFragUser) {
    SearchDetailsFragUser_MembersInjector.injectConstants(searchDetailsFragUser, getConstantInstanceProvider.get());
    return searchDetailsFragUser;
  }

  private SearchFragUser injectSearchFragUser(SearchFragUser searchFragUser) {
    SearchFragUser_MembersInjector.injectConstants(searchFragUser, getConstantInstanceProvider.get());
    return searchFragUser;
  }

  private LinkedAssetAdmin injectLinkedAssetAdmin(LinkedAssetAdmin linkedAssetAdmin) {
    LinkedAssetAdmin_MembersInjector.injectConstants(linkedAssetAdmin, getConstantInstanceProvider.get());
    return linkedAssetAdmin;
  }

  private HomeFragAdmin injectHomeFragAdmin(HomeFragAdmin homeFragAdmin) {
    HomeFragAdmin_MembersInjector.injectConstants(homeFragAdmin, getConstantInstanceProvider.get());
    return homeFragAdmin;
  }

  private HomeFragUser injectHomeFragUser(HomeFragUser homeFragUser) {
    HomeFragUser_MembersInjector.injectConstants(homeFragUser, getConstantInstanceProvider.get());
    return homeFragUser;
  }

  public static final class Builder {
    private MyModule myModule;

    private Builder() {
    }

    /**
     * If myModule was never set, a default MyModule is used; a module set earlier is kept. Each
     * build returns a new component with its own caching providers, so two builds give two
     * separate Constants instances.
     */
    public MyComponent build() {
      if (myModule == null) {
        this.myModule = new MyModule();
      }
      return new DaggerMyComponent(this);
    }

    /**
     * Checks for null and throws NullPointerException, so build never sees an explicit null;
     * calling it again replaces the earlier module, and it returns the builder for chaining.
     */
    public Builder myModule(MyModule myModule) {
      this.myModule = Preconditions.checkNotNull(myModule);
      return this;
    }
  }
}

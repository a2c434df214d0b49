/*
 * Sends the login request through the shared BasePresenterImp request path, after a validation
 * step that can stop it. The validator comes from the application's injection component while the
 * presenter is built, so doLoginIn can run any time after construction.
 */
package com.teldefen.blyottmobileapp.login.presenter;

import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginRequestModel;
import com.teldefen.blyottmobileapp.data.model.loginModel.LoginResponseModel;
import com.teldefen.blyottmobileapp.data.presenter.BasePresenterImp;
import com.teldefen.blyottmobileapp.data.presenter.MVPView;
import com.teldefen.blyottmobileapp.util.Constants;
import com.teldefen.blyottmobileapp.util.Validations;

import javax.inject.Inject;

public class LoginPresenterImp extends BasePresenterImp {

    @Inject
    Validations assetValidate;

    public LoginPresenterImp(MVPView mView) {
        super(mView);
        // Fills assetValidate before any call to doLoginIn, which reads it without a null check.
        App.getApplicationCnxt().getMyComponent().inject(this);
    }

    /**
     * Validation shows its own toast and stops the request. showLoader is false for the splash
     * screen's automatic login.
     */
    public void doLoginIn(LoginRequestModel loginRequestModel, boolean showLoader) {
        if (!assetValidate.loginValidate(loginRequestModel)) {
            return;
        }
        doRequest(Constants.Api.LOGIN_METHOD, loginRequestModel, LoginResponseModel.class, showLoader, false);
    }
}

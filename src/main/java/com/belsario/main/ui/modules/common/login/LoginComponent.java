/*
 * Activity-scoped Dagger component that injects LoginActivity, taking the view from
 * LoginPresenterModule and the rest from AppComponent.
 */
package com.belsario.main.ui.modules.common.login;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = LoginPresenterModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}

/*
 * Activity-scoped Dagger component that injects SplashActivity, taking the view from
 * SplashPresenterModule and other objects from AppComponent.
 */
package com.belsario.main.ui.modules.common.splash;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = SplashPresenterModule.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
}

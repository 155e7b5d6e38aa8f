/*
 * Declares the per-activity injector for LostedAndNotFoundActivity, with AppComponent as its
 * dependency and NotFoundPresenterModule for the presenter.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = NotFoundPresenterModule.class)
public interface LostAndNotFoundComponent {
    void inject(LostedAndNotFoundActivity activity);
}

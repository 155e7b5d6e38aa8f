/*
 * Dagger component, scoped per activity, that injects FleaMarketFragment using AppComponent's
 * bindings and FleaMarketPresenterModule.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = AppComponent.class,
        modules = FleaMarketPresenterModule.class
)
public interface FleaMarketComponent {
    void inject(FleaMarketFragment fragment);
}

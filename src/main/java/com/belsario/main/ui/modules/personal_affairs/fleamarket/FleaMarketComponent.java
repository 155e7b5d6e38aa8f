package com.belsario.main.ui.modules.personal_affairs.fleamarket;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import f.d_2;

/**
 * Per-activity scope, with AppComponent as dependency and FleaMarketPresenterModule as module.
 */
@PerActivity
@d_2(
        dependencies = AppComponent.class,
        modules = FleaMarketPresenterModule.class
)
public interface FleaMarketComponent {
    void inject(FleaMarketFragment fragment);
}

/*
 * Activity-scoped injector for HomeActivity, built on the app component and the three fragment
 * presenter modules.
 */
package com.belsario.main.ui.modules.common.home;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;
import com.belsario.main.ui.modules.common.home.find.FindPresenterModule;
import com.belsario.main.ui.modules.common.home.mine.MinePresenterModule;
import com.belsario.main.ui.modules.common.home.uc_home.UCHomeMoudle;

import dagger.Component;

@PerActivity
@Component(
    dependencies = AppComponent.class,
    modules = {UCHomeMoudle.class, FindPresenterModule.class, MinePresenterModule.class}
)
public interface HomeComponent {
    // Fills the activity's injected presenter fields; setUpInject calls it.
    void inject(HomeActivity activity);
}

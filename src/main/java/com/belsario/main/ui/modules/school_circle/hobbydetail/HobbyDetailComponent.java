/*
 * Activity-scoped injector for the hobby detail screen that takes shared services from the app
 * component and the presenter from its module.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = HobbyDetailPresenterMoudle.class)
public interface HobbyDetailComponent {

    /**
     * @功能: 注入当前Activity页面
     */
    void inject(HobbyDetailActivity activity);
}

/*
 * Declares the activity-scoped graph for the released-item detail page. It draws Retrofit and the
 * HTTP helper from AppComponent and the presenter from MyReleasedDetailPresentermodule, and its
 * one method injects the activity.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = MyReleasedDetailPresentermodule.class)
public interface MyReleasedDetailComponent {
    void inject(MyReleasedDetailActivity activity);
}

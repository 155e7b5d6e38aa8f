/*
 * Activity-scoped Dagger component that injects ConfessionActivity, taking the view from
 * ConfessionPresenterModule and other objects from AppComponent.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ConfessionPresenterModule.class)
public interface ConfessionComponent {
    void inject(ConfessionActivity activity);
}

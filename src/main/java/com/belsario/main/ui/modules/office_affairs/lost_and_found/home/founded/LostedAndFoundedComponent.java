/*
 * Declares the per-activity injector for LostedAndFoundedActivity, with AppComponent as its
 * dependency and LostedAndFoundedPresnterModule as its module.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = LostedAndFoundedPresnterModule.class)
public interface LostedAndFoundedComponent {
    void inject(LostedAndFoundedActivity activity);
}

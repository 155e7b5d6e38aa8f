/*
 * Declares the per-activity injector for ReleaseConfessionActivity, taking Retrofit and
 * HttpManager from AppComponent and the presenter from ReleaseConfessionPresenterModule.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = ReleaseConfessionPresenterModule.class)
public interface ReleaseConfessionComponent {
    void inject(ReleaseConfessionActivity activity);
}

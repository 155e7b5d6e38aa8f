/*
 * Declares the activity-scoped injector for the hobby circle screen; it needs the app component
 * for its HttpManager and the presenter module for the presenter.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = HobbyCirclePresenterMoudle.class)
public interface HobbyCircleComponent {
    void inject(HobbyCircleActivity activity);
}

/*
 * Declares the per-activity component: it takes Retrofit and HttpManager from AppComponent, takes
 * the presenter binding from SchoolLivePresenterMoudle, and exposes only activity injection.
 */
package com.belsario.main.ui.modules.school_circle;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = SchoolLivePresenterMoudle.class)
public interface SchoolLiveComponent {
    void inject(SchoolLiveActivity activity);
}

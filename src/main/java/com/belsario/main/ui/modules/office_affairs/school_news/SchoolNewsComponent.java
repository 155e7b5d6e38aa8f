/*
 * Declares the activity-scoped graph for the campus news page, combining AppComponent with
 * SchoolNewsModule to inject SchoolNewsActivity.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import com.belsario.main.di.AppComponent;
import com.belsario.main.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = SchoolNewsModule.class)
public interface SchoolNewsComponent {
    void inject(SchoolNewsActivity activity);
}

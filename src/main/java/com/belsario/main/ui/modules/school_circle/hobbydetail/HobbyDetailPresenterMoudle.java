/*
 * Dagger module that keeps the view passed at construction and provides a @PerActivity presenter
 * built from that view and an injected HttpManager.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class HobbyDetailPresenterMoudle {

    public HobbyDetailContract.View view;

    public HobbyDetailPresenterMoudle(HobbyDetailContract.View view) {
        this.view = view;
    }

    @PerActivity
    @Provides
    public HobbyDetailPresenter provideHobbyDetailPresenter(HttpManager httpManager) {
        return new HobbyDetailPresenter(view, httpManager);
    }
}

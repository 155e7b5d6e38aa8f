/*
 * Dagger module for the contact detail screen. It keeps the view handed to its constructor and
 * gives it to every presenter it builds. It also supplies a PersonalAffairsApi made by
 * Retrofit.create, which the presenter's provider method takes as an argument.
 */
package com.belsario.main.ui.modules.personal_affairs.contacts.contacts_detail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.di.PerActivity;
import com.belsario.main.service.PersonalAffairsApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ContactsDetailMoudle {

    public ContactsDetailContract.View view;

    public ContactsDetailMoudle(ContactsDetailContract.View view){
        this.view = view;
    }

    @Provides
    @PerActivity
    public ContactsDetailPresenter  provideContactsDetailPresenter(HttpManager httpManager, PersonalAffairsApi personalAffairsApi){
        return new ContactsDetailPresenter(httpManager,personalAffairsApi,view);
    }

    @Provides
    public PersonalAffairsApi providePersonalAffairsApi(Retrofit retrofit){
        return retrofit.create(PersonalAffairsApi.class);
    }
}

/*
 * Presenter for the contact detail screen that turns contact data into a list of labelled rows for
 * the view. getAddressInfo fetches a record by yhm through httpManager and hands a successful
 * response to dealData. dealLocalData builds the same kind of rows from a locally held
 * ContactsItemInfo without a request. Both paths end by giving the view a ContactDetail first and
 * then the row list, where each row carries a label, the value and a flag marking phone numbers.
 */
package com.belsario.main.ui.modules.personal_affairs.contacts.contacts_detail;

import android.text.TextUtils;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.common.utils.LoggerHelper;
import com.belsario.main.entity.ContactDetail;
import com.belsario.main.entity.ContactsDetailInfo;
import com.belsario.main.entity.ContactsItemInfo;
import com.belsario.main.entity.PackContactDetail;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ContactsDetailPresenter implements ContactsDetailContract.Presenter {


    public HttpManager httpManager;

    public PersonalAffairsApi personalAffairsApi;

    public ContactsDetailContract.View view;

    /**
     * Created once per presenter and passed to httpManager with each request this presenter makes.
     */
    public CompositeDisposable compositeDisposable;

    public ContactsDetailPresenter(HttpManager httpManager, PersonalAffairsApi personalAffairsApi, ContactsDetailContract.View view){
        this.httpManager = httpManager;
        this.personalAffairsApi = personalAffairsApi;
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        // Runs last in the constructor, so the view gets a fully initialised presenter before any
        // call to getAddressInfo can happen.
        view.setPresenter(this);
    }


    @Override
    public void getAddressInfo(String yhm) {
        // A failure message goes straight to view.showErr, and a successful PackContactDetail is
        // converted into rows by dealData.
        httpManager.request(personalAffairsApi.getContactDetail(yhm), compositeDisposable, view, new CallBackListener<PackContactDetail>() {
            @Override
            public void onError(String error) {
                view.showErr(error);
            }
            @Override
            public void onSuccess(PackContactDetail packContactDetail) {
                dealData(packContactDetail);
            }
        });
    }


    /**
     * 处理请求回来的数据
     */
    @Override
    public void dealData(PackContactDetail packContactDetail)
    {
        // Rows are appended in a fixed order: name, mobile, short number, department, yhm, email,
        // home phone, other number. A field that is null, empty or only whitespace adds no row.
        // For example, "   " passes the first isEmpty test but becomes "" after trim and is
        // skipped.
        List<ContactsDetailInfo> items = new ArrayList<>();
        // getAddress() must return non-null, because the next line dereferences it without a
        // check.
        ContactDetail contactDetail = packContactDetail.getAddress();
        LoggerHelper.i("MailBox","结果为："+contactDetail.getMailbox());
        if(!TextUtils.isEmpty(contactDetail.getXm())&&!TextUtils.isEmpty(contactDetail.getXm().trim())) {
            ContactsDetailInfo contactsDetailInfo = new ContactsDetailInfo();
            contactsDetailInfo.setKey("姓名");
            // The row keeps the untrimmed original value, and trim is used only for the emptiness
            // test.
            contactsDetailInfo.setValue(contactDetail.getXm());
            contactsDetailInfo.setPhone(false);
            items.add(contactsDetailInfo);
        }
        if(!TextUtils.isEmpty(contactDetail.getMobiletel()) && !TextUtils.isEmpty(contactDetail.getMobiletel().trim())) {
            ContactsDetailInfo contactsDetailInfo = new ContactsDetailInfo();
            contactsDetailInfo.setKey("手机号");
            contactsDetailInfo.setValue(contactDetail.getMobiletel());
            // The phone flag is true only for the four number fields: mobile, short number, home
            // phone and other number.
            contactsDetailInfo.setPhone(true);
            items.add(contactsDetailInfo);
        }
        if(!TextUtils.isEmpty(contactDetail.getCornet()) && !TextUtils.isEmpty(contactDetail.getCornet().trim()))
        {
            ContactsDetailInfo contactsDetailInfo = new ContactsDetailInfo();
            contactsDetailInfo.setKey("短号");
            contactsDetailInfo.setValue(contactDetail.getCornet());
            contactsDetailInfo.setPhone(true);
            items.add(contactsDetailInfo);
        }
        if(!TextUtils.isEmpty(contactDetail.getDepname()) && !TextUtils.isEmpty(contactDetail.getDepname().trim())) {
            ContactsDetailInfo contactsDetailInfo = new ContactsDetailInfo();
            contactsDetailInfo.setKey("部门");
            contactsDetailInfo.setValue(contactDetail.getDepname());
            contactsDetailInfo.setPhone(false);
            items.add(contactsDetailInfo);
        }
        if(!TextUtils.isEmpty(contactDetail.getYhm()) && !TextUtils.isEmpty(contactDetail.getYhm().trim())) {
            ContactsDetailInfo contactsDetailInfo = new ContactsDetailInfo();
            contactsDetailInfo.setKey("工号");
            contactsDetailInfo.setValue(contactDetail.getYhm());
            contactsDetailInfo.setPhone(false);
            items.add(contactsDetailInfo);
        }
        if(!TextUtils.isEmpty(contactDetail.getMailbox()) && !TextUtils.isEmpty(contactDetail.getMailbox().trim())) {
            ContactsDetailInfo contactsDetailInfo = new ContactsDetailInfo();
            contactsDetailInfo.setKey("邮件");
            contactsDetailInfo.setValue(contactDetail.getMailbox());
            contactsDetailInfo.setPhone(false);
            items.add(contactsDetailInfo);
        }
        if(!TextUtils.isEmpty(contactDetail.getHousetel()) && !TextUtils.isEmpty(contactDetail.getHousetel().trim())) {
            ContactsDetailInfo contactsDetailInfo = new ContactsDetailInfo();
            contactsDetailInfo.setKey("家庭电话");
            contactsDetailInfo.setValue(contactDetail.getHousetel());
            contactsDetailInfo.setPhone(true);
            items.add(contactsDetailInfo);
        }
        if(!TextUtils.isEmpty(contactDetail.getOthertel()) && !TextUtils.isEmpty(contactDetail.getOthertel().trim())) {
            ContactsDetailInfo contactsDetailInfo = new ContactsDetailInfo();
            contactsDetailInfo.setKey("其它号码");
            contactsDetailInfo.setValue(contactDetail.getOthertel());
            contactsDetailInfo.setPhone(true);
            items.add(contactsDetailInfo);
        }
        // Both view calls happen even when every field was skipped and items is empty.
        view.getContactItemInfo(contactDetail);
        view.getContactDetailSucess(items);

    }


    @Override
    public void cancelRequest() {

    }

    /**
     * 处理本地数据
     */
    @Override
    public void dealLocalData(ContactsItemInfo contactsItemInfo) {
        // Mirrors dealData for local data and fills a new ContactDetail alongside the rows. The
        // view therefore receives the same two callbacks as after a remote fetch.
        List<ContactsDetailInfo> items = new ArrayList<>();
        ContactDetail contactDetail = new ContactDetail();
        if(!TextUtils.isEmpty(contactsItemInfo.getName()) && !TextUtils.isEmpty(contactsItemInfo.getName().trim())) {
            ContactsDetailInfo contactsDetailInfo =  new ContactsDetailInfo();
            contactsDetailInfo.setKey("姓名");
            contactsDetailInfo.setValue(contactsItemInfo.getName());
            contactsDetailInfo.setPhone(false);
            items.add(contactsDetailInfo);
            // ContactDetail gets the trimmed value while the row keeps the original. For " A ",
            // the row shows " A " and setXm receives "A".
            contactDetail.setXm(contactsItemInfo.getName().trim());
        }
        if(!TextUtils.isEmpty(contactsItemInfo.getDepartment()) && !TextUtils.isEmpty(contactsItemInfo.getDepartment().trim())){
            ContactsDetailInfo contactsDetailInfo =  new ContactsDetailInfo();
            contactsDetailInfo.setKey("部门");
            contactsDetailInfo.setValue(contactsItemInfo.getDepartment());
            contactsDetailInfo.setPhone(false);
            items.add(contactsDetailInfo);
            contactDetail.setDepname(contactsItemInfo.getDepartment().trim());
        }
        if(!TextUtils.isEmpty(contactsItemInfo.getEmail()) && !TextUtils.isEmpty(contactsItemInfo.getEmail().trim())){
            ContactsDetailInfo contactsDetailInfo =  new ContactsDetailInfo();
            contactsDetailInfo.setKey("邮件");
            contactsDetailInfo.setValue(contactsItemInfo.getEmail());
            contactsDetailInfo.setPhone(false);
            items.add(contactsDetailInfo);
            contactDetail.setMailbox(contactsItemInfo.getEmail().trim());
        }
        if(!TextUtils.isEmpty(contactsItemInfo.getPhone()) && !TextUtils.isEmpty(contactsItemInfo.getPhone().trim())){
            ContactsDetailInfo contactsDetailInfo =  new ContactsDetailInfo();
            // Local data has a single phone field, shown under the generic phone label with the
            // phone flag set and copied into mobiletel.
            contactsDetailInfo.setKey("电话");
            contactsDetailInfo.setValue(contactsItemInfo.getPhone());
            contactsDetailInfo.setPhone(true);
            items.add(contactsDetailInfo);
            contactDetail.setMobiletel(contactsItemInfo.getPhone().trim());
        }
        // The note becomes a row but is not copied into ContactDetail, so getContactItemInfo never
        // sees it.
        if(!TextUtils.isEmpty(contactsItemInfo.getNote()) && !TextUtils.isEmpty(contactsItemInfo.getNote().trim()))
        {
            ContactsDetailInfo contactsDetailInfo =  new ContactsDetailInfo();
            contactsDetailInfo.setKey("备注");
            contactsDetailInfo.setValue(contactsItemInfo.getNote());
            contactsDetailInfo.setPhone(false);
            items.add(contactsDetailInfo);
        }
        // Fields with no local source, such as yhm, cornet, housetel and othertel, are never set
        // on this ContactDetail.
        view.getContactItemInfo(contactDetail);
        view.getContactDetailSucess(items);
    }
}

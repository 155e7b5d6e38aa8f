/*
 * Checks three personal-affairs screens against the test server: the personal QR code, a canteen
 * order's detail and the skin choice. decode reads the QR image back from the ImageView's bitmap
 * with ZXing and parses its text as JSON, so the test checks what is encoded rather than how it
 * looks. The order test builds each activity by hand from the intents the screens start and
 * follows the flow from order detail to dialing and ordering again. The skin test keeps a
 * HomeActivity alive so it can observe the tab bar colour and the stored preference change when a
 * skin is applied and when the default is restored.
 */
package com.belsario.main.ui.modules.personal_affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.belsario.main.R;
import com.belsario.main.ServerTestBase;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.belsario.main.entity.EateryInfo;
import com.belsario.main.entity.PersonalQRInfo;
import com.belsario.main.ui.modules.common.home.HomeActivity;
import com.belsario.main.ui.modules.personal_affairs.personal_qrcode.PersonalQRActivity;
import com.belsario.main.ui.modules.personal_affairs.school_eatery.mine.eaterydetail.EateryDetailActivity;
import com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail.OrderDetailActivity;
import com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail.OrderDetailFragment;
import com.belsario.main.ui.modules.personal_affairs.skin.skin_detail.SkinShowDetailActivity;
import com.belsario.main.ui.modules.personal_affairs.skin.skin_detail.SkinShowDetailFragment;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalAffairsTest extends ServerTestBase {

    /**
     * Copies every pixel into an ARGB array whose row stride equals the bitmap width, wraps it as
     * a luminance source, binarises it with HybridBinarizer and decodes it. ZXing throws when it
     * finds no code, and that exception fails the calling test.
     */
    private static PersonalQRInfo decode(PersonalQRActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) activity.mIvPic.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        return new Gson().fromJson(text, PersonalQRInfo.class);
    }

    @Test
    public void personalQrCodeEncodesTheUserAndRedrawsOnTap() throws Exception {
        logIn("20170001", "123456");
        final HomeActivity home = openHome();
        // Switching the tab bar to index 2 brings up mineFragment, whose adapter is awaited at
        // three entries; tapping item 2 is what must start PersonalQRActivity.
        home.navigationTabBar.setModelIndex(2);
        waitFor(() -> home.mineFragment.adapter != null && home.mineFragment.adapter.getCount() == 3);
        home.mineFragment.onItemClick(2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalQRActivity.class.getName(), intent.getComponent().getClassName());

        PersonalQRActivity qr = Robolectric.buildActivity(PersonalQRActivity.class, intent).setup().get();
        PersonalQRInfo first = decode(qr);
        assertEquals("20170001", first.getJobNumber());
        assertEquals("student", first.getRole());
        // Waiting just over a second before the tap makes the redrawn code carry a later time, so
        // the final assertNotEquals can only pass if the tap really redrew the code.
        Thread.sleep(1100);
        qr.mIvPic.performClick();
        PersonalQRInfo second = decode(qr);
        assertNotEquals(first.getTime(), second.getTime());
    }

    @Test
    public void orderDetailShowsTheServersOrderAndItsActions() throws Exception {
        logIn("20170001", "123456");
        // The canteen passed in is the first one the server lists, converted with Gson into
        // EateryInfo, and order id "o1" selects the order whose details the fragment fetches.
        EateryInfo eatery = new Gson().fromJson(server.data().getAsJsonArray("canteens").get(0), EateryInfo.class);
        Intent intent = new Intent(context, OrderDetailActivity.class).putExtra("eateryInfo", eatery).putExtra("orderid", "o1");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final OrderDetailFragment order = activity.fragment;
        // The state text stays empty until the server's answer is shown, so a non-empty state
        // marks the point where all the other fields can be read.
        waitFor(() -> order.tv_state != null && order.tv_state.getText().length() > 0);
        assertEquals("商家已接单", order.tv_state.getText().toString());
        assertEquals("总计28", order.tv_sumfee.getText().toString());
        assertEquals("备注：少辣", order.tv_remark.getText().toString());
        assertEquals("几人用餐：2", order.tv_people.getText().toString());
        // The address line is checked only at its start and end, which leaves the text between
        // them free to change.
        assertTrue(order.tv_address.getText().toString().startsWith("配送地址：张三 13800000001"));
        assertTrue(order.tv_address.getText().toString().endsWith("本部6号楼301"));
        // The summary joins the item count, the box fee and the total: 3 portions, a ￥2 box fee
        // and a ￥28 total, which matches the "总计28" already checked above.
        assertEquals("共3份 餐盒费￥2 合计￥28", order.tv_fullcount.getText().toString());
        assertEquals(3, order.recyclerView.getAdapter().getItemCount());

        // Tapping contact uses ACTION_DIAL, which only fills the dialer with the canteen's number
        // from a tel: URI and does not place the call.
        order.tv_contact.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057112345678", dial.getDataString());

        // Ordering again starts EateryDetailActivity. It is built from that intent to confirm it
        // loads the same canteen's menu of three dishes, each shown as name and price.
        order.tv_onemore.performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(EateryDetailActivity.class.getName(), again.getComponent().getClassName());
        final EateryDetailActivity eateryDetail = Robolectric.buildActivity(EateryDetailActivity.class, again).setup().get();
        waitFor(() -> eateryDetail.mAdapter.getCount() == 3);
        assertEquals("番茄炒蛋  ￥9", eateryDetail.mAdapter.getItem(2));
    }

    @Test
    public void skinIsAppliedToTheTabBarAndRestored() throws Exception {
        // The home activity is built first and kept, so its mColor can be read after the skin
        // screen changes the stored skin.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent intent = new Intent(context, SkinShowDetailActivity.class).putExtra("title", "夏日")
                .putExtra("skinElName", "summer")
                .putExtra("images", new int[]{R.drawable.iv_navigationbar_summer_bg, R.drawable.ic_navigation_autumn_bg});
        SkinShowDetailActivity activity = Robolectric.buildActivity(SkinShowDetailActivity.class, intent).setup().get();
        // Idling the main looper lets the fragment transaction commit, so the fragment can be
        // found in common_content.
        shadowOf(Looper.getMainLooper()).idle();
        SkinShowDetailFragment skin = (SkinShowDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_content);
        assertEquals(2, skin.mAdapter.getCount());
        assertEquals("立即使用", skin.mTv_name.getText().toString());

        // The first tap stores "summer" under mSkinType and turns the button into restore. The
        // home colour is awaited rather than asserted, because it only changes after the click
        // returns.
        skin.mTv_name.performClick();
        assertEquals("summer", SharedPreferenceUtils.readString(context, "mSkinType", "mSkinType"));
        assertEquals("恢复默认皮肤", skin.mTv_name.getText().toString());
        waitFor(() -> home.mColor == context.getResources().getColor(R.color.navigation_summer_bg));

        // A second tap restores the default: "default" is stored, the button label goes back and
        // the tab bar returns to state_default_no_bg.
        skin.mTv_name.performClick();
        assertEquals("default", SharedPreferenceUtils.readString(context, "mSkinType", "mSkinType"));
        assertEquals("立即使用", skin.mTv_name.getText().toString());
        waitFor(() -> home.mColor == context.getResources().getColor(R.color.state_default_no_bg));
    }
}

/*
 * Stand-in for Android-skin-support 2.x/3.x (skin.support:skin-support, not served): loads a skin
 * from the app's assets folder skins/ and keeps the applied skin's name; the app re-colours its
 * own views on the event it posts.
 */
package skin.support;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SkinCompatManager {

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static SkinCompatManager instance;
    private final Context context;
    private String curSkinName = "";

    private SkinCompatManager(Context context) {
        this.context = context;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        instance = new SkinCompatManager(application);
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public String getCurSkinName() {
        return curSkinName;
    }

    /**
     * In this stub the call runs synchronously and only checks that the asset opens, unlike the
     * library, which loads the skin's resources in the background.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener) {
        listener.onStart();
        try (InputStream skin = context.getAssets().open("skins/" + skinName)) {
            curSkinName = skinName;
            listener.onSuccess();
        } catch (IOException e) {
            listener.onFailed("皮肤不存在: " + skinName);
        }
    }

    public void restoreDefaultTheme() {
        curSkinName = "";
    }
}

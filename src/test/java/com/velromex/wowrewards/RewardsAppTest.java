package com.velromex.wowrewards;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.card.LoyaltyCardListActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsItemsActivity;
import com.velromex.wowrewards.ui.main.home.business.reward.BehaviorsRewardsActivity;
import com.velromex.wowrewards.ui.main.home.scan.ScanActivity;
import com.velromex.wowrewards.ui.main.reward.RewardFragment;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** What the rewards, check-in and scan tests share: the tabs of MainActivity and a QR in front of the camera. */
abstract class RewardsAppTest extends AppTest {

    /**
     * A fresh process for each test: Robolectric keeps the app's static singletons from one test to
     * the next (the campaigns loaded, the check-in, the carts, the chosen reward, the last info dialog), so the ones these
     * jobs rest on start anew.
     */
    @Before
    public void freshSingletons() throws ReflectiveOperationException {
        String[] managers = {"Address", "Banners", "Business", "Carts", "Category", "Lang", "Menu", "Message", "Order",
                "PayMethod", "Payment", "Product", "Reward", "Socket", "User", "Version"};
        java.util.List<Class<?>> singletons = new java.util.ArrayList<>(java.util.List.of(Session.class, AppInfo.class));
        for (String m : managers) singletons.add(Class.forName("com.velromex.wowrewards.manager." + m + "Manager"));
        for (Class<?> c : singletons) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        java.lang.reflect.Field dialog = com.velromex.wowrewards.ui.InfoDialog.class.getDeclaredField("fragment");
        dialog.setAccessible(true);
        dialog.set(null, null);
        ScanActivity.isScaning = false;
        LoyaltyCardListActivity.cameraReadString = "";
    }

    /** Nothing is left in front of the camera for the next test. */
    @After
    public void putTheCameraAway() {
        System.clearProperty("standin.camera.image");
    }

    /** The user opens the Rewards tab. */
    protected RewardFragment openRewards(MainActivity main) {
        main.findViewById(R.id.tab_reward).performClick();
        return shownFragment(main, RewardFragment.class);
    }

    /** On the Rewards tab the user taps the card of the brand's campaign: its challenges. */
    protected BehaviorsRewardsActivity openCampaign(MainActivity main, int brandId) {
        RewardFragment rewards = openRewards(main);
        RecyclerView list = rewards.requireView().findViewById(R.id.campaign_list_view);
        String name = Utils.textCapWords(Business.businessNameByBrandId(brandId));
        View[] card = new View[1];
        waitUntil("the card of " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.business_name);
                if (title != null && name.contentEquals(title.getText())) card[0] = list.getChildAt(i);
            }
            return card[0] != null;
        });
        card[0].findViewById(R.id.container_product_details).performClick();
        return next(BehaviorsRewardsActivity.class);
    }

    /** "Use now" on the first challenge, then the user picks its reward and taps "Add". */
    protected BehaviorsItemsActivity pickReward(BehaviorsRewardsActivity campaign) {
        tap(challenge(campaign, 0).findViewById(R.id.apply));
        BehaviorsItemsActivity items = next(BehaviorsItemsActivity.class);
        ViewGroup list = items.findViewById(R.id.container_list);
        waitUntil("the rewards to choose", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.container_detail).performClick();
        tap(items.findViewById(R.id.btn_add));
        return items;
    }

    /** The row of the campaign screen for the n-th challenge (0 first). */
    protected static View challenge(BehaviorsRewardsActivity campaign, int n) {
        return ((ViewGroup) campaign.findViewById(R.id.container_list_next_rewards)).getChildAt(n);
    }

    /** What a dialog fragment shows (its window). */
    protected static View shown(DialogFragment dialog) {
        return dialog.requireDialog().getWindow().getDecorView();
    }

    /** The dialog fragment shown with this tag (in the activity or one of its fragments), once it has a view. */
    protected DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        waitUntil("the dialog " + tag, () -> (found[0] = find(activity.getSupportFragmentManager(), tag)) != null
                && found[0].getDialog() != null && found[0].getDialog().isShowing());
        return found[0];
    }

    /** The same for a dialog fragment shown without a tag, found by its class. */
    protected <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        DialogFragment d = dialog(activity, type.getName());
        return type.cast(d);
    }

    /** A dialog fragment by tag, or by class name for one shown without a tag; in fragments too. */
    private static DialogFragment find(FragmentManager fm, String tag) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && (tag.equals(f.getTag()) || f.getClass().getName().equals(tag))) return (DialogFragment) f;
            DialogFragment d = f.isAdded() ? find(f.getChildFragmentManager(), tag) : null;
            if (d != null) return d;
        }
        return null;
    }

    /**
     * On the home tab the user taps "in the restaurant" and, letting the app use the camera, points it
     * at the QR: the scanner screen, reading it.
     */
    protected ScanActivity scanFromHome(MainActivity main, String qr) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        showToCamera(qr);
        waitUntil("the home tab", () -> main.findViewById(R.id.btn_restaurant) != null);
        main.findViewById(R.id.btn_restaurant).performClick();
        return next(ScanActivity.class);
    }

    /** The QR on a restaurant table: country, brand, branch (ceco) and table in the 3rd to 6th "&" parts. */
    protected static String tableQr(long brandId, String ceco, int table) {
        return "https://127.0.0.1:8765/mesa?app=wow&v=1&p=1&m=" + brandId + "&s=" + ceco + "&t=" + table;
    }

    /** Puts a QR code of the text in front of the camera (the stand-ins read -Dstandin.camera.image). */
    protected File showToCamera(String text) {
        try {
            File png = File.createTempFile("camera-qr", ".png");
            png.deleteOnExit();
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ImageIO.write(image, "png", png);
            System.setProperty("standin.camera.image", png.getAbsolutePath());
            return png;
        } catch (WriterException | IOException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Robolectric tests for the premium screen: it opens from Home's banner, lists three plans and
 * shows its paid or unpaid state. The billing client cannot connect here, so held reaches into
 * BillingManager's BillingClient by reflection and purchaseCompleted sends a built purchase
 * straight to its purchase listener. Later tests check that the paid state is stored and read
 * again on a fresh start when the static flag is cleared, that a failed purchase query does not
 * remove it, and that the premium screen locks again only after it returns from the background.
 * The shared main field holds the controller opened by openPremiumFromHome so tests can bring Home
 * back.
 */
package com.lannelix;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewParentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lannelix.activity.MainActivity;
import com.lannelix.activity.PremiumActivity;
import com.lannelix.customview.CustomNestedScrollView;
import com.lannelix.fragment.HomeFragment;
import com.lannelix.fragment.LockScreenFragment;
import com.lannelix.fragment.PremiumFragment;
import com.lannelix.iap.BillingManager;
import com.lannelix.util.VipUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.lannelix.AppTestSupport.idle;
import static com.lannelix.AppTestSupport.startMain;
import static com.lannelix.AppTestSupport.top;
import static com.lannelix.StartJobsTest.CODE;
import static com.lannelix.StartJobsTest.follow;
import static com.lannelix.StartJobsTest.passcodeSetUp;
import static com.lannelix.StartJobsTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 11: premium. Billing 7.1.1 runs for real; with no Play store under Robolectric it can't
 * connect, so the paid state comes only from this test's own call of the purchase listener that
 * BillingManager handed to the BillingClient, with a purchase built from JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {
    /**
     * Set by openPremiumFromHome or the test itself; pressBanner reads it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /** Home (passcode set up but off), then its upgrade banner pressed: the premium screen. */
    private PremiumActivity openPremiumFromHome() {
        // Passcode set up but off, so startMain lands on Home without a lock screen.
        passcodeSetUp(false);
        main = startMain();
        return pressBanner().get();
    }

    private ActivityController<PremiumActivity> pressBanner() {
        assertTrue(top(main.get()) instanceof HomeFragment);
        View banner = main.get().findViewById(R.id.layout_upgrade_vip);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is checked as unpaid (visible, join VIP text) before it is pressed.
        assertEquals(main.get().getString(R.string.join_vip), ((TextView) banner.findViewById(R.id.btn_free_trial)).getText().toString());
        banner.performClick();
        // Main is paused and stopped as it would be under the opened screen; follow then returns a
        // controller for the started PremiumActivity.
        main.pause().stop();
        return follow(main.get(), PremiumActivity.class);
    }

    /** The first value of the given type that owner holds, directly or one object further down. */
    private static <T> T held(Object owner, Class<T> type, int depth) throws Exception {
        // Walks the class and its superclasses, stopping at java.* classes so library internals
        // such as lists or strings are never opened.
        for (Class<?> c = owner.getClass(); c != null && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Primitive fields can never match a reference type, so they are skipped before
                // setAccessible.
                if (field.getType().isPrimitive()) continue;
                field.setAccessible(true);
                Object value = field.get(owner);
                if (type.isInstance(value)) return type.cast(value);
                // With depth above 1 each non-null, non-java.* value is searched in turn, one
                // level less deep; depth 1 checks only the owner's own fields.
                if (depth > 1 && value != null && !value.getClass().getName().startsWith("java.")) {
                    T found = held(value, type, depth - 1);
                    if (found != null) return found;
                }
            }
        }
        // Null when no field matches within the depth.
        return null;
    }

    private static BillingClient client() throws Exception {
        // Depth 1: the client must be a field of the manager itself or of one of its superclasses.
        return held(BillingManager.getInstance(), BillingClient.class, 1);
    }

    /** What Play would report after a completed purchase, sent to the listener the client holds. */
    private static void purchaseCompleted() throws Exception {
        // Depth 2 also looks inside objects the client holds, since the listener may sit one level
        // below the client.
        PurchasesUpdatedListener listener = held(client(), PurchasesUpdatedListener.class, 2);
        assertNotNull(listener);
        // A lifetime purchase in the purchased state and already acknowledged, with an empty
        // signature; the product id comes from BillingManager so it matches what the app checks.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.0000-0000\",\"packageName\":\"com.lannelix\","
                + "\"productId\":\"" + BillingManager.LIFETIME_PRODUCT_ID + "\",\"purchaseTime\":1700000000000,"
                + "\"purchaseState\":0,\"purchaseToken\":\"token\",\"quantity\":1,\"acknowledged\":true}", "");
        // A mutable list, since the receiver may change it.
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), new ArrayList<>(Collections.singletonList(purchase)));
        // Lets the UI updates posted by the purchase handling run.
        idle();
    }

    private static BillingResult result(int code) {
        // Only the response code is set; the debug message stays empty.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static List<String> planTexts(PremiumActivity premium) {
        RecyclerView plans = premium.findViewById(R.id.rv_vip_plan);
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are counted, so all three plans must fit on screen.
        for (int i = 0; i < plans.getChildCount(); i++) {
            View row = plans.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.tv_plan_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_price_sale)).getText());
        }
        return texts;
    }

    @Test
    public void bannerOpensPremiumScreenWithThreePlansUnpaid() {
        PremiumActivity premium = openPremiumFromHome();
        assertTrue(top(premium) instanceof PremiumFragment);
        assertEquals(List.of("Monthly $15.99/month", "Yearly $31.99/year", "Lifetime $39.99"), planTexts(premium));
        assertEquals(View.VISIBLE, premium.findViewById(R.id.btn_buy_iap).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.tv_become_vip).getVisibility());
        // Opening the screen alone must not set the paid flag.
        assertFalse(MyApplication.isAppLocked());
    }

    @Test
    public void screenScrollsBeforeItsPlanList() {
        PremiumActivity premium = openPremiumFromHome();
        // The premium fragment's root view is the custom scroll view.
        CustomNestedScrollView screen = (CustomNestedScrollView) top(premium).requireView();
        int[] consumed = new int[2];
        // A drag up on the plan list, passed on as nested scrolling children pass it.
        ViewParentCompat.onNestedPreScroll(screen, premium.findViewById(R.id.rv_vip_plan), 0, 5000, consumed, ViewCompat.TYPE_TOUCH);
        // The parent takes the drag first: it scrolls by some amount and reports the same amount
        // as consumed, leaving the rest for the list.
        assertTrue(screen.getScrollY() > 0);
        assertEquals(screen.getScrollY(), consumed[1]);
    }

    @Test
    public void buyPressEndsWithoutPremium() {
        PremiumActivity premium = openPremiumFromHome();
        // With no connection no product details are loaded, so the press ends in the not-found
        // toast and nothing is bought.
        premium.findViewById(R.id.btn_buy_iap).performClick();
        idle();
        assertEquals(premium.getString(R.string.product_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.isAppLocked());
        assertFalse(VipUtils.hasPremium(premium));
        assertEquals(View.GONE, premium.findViewById(R.id.tv_become_vip).getVisibility());
    }

    @Test
    public void purchaseHidesHomeBannerAndNextStartReadsStoredFlag() throws Exception {
        PremiumActivity premium = openPremiumFromHome();
        purchaseCompleted();
        // A completed purchase swaps the buy button for the VIP notice on the open screen.
        assertEquals(View.VISIBLE, premium.findViewById(R.id.tv_become_vip).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.btn_buy_iap).getVisibility());

        // Closing finishes the premium screen; main is then restarted so Home refreshes its
        // banner.
        premium.findViewById(R.id.btn_close).performClick();
        assertTrue(premium.isFinishing());
        main.restart().resume();
        idle();
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_upgrade_vip).getVisibility());

        MyApplication.setAppLocked(false); // a new process knows only what was stored
        // A fresh MainActivity sets the flag again from storage, hiding both the banner and the
        // ad.
        MainActivity next = startMain().get();
        assertTrue(MyApplication.isAppLocked());
        assertEquals(View.GONE, next.findViewById(R.id.layout_upgrade_vip).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.fl_banner_ad).getVisibility());
    }

    @Test
    public void failedPurchaseQueryKeepsPremium() throws Exception {
        passcodeSetUp(false);
        // The purchase is stored before any later query is answered.
        purchaseCompleted();
        // Clears the static flag so only stored state and the restore can set it again.
        MyApplication.setAppLocked(false);
        // Play connects (as the client would report it); its purchase queries then fail, the client
        // not being bound, and answer SERVICE_DISCONNECTED with an empty list.
        held(client(), BillingClientStateListener.class, 2).onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK));
        // The main looper is idled directly here, with no AppTestSupport idling.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The manager treats itself as connected, so starting MainActivity does query purchases.
        assertTrue(BillingManager.getInstance().isConnected());
        MainActivity next = startMain().get(); // reads the flag, restores purchases
        assertTrue(MyApplication.isAppLocked());
        // The empty failed answer must not be taken as no purchases.
        assertTrue(VipUtils.hasPremium(next));
    }

    @Test
    public void premiumScreenAsksForPasscodeAgainOnReturnOnly() {
        // The lock is on, so the passcode is typed before Home and the banner can be used.
        passcodeSetUp(true);
        main = startMain();
        // Going from Home to the premium screen does not ask for the passcode again.
        typeCode(main.get(), CODE);
        ActivityController<PremiumActivity> premium = pressBanner();
        assertTrue(top(premium.get()) instanceof PremiumFragment);

        // Stopping and restarting the premium screen, as a return from the background, puts the
        // lock screen on top inside it.
        premium.pause().stop();
        premium.restart().resume();
        idle();
        assertTrue(top(premium.get()) instanceof LockScreenFragment);
        typeCode(premium.get(), CODE);
        // The right code returns to the premium fragment in the same activity.
        assertTrue(top(premium.get()) instanceof PremiumFragment);
    }
}

/*
 * Checks the first-run guide pages and the launch advert in Robolectric against the test server's
 * data. The guide reads its pages from the server's bootPages and falls back to a bundled set when
 * the server is down. Its last page opens login and saves the seen version code. The advert is
 * opened with an image and an optional link; it counts down to the main screen and can be skipped,
 * tapped or left with back.
 */
package cn.velvalor.mall.start;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.velvalor.mall.R;
import cn.velvalor.mall.main.AdvertisementAct;
import cn.velvalor.mall.main.GuideActivity;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.user.act.LogInAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The guide pages and the start-page advert. */
public class GuideAdvertTest extends StartBase {

    /**
     * Builds and starts the guide so its pager exists; the pages arrive later, so callers wait on
     * the adapter.
     */
    private static ViewPager guidePager() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)).setup().get();
        return guide.findViewById(R.id.viewPager);
    }

    /** The advert as the launch opens it, with the start page's image and link. */
    private static ActivityController<AdvertisementAct> advert(String link) {
        // setup takes the advert through create, start and resume; the controller is returned so a
        // test can go on to pause, stop or destroy it.
        return Robolectric.buildActivity(AdvertisementAct.class, new Intent(RuntimeEnvironment.getApplication(), AdvertisementAct.class)
                .putExtra("urlImage", "http://image.shop.example/start/beijing.png").putExtra("urlAdlink_addr", link)).setup();
    }

    @Test
    public void guideShowsTheServerPagesAndItsLastPageOpensLogin() {
        // Drops one server page, so a count of 2 shows the pages came from the server.
        server.data.getJSONArray("bootPages").remove(0);
        ViewPager pager = guidePager();
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        // ViewPager builds the neighbouring pages, so both exist once page 1 is current; only a
        // page with a click listener is tapped.
        waitUntil(() -> pager.getChildCount() == 2);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(LogInAct.class.getName(), cls(nextActivity()));
        // Leaving the guide saves version code 40 in telling_mall, which the launch compares on
        // later runs.
        assertEquals(40, RuntimeEnvironment.getApplication().getSharedPreferences("telling_mall", Context.MODE_PRIVATE)
                .getInt("currentVersionCode", 0));
        // The statistics request reports the app's version name.
        assertEquals("2.0.6", server.received("statistical.html").get(0).p("version"));
    }

    @Test
    public void guideShowsTheBundledPagesWhenTheServerFails() {
        // With the server stopped, the guide falls back to 3 bundled pages.
        server.stop();
        ViewPager pager = guidePager();
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }

    @Test
    public void advertCountsDownThenOpensTheMainScreen() {
        View skip = advert("").get().findViewById(R.id.btn_adv);
        // The skip button shows the seconds left: 3 at first, and 1 by the time the main screen
        // has been started.
        assertEquals("3 跳过 >>", texts(skip));
        assertEquals(MainActivity1.class.getName(), cls(nextActivity()));
        assertEquals("1 跳过 >>", texts(skip));
    }

    @Test
    public void advertSkipAndImageTap() {
        advert("").get().findViewById(R.id.btn_adv).performClick();
        assertEquals(MainActivity1.class.getName(), cls(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        String link = "https://app.mall.example/ShopMallApp/couponCenter/index.html";
        // With a link, tapping the image opens the H5 page with that link as url, and the main
        // screen is started as well.
        advert(link).get().findViewById(R.id.iv_adv).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the last one started
        assertEquals(SecondH5Act.class.getName(), cls(page));
        assertEquals(link, page.getStringExtra("url"));
        assertEquals(MainActivity1.class.getName(), cls(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        ActivityController<AdvertisementAct> withoutLink = advert("");
        // Without a link, the image tap does nothing and the advert stays open.
        withoutLink.get().findViewById(R.id.iv_adv).performClick();
        assertFalse(withoutLink.get().isFinishing());
        withoutLink.destroy();
    }

    @Test
    public void backFromTheAdvertStopsItsCountdown() throws InterruptedException {
        ActivityController<AdvertisementAct> advert = advert("");
        // Back is pressed first, then the rest of the lifecycle runs down to destroy.
        advert.get().onBackPressed();
        advert.pause().stop().destroy();
        // Keeps running pending work for 2500 ms of real time; no screen may be started in that
        // span.
        long end = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < end) {
            waitUntil(() -> true);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

/*
 * Opens MessageCenterAct for the signed-in dealer01 and checks three things: the rows and dots
 * filled from the server's getCenterMessage reply, the lists and chat the rows open, and the toast
 * when the server is down. open() signs in before building the activity, because the request path
 * carries that user's id. text and shown read a view's text and visibility by id.
 */
package cn.velvalor.mall.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.udesk.UdeskSDKManager;
import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.main.SecondH5Act;

import static org.junit.Assert.assertEquals;

/** The message center (MessageCenterFra in MessageCenterAct, opened from the tabs' message icons). */
public class MessageCenterTest extends MineAppTest {

    private Activity open() {
        signIn("dealer01");
        return Robolectric.buildActivity(MessageCenterAct.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageCenterAct.class)).setup().get();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static int shown(Activity act, int id) {
        return act.findViewById(id).getVisibility();
    }

    @Test
    public void rowsShowTheLatestMessagesAndDots() {
        Activity act = open();
        // The order row's text is waited on as a sign that the reply has been applied; settle
        // follows before the other rows are read.
        waitUntil(() -> text(act, R.id.tv_ordMessage).length() > 0);
        settle();
        // The request goes to a path made of the user id 1001 and 110000.
        assertEquals("/ApiCms/message/getCenterMessage/1001/110000", server.received("getCenterMessage").get(0).path);
        assertEquals("系统将于今晚22点维护升级", text(act, R.id.tv_message_memo));
        assertEquals("您的订单D2024050102已发货", text(act, R.id.tv_ordMessage));
        assertEquals("五一手机特惠，满万减百", text(act, R.id.tv_webMessage));
        assertEquals("新品华为 Mate 20 今日开售", text(act, R.id.tv_topLineMessage));
        assertEquals("北京地区五一物流安排", text(act, R.id.tv_annou_type));
        // a dot for each row with an unread message
        assertEquals(View.VISIBLE, shown(act, R.id.iv_bak));
        assertEquals(View.VISIBLE, shown(act, R.id.iv_ordMessage));
        // Of the four dots checked, only the promotion row's dot stays hidden.
        assertEquals(View.GONE, shown(act, R.id.iv_webMessage));
        assertEquals(View.VISIBLE, shown(act, R.id.iv_topMessage));
    }

    @Test
    public void rowsOpenTheirListsAndTheServiceChat() {
        Activity act = open();
        // These are parallel arrays: clicking rows[i] must open an H5 page whose URL ends with
        // urls[i].
        int[] rows = {R.id.rl_order, R.id.rl_notice, R.id.rl_topLine, R.id.rl_promotion, R.id.rl_proclamation, R.id.fl_right};
        String[] urls = {"messagelist.html?message_classify=1", "messagelist.html?message_classify=2",
                "messagelist.html?message_classify=4", "messagelist.html?message_classify=5",
                "/announcement/queryannouncementlist.html", "/membersetting/index.html"};
        for (int i = 0; i < rows.length; i++) {
            act.findViewById(rows[i]).performClick();
            Intent list = next(act);
            assertEquals(SecondH5Act.class.getName(), list.getComponent().getClassName());
            // Only the URL's ending is compared, cut to the expected suffix's length. A URL
            // shorter than that suffix would make substring throw.
            assertEquals(urls[i], list.getStringExtra("url").substring(list.getStringExtra("url").length() - urls[i].length()));
            assertEquals("消息中心", list.getStringExtra("referer_title"));
        }
        act.findViewById(R.id.rl_customer).performClick();
        // The customer row is expected to open the service chat with group id "r-1001".
        assertEquals("r-1001", UdeskSDKManager.getInstance().lastGroupId);
    }

    @Test
    public void serverDownShowsTheError() {
        // The server is stopped before open, so the first request already fails.
        server.stop();
        open();
        waitUntil(() -> "服务器异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}

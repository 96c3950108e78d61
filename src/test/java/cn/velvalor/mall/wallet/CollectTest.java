/*
 * Tests the collection center's entries and the fund-flow and refund lists, all as dealer02. The
 * center and the collect screen are checked only for which screen each row starts and the extras
 * it passes. One screen class serves both lists, and the transaction extra given by capital()
 * chooses between them. scrollToEnd() reproduces the scroll-to-bottom that makes the list ask for
 * its next page. Refund rows are checked after the server's refund data has been edited.
 */
package cn.velvalor.mall.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

import cn.velvalor.mall.R;
import cn.velvalor.mall.user.act.AccountDetailsAct;
import cn.velvalor.mall.user.act.CapitalAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.user.act.ScanPriceAct;
import cn.velvalor.mall.user.wallet.CollectMoneyAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The collection center, the wallet's collect screen and the collection account's fund flow and refunds. */
public class CollectTest extends WalletBase {

    @Test
    public void collectionCenterRowsOpenTheirScreens() {
        signIn("dealer02");
        SKuanCenterAct act = open(SKuanCenterAct.class);
        tap(act, R.id.rl_zhxq);
        // The account-details row passes jumptype 0, while the wallet home passes wallet_flag to
        // the same screen.
        assertEquals("0", next(act, AccountDetailsAct.class).getStringExtra("jumptype"));
        tap(act, R.id.rl_erwma);
        next(act, MyQRCodeAct.class);
        tap(act, R.id.rl_zijin);
        // The fund-flow and refund rows open the same screen, told apart only by transaction 100
        // or 200.
        assertEquals("100", next(act, CapitalAct.class).getStringExtra("transaction"));
        tap(act, R.id.rl_tuikuan);
        assertEquals("200", next(act, CapitalAct.class).getStringExtra("transaction"));
        tap(act, R.id.rl_shoukuan);
        next(act, ScanPriceAct.class);
        tap(act, R.id.fl_left);
        // The back control finishes the center itself rather than starting another screen.
        assertTrue(act.isFinishing());

        CollectMoneyAct collect = open(CollectMoneyAct.class);
        tap(collect, R.id.ll_erweima_pay);
        next(collect, MyQRCodeAct.class);
        tap(collect, R.id.ll_scan_pay);
        next(collect, ScanPriceAct.class);
    }

    /**
     * 100 opens the fund flow and 200 opens the refunds, as the titles asserted below confirm.
     */
    static CapitalAct capital(String transaction) {
        return open(CapitalAct.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                CapitalAct.class).putExtra("transaction", transaction));
    }

    static int rows(CapitalAct act) {
        return ((RecyclerView) act.findViewById(R.id.rv_capital)).getAdapter().getItemCount();
    }

    /** Scrolls to the end of the list and lets it stop there, which loads the next page. */
    static void scrollToEnd(CapitalAct act) {
        XRecyclerView list = act.findViewById(R.id.rv_capital);
        // Needs at least one row; with an empty list the target position would be -1.
        list.scrollToPosition(rows(act) - 1);
        waitUntil(() -> true);
        // The idle scroll state is reported by hand, because that is the event the list answers by
        // loading its next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    @Test
    public void fundFlowPagesAndRefundsList() {
        signIn("dealer02");
        CapitalAct act = capital("100");
        assertEquals("资金流水", text(act, R.id.tv_title));
        // The userId sent is dealer02's id, taken from the sign-in.
        assertEquals("1002", server.received("getMyTransactionList").get(0).p("userId"));
        assertEquals(10, rows(act));
        View first = ((RecyclerView) act.findViewById(R.id.rv_capital)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(first), texts(first).contains("+142.30"));
        // The first scroll asks for currPage 2 and grows the list from 10 to 12 rows; the second
        // finds nothing more and only shows the no-more-data toast.
        scrollToEnd(act);
        assertEquals("2", last("getMyTransactionList").p("currPage"));
        assertEquals(12, rows(act));
        scrollToEnd(act);
        assertEquals("没有更多数据了", toast());

        // a refund still under way has no refund price yet
        server.data.getJSONArray("collectRefunds").getJSONObject(2).remove("refundPrice");
        act = capital("200");
        assertEquals("退款交易", text(act, R.id.tv_title));
        assertEquals(3, rows(act));
        first = ((RecyclerView) act.findViewById(R.id.rv_capital)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(first), texts(first).contains("退款中 - TK202508210003"));
        // The refund that is still under way, shown first by its number, hides its transaction
        // block.
        assertEquals(View.GONE, first.findViewById(R.id.ll_transaction).getVisibility());
    }
}

/*
 * Tests the balance-details screen against the test server's flow records, driving it the way a
 * user would. details() always goes through the wallet home first, so the merchant id is kept
 * before the details screen is opened with it. Each check then reads the list size, the row texts
 * and the income and expense line. It also reads the parameters of the selectflowapp requests that
 * each action sends. The type popup and the month picker stay on screen, so they are found through
 * the latest popup window.
 */
package cn.velvalor.mall.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.velvalor.mall.R;
import cn.velvalor.mall.user.wallet.BalanceInfoAct;
import cn.velvalor.mall.user.wallet.BalanceItemAct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Balance details: the flows, their totals, the type and month filters and a flow's own page. */
public class BalanceDetailsTest extends WalletBase {

    /** The details as my balance opens them. */
    BalanceInfoAct details() {
        home();
        // The intent names the class by string and carries bm-1002, the same merchant id the
        // wallet home keeps for dealer02.
        return open(BalanceInfoAct.class, new Intent().setClassName("cn.velvalor.mall", BalanceInfoAct.class.getName())
                .putExtra("bankMerchantId", "bm-1002"));
    }

    static RecyclerView list(BalanceInfoAct act) {
        return act.findViewById(R.id.rv_balance_info);
    }

    static int rows(BalanceInfoAct act) {
        return list(act).getAdapter().getItemCount();
    }

    /** The views in the popup shown last. */
    static View popup() {
        // Only the most recent popup is reachable this way, so a lookup must follow the tap that
        // showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Walks the view tree depth first and adds pickers in layout order, so the caller can rely on
     * index 0 being the year wheel and index 1 the month wheel.
     */
    static void pickers(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickers(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    @Test
    public void detailsPageTheFlowsAndARowOpensItsPage() {
        BalanceInfoAct act = details();
        // The first flow request must carry the merchant id that came in on the intent.
        assertEquals("bm-1002", server.received("selectflowapp").get(0).p("bankMerchantId"));
        assertEquals(10, rows(act));
        assertEquals("收入 +6440.00  支出 -2956.00", text(act, R.id.tv_inCome_expenditure));

        ((SuperSwipeRefreshLayout) act.findViewById(R.id.srl_pull)).setLoadMore(true);
        settle();
        assertEquals("2", server.received("selectflowapp").get(1).p("currentPage"));
        assertEquals(12, rows(act));

        // The view holder exists only for a laid-out row; position 0 is expected to be a -220.00
        // payment.
        View first = list(act).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("支付 | 2025-05-08 12:30:09 | -220.00", texts(first));
        tap(first);
        // The detail screen is opened with the intent the row started, and it shows the amount
        // without its sign (220.00 against -220.00 in the row).
        BalanceItemAct item = open(BalanceItemAct.class, next(act, BalanceItemAct.class));
        assertEquals("支付", text(item, R.id.tv_tradeType));
        assertEquals("220.00", text(item, R.id.tv_money));
        assertEquals("DD202505080012", text(item, R.id.tv_orderCode));
    }

    @Test
    public void theTypePopupAndTheMonthPickerFilter() {
        BalanceInfoAct act = details();
        // Choosing the withdrawal entry in the type popup relabels the filter and reloads the
        // list, leaving 3 rows whose totals are 0 income and -1800.00 expense.
        tap(act, R.id.ll_all_order);
        tap(popup().findViewById(R.id.tv_cash));
        assertEquals("提现", text(act, R.id.tv_all_order));
        assertEquals(3, rows(act));
        assertEquals("收入 0  支出 -1800.00", text(act, R.id.tv_inCome_expenditure));

        tap(act, R.id.ll_select_time);
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(popup(), wheels);
        assertEquals(2, wheels.size());
        // The year is set before the month because the two wheels are separate pickers; finishing
        // yields the label 2025-03.
        wheels.get(0).setValue(2025);
        wheels.get(1).setValue(3);
        tap(popup().findViewById(R.id.tv_finish));
        assertEquals("2025-03", text(act, R.id.tv_select_time));
        // The month query still carries tradeType 02 from the type filter, so the two filters
        // combine to give a single row.
        assertEquals("02", last("selectflowapp").p("tradeType"));
        assertEquals(1, rows(act));
        assertEquals("提现 | 2025-03-28 17:40:05 | -500.00", texts(list(act).findViewHolderForAdapterPosition(0).itemView));

        // the last 30 days instead of a month: no withdrawal lately
        tap(act, R.id.ll_order_day);
        // The day filter sends term 01 with an empty startTime in place of a month, and the
        // withdrawal filter now matches nothing.
        assertEquals("01", last("selectflowapp").p("term"));
        assertEquals("", last("selectflowapp").p("startTime"));
        assertEquals(0, rows(act));
    }
}

/*
 * Tests the merchant's QR code list as dealer02, whose single bound code is 20250001. A row hides
 * its picture until it is tapped. add() goes through the add dialog, setting the text field and
 * confirming. Bound and refused codes are checked by the toast, the row count and how many
 * addQrCodeInfo requests reached the server.
 */
package cn.velvalor.mall.wallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.velvalor.mall.R;
import cn.velvalor.mall.user.act.MyQRCodeAct;

import static org.junit.Assert.assertEquals;

/** My QR codes: the list, a code's picture and binding a new one. */
public class QrCodeTest extends WalletBase {

    /**
     * Returns the item view at the position; this fails if that row has not been laid out.
     */
    static View row(MyQRCodeAct act, int position) {
        return ((RecyclerView) act.findViewById(R.id.rv_qr_code)).findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(MyQRCodeAct act) {
        return ((RecyclerView) act.findViewById(R.id.rv_qr_code)).getAdapter().getItemCount();
    }

    /** Types a code in the add dialog and confirms it. */
    static void add(MyQRCodeAct act, String code) {
        // The add dialog is reached through the right-hand title control, then found as the latest
        // dialog.
        tap(act, R.id.fl_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_code)).setText(code);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void codesListShowTheirPictureAndANewOneIsBound() {
        signIn("dealer02");
        MyQRCodeAct act = open(MyQRCodeAct.class);
        assertEquals(1, rows(act));
        assertEquals("20250001", text(act, R.id.tv_paymentCode));
        assertEquals(View.GONE, row(act, 0).findViewById(R.id.ll_layCode).getVisibility());
        // Tapping the code row expands it to show the picture area and the image, which were
        // hidden.
        tap(row(act, 0).findViewById(R.id.rl_paymentCode));
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, row(act, 0).findViewById(R.id.ll_layCode).getVisibility());
        assertEquals(View.VISIBLE, row(act, 0).findViewById(R.id.iv_codeUrl).getVisibility());

        add(act, "20250003");
        // The typed code goes to the server as paymentCode; after the success toast the list
        // reloads with 2 rows.
        assertEquals("20250003", server.received("addQrCodeInfo").get(0).p("paymentCode"));
        assertEquals("绑定成功", toast());
        assertEquals(2, rows(act));
    }

    @Test
    public void aBoundCodeIsRefusedWithTheReason() {
        signIn("dealer02");
        MyQRCodeAct act = open(MyQRCodeAct.class);
        add(act, "20250002");
        // A code that another merchant has bound is refused with the server's reason, and the list
        // keeps its 1 row.
        assertEquals("该二维码已被其他商户绑定", toast());
        assertEquals(1, rows(act));
        add(act, "");
        assertEquals("请输入二维码编号", toast());
        // Only the first attempt reached the server, so an empty code is refused before any
        // request is sent.
        assertEquals(1, server.received("addQrCodeInfo").size());
    }
}

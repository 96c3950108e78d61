/*
 * Drives the first two screens of a personal merchant application for a signed-in dealer. Each
 * test starts an activity with the extras the screen before would send, then checks the intent it
 * starts next or the toast it refuses with. The area picker and the bank screens talk to the stub
 * server, so tests read its recorded requests to see what was asked. stepTwo builds a filled
 * second screen that three tests reuse, and branch builds the event the form receives for a chosen
 * branch.
 */
package cn.velvalor.mall.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.user.act.BTypeSelectAct;
import cn.velvalor.mall.user.act.ImproveBusInfoAct;
import cn.velvalor.mall.user.act.ImprovePerInfoAct;
import cn.velvalor.mall.user.act.ImprovePerSecAct;
import cn.velvalor.mall.user.act.ImprovePerThirdAct;
import cn.velvalor.mall.user.act.SeachBankSubAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Opening a personal merchant account, steps 1 and 2: the type, the licence and address, the bank. */
public class PersonalApplyTest extends AccountBase {

    @Before
    public void user() {
        signIn("dealer01");
    }

    @Test
    public void typeChoiceOpensTheFormOfThatType() {
        // With nothing clicked, the type screen opens the personal form, so the default is checked
        // before R.id.bus switches it to the business form.
        BTypeSelectAct a = start(BTypeSelectAct.class, new Intent());
        click(a, R.id.tv_next);
        assertEquals(ImprovePerInfoAct.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.bus);
        click(a, R.id.tv_next);
        assertEquals(ImproveBusInfoAct.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void stepOneTakesTheLicenceAndTheAddressFromThePicker() {
        ImprovePerInfoAct a = start(ImprovePerInfoAct.class, new Intent());
        type(a, R.id.et_companyName, "杭州西湖通讯店");
        type(a, R.id.et_yyzz, "92330106MA2XXXX01X");
        type(a, R.id.et_xxdz, "文三路1号");
        click(a, R.id.rl_jydz);
        // Each picked level sends one getAreaInfoList request: the first asks for parentId 0, and
        // the third asks for 330100, the city picked at the second level.
        pickAreas("浙江省", "杭州市", "西湖区");
        assertEquals("浙江省杭州市西湖区", text(a, R.id.tv_jydz));
        assertEquals("0", server.received("getAreaInfoList").get(0).p("parentId"));
        assertEquals("330100", server.received("getAreaInfoList").get(2).p("parentId"));

        click(a, R.id.tv_next);
        Intent sec = waitNext(a, ImprovePerSecAct.class);
        assertEquals("杭州西湖通讯店", sec.getStringExtra("shopName"));
        // The district goes on as its id, 330106, while the picked names travel joined as
        // selleAddress.
        assertEquals("330106", sec.getStringExtra("countryId"));
        assertEquals("浙江省杭州市西湖区", sec.getStringExtra("selleAddress"));
    }

    @Test
    public void stepOneRefusesAWrongLicenceOrNoAddress() {
        ImprovePerInfoAct a = start(ImprovePerInfoAct.class, new Intent());
        type(a, R.id.et_companyName, "杭州西湖通讯店");
        // This number has 16 characters against the 18 of the accepted one. The address is still
        // empty, yet the licence toast comes first, so the licence is checked before the address.
        type(a, R.id.et_yyzz, "92330106MA2XXXX0");
        assertEquals("请输入正确的营业执照号", clickToast(a, R.id.tv_next));
        type(a, R.id.et_yyzz, "92330106MA2XXXX01X");
        assertEquals("请选择您的经营地址", clickToast(a, R.id.tv_next));
    }

    /** Step 2 as step 1 opens it, with the bank, dates and branch chosen and the rest typed. */
    private ImprovePerSecAct stepTwo() {
        Intent in = new Intent().putExtra("companyName", "杭州西湖通讯店").putExtra("shopName", "西湖通讯")
                .putExtra("licenceNo", "92330106MA2XXXX01X").putExtra("provinceId", "330000")
                .putExtra("cityId", "330100").putExtra("countryId", "330106").putExtra("fullAddress", "文三路1号")
                .putExtra("selleAddress", "浙江省杭州市西湖区");
        ImprovePerSecAct a = start(ImprovePerSecAct.class, in);
        // pickBank chooses from the bank list, so the screen must have asked for it first. The
        // following call has a condition that is already met, the same step these tests take after
        // each request they see.
        waitUntil(() -> !server.received("getBankList").isEmpty());
        waitUntil(() -> true);
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_sfzh, "330102199001011234");
        pickToday(a, R.id.ll_sfzh_start);
        pickToday(a, R.id.ll_sfzh_end);
        type(a, R.id.et_contacts_phone, "13900000001");
        type(a, R.id.et_sjh, "13800000001");
        type(a, R.id.et_yhkh, "6222021202000000001");
        pickBank(a, "工商银行");
        click(a, R.id.tv_bank_ctiy);
        // The bank city takes only two picker levels, province and city.
        pickAreas("浙江省", "杭州市");
        return a;
    }

    @Test
    public void branchSearchAsksEachKeystrokeAndReturnsTheRowToTheForm() {
        ImprovePerSecAct form = stepTwo();
        // Clicking the branch field starts the search screen instead of editing in place. The test
        // starts that screen itself from the recorded intent, which carries the bank already
        // picked.
        click(form, R.id.et_zhmc);
        Intent search = next(form);
        assertEquals("工商银行", search.getStringExtra("bankName"));
        SeachBankSubAct s = start(SeachBankSubAct.class, search);
        type(s, R.id.et_text, "北");
        // settle() after each keystroke lets that change reach the server, so getPbcCnapscodeList
        // is asked once per keystroke: index 0 holds 北 and index 1 holds 北京.
        settle();
        type(s, R.id.et_text, "北京");
        settle();
        RecyclerView list = (RecyclerView) s.findViewById(R.id.rylist);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("北京", server.received("getPbcCnapscodeList").get(1).p("bankTypeName"));
        // The list is measured and laid out at 480 by 800 so the RecyclerView has child rows;
        // without this, getChildAt(1) finds no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        assertTrue(s.isFinishing());
        assertEquals("中国工商银行北京东城支行", text(form, R.id.et_zhmc));
    }

    @Test
    public void stepTwoTakesTheBankAndOpensStepThree() {
        ImprovePerSecAct a = stepTwo();
        // The chosen branch is handed straight to onEventMainThread, bypassing the search screen.
        // Its code, 102331000118, comes out as instOutCode in the next intent.
        a.onEventMainThread(branch("中国工商银行杭州西湖支行", "102331000118"));
        assertEquals("浙江省杭州市", text(a, R.id.tv_bank_ctiy));
        click(a, R.id.tv_next);
        Intent third = waitNext(a, ImprovePerThirdAct.class);
        assertEquals("工商银行", third.getStringExtra("bankName"));
        assertEquals("01", third.getStringExtra("bankType"));
        assertEquals("102331000118", third.getStringExtra("instOutCode"));
        assertEquals("330000", third.getStringExtra("bankProvinceId"));
    }

    @Test
    public void stepTwoRefusesAWrongIdNumberOrAnotherHolder() {
        ImprovePerSecAct a = stepTwo();
        a.onEventMainThread(branch("中国工商银行杭州西湖支行", "102331000118"));
        // This ID number differs from the accepted one only in its last character.
        type(a, R.id.et_sfzh, "330102199001011235");
        assertEquals("请输入正确的身份证号", clickToast(a, R.id.tv_next));
        type(a, R.id.et_sfzh, "330102199001011234");
        // et_name holds 张三, so a different holder name is refused even though the ID number now
        // passes.
        type(a, R.id.et_bank_name, "李四");
        assertEquals("银行开户人须与法人名称一致。", clickToast(a, R.id.tv_next));
    }

    /**
     * The id marks the event with R.id.eventbus_sbu_per, str carries the branch name shown in
     * et_zhmc, and str2 carries its code.
     */
    private static EventInfEntity branch(String name, String code) {
        EventInfEntity e = new EventInfEntity();
        e.id = R.id.eventbus_sbu_per;
        e.str = name;
        e.str2 = code;
        return e;
    }
}

/*
 * Robolectric tests for the three-step business account form, with dealer01 signed in against the
 * stub server. stepTwo() and stepThree() build the extras that the earlier steps would pass, so
 * each step can start on its own. Each test fills views, picks areas, banks and dates through the
 * AccountBase helpers, then checks toasts, the next intent's extras and the requests and data on
 * the server. The edit cases add the saved account as the MdskBean extra.
 */
package cn.velvalor.mall.account;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.model.AccountDetailsBean;
import cn.velvalor.mall.user.act.ImproveBusInfoAct;
import cn.velvalor.mall.user.act.ImproveBusSecAct;
import cn.velvalor.mall.user.act.ImproveBusThirdAct;
import cn.velvalor.mall.user.act.SMSCodeAct;
import cn.velvalor.mall.user.act.ToBeAuditedAct;
import server.StubServer;

import static org.junit.Assert.assertEquals;

/** Opening a business merchant account: licence with its dates, legal person and account, photos. */
public class BusinessApplyTest extends AccountBase {

    /**
     * Every test here acts as dealer01, whose account 1001 the submit tests check.
     */
    @Before
    public void user() {
        signIn("dealer01");
    }

    @Test
    public void stepOneTakesTheLicenceDatesAndTheAddress() {
        ImproveBusInfoAct a = start(ImproveBusInfoAct.class, new Intent());
        type(a, R.id.et_busName, "宁波海曙通讯有限公司");
        type(a, R.id.et_yyzzh, "913302030000000001");
        type(a, R.id.et_xxdz, "中山西路2号");
        pickToday(a, R.id.rl_licenceStartDate);
        // Start and end on the same day are accepted, since the start is not after the end.
        pickToday(a, R.id.rl_licenceEndDate);
        click(a, R.id.rl_jydz);
        pickAreas("浙江省", "宁波市", "海曙区");
        click(a, R.id.tv_next);
        Intent sec = waitNext(a, ImproveBusSecAct.class);
        // %tF formats as yyyy-MM-dd, the form the dates are passed on in.
        String today = String.format("%tF", Calendar.getInstance());
        assertEquals(today, sec.getStringExtra("licenceStartDate"));
        assertEquals(today, sec.getStringExtra("licenceEndDate"));
        // countryId is the id of the last area picked, the district.
        assertEquals("330203", sec.getStringExtra("countryId"));
    }

    @Test
    public void stepOneDatesNeedAStartNotAfterTheEnd() {
        ImproveBusInfoAct a = start(ImproveBusInfoAct.class, new Intent());
        assertEquals("请先选择开始时间！", clickToast(a, R.id.rl_licenceEndDate));
        pickToday(a, R.id.rl_licenceStartDate);
        click(a, R.id.rl_licenceEndDate);
        // The first NumberPicker found in the tree is taken as the year wheel; going back one year
        // puts the end before the start.
        NumberPicker year = (NumberPicker) find(a.getWindow().getDecorView(), NumberPicker.class, null);
        year.setValue(year.getValue() - 1);
        assertEquals("结束日期要大于开始日期！", clickToast(a, R.id.tv_finish));
        // A refused end date leaves the field empty.
        assertEquals("", text(a, R.id.tv_licenceEndDate));
    }

    static Intent stepTwo() {
        return new Intent().putExtra("companyName", "宁波海曙通讯有限公司").putExtra("shopName", "海曙通讯")
                .putExtra("licenceNo", "913302030000000001").putExtra("licenceStartDate", "2018-01-01")
                .putExtra("licenceEndDate", "2038-01-01").putExtra("provinceId", "330000").putExtra("cityId", "330200")
                .putExtra("countryId", "330203").putExtra("fullAddress", "中山西路2号").putExtra("selleAddress", "浙江省宁波市海曙区");
    }

    @Test
    public void stepTwoTakesTheLegalPersonAndTheAccountAndOpensStepThree() {
        ImproveBusSecAct a = start(ImproveBusSecAct.class, stepTwo());
        waitUntil(() -> !server.received("getBankList").isEmpty());
        // One more looper run handles the bank-list reply so that pickBank finds its names.
        waitUntil(() -> true);
        type(a, R.id.et_legalPerson, "王五");
        type(a, R.id.et_cardNum, "330102199001011234");
        pickToday(a, R.id.ll_sfzh_start);
        pickToday(a, R.id.ll_sfzh_end);
        type(a, R.id.et_contacts_phone, "13900000002");
        type(a, R.id.et_sjh, "13800000001");
        type(a, R.id.et_yhkh, "3901020009000012345");
        type(a, R.id.et_lxr, "赵六");
        pickBank(a, "农业银行");
        EventInfEntity e = new EventInfEntity();
        e.id = R.id.eventbus_sbu_busin;
        e.str = "中国农业银行杭州上城支行";
        e.str2 = "103331000052";
        a.onEventMainThread(e);
        // A branch alone is not enough; the bank city is still missing.
        assertEquals("请选择您的开户地址。", clickToast(a, R.id.tv_next));
        click(a, R.id.tv_bank_city);
        // The bank city needs only two levels, province and city; bankCityId is the city's id.
        pickAreas("浙江省", "杭州市");
        click(a, R.id.tv_next);
        Intent third = waitNext(a, ImproveBusThirdAct.class);
        assertEquals("王五", third.getStringExtra("legalPerson"));
        assertEquals("赵六", third.getStringExtra("contactName"));
        assertEquals("3901020009000012345", third.getStringExtra("bankNum"));
        assertEquals("农业银行", third.getStringExtra("bankName"));
        assertEquals("103331000052", third.getStringExtra("instOutCode"));
        assertEquals("330100", third.getStringExtra("bankCityId"));
    }

    @Test
    public void stepTwoWhenEditingIsFilledInIncludingTheBranch() {
        AccountDetailsBean.RetDataBean saved = account("1002").toJavaObject(AccountDetailsBean.RetDataBean.class);
        ImproveBusSecAct a = start(ImproveBusSecAct.class, stepTwo().putExtra("MdskBean", saved));
        // When editing, the bank name and card type are joined without a space, unlike on the
        // details screen.
        assertEquals("建设银行储蓄卡", text(a, R.id.tv_card_type));
        assertEquals("中国建设银行上海黄浦支行", text(a, R.id.et_zhmc));
        click(a, R.id.tv_next);
        Intent third = waitNext(a, ImproveBusThirdAct.class);
        assertEquals("中国建设银行上海黄浦支行", third.getStringExtra("bankBranch"));
        // The saved branch's instOutCode is passed on even though no branch event was sent.
        assertEquals("105290000001", third.getStringExtra("instOutCode"));
    }

    static Intent stepThree() {
        return stepTwo().putExtra("legalPerson", "王五").putExtra("cardNum", "330102199001011234")
                .putExtra("corporationsCardStartDate", "2015-01-01").putExtra("corporationsCardEndDate", "2035-01-01")
                .putExtra("contactName", "赵六").putExtra("mobile", "13800000001").putExtra("bankNum", "3901020009000012345")
                .putExtra("bankName", "农业银行").putExtra("bankType", "01").putExtra("bankBranch", "中国农业银行杭州上城支行")
                .putExtra("bankContactName", "王五").putExtra("bankContactPhone", "13900000002").putExtra("openBankName", "王五")
                .putExtra("bankProvinceId", "330000").putExtra("bankCityId", "330100").putExtra("instOutCode", "103331000052");
    }

    @Test
    public void stepThreeUploadsEachPhotoWithTheBankPermitAndSubmits() throws IOException {
        ImproveBusThirdAct a = start(ImproveBusThirdAct.class, stepThree());
        // Waits for ll_xieyi2 to show before the first tap.
        waitUntil(() -> a.findViewById(R.id.ll_xieyi2).getVisibility() == View.VISIBLE);
        assertEquals("请您上传营业执照", clickToast(a, R.id.tv_next));

        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
        // A small 160 x 120 picture keeps each upload quick.
        photo(pic, 160, 120);
        // These seven boxes leave out only iv_sc_sfz, so the next tap asks for the hand-held ID
        // photo.
        int[] boxes = {R.id.iv_pic_one, R.id.iv_pic_two, R.id.iv_pic_three, R.id.iv_pic_four, R.id.iv_door_photo,
                R.id.iv_door_photo1, R.id.iv_door_photo2};
        for (int id : boxes) {
            album(a, id, pic);
        }
        assertEquals("请您上传手持身份证照片", clickToast(a, R.id.tv_next));
        album(a, R.id.iv_sc_sfz, pic);
        StringBuilder types = new StringBuilder();
        for (StubServer.Req r : server.received("uploadShopPicture")) {
            types.append(r.arg(0)).append(' ');
        }
        // Each upload names its picture type as the first argument, in the order the boxes were
        // tapped; iv_pic_two sends "05", the bank permit posted below.
        assertEquals("03 05 01 02 06 09 08 11 ", types.toString());

        // All three rb buttons are ticked before submitting.
        click(a, R.id.rb_one);
        click(a, R.id.rb_two);
        click(a, R.id.rb_three);
        click(a, R.id.tv_next);
        Intent sms = waitNext(a, SMSCodeAct.class);
        // pre_bus_type "1" marks the business application on the activation screen.
        assertEquals("1", sms.getStringExtra("pre_bus_type"));
        StubServer.Req sent = server.received("addCompanyAccount").get(0);
        assertEquals("/upload/1001/05-2.jpg", sent.p("bankPermit"));
        assertEquals("赵六", sent.p("contactName"));
        assertEquals("1", account("1001").getString("accountType"));
        // After submitting, the account becomes type "1" with status "7", waiting for activation.
        assertEquals("7", account("1001").getString("status"));
    }

    @Test
    public void stepThreeWhenEditingKeepsTheSavedPhotosAndPostsTheChange() {
        // Edited before the screen starts, since the screen asks getWsOrgStatus while starting, as
        // awaited below.
        server.data.getJSONObject("accountWsOrg").put("03", "02");
        // A copy of 1002 with status "2" gives dealer01 a refused application that already has
        // photos.
        JSONObject refused = JSON.parseObject(JSON.toJSONString(account("1002")));
        refused.put("status", "2");
        server.data.getJSONObject("accounts").put("1001", refused);
        ImproveBusThirdAct a = start(ImproveBusThirdAct.class, stepThree().putExtra("MdskBean",
                refused.toJavaObject(AccountDetailsBean.RetDataBean.class)));
        waitUntil(() -> !server.received("getWsOrgStatus").isEmpty());
        // One more looper run handles the getWsOrgStatus reply before the taps.
        waitUntil(() -> true);
        click(a, R.id.rb_one);
        click(a, R.id.tv_next);
        waitNext(a, ToBeAuditedAct.class);
        // The saved permit path is posted as it is, with no new upload.
        assertEquals("/upload/1002/permit.jpg", server.received("updateCompanyAccount").get(0).p("bankPermit"));
        // The change puts the application back in status "3".
        assertEquals("3", account("1001").getString("status"));
    }
}

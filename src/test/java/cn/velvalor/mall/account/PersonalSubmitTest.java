/*
 * Drives the third screen of the personal application, where photos are taken or picked, uploaded
 * one at a time and shown, agreements are ticked and the whole form is sent. Each test starts
 * ImprovePerThirdAct with the extras from stepThree, and the editing tests add a saved application
 * that refused() builds from the stub server's accounts. Upload pulls the picture part out of a
 * recorded multipart request, so its byte count and file name can be compared with the file given
 * and the image shown. Outcomes are read back from the server's recorded requests and its account
 * data.
 */
package cn.velvalor.mall.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import cn.velvalor.mall.R;
import cn.velvalor.mall.model.AccountDetailsBean;
import cn.velvalor.mall.user.act.ImprovePerThirdAct;
import cn.velvalor.mall.user.act.SMSCodeAct;
import cn.velvalor.mall.user.act.ToBeAuditedAct;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a personal merchant account, step 3: the agreements, the photos and the submission. */
public class PersonalSubmitTest extends AccountBase {

    @Before
    public void user() {
        signIn("dealer01");
    }

    /** Step 3 as step 2 opens it. */
    static Intent stepThree() {
        // These are the extras step 2 would send, covering licence and ID dates, the bank with its
        // branch code, and the holder. The editing tests add MdskBean on top of them.
        return new Intent().putExtra("companyName", "杭州西湖通讯店").putExtra("shopName", "西湖通讯")
                .putExtra("licenceNo", "92330106MA2XXXX01X").putExtra("licenceStartDate", "1990-12-31")
                .putExtra("licenceEndDate", "2060-12-31").putExtra("legalPerson", "张三")
                .putExtra("cardNum", "330102199001011234").putExtra("corporationsCardStartDate", "2015-01-01")
                .putExtra("corporationsCardEndDate", "2035-01-01").putExtra("provinceId", "330000")
                .putExtra("cityId", "330100").putExtra("countryId", "330106").putExtra("fullAddress", "文三路1号")
                .putExtra("mobile", "13800000001").putExtra("bankNum", "6222021202000000001")
                .putExtra("bankType", "01").putExtra("bankName", "工商银行")
                .putExtra("bankBranch", "中国工商银行杭州西湖支行").putExtra("bankContactName", "张三")
                .putExtra("bankContactPhone", "13900000001").putExtra("openBankName", "张三")
                .putExtra("bankProvinceId", "330000").putExtra("bankCityId", "330100")
                .putExtra("instOutCode", "102331000118").putExtra("selleAddress", "浙江省杭州市西湖区");
    }

    @Test
    public void photosAreCompressedUploadedShownAndTheFormSubmitted() throws IOException {
        ImprovePerThirdAct a = start(ImprovePerThirdAct.class, stepThree());
        waitUntil(() -> a.findViewById(R.id.ll_xieyi2).getVisibility() == View.VISIBLE);

        // the front of the ID card from the camera: the picture is compressed before the upload
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        // Robolectric's package manager resolves no activity for an intent until one is
        // registered, so a camera is added for ACTION_IMAGE_CAPTURE before the take-photo row is
        // clicked.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(a, R.id.iv_pic_one);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_take).performClick();
        // The capture is started for result. This record keeps the intent with its EXTRA_OUTPUT
        // Uri, and receiveResult later needs that same intent.
        Intent take = shadowOf(a).getNextStartedActivityForResult().intent;
        next(a); // the same start in the plain list
        Uri out = take.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's path starts with /external/. With that prefix removed, the rest is the
        // file's place under external storage, where the test writes what a camera would.
        File taken = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        // A large picture, so the uploaded part can be compared with the file's length below.
        photo(taken, 1600, 1200);
        // The result carries no data intent, so the picture has to come from the output file.
        shadowOf(a).receiveResult(take, Activity.RESULT_OK, null);
        waitUntil(() -> shown(a.findViewById(R.id.iv_pic_one)) != null);
        Upload first = new Upload(server.received("uploadShopPicture").get(0));
        assertEquals("/ApiPayCollect/api/accountRegister/uploadShopPicture/01/1001", first.path);
        // A positive size shows the picture part was found. Fewer bytes than the file holds shows
        // the upload was compressed.
        assertTrue(first.size > 0 && first.size < taken.length());
        // The box shows a file whose name matches the one sent in the upload.
        assertTrue(shown(a.findViewById(R.id.iv_pic_one)).getPath().endsWith(first.name));

        // the rest from the album, each shown once uploaded (small pictures are not compressed)
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
        photo(pic, 160, 120);
        // The six remaining boxes, in the order their types are expected below, all filled with
        // the same small picture.
        int[] boxes = {R.id.iv_pic_two, R.id.iv_pic_three, R.id.iv_doorPhoto, R.id.iv_doorPhoto1, R.id.iv_doorPhoto2, R.id.iv_sc_sfz};
        for (int id : boxes) {
            album(a, id, pic);
        }
        StringBuilder types = new StringBuilder();
        for (StubServer.Req r : server.received("uploadShopPicture")) {
            // arg(0) is the first argument of the upload path, the 01 seen in the path asserted
            // above.
            types.append(r.arg(0)).append(' ');
        }
        // Seven uploads in all: 01 from the camera, then one for each album box.
        assertEquals("01 02 03 06 08 09 11 ", types.toString());

        click(a, R.id.rb_one);
        click(a, R.id.rb_two);
        click(a, R.id.rb_three);
        click(a, R.id.tv_next);
        Intent sms = waitNext(a, SMSCodeAct.class);
        assertEquals("13800000001", sms.getStringExtra("mobile"));
        assertEquals("0", sms.getStringExtra("pre_bus_type"));
        StubServer.Req sent = server.received("addPersonalAccount").get(0);
        assertEquals("张三", sent.p("legalPerson"));
        // The form sends the paths the uploads came back with: the camera picture, type 01, as
        // frontCard, and the seventh upload, type 11, as handIdCardPhoto.
        assertEquals("/upload/1001/01-1.jpg", sent.p("frontCard"));
        assertEquals("/upload/1001/11-7.jpg", sent.p("handIdCardPhoto"));
        // Submitting changes the stub account's status, here to 7.
        assertEquals("7", account("1001").getString("status"));
    }

    /** The picture part of an upload. */
    static class Upload {
        final String path;
        final String name;
        final int size;

        Upload(StubServer.Req r) {
            path = r.path;
            // ISO-8859-1 maps every byte to exactly one char, so string indexes are byte offsets
            // and size counts bytes.
            String b = new String(r.body, StandardCharsets.ISO_8859_1);
            // The data starts after the blank line ending the headers of the part named picture;
            // the added 4 is the length of \r\n\r\n.
            int start = b.indexOf("\r\n\r\n", b.indexOf("name=\"picture\"")) + 4;
            // The data ends where the next boundary begins. The \r\n before -- belongs to the
            // boundary and is not counted.
            size = b.indexOf("\r\n--", start) - start;
            // The added 10 is the length of filename=" and the name runs to the next quote. The
            // search starts at the beginning of the body, so it takes the first filename found
            // there.
            int n = b.indexOf("filename=\"") + 10;
            name = b.substring(n, b.indexOf('"', n));
        }
    }

    @Test
    public void aNewFormNeedsEveryPhoto() {
        ImprovePerThirdAct a = start(ImprovePerThirdAct.class, stepThree());
        waitUntil(() -> !server.received("getWsOrgStatus").isEmpty());
        waitUntil(() -> true);
        // With no photo uploaded, the first check that fails is the licence front photo.
        assertEquals("请您上传营业执照正面照", clickToast(a, R.id.tv_next));
    }

    /** The saved application of a refused user, as "再次申请" hands it over. */
    AccountDetailsBean.RetDataBean refused() {
        // Copies account 1002 into 1001 by a JSON round trip. 1001 then holds its own objects, so
        // the puts below leave 1002 unchanged.
        server.data.getJSONObject("accounts").put("1001", JSON.parseObject(
                JSON.toJSONString(server.data.getJSONObject("accounts").get("1002"))));
        account("1001").put("status", "2");
        account("1001").put("accountType", "0");
        // The bean is taken at this point; status changes made on the server afterwards do not
        // reach it.
        return account("1001").toJavaObject(AccountDetailsBean.RetDataBean.class);
    }

    @Test
    public void editingKeepsTheSavedPhotosAndWithoutTheExtraAgreementsWaitsForReview() {
        // Set before the screen starts and asks getWsOrgStatus. With this entry, the second
        // agreement row stays hidden, as the GONE check below shows.
        server.data.getJSONObject("accountWsOrg").put("03", "02");
        ImprovePerThirdAct a = start(ImprovePerThirdAct.class, stepThree().putExtra("MdskBean", refused()));
        waitUntil(() -> !server.received("getWsOrgStatus").isEmpty());
        waitUntil(() -> true);
        assertEquals(View.GONE, a.findViewById(R.id.ll_xieyi2).getVisibility());
        // With that row hidden, only rb_one's agreement is required before the form goes to
        // review.
        assertEquals("您还没有勾选示例商城扫码收款服务协议", clickToast(a, R.id.tv_next));
        click(a, R.id.rb_one);
        click(a, R.id.tv_next);
        waitNext(a, ToBeAuditedAct.class);
        // No photo was added, yet the update sends the door photo from the copied 1002 record, so
        // the saved photos are kept.
        assertEquals("/upload/1002/door.jpg", server.received("updatePersonalAccount").get(0).p("doorPhoto"));
        // The server records the update as status 3 and stores a cityName for the account.
        assertEquals("3", account("1001").getString("status"));
        assertEquals("杭州市", account("1001").getString("cityName"));
    }

    @Test
    public void eachShownAgreementMustBeTickedThenTheServerMayRefuse() {
        AccountDetailsBean.RetDataBean saved = refused();
        // Only the server's record moves to status 5; the bean passed below still holds status 2
        // from refused().
        account("1001").put("status", "5");
        ImprovePerThirdAct a = start(ImprovePerThirdAct.class, stepThree().putExtra("MdskBean", saved));
        waitUntil(() -> a.findViewById(R.id.ll_xieyi2).getVisibility() == View.VISIBLE);
        click(a, R.id.rb_one);
        // Agreements are checked in order. After rb_one, the first unticked one is rb_two's, then
        // rb_three's.
        assertEquals("您还没有勾选扫码支付服务协议-平安付", clickToast(a, R.id.tv_next));
        click(a, R.id.rb_two);
        assertEquals("您还没有勾选网商银行订单账款管理服务合同", clickToast(a, R.id.tv_next));
        click(a, R.id.rb_three);
        // With all three ticked, the form's checks pass and the refusal comes with the server's
        // reply.
        assertEquals("没有可修改的申请", clickToast(a, R.id.tv_next));
    }
}

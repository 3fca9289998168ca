package com.galrarel.qianbao.im.ui.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.photoalbum.PhotoAlbumTest;
import com.galrarel.qianbao.im.utils.PListParseUtils;
import com.galrarel.qianbao.im.views.picker.DistrictPickerDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import standin.server.AppServer;

/** Adding a bank card from 钱包 → 银行卡 → 添加, and the photos the server asks for when it can't bind at once. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddBankCardTest.ShadowMediaScanner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddBankCardTest {

    /** The phone's media scanner: it reports each file scanned (the host's shadow never calls back). */
    @Implements(MediaScannerConnection.class)
    public static class ShadowMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** 钱包 → 银行卡 → 添加 → 储蓄卡: the form, once the bound mobile is checked. */
    public static AddBankCardActivity openForm(String phone, BankCardListActivity[] list) throws Exception {
        AppFlow.server().register(phone, AppFlow.PASSWORD);
        list[0] = (BankCardListActivity) WalletFlow.openBankCards(WalletFlow.openWallet(phone));
        WalletFlow.shows(list[0], "招商银行");
        assertTrue(shadowOf(list[0]).clickMenuItem(1));
        // the first row is 储蓄卡
        AppFlow.pick(0);
        return (AddBankCardActivity) AppFlow.follow(list[0]);
    }

    /** Fills the form as a user does: holder, ID, bank, province and city, branch, number. */
    public static void fill(AddBankCardActivity form, String holder, String number) throws Exception {
        ((EditText) form.findViewById(R.id.card_holder_name)).setText(holder);
        ((EditText) form.findViewById(R.id.id_number)).setText("320102199001011234");
        AppFlow.tap(form.findViewById(R.id.bank_layout));
        Activity banks = AppFlow.follow(form);
        WalletFlow.shows(banks, "中国工商银行");
        WalletFlow.tapRow(banks, "中国工商银行");
        AppFlow.deliverResult(form, banks);
        assertEquals("中国工商银行", form.bankName.getText().toString());

        // the provinces and cities come from the app's asset area.plist
        AppFlow.waitFor(() -> !PListParseUtils.getAreas().isEmpty());
        AppFlow.tap(form.findViewById(R.id.province_city_layout));
        DistrictPickerDialog district = (DistrictPickerDialog) ShadowDialog.getLatestDialog();
        district.getPicker().setProvinceIndex(2);
        AppFlow.tap(district.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertEquals("江苏 南京市", form.provinceCity.getText().toString());

        AppFlow.tap(form.findViewById(R.id.subbank_layout));
        Activity branches = AppFlow.follow(form);
        WalletFlow.shows(branches, "南京鼓楼支行");
        WalletFlow.tapRow(branches, "南京鼓楼支行");
        AppFlow.deliverResult(form, branches);
        form.cardNum.setText(number);
    }

    static JSONObject card(AppServer.Account account, String number) {
        for (JSONObject card : account.bankCards) {
            if (number.equals(card.optString("cardNum"))) {
                return card;
            }
        }
        return null;
    }

    /** A deposit card: the server binds it, the form closes and the card list shows it. */
    @Test
    public void addADepositCard() throws Exception {
        String phone = "13919000501";
        BankCardListActivity[] list = new BankCardListActivity[1];
        AddBankCardActivity form = openForm(phone, list);
        fill(form, "李四", "6222021234567890123");
        AppFlow.tap(form.findViewById(R.id.submit));
        AppFlow.waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.add_success), AppFlow.toast());
        JSONObject card = card(AppFlow.server().accounts.get(phone), "6222021234567890123");
        assertNotNull(card);
        assertEquals("SB501", card.optString("subBankId"));
        assertEquals("南京市", card.optString("cityId"));
        assertEquals("李四", AppFlow.server().accounts.get(phone).realName);
        AppFlow.deliverResult(list[0], form);
        WalletFlow.shows(list[0], "中国工商银行");
    }

    /** What the form checks (holder, city, number) and what the server refuses (a card already bound). */
    @Test
    public void theFormAsksForWhatIsMissingAndTheServerRefusesABoundCard() throws Exception {
        String phone = "13919000502";
        AddBankCardActivity form = openForm(phone, new BankCardListActivity[1]);
        AppFlow.tap(form.findViewById(R.id.submit));
        assertEquals("请输入持卡人姓名", AppFlow.toast());
        ((EditText) form.findViewById(R.id.card_holder_name)).setText("李四");
        ((EditText) form.findViewById(R.id.id_number)).setText("320102199001011234");
        AppFlow.tap(form.findViewById(R.id.subbank_layout));
        assertEquals(form.getString(R.string.choose_bank), AppFlow.toast());

        fill(form, "李四", "6217000010001234567");
        AppFlow.tap(form.findViewById(R.id.submit));
        AppFlow.waitFor(() -> "该银行卡已绑定".equals(AppFlow.toast()));
        assertTrue(!form.isFinishing());
    }

    /** The holder is not the account's real name: the card's form sent, the server asks for photos. */
    static UploadAuthPhotoActivity uploadScreen(String phone, String number) throws Exception {
        AddBankCardActivity form = openForm(phone, new BankCardListActivity[1]);
        AppFlow.server().accounts.get(phone).realName = "王小明";
        fill(form, "李四", number);
        AppFlow.tap(form.findViewById(R.id.submit));
        return (UploadAuthPhotoActivity) AppFlow.follow(form);
    }

    /** The holder is not the account's real name: the server asks for photos; sent, the card waits for review. */
    @Test
    public void photosAfterAFailedBindPutTheCardUnderReview() throws Exception {
        String phone = "13919000503";
        UploadAuthPhotoActivity upload = uploadScreen(phone, "6222021234567890999");
        AppServer.Account account = AppFlow.server().accounts.get(phone);
        assertEquals("6222021234567890999", upload.cardNum);
        assertEquals(null, card(account, "6222021234567890999"));

        AppFlow.tap(upload.findViewById(R.id.submit));
        assertEquals("请选择银行卡照片", AppFlow.toast());
        int[] slots = {R.id.bank_card_img, R.id.id_card_img, R.id.hold_id_card_img};
        for (int i = 0; i < slots.length; i++) {
            AppFlow.tap(upload.findViewById(slots[i]));
            Intent pick = shadowOf(upload.getApplication()).getNextStartedActivity();
            assertEquals("com.galrarel.qianbao.picture.ACTION_PICK", pick.getAction());
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, AppFlow.picture("card_" + i)));
        }
        ShadowLooper.idleMainLooper();
        AppFlow.tap(upload.findViewById(R.id.submit));
        Activity success = AppFlow.follow(upload);
        assertEquals(SubmitMaterialsSuccessActivity.class, success.getClass());
        JSONObject card = card(account, "6222021234567890999");
        assertNotNull(card);
        assertEquals(1, card.optInt("status"));
        assertEquals(3, card.optString("imgUrls").split(",").length);

        // Back leads to the card list, where the card shows as under review
        AppFlow.back(upload);
        Activity cards = AppFlow.follow(success);
        WalletFlow.shows(cards, "审核中");
        WalletFlow.shows(cards, "中国工商银行");
    }

    /** A photo picked from the album (the picker answers with its media address) shows in the place it was picked for. */
    @Test
    public void aPhotoPickedFromTheAlbumShowsInItsPlace() throws Exception {
        PhotoAlbumTest.Pictures.ROWS = new String[][]{{"1", AppFlow.picture("card_album").getPath()}};
        Robolectric.setupContentProvider(PhotoAlbumTest.Pictures.class, MediaStore.AUTHORITY);
        UploadAuthPhotoActivity upload = uploadScreen("13919000504", "6222021234567890888");
        AppFlow.tap(upload.findViewById(R.id.bank_card_img));
        // started by its action; its result goes back for the intent as started
        Intent pick = shadowOf(upload).peekNextStartedActivityForResult().intent;
        Activity gallery = AppFlow.follow(upload);
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        AppFlow.waitFor(() -> grid.getAdapter().getCount() == 2);
        AppFlow.tapRow(grid, 1);
        shadowOf(upload).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ImageView slot = upload.findViewById(R.id.bank_card_img);
        AppFlow.waitFor(() -> AppFlow.showsColour(AppFlow.shown(slot), Color.GREEN));
    }
}

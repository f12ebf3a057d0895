package com.taldalix.scsmart.services.activity;

import static com.taldalix.scsmart.TestApp.date;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ApiInterface;
import com.taldalix.scsmart.TestApp;
import com.taldalix.scsmart.activity.BaseActivity;
import device.DeviceLocation;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Call;
import retrofit2.Callback;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {
    StubServer server;

    @Before public void start() throws Exception { server = TestApp.server(); }

    /** Signs in as the administrator, opens Home and taps the main grid's tile with this label. */
    static Activity fromHome(String tile) throws Exception {
        return TestApp.tile(TestApp.home("admin@vendor.example", "admin123", 1), tile);
    }

    /** The shown view (in the showing dialog, else the screen) with this text. */
    static View text(Activity a, String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView(), s);
        if (v == null) throw new AssertionError("no view showing " + s);
        return v;
    }

    static View find(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(s)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), s);
            if (r != null) return r;
        }
        return null;
    }

    /** Opens a bottom-sheet picker and picks the entry with this text. */
    static void pick(Activity a, View opener, String entry) throws Exception {
        TestApp.click(opener);
        TestApp.click(text(a, entry));
    }

    /** The row of this list showing this text, scrolled into view. */
    static View row(RecyclerView rv, String text) throws Exception {
        View v = find(rv, text);
        for (int i = 0; v == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            TestApp.settle();
            v = find(rv, text);
        }
        while (v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    /** A finger tap on the row showing this text (these lists listen to touches, not clicks). */
    static void tap(RecyclerView rv, String text) throws Exception {
        View v = row(rv, text);
        float x = v.getLeft() + 2, y = v.getTop() + 2;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.settle();
    }

    static String dmy(LocalDate d) {
        return String.format("%02d-%02d-%d ", d.getDayOfMonth(), d.getMonthValue(), d.getYear());
    }

    JsonObject last(String table) { return TestApp.last(server, table); }

    /** Opens the service list as Home does and taps the edit icon on the row of this client. */
    static Activity edit(String client) throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        Intent i = new Intent().putExtra("userid", "1").putExtra("activities", "2").putExtra("fromdate", "").putExtra("todate", "");
        Activity list = TestApp.launch(ServiceListActivity.class, i);
        row(list.findViewById(R.id.recyclerviewservicelists), client).findViewById(R.id.img_edit_userlist).performClick();
        return TestApp.next(list);
    }

    static void newClient(Activity a) {
        ((TextView) a.findViewById(R.id.id_edt_clientname)).setText("Lakeview Mills");
        ((TextView) a.findViewById(R.id.id_edt_mobile)).setText("9100000009");
        ((TextView) a.findViewById(R.id.id_edt_location)).setText("Lake Road");
    }

    @Test
    public void aNewAmcServiceIsSavedWithItsClientPicksAndVisitAndListed() throws Exception {
        Activity a = fromHome("New Service");
        TestApp.click(a.findViewById(R.id.id_img_clientname));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.clientrecyclerinsidedialogid), "Harbour Traders");
        assertEquals("9100000002", ((TextView) a.findViewById(R.id.id_edt_mobile)).getText().toString());
        pick(a, a.findViewById(R.id.dropdownlayout), "Bronze");
        pick(a, a.findViewById(R.id.sourcelayout), "Referral");
        LocalDate today = LocalDate.now();
        date(a.findViewById(R.id.periodfromlayout), today);
        date(a.findViewById(R.id.periodtolayout), today.plusDays(90));
        ((TextView) a.findViewById(R.id.edtpms)).setText("1");
        TestApp.click(a.findViewById(R.id.btngenerate));
        tap(a.findViewById(R.id.recyclerviewpms), dmy(today.plusDays(90)).trim());
        Dialog visit = ShadowDialog.getLatestDialog();
        date(visit.findViewById(R.id.pmsactiondatelayout), today.plusDays(90));
        ((TextView) visit.findViewById(R.id.edcomments)).setText("First visit");
        visit.findViewById(R.id.id_add_btn).performClick();
        TestApp.menu(a, R.id.action_save_user);

        JsonObject e = last("enquiries");
        assertEquals("2 2 3 2 1", StubServer.s(e, "enq_type_id") + " " + StubServer.s(e, "client_id") + " " + StubServer.s(e, "drop_down_1")
            + " " + StubServer.s(e, "source_id") + " " + StubServer.s(e, "service_type_id"));
        JsonObject v = last("service_pms");
        assertEquals(StubServer.s(e, "enquiry_id") + " First visit " + today.plusDays(90) + " Asha Admin",
            StubServer.s(v, "enquiry_id") + " " + StubServer.s(v, "pscomments") + " " + StubServer.s(v, "pms_date") + " "
                + StubServer.s(v, "assigned_user_name"));
        Activity list = TestApp.next(a);
        assertEquals("Harbour Traders", ((TextView) ((RecyclerView) list.findViewById(R.id.recyclerviewservicelists))
            .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_txt_fullname)).getText().toString());
    }

    @Test @Config(qualifiers = "h1200dp") // the list is read without scrolling
    public void generatedVisitsAreSavedOnTheirSpreadDatesAndListedUnderThem() throws Exception {
        Activity a = fromHome("New Service");
        newClient(a);
        LocalDate today = LocalDate.now();
        date(a.findViewById(R.id.periodfromlayout), today);
        date(a.findViewById(R.id.periodtolayout), today.plusDays(90));
        ((TextView) a.findViewById(R.id.edtpms)).setText("3");
        TestApp.click(a.findViewById(R.id.btngenerate));
        TestApp.menu(a, R.id.action_save_user);

        List<String> l = TestApp.rows(PMSListActivityTest.open().findViewById(R.id.recyclerviewpmslist), R.id.id_txt_fullname, R.id.id_txt_createddate);
        assertEquals("[Lakeview Mills " + today.plusDays(30) + " 00:00:00, Lakeview Mills " + today.plusDays(60) + " 00:00:00, Lakeview Mills "
            + today.plusDays(90) + " 00:00:00]", l.stream().filter(r -> r.startsWith("Lakeview")).collect(Collectors.toList()).toString());
    }

    @Test
    public void productLinesAreTotalledWithTheirTax() throws Exception {
        Activity a = fromHome("New Service");
        for (String product : new String[] {"Filter Cartridge", "Water Pump 1HP"}) {
            TestApp.click(a.findViewById(R.id.linearLayout12));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.productrecyclerinsidedialogid), product);
        }
        TestApp.click(row(a.findViewById(R.id.recyclerView2), "Filter Cartridge").findViewById(R.id.tvinc));
        assertEquals("4972.00", TestApp.text(a, R.id.tvnetamount)); // 2 x (200 + 18 %) + 4500 with its tax inside
        newClient(a);
        date(a.findViewById(R.id.periodfromlayout), LocalDate.now());
        date(a.findViewById(R.id.periodtolayout), LocalDate.now().plusDays(30));
        ((TextView) a.findViewById(R.id.edtpms)).setText("1");
        TestApp.menu(a, R.id.action_save_user);

        List<JsonObject> p = server.rows("enquiry_products", o -> StubServer.s(o, "enquiry_id").equals(StubServer.s(last("enquiries"), "enquiry_id")));
        assertEquals("[Water Pump 1HP 1 4500.00 686.44, Filter Cartridge 2 472.00 72.00]", p.stream().map(o -> StubServer.s(o, "product") + " "
            + StubServer.s(o, "quantity") + " " + String.format("%.2f %.2f", Double.parseDouble(StubServer.s(o, "sale_value")),
            Double.parseDouble(StubServer.s(o, "TaxAmount")))).collect(Collectors.toList()).toString());
        assertEquals("Lakeview Mills", StubServer.s(server.first("clients", "client_mobile_number", "9100000009"), "client_name"));
    }

    @Test
    public void anAmcServiceIsNotSavedWithoutItsPeriod() throws Exception {
        Activity a = fromHome("New Service");
        newClient(a);
        TestApp.menu(a, R.id.action_save_user);
        assertEquals("Empty", String.valueOf(((TextView) a.findViewById(R.id.id_tv_periodfrom)).getError()));
        assertEquals(false, server.log.contains("PUT /api/clientserviceadd"));
    }

    @Test
    public void theLocationButtonAsksForLocationServicesThenWritesThePlaceOfTheFix() throws Exception {
        Activity a = fromHome("New Service");
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TestApp.click(a.findViewById(R.id.id_img_location));
        assertEquals("Please enable location services", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, shadowOf(a).getLastIntentSenderRequest().requestCode);

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeviceLocation.place(9.9312, 76.2673, "14 Marine Drive, Kochi");
        a.findViewById(R.id.id_img_location).performClick();
        DeviceLocation.fix(LocationManager.GPS_PROVIDER, 9.9313, 76.2674);
        TestApp.settle();
        assertEquals("14 Marine Drive, Kochi ", TestApp.text(a, R.id.id_edt_location));
        assertEquals("Location services are on!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        a.findViewById(R.id.id_img_location).performClick();
        DeviceLocation.fix(LocationManager.GPS_PROVIDER, 20.0, 80.0); // no known place near
        TestApp.settle();
        assertEquals("", TestApp.text(a, R.id.id_edt_location));
    }

    @Test
    public void theLocationButtonWorksBeforePlayServicesHaveConnected() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        Intent i = new Intent().putExtra("enquiryid", "0").putExtra("activity", "Homeactivity").putExtra("userid", "1")
            .putExtra("activities", "2").putExtra("fromdate", "").putExtra("todate", "").putExtra("servicetype", "");
        Activity a = Robolectric.buildActivity(ServiceActivity.class, i).setup().get(); // Play services answers the connect later
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeviceLocation.place(9.9312, 76.2673, "14 Marine Drive, Kochi");
        a.findViewById(R.id.id_img_location).performClick();
        DeviceLocation.fix(LocationManager.GPS_PROVIDER, 9.9313, 76.2674);
        TestApp.settle();
        assertEquals("14 Marine Drive, Kochi ", TestApp.text(a, R.id.id_edt_location));
    }

    @Test @Config(qualifiers = "de-rDE")
    public void inACommaLocaleProductTotalsStillAddUp() throws Exception {
        Activity a = fromHome("New Service");
        TestApp.click(a.findViewById(R.id.linearLayout12));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.productrecyclerinsidedialogid), "Filter Cartridge");
        assertEquals("236.00", TestApp.text(a, R.id.tvnetamount));
    }

    @Test
    public void aClearedDeductionIsSavedAsNone() throws Exception {
        Activity a = fromHome("New Service");
        TestApp.click(a.findViewById(R.id.linearLayout12));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.productrecyclerinsidedialogid), "Filter Cartridge");
        TestApp.click(a.findViewById(R.id.rd2));
        ((TextView) a.findViewById(R.id.eddeductamount)).setText("50");
        ((TextView) a.findViewById(R.id.eddeductamount)).setText("");
        assertEquals("236.00", TestApp.text(a, R.id.tvgrandtotal));
        newClient(a);
        date(a.findViewById(R.id.periodfromlayout), LocalDate.now());
        date(a.findViewById(R.id.periodtolayout), LocalDate.now().plusDays(30));
        ((TextView) a.findViewById(R.id.edtpms)).setText("1");
        TestApp.menu(a, R.id.action_save_user);
        assertEquals("0", StubServer.s(last("enquiries"), "discount"));
    }

    @Test
    public void theProductPickerLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        for (int n = 1; n <= 25; n++) server.insert("products", "product_id", StubServer.obj("company_id", "1", "product_name", "Spare " + n, "rate", "10"));
        Activity a = fromHome("New Service");
        TestApp.click(a.findViewById(R.id.linearLayout12));
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.productrecyclerinsidedialogid);
        for (int page = 1; page <= 2; page++) { // the second page ends the list, the third is empty
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            TestApp.settle();
        }
        assertEquals(server.rows("products", o -> StubServer.s(o, "company_id").equals("1")).size(), rv.getAdapter().getItemCount());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ptxtnothingtoshow).getVisibility());
    }

    @Test
    public void anEditedPerCallServiceKeepsItsTypeWhenTheTypeListAnswersLast() throws Exception {
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        Intent i = new Intent().putExtra("userid", "1").putExtra("activities", "2").putExtra("fromdate", "").putExtra("todate", "");
        Activity list = TestApp.launch(ServiceListActivity.class, i);
        row(list.findViewById(R.id.recyclerviewservicelists), "Harbour Traders").findViewById(R.id.img_edit_userlist).performClick();
        ApiInterface api = BaseActivity.apiInterface;
        List<Runnable> held = new ArrayList<>();
        BaseActivity.apiInterface = (ApiInterface) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ApiInterface.class}, (p, m, args) -> {
            Object r = m.invoke(api, args);
            Call<Object> call = m.getName().equals("getServicetype") ? (Call<Object>) r : null;
            return call == null ? r : Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Call.class}, (c, cm, cargs) -> {
                if (!cm.getName().equals("enqueue")) return cm.invoke(call, cargs);
                held.add(() -> call.enqueue((Callback<Object>) cargs[0]));
                return null;
            });
        });
        Activity a = TestApp.next(list);
        BaseActivity.apiInterface = api;
        held.forEach(Runnable::run); // the type list answers after the record
        TestApp.settle();
        assertEquals("PERCALL", TestApp.text(a, R.id.id_tv_servicetype));
    }

    @Test
    public void anEditedServiceKeepsWhatWasNotChanged() throws Exception {
        Activity a = edit("Blue Hill Stores");
        assertEquals("Edit Silver Walk-in SN-1001 500.0", ((AppCompatActivity) a).getSupportActionBar().getTitle() + " "
            + TestApp.text(a, R.id.id_tv_dropdown) + " " + TestApp.text(a, R.id.id_tv_source) + " " + TestApp.text(a, R.id.id_edt_test) + " " + TestApp.text(a, R.id.eddeductamount));
        pick(a, a.findViewById(R.id.statuslayout), "Closed");
        ((TextView) a.findViewById(R.id.edinvoiceid)).setText("INV-7");
        ((TextView) a.findViewById(R.id.comment)).setText("Seals checked");
        TestApp.menu(a, R.id.action_save_user);

        JsonObject e = server.first("enquiries", "enquiry_id", "21");
        assertEquals("3 INV-7 Seals checked 2 1 1 500 SN-1001", StubServer.s(e, "enquiry_status_id") + " " + StubServer.s(e, "innvoice_id") + " "
            + StubServer.s(e, "comments") + " " + StubServer.s(e, "drop_down_1") + " " + StubServer.s(e, "source_id") + " "
            + StubServer.s(e, "budget_id") + " " + StubServer.s(e, "discount") + " " + StubServer.s(e, "text_box_1"));
        JsonObject product = server.first("enquiry_products", "enquiry_id", "21");
        assertEquals("Service Visit 0", StubServer.s(product, "product") + " " + StubServer.s(product, "status_id"));
        assertEquals("[1 3 Seals changed 1, 2 1 Second visit 1, 3 1 Third visit 3]", server.rows("service_pms", o -> StubServer.s(o, "enquiry_id")
            .equals("21")).stream().map(o -> StubServer.s(o, "service_slave_id") + " " + StubServer.s(o, "status_services_id") + " "
            + StubServer.s(o, "pscomments") + " " + StubServer.s(o, "pms_assigned_user_id")).collect(Collectors.toList()).toString());
    }

    @Test
    public void aPerCallServiceKeepsItsVisitsStatusAndUser() throws Exception {
        Activity a = edit("Harbour Traders");
        assertEquals("PERCALL Fixed", TestApp.text(a, R.id.id_tv_servicetype) + " " + ((TextView) row(a.findViewById(R.id.recyclerviewprecall), "Noise check")
            .findViewById(R.id.id_txtstatus)).getText());
        tap(a.findViewById(R.id.recyclerviewprecall), "Noise check");
        Dialog visit = ShadowDialog.getLatestDialog();
        ((TextView) visit.findViewById(R.id.edcomments)).setText("Bearing replaced");
        visit.findViewById(R.id.id_add_btn).performClick();
        TestApp.menu(a, R.id.action_save_user);

        JsonObject v = server.first("service_pms", "service_slave_id", "4");
        assertEquals("22 2 2 1 Bearing replaced", StubServer.s(v, "enquiry_id") + " " + StubServer.s(v, "status_services_id") + " "
            + StubServer.s(v, "pms_assigned_user_id") + " " + StubServer.s(v, "status_id") + " " + StubServer.s(v, "pscomments"));
    }

    @Test
    public void aVisitAttachmentIsUploadedAndSavedWithTheVisit() throws Exception {
        Activity a = edit("Blue Hill Stores");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(a.findViewById(R.id.recyclerviewpms), "Second visit");
        Dialog visit = ShadowDialog.getLatestDialog();
        visit.findViewById(R.id.id_img_upload).performClick();
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:pump.png");
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("PNG bytes".getBytes()));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        TestApp.click(visit.findViewById(R.id.id_add_btn));
        TestApp.menu(a, R.id.action_save_user);

        String name = StubServer.s(server.first("service_pms", "service_slave_id", "2"), "uploads");
        assertEquals("PNG bytes", new String(Base64.getMimeDecoder().decode(StubServer.s(server.first("uploads", "filename", name), "data"))));
    }

    @Test
    public void aPerCallServiceStartedFromThePmsListIsSavedWithItsVisit() throws Exception {
        Activity pms = fromHome("Service PMS");
        shadowOf(pms).clickMenuItem(R.id.newpercall);
        Activity a = TestApp.next(pms);
        Dialog visit = ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(1);
        date(visit.findViewById(R.id.addpmsdatelayout), day);
        date(visit.findViewById(R.id.pmsactiondatelayout), day);
        ((TextView) visit.findViewById(R.id.edcomments)).setText("Leak check");
        TestApp.click(visit.findViewById(R.id.id_add_btn));
        assertEquals("Open", ((TextView) row(a.findViewById(R.id.recyclerviewprecall), "Leak check")
            .findViewById(R.id.id_txtstatus)).getText().toString());
        newClient(a);
        TestApp.menu(a, R.id.action_save_user);

        JsonObject e = last("enquiries"), v = last("service_pms");
        assertEquals("3 " + StubServer.s(e, "enquiry_id") + " " + day + " 1 1 Leak check", StubServer.s(e, "service_type_id") + " "
            + StubServer.s(v, "enquiry_id") + " " + StubServer.s(v, "pms_date") + " " + StubServer.s(v, "status_services_id") + " "
            + StubServer.s(v, "pms_assigned_user_id") + " " + StubServer.s(v, "pscomments"));
    }
}

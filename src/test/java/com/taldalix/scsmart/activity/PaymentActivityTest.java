package com.taldalix.scsmart.activity;

import static com.taldalix.scsmart.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.time.LocalDate;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    StubServer server;

    @Before public void start() throws Exception {
        server = TestApp.server();
        OrderadvancedsearchActivityTest.seedOnly(server);
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
    }

    @Test
    public void chequePaymentAgainstAnOrderLowersItsBalance() throws Exception {
        PaymentActivity p = TestApp.launch(PaymentActivity.class, new Intent().putExtra("pagename", "O").putExtra("Enquiryid", "3")
            .putExtra("function", ""));
        assertEquals("13500 0 13500 13500", text(p, R.id.tvtotal) + " " + text(p, R.id.tvpaid) + " " + text(p, R.id.tvbalance)
            + " " + text(p, R.id.edamount));
        ((Spinner) p.findViewById(R.id.sppaymentspinner)).setSelection(2);
        ((Spinner) p.findViewById(R.id.spstatus)).setSelection(2);
        ((Spinner) p.findViewById(R.id.spbank)).setSelection(1);
        ((EditText) p.findViewById(R.id.edchequeno)).setText("004512");
        EditText amount = p.findViewById(R.id.edamount);
        amount.setText("20000");
        TestApp.settle();
        p.findViewById(R.id.paymentbutton).performClick();
        assertEquals("Enter valid Amount", String.valueOf(amount.getError()));

        amount.setText("5000");
        TestApp.click(p.findViewById(R.id.paymentbutton));
        List<JsonObject> paid = server.rows("payments", r -> StubServer.s(r, "client_id").equals("1"));
        JsonObject pay = paid.get(0);
        assertEquals("5000 2 2 1 1 " + LocalDate.now(), StubServer.s(pay, "amount") + " " + StubServer.s(pay, "payment_option_id") + " "
            + StubServer.s(pay, "cheque_status") + " " + StubServer.s(pay, "bank_id") + " " + StubServer.s(pay, "user_id") + " "
            + StubServer.s(pay, "cheque_date"));
        assertNull(pay.get("enquiry_id"));
        assertEquals("[Blue Hill Stores 8500.00, Green Valley Farm 2000.00]",
            OrderadvancedsearchActivityTest.rows(OrderadvancedsearchActivityTest.list("orderlist", null), R.id.balance).toString());
    }

    @Test
    public void choosingAutoAgainAfterAnInvoicePaysWithoutThatInvoice() throws Exception {
        PaymentActivity p = TestApp.launch(PaymentActivity.class, new Intent().putExtra("pagename", "O").putExtra("Enquiryid", "3")
            .putExtra("function", ""));
        Spinner invoice = p.findViewById(R.id.spinvoicespinner);
        invoice.setSelection(1);
        TestApp.settle();
        invoice.setSelection(0);
        ((Spinner) p.findViewById(R.id.sppaymentspinner)).setSelection(1);
        ((EditText) p.findViewById(R.id.edamount)).setText("100");
        TestApp.settle();
        TestApp.click(p.findViewById(R.id.paymentbutton));
        JsonObject pay = TestApp.last(server, "payments");
        assertEquals("100 0", StubServer.s(pay, "amount") + " " + StubServer.s(pay, "invoice_slave_id"));
        assertNull(pay.get("enquiry_id"));
    }
}

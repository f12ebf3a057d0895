package com.taldalix.scsmart.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.TestApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {
    @Test
    public void theCompanysProductsWithPriceAndStockByName() throws Exception {
        StubServer server = TestApp.server();
        TestApp.signedIn("admin@vendor.example", "admin123", 1);
        List<String> names = new ArrayList<>();
        for (JsonObject p : server.rows("products", p -> StubServer.s(p, "company_id").equals("1"))) names.add(StubServer.s(p, "product_name"));
        Collections.sort(names);
        JsonObject first = server.first("products", "product_name", names.get(0));

        StockActivity a = TestApp.launch(StockActivity.class, new Intent().putExtra("activity", "Stock"));
        assertEquals("Stock", a.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, a.findViewById(R.id.id_nothing_to_show).getVisibility());
        RecyclerView list = a.findViewById(R.id.id_recycler_view);
        assertEquals(names.size(), list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(names.get(0), ((TextView) row.findViewById(R.id.id_item_product_name_txt)).getText().toString());
        assertEquals(StubServer.s(first, "rate"), ((TextView) row.findViewById(R.id.id_item_product_price_txt)).getText().toString());
        assertEquals(StubServer.s(first, "stock"), ((TextView) row.findViewById(R.id.id_item_product_qty_txt)).getText().toString());
    }
}

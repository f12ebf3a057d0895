/*
 * Shows a product-entry form and returns to its caller when the check button is pressed. It reads
 * a position and a mode string from the launching intent, binds the form's text fields and
 * spinners, and finishes with RESULT_OK when the button is tapped.
 */
package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalix.scsmart.R;

import java.util.ArrayList;

public class AddProductActivity extends AppCompatActivity {

    private String from;
    private int position;
    private EditText description, rate, amount, taxAmount, grossTotal, qty;
    private Spinner category, group, tax;

    private Button check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        Intent intent = getIntent();
        // Falls back to 0 when the caller passes no "pos" extra.
        position = intent.getIntExtra("pos", 0);
        from = intent.getStringExtra("from");
        // equals is called on the extra itself, so the launching intent must always carry a "from"
        // string.
        if (from.equals("edit")) {
            intent.getParcelableArrayListExtra("jee");
        }

        // The lookups come after setContentView, which findViewById needs in order to find these
        // views in this layout.
        check = (Button) findViewById(R.id.check_button);

        description = (EditText) findViewById(R.id.descriptionEditText);
        qty = (EditText) findViewById(R.id.qtyEditText);
        rate = (EditText) findViewById(R.id.rateEditText);
        amount = (EditText) findViewById(R.id.amountEditText);
        taxAmount = (EditText) findViewById(R.id.taxAmountEditText);
        grossTotal = (EditText) findViewById(R.id.grossTotalEditText);
        category = (Spinner) findViewById(R.id.categorySpinner);
        group = (Spinner) findViewById(R.id.groupSpinner);
        tax = (Spinner) findViewById(R.id.taxSpinner);

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ArrayList<>();
                Intent intent = new Intent();

                // The result intent carries no extras, so the caller learns only that the screen
                // closed with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}

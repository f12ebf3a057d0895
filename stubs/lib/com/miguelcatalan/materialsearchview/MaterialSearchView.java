// Stands in for the MaterialSearchView library, which no registry reachable here serves: a FrameLayout holding one EditText (id searchTextView, in res/values/ids.xml).
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {

    private final EditText editText;
    private OnQueryTextListener listener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setId(getResources().getIdentifier("searchTextView", "id", context.getPackageName()));
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.onQueryTextSubmit(editText.getText().toString());
                }
                return true;
            }
        });
    }

    public void closeSearch() {
        editText.setText("");
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                setVisibility(VISIBLE);
                editText.requestFocus();
                return true;
            }
        });
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }
}

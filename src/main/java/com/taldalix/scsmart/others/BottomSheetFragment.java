/*
 * Shows the fragment_bottom_sheet_dialog layout inside a Material bottom sheet dialog and adds no
 * behaviour beyond inflating that layout.
 */
package com.taldalix.scsmart.others;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.taldalix.scsmart.R;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    public BottomSheetFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment places the returned view in its own
        // sheet container.
        return inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
    }
}

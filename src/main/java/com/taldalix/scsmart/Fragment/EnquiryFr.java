package com.taldalix.scsmart.Fragment;

import androidx.fragment.app.Fragment;

/**
 * The fragment HomeActivity.upcomingEnq() adds to the home drawer layout. Nothing calls
 * upcomingEnq(), so no job shows it.
 */
public class EnquiryFr extends Fragment {
}

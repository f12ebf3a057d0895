package com.taldalix.scsmart.Model;

import android.graphics.drawable.Drawable;

/**
 * A home menu tile; filled in by HomeActivity, not by Gson.
 */
public class MainMenuItems {
    public int menuPos;
    public String link_title;
    public Drawable bg, img;
}

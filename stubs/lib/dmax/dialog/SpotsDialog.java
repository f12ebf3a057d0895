// Stands in for the SpotsDialog library, which no registry reachable here serves: an AlertDialog showing a spinner.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context) {
        super(context);
        setView(new ProgressBar(context));
    }
}

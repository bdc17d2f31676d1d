/*
 * AlertDialog built entirely in its constructor from a title, a message and two button labels; the
 * positive button calls doConfirm and the negative one calls doCancel.
 */
package ralrorix.com.gongjiao.utils;

import android.app.AlertDialog;
import android.content.Context;

public class ExitEditorDialog extends AlertDialog {

    public interface ClickListener {
        void doConfirm();

        void doCancel();
    }

    public ExitEditorDialog(Context context, String title, String confirm, String cancel, String message, ClickListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        // Like any standard AlertDialog button, each one also dismisses the dialog.
        setButton(BUTTON_POSITIVE, confirm, (dialog, which) -> listener.doConfirm());
        setButton(BUTTON_NEGATIVE, cancel, (dialog, which) -> listener.doCancel());
    }
}

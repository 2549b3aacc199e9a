// Stand-in for the support library's alert dialog (b.b.k.a_2) and its builder a_3: an
// android.app.AlertDialog made with the given theme, view and cancelable flag.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class a_2 extends AlertDialog {

    public a_2(Context context, int theme) {
        super(context, theme);
    }

    public static class a_3 {
        private final Context context;
        private final int theme;
        private View view;
        private boolean cancelable = true;

        public a_3(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /** Sets the dialog's view. */
        public a_3 b(View view) {
            this.view = view;
            return this;
        }

        /** Sets whether back and outside taps cancel the dialog. */
        public a_3 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Creates the dialog. */
        public a_2 a() {
            a_2 dialog = new a_2(context, theme);
            dialog.setView(view);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}

// Stand-in for the support library's ShareActionProvider, an
// android.view.ActionProvider that starts its intent when its menu item is chosen.
package android.support.v7.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ActionProvider;
import android.view.View;

public class ShareActionProvider extends ActionProvider {

    private final Context context;
    private Intent intent;

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    /** The intent started when the menu item is chosen. */
    public void setShareIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean onPerformDefaultAction() {
        if (intent == null) {
            return false;
        }
        Intent start = new Intent(intent);
        if (!(context instanceof Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(start);
        return true;
    }
}

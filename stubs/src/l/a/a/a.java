// Stand-in for an e-mail intent builder library (minified name l.a.a.a): h(to), g(subject), d(body),
// f() starts an ACTION_SENDTO mailto intent with them.
package l.a.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class a {
    private final Context context;
    private String to = "";
    private String subject = "";
    private String body = "";

    public a(Context context) {
        this.context = context;
    }

    public a h(String to) {
        this.to = to;
        return this;
    }

    public a g(String subject) {
        this.subject = subject;
        return this;
    }

    public a d(String body) {
        this.body = body;
        return this;
    }

    public boolean f() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(to)
                + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}

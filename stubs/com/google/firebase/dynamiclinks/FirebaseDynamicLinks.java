// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links, not
// served): the members the app calls. A long dynamic link carries its deep link in the "link" query
// parameter, which is read here; any other intent (a plain deep link, or a short link that only the
// Firebase service could expand) resolves to no dynamic link, as the service answers for links that
// are not dynamic links.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Resolves the dynamic link an activity was opened with. */
public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** Succeeds with the link's data, or with null when the intent holds no dynamic link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}

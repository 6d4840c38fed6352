// Stand-in for the support library's WakefulBroadcastReceiver under its short name: a plain
// BroadcastReceiver.
package android.support.v4.a;

import android.content.BroadcastReceiver;

public abstract class e extends BroadcastReceiver {
}

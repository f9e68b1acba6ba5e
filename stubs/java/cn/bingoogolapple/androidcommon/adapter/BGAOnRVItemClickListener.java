// Stand-in for the BGA adapter library's BGAOnRVItemClickListener (library not served by any registry): only the members this app calls.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}

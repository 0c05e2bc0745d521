// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/** Gets the index, in the list given to setPages, of the banner page that was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}

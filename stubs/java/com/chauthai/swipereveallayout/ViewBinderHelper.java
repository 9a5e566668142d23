// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout, not served):
// remembers which rows of a recycled list are open, by a key per item, and with setOpenOnlyOne
// closes the other rows when one opens.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openKeys = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layoutsByKey = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /**
     * Ties a row view to an item key and restores the item's open or closed state on it. Call it
     * from the adapter's bind step, since the view may have shown another item before.
     */
    public void bind(final SwipeRevealLayout layout, final String key) {
        // A recycled view no longer belongs to the key it had.
        layoutsByKey.values().remove(layout);
        layoutsByKey.put(key, layout);

        if (openKeys.contains(key)) {
            layout.open(false);
        } else {
            layout.close(false);
        }

        layout.setDragStateListener(new SwipeRevealLayout.DragStateListener() {
            @Override
            public void onOpened(SwipeRevealLayout opened) {
                if (openOnlyOne) {
                    closeOthers(key);
                }
                openKeys.add(key);
            }

            @Override
            public void onClosed(SwipeRevealLayout closed) {
                openKeys.remove(key);
            }
        });
    }

    private void closeOthers(String key) {
        for (String other : new HashSet<>(openKeys)) {
            if (!other.equals(key)) {
                openKeys.remove(other);
                SwipeRevealLayout layout = layoutsByKey.get(other);
                if (layout != null) {
                    layout.close(true);
                }
            }
        }
    }
}

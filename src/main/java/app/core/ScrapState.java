/*
 * Holds the cursor state a RecyclerView layout manager uses while filling: the next position, the
 * step direction and the space bookkeeping. nextView serves views from a preset scrap list when
 * one is set. In that case it returns the view at currentPosition and then moves currentPosition
 * to the nearest remaining scrap view through updatePositionFromScrap.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ScrapState {
    public boolean enabled;
    public int available;
    public int offset;
    /**
     * The adapter position to lay out next. It becomes -1 once no scrap view lies ahead.
     */
    public int currentPosition;
    /**
     * Added to currentPosition after each view is taken from the recycler. It also sets the sign
     * used to measure "ahead" among scrap views.
     */
    public int itemDirection;
    public int direction;
    public int scrollOffset;
    public int extraSpace;
    public int reservedSpace;
    public int lastDelta;
    /**
     * When this is non-null, nextView reads only from this list and never from the recycler.
     */
    public List scrapList;
    public boolean unbounded;

    // Moves currentPosition to the closest non-removed scrap view ahead in itemDirection, or to -1 if none.
    public final void updatePositionFromScrap(View ignored) {
        int size = this.scrapList.size();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            View itemView = ((RecyclerView.ViewHolder) this.scrapList.get(i)).itemView;
            ItemLayoutParams layoutParams = (ItemLayoutParams) itemView.getLayoutParams();
            // The view just handed out is skipped, so the cursor moves past it instead of finding
            // it again at distance zero.
            if (itemView != ignored && !layoutParams.viewHolder.isRemoved()) {
                // Distance is measured along itemDirection. Example: with currentPosition 5 and
                // itemDirection -1, a view at 3 gives (3-5)*-1 = 2 and counts as ahead, while a
                // view at 7 gives -2 and is ignored.
                int distance = (layoutParams.viewHolder.getLayoutPosition() - this.currentPosition) * this.itemDirection;
                if (distance >= 0 && distance < closestDistance) {
                    closest = itemView;
                    // Nothing can beat an exact match, so the scan stops early without updating
                    // closestDistance.
                    if (distance == 0) {
                        break;
                    }
                    closestDistance = distance;
                }
            }
        }
        if (closest == null) {
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((ItemLayoutParams) closest.getLayoutParams()).viewHolder.getLayoutPosition();
        }
    }

    // Returns the next view from the scrap list when one is set, otherwise from the recycler.
    public final View nextView(RecyclerView.Recycler recycler) {
        if (this.scrapList != null) {
            int size = this.scrapList.size();
            for (int i = 0; i < size; i++) {
                View view = ((RecyclerView.ViewHolder) this.scrapList.get(i)).itemView;
                ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
                if (!layoutParams.viewHolder.isRemoved() && this.currentPosition == layoutParams.viewHolder.getLayoutPosition()) {
                    updatePositionFromScrap(view);
                    return view;
                }
            }
            // With a scrap list set, a position that is not in the list returns null instead of
            // falling back to the recycler.
            return null;
        }
        View view = recycler.k(this.currentPosition, Long.MAX_VALUE).itemView;
        // The cursor steps only on the recycler path; on the scrap path it is set by
        // updatePositionFromScrap.
        this.currentPosition += this.itemDirection;
        return view;
    }
}

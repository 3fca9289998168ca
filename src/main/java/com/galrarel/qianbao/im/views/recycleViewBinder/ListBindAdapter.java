/*
 * Lays binders end to end: a row's view type is the index of the binder whose range holds it, and
 * getBinderPosition subtracts the rows of the binders before it. Every lookup walks the list from
 * the start.
 */
package com.galrarel.qianbao.im.views.recycleViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link DataBindAdapter} over a list of binders shown one after the other; the view type of a
 * row is the index of its binder.
 */
public class ListBindAdapter extends DataBindAdapter {

    private final List<DataBinder> binders = new ArrayList<DataBinder>();

    public void addBinder(DataBinder binder) {
        binders.add(binder);
    }

    public void addAllBinder(List<DataBinder> list) {
        binders.addAll(list);
    }

    public void clearBinders() {
        binders.clear();
    }

    /**
     * This is the live list, so changes through it change the rows at once; like the add and clear
     * methods, nothing here notifies the adapter.
     */
    public List<DataBinder> getBinders() {
        return binders;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (DataBinder binder : binders) {
            count += binder.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // start is the end of binder i's range; a binder with no rows adds nothing, so no position
        // ever lands on it.
        int start = 0;
        for (int i = 0; i < binders.size(); i++) {
            start += binders.get(i).getItemCount();
            // Example: counts 3, 0 and 2; position 3 fails against 3 twice and is below 5, so its
            // type is 2.
            if (position < start) {
                return i;
            }
        }
        // A position at or past the total row count belongs to no binder.
        throw new IllegalArgumentException("no binder for position " + position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends DataBinder> T getDataBinder(int viewType) {
        return (T) binders.get(viewType);
    }

    @Override
    public int getBinderPosition(int position) {
        int viewType = getItemViewType(position);
        int start = 0;
        for (int i = 0; i < viewType; i++) {
            start += binders.get(i).getItemCount();
        }
        // Continuing the example: 3 minus the 3 + 0 rows before binder 2 gives row 0 of that
        // binder.
        return position - start;
    }
}

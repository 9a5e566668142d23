/*
 * Defers the subclass's fetchData until two signals have both arrived, in either order.
 * onActivityCreated marks the view ready and setUserVisibleHint records visibility, and each then
 * calls prepareFetchData, which loads only when both flags hold. isDataInitiated turns later calls
 * into no-ops unless a caller forces a reload.
 */
package com.galvedex.teslayun.view.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 懒加载Fragment
 * Loads its data (fetchData) once, the first time it is both visible to the user (a pager's
 * setUserVisibleHint) and has its view.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Set in onActivityCreated and not reset by this class, so the view keeps counting as ready
     * from then on.
     */
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    /**
     * 加载数据
     */
    public abstract void fetchData();

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * @param forceUpdate load again even when the data was loaded before
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        // Example: a hint of true before the view exists returns false. onActivityCreated later
        // finds both flags set and loads once. Further visibility changes only load again when
        // forceUpdate is true.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            // True only when fetchData ran on this call.
            return true;
        }
        return false;
    }
}

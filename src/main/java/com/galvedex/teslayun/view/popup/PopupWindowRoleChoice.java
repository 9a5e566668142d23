/*
 * Wraps a CustomPopWindow that is built on the first showPopup and reused afterwards, around one
 * MemberRoleAdapter created in the constructor. The same adapter keeps the marked role across
 * showings, so setChoiceRole works both before and after the first show. A tap marks the tapped
 * role, refreshes the list, closes the window, then reports the role.
 */
package com.galvedex.teslayun.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MemberRoleVO;
import com.galvedex.teslayun.view.adapter.MemberRoleAdapter;
import com.galvedex.teslayun.view.widget.CustomPopWindow;

import java.util.List;

/**
 * 说明：角色选择弹窗
 * Bottom list of the roles a member can be given; the chosen role is marked and reported to the
 * listener, and the window closes.
 */
public class PopupWindowRoleChoice {

    /**
     * Null until the first showPopup. The item click handler reads it, and it can only run after
     * this is set, because rows appear only once the window is built.
     */
    private CustomPopWindow customPopWindow;
    private Activity activity;
    /**
     * Given to the adapter in handleListView, that is, on the first showPopup.
     */
    private List<MemberRoleVO> roleList;
    private OnRoleChoiceListener onRoleChoiceListener;
    private MemberRoleAdapter adapter;

    public PopupWindowRoleChoice(Activity activity, List<MemberRoleVO> roleList, OnRoleChoiceListener onRoleChoiceListener) {
        this.activity = activity;
        this.roleList = roleList;
        this.onRoleChoiceListener = onRoleChoiceListener;
        adapter = new MemberRoleAdapter();
    }

    /**
     * Marks a role as the current one before the list is shown, e.g. the member's present role.
     */
    public void setChoiceRole(MemberRoleVO memberRoleVO) {
        // May be called before the first show. The mark stays in the adapter that the list uses
        // once it is built.
        adapter.setChoiceMemberRole(memberRoleVO);
        adapter.notifyDataSetChanged();
    }

    /**
     * The window is built on the first call and reused later; it is full width, 300 dp tall and
     * shown at the bottom of the anchor's window.
     */
    public void showPopup(View anchor) {
        if (customPopWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_recycler_view, null);
            handleListView(contentView);
            // Example: on a screen with density 3.0, dp2px(300) gives a window 900 px tall.
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(300))
                    .setAnimationStyle(R.style.popup_window_animation)
                    .create()
                    .showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            // Reshowing keeps the built list, its data and the last marked role.
            customPopWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    private void handleListView(View contentView) {
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(roleList);
        // The choice is marked first, so the list shows it the next time it opens.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MemberRoleVO memberRoleVO = adapter.getItem(position);
            adapter.setChoiceMemberRole(memberRoleVO);
            adapter.notifyDataSetChanged();
            customPopWindow.dissmiss();
            if (onRoleChoiceListener != null) {
                onRoleChoiceListener.onRoleSelected(memberRoleVO);
            }
        });
    }

    public interface OnRoleChoiceListener {
        void onRoleSelected(MemberRoleVO role);
    }
}

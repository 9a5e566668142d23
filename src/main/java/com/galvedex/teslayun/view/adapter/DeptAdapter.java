/*
 * Shows a department tree as a flat list with indents, expand arrows and a selection mark. setData
 * takes the raw nodes and keeps the subtree rooted at the login user's authority id. If an
 * authorityId was given, it opens the tree down to that department, then flattens the tree through
 * TreeUtil into mNodes. setNodeIsExpand builds mNodes again from the same treeNodes after toggling
 * one node. Row clicks go to the IItemClick listener. The mark follows setChoiceNode, or
 * authorityId when no node was chosen.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.TreeNode;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门列表.
 */
public class DeptAdapter extends BaseQuickAdapter<TreeNode, BaseViewHolder> {

    /**
     * Node chosen through setChoiceNode; while null, the row whose id equals authorityId is
     * marked.
     */
    private TreeNode treeNode;      //选中的节点
    private IItemClick iitemClick;  //点击
    /**
     * Department to open and pre-mark; 0 means none.
     */
    private long authorityId;
    /**
     * Root of the login user's subtree, kept so expand and collapse can flatten it again.
     */
    private TreeNode treeNodes;
    /**
     * Flattened visible rows passed to setNewData.
     */
    private List<TreeNode> mNodes = new ArrayList<>();
    /**
     * Holds the login user's authority id, not a user id; setData roots the tree there.
     */
    private long userId;

    public DeptAdapter(long authorityId) {
        super(R.layout.adapter_dept);
        this.authorityId = authorityId;
        this.userId = UserDBHelper.getInstance().queryLoginUser().getAuthorityId();
    }

    public void setChoiceNode(TreeNode treeNode) {
        this.treeNode = treeNode;
    }

    public void setItemClick(IItemClick iitemClick) {
        this.iitemClick = iitemClick;
    }

    //设置原始数据
    public void setData(List<TreeNode> nodes) {
        //通过userId获取当前登录人的树结构
        treeNodes = TreeUtil.getRootNode(userId, nodes);
        // Opening the path is skipped when authorityId is 0 or no root was found.
        if (authorityId != 0 && treeNodes != null) {
            //通过条目传过来的数据 再次设置
            treeNodes = TreeUtil.openAllDepartment(authorityId,treeNodes);
        }
        // With no root found, mNodes keeps its previous contents and those rows are shown again.
        if (treeNodes != null) {
            // 处理成显示的树节点
            mNodes = TreeUtil.getDepartmentList(treeNodes, mNodes);
        }
        setNewData(mNodes);
    }

    // 折叠/ 展开 处理
    public void setNodeIsExpand(long nodeId) {
        // Emptied before being passed to TreeUtil, so the rebuilt rows do not add to the old ones.
        mNodes.clear();
        // 处理成显示的树节点
        mNodes = TreeUtil.findNodeChangeState(nodeId, treeNodes, mNodes);
        setNewData(mNodes);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TreeNode item) {
        LinearLayout treeLL = helper.getView(R.id.treeLL);
        // Level 0 rows get no tree indent; example: level 2 gets left padding 2 × 10dp = 20dp, and
        // the right padding is always 10dp.
        if (item.getLevel() == 0) {
            treeLL.setVisibility(View.GONE);
        } else {
            treeLL.setVisibility(View.VISIBLE);
            treeLL.setPadding(SizeUtils.dp2px(10) * item.getLevel(), 0, SizeUtils.dp2px(10), 0);
        }
        RelativeLayout leftRL = helper.getView(R.id.leftRL);
        helper.setText(R.id.nameTV, item.getName());
        ImageView arrowIV = helper.getView(R.id.arrowIV);
        if (item.isLeaf()) {
            // INVISIBLE rather than GONE keeps the arrow's space, so leaf names line up with
            // parent names.
            arrowIV.setVisibility(View.INVISIBLE);
        } else {
            arrowIV.setVisibility(View.VISIBLE);
        }
        if (item.isExpand()) {
            arrowIV.setImageResource(R.drawable.btn_arrow_gray_up);
        } else {
            arrowIV.setImageResource(R.drawable.btn_xiala);
        }
        leftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iitemClick != null) {
                    iitemClick.onItemClick(item);
                }
                // Redraws every row after the listener runs, so selection marks show any
                // setChoiceNode call the listener made.
                notifyDataSetChanged();
            }
        });

        ImageView choiceIV = helper.getView(R.id.choiceIV);
        if (treeNode != null) {
            if (treeNode.getId().equals(item.getId())) {
                choiceIV.setBackgroundResource(R.drawable.icon_xz);
            } else {
                choiceIV.setBackgroundResource(R.drawable.ic_wxz);
            }
        } else {
            // Before any choice, the row matching the authorityId from the constructor is marked.
            if (item.getId().equals(authorityId)) {
                choiceIV.setBackgroundResource(R.drawable.icon_xz);
            } else {
                choiceIV.setBackgroundResource(R.drawable.ic_wxz);
            }
        }
    }

    public interface IItemClick {
        void onItemClick(TreeNode item);
    }
}

/*
 * Shows department search results with each department's name, its parent name and a selection
 * mark. The mark follows the node given to setChoiceNode, or, when none was chosen, the department
 * whose id equals the authorityId from the constructor.
 */
package com.galvedex.teslayun.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.TreeNode;

/**
 * 本地部门搜索适配器.
 */
public class DeptSearchAdapter extends BaseQuickAdapter<TreeNode, BaseViewHolder> {

    private TreeNode treeNode;      //选中的节点
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private long authorityId;

    public DeptSearchAdapter() {
        super(R.layout.dept_search_item);
    }

    public DeptSearchAdapter(long authorityId) {
        super(R.layout.dept_search_item);
        this.authorityId = authorityId;
    }

    public void setChoiceNode(TreeNode treeNode) {
        this.treeNode = treeNode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TreeNode item) {
        helper.setText(R.id.title, item.getName());             // 名称
        helper.setText(R.id.content, item.getParentName());     // 父级名称

        ImageView choiceIV = helper.getView(R.id.choiceIV);
        // A node chosen through setChoiceNode takes precedence over authorityId.
        if (treeNode != null) {
            if (treeNode.getId().equals(item.getId())) {
                choiceIV.setBackgroundResource(R.drawable.icon_xz);
            } else {
                choiceIV.setBackgroundResource(R.drawable.ic_wxz);
            }
        } else {
            if (item.getId().equals(authorityId)) {
                choiceIV.setBackgroundResource(R.drawable.icon_xz);
            } else {
                choiceIV.setBackgroundResource(R.drawable.ic_wxz);
            }
        }
    }
}

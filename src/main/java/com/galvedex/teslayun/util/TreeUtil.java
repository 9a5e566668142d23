/*
 * Builds a department tree from a flat list of TreeNode records and flattens it into the rows a
 * list displays. getRootNode finds the start node by id and links its descendants by parentId,
 * setting each node's parent, child list and depth level. getDepartmentList walks the tree in
 * pre-order, descending only into expanded nodes. findNodeChangeState toggles one node's expanded
 * flag before flattening, and openAllDepartment expands the ancestors of a given node. The tree
 * lives in the TreeNode objects themselves, so toggles persist across calls.
 */
package com.galvedex.teslayun.util;

import com.galvedex.teslayun.model.database.bean.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 生成树相关
 */

public class TreeUtil {

    /**
     * 找到parentIdOld对应的部门（不一定是根节点）
     * @param parendIdOld
     * @param nodeList
     * @return
     */
    public static TreeNode getRootNode(long parendIdOld, List<TreeNode> nodeList) {
        for (final TreeNode root : nodeList) {
            // Only the first node with this id is used, and it need not be a top-level node; if no
            // id matches, null is returned.
            if (root.getId().equals(parendIdOld)) {
                return getTreeList(root, nodeList);
            }
        }
        return null;
    }

    /**
     * 获取该根节点下所有的子树列表
     *
     * @param root
     * @param nodeList
     * @return
     */
    private static TreeNode getTreeList(final TreeNode root, List<TreeNode> nodeList) {
        // The start node gets level 1 and is expanded, so its children appear in the first
        // flattened view.
        root.setLevel(1);
        root.setExpand(true);
        findChildren(root, nodeList);
        return root;
    }

    /**
     * 遍历根节点下的孩子节点，并把孩子节点下的孩子节点放进列表中
     * @param parent
     * @param nodeList
     * @return
     */
    private static List<TreeNode> findChildren(final TreeNode parent, List<TreeNode> nodeList) {
        // Each call scans the whole list for nodes whose parentId equals this node's id. Child
        // lists are appended to and never cleared, so nodes are expected to start with empty
        // lists.
        List<TreeNode> childList = new ArrayList<>();
        for (final TreeNode child : nodeList) {
            if (child.getParentId().equals(parent.getId())) {
                child.setParent(parent);
                parent.getChildList().add(child);
                // A child's level is its parent's level plus one, so the start node's children are
                // level 2.
                child.setLevel(parent.getLevel() + 1);
                childList.add(child);
            }
        }
        // All children at this level are linked first, then each one is filled in turn, giving a
        // depth-first build.
        for (final TreeNode child : childList) {
            findChildren(child, nodeList);
        }
        return childList;
    }

    /**
     * 把原始数据转换成Node数据（暂时未用）
     *
     * @param nodeList
     * @return
     */
    private static List<TreeNode> convetData2Node(List<TreeNode> nodeList) {
        for (int i = 0; i < nodeList.size(); i++) {
            TreeNode fatherNode = nodeList.get(i);
            for (int j = i + 1; j < nodeList.size(); j++) {
                TreeNode childNode = nodeList.get(j);
                if (childNode.getParentId().equals(fatherNode.getId())) {
                    fatherNode.getChildList().add(childNode);
                    childNode.setParent(fatherNode);
                } else if (childNode.getId().equals(fatherNode.getParentId())) {
                    childNode.getChildList().add(fatherNode);
                    fatherNode.setParent(childNode);
                }
            }
        }
        return nodeList;
    }

    /**
     * 根据RootNode里的函数筛选出树的顺序
     * 递归函数
     *
     * @return
     */
    public static List<TreeNode> getDepartmentList(TreeNode rootNode, List<TreeNode> departmentList) {
        //把根节点添加进列表中
        if (rootNode.isExpand()) {
            // Rows come out in pre-order and are appended to departmentList, which the caller
            // should pass in empty. Example: an expanded root with an expanded A (child A1) and a
            // collapsed B (child B1) gives root, A, A1, B.
            departmentList.add(rootNode);
            List<TreeNode> childList = rootNode.getChildList();
            //遍历根节点的孩子节点
            for (int i = 0; i < childList.size(); i++) {
                TreeNode department = childList.get(i);
                if (department.isExpand()) {
                    getDepartmentList(department, departmentList);
                } else {
                    // A collapsed child still appears as a row, but its descendants are hidden.
                    departmentList.add(department);
                }
            }
        } else {//把根节点添加进列表中
            departmentList.add(rootNode);
        }
        return departmentList;
    }

    /**
     * 只打开/闭合当前树节点,再把列表转换成数据集告诉适配器
     *
     * @param departmentId
     * @param rootNode
     * @param departmentList
     * @return
     */
    public static List<TreeNode> findNodeChangeState(long departmentId, TreeNode rootNode, List<TreeNode> departmentList) {
        //找到点击节点的root
        rootNode = findRootChangeState(departmentId, rootNode);
        //打开下级树节点，把树节点转换成List
        return getDepartmentList(rootNode, departmentList);
    }


    /**
     * 查找并更改当前节点状态
     *
     * @param departmentId
     * @param rootNode
     * @return
     */
    private static TreeNode findRootChangeState(long departmentId, TreeNode rootNode) {
        //判断根节点的id是否等于点击的部门id
        if (changeState(departmentId, rootNode)) {
            return rootNode;
        }
        //不是点击设备，则查找该根节点下的孩子节点
        List<TreeNode> childList = rootNode.getChildList();
        for (int i = 0; i < childList.size(); i++) {
            TreeNode node = childList.get(i);
            //修改子树点击状态
            if (changeState(departmentId, node)) {
                // Returning on the first direct-child match stops the search at this level.
                return rootNode;
            }
            //孩子节点下的孩子节点（递归）
            if (!node.isLeaf()) {
                // The recursive result is ignored because it only returns its argument; what
                // matters is the toggle it makes, and the loop then goes on to later siblings.
                findRootChangeState(departmentId, node);
            }
        }
        return rootNode;
    }

    /**
     * 修改当前树点击状态
     *
     * @param departmentId
     * @param node
     * @return
     */
    private static boolean changeState(long departmentId, TreeNode node) {
        // Flips the expanded state of the node whose id matches, so a second click collapses what
        // the first one opened.
        if (node.getId().equals(departmentId)) {
            if (node.isExpand()) {
                node.setExpand(false);
            } else {
                node.setExpand(true);
            }
            return true;
        }
        return false;
    }

    /**
     * 设置新增设备的树的父节点为打开状态
     *
     * @param departmentId 当前设备id
     * @param node         根节点
     */
    public static TreeNode openAllDepartment(long departmentId, TreeNode node) {
        // The target is expanded only when it is the node passed in; otherwise only its ancestors
        // are expanded. Example: root → A → B with target B. Inside A, B matches, so A is
        // expanded; back at root, containsDepartment finds B under A, so root is expanded too.
        if (node.getId().equals(departmentId)) {
            node.setExpand(true);
            return node;
        } else {
            //获得根节点孩子节点列表
            List<TreeNode> childList = node.getChildList();
            for (int i = 0; i < childList.size(); i++) {
                TreeNode childTree = childList.get(i);

                if (childTree.getId().equals(departmentId)) {
                    // Here the target's parent is expanded, not the target itself.
                    node.setExpand(true);
                    return node;
                } else {
                    if (!childTree.isLeaf()) {
                        openAllDepartment(departmentId, childTree);
                        if (containsDepartment(departmentId, childTree)) {
                            node.setExpand(true);
                        }
                    }
                }
            }
            return node;
        }
    }

    private static boolean containsDepartment(long departmentId, TreeNode node) {
        // Depth-first search of descendants only; the node itself is not compared.
        for (TreeNode child : node.getChildList()) {
            if (child.getId().equals(departmentId) || containsDepartment(departmentId, child)) {
                return true;
            }
        }
        return false;
    }

}
